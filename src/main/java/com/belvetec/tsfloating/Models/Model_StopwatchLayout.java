/*
 * Holds one View, its WindowManager.LayoutParams, an int id and a FloatingOnTouchListenerStopwatch
 * together as one record. All four fields are public, so callers can read or replace them directly
 * without the getters and setters.
 */
package com.belvetec.tsfloating.Models;

import android.view.View;
import android.view.WindowManager;

import com.belvetec.tsfloating.Classes.FloatingOnTouchListenerStopwatch;

public class Model_StopwatchLayout {

    public View timerview ;
    public WindowManager.LayoutParams timerlayoutParams ;
    /**
     * This field is typed to the stopwatch listener, so only a FloatingOnTouchListenerStopwatch or
     * a subtype fits here.
     */
    public FloatingOnTouchListenerStopwatch floatingOnTouchListener;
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
     * Changing the id leaves the view, params and listener as they are, so the caller must keep
     * them matched.
     */
    public void setUniqueid(int uniqueid) {
        this.uniqueid = uniqueid;
    }

    public FloatingOnTouchListenerStopwatch getFloatingOnTouchListener() {
        return floatingOnTouchListener;
    }

    public void setFloatingOnTouchListener(FloatingOnTouchListenerStopwatch floatingOnTouchListener) {
        this.floatingOnTouchListener = floatingOnTouchListener;
    }

    /**
     * The only constructor sets all four fields, taking the view, params, id and listener in that
     * order.
     */
    public Model_StopwatchLayout(View timerview, WindowManager.LayoutParams timerlayoutParams, int uniqueid, FloatingOnTouchListenerStopwatch floatingOnTouchListener) {
        this.timerview = timerview;
        this.timerlayoutParams = timerlayoutParams;
        this.uniqueid = uniqueid;
        this.floatingOnTouchListener = floatingOnTouchListener;
    }

}
