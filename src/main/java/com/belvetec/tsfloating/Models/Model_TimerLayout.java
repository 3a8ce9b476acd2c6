/*
 * Keeps one View, its WindowManager.LayoutParams, an int id and a FloatingOnTouchListener together
 * in one record. It has the same shape as the stopwatch record, but the listener field takes the
 * plain FloatingOnTouchListener type.
 */
package com.belvetec.tsfloating.Models;

import android.view.View;
import android.view.WindowManager;

import com.belvetec.tsfloating.Classes.FloatingOnTouchListener;

public class Model_TimerLayout {

    public View timerview ;
    public WindowManager.LayoutParams timerlayoutParams ;
    public FloatingOnTouchListener floatingOnTouchListener;
    public int uniqueid;

    public View getTimerview() {
        return timerview;
    }

    public void setTimerview(View timerview) {
        this.timerview = timerview;
    }

    public WindowManager.LayoutParams getTimerlayoutParams() {
        return timerlayoutParams;
    }

    public void setTimerlayoutParams(WindowManager.LayoutParams timerlayoutParams) {
        this.timerlayoutParams = timerlayoutParams;
    }

    public int getUniqueid() {
        return uniqueid;
    }

    /**
     * The setters replace only the stored reference or value; they do not move, add or remove
     * anything on screen.
     */
    public void setUniqueid(int uniqueid) {
        this.uniqueid = uniqueid;
    }

    public FloatingOnTouchListener getFloatingOnTouchListener() {
        return floatingOnTouchListener;
    }

    public void setFloatingOnTouchListener(FloatingOnTouchListener floatingOnTouchListener) {
        this.floatingOnTouchListener = floatingOnTouchListener;
    }

    /**
     * This is the only constructor, so every instance starts with all four fields set from these
     * arguments, given in the order view, params, id, listener.
     */
    public Model_TimerLayout(View timerview, WindowManager.LayoutParams timerlayoutParams, int uniqueid, FloatingOnTouchListener floatingOnTouchListener) {
        this.timerview = timerview;
        this.timerlayoutParams = timerlayoutParams;
        this.uniqueid = uniqueid;
        this.floatingOnTouchListener = floatingOnTouchListener;
    }

}
