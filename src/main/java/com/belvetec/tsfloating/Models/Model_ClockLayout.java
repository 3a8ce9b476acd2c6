/*
 * Bundles one View, the WindowManager.LayoutParams paired with it, an int id and a
 * FloatingOnTouchListenerClock into one record; the class only stores and returns these values.
 */
package com.belvetec.tsfloating.Models;

import android.view.View;
import android.view.WindowManager;

import com.belvetec.tsfloating.Classes.FloatingOnTouchListenerClock;

public class Model_ClockLayout {

    public View clockview;
    public WindowManager.LayoutParams clocklayoutParams;
    /**
     * This field is package-private, unlike the other three, so code outside this package reaches
     * it only through the getter and setter.
     */
    FloatingOnTouchListenerClock floatingOnTouchListenerClock;
    public int uniqueid;

    public View getClockview() {
        return clockview;
    }

    public void setClockview(View clockview) {
        this.clockview = clockview;
    }

    public WindowManager.LayoutParams getClocklayoutParams() {
        return clocklayoutParams;
    }

    public void setClocklayoutParams(WindowManager.LayoutParams clocklayoutParams) {
        this.clocklayoutParams = clocklayoutParams;
    }

    public FloatingOnTouchListenerClock getFloatingOnTouchListenerClock() {
        return floatingOnTouchListenerClock;
    }

    public void setFloatingOnTouchListenerClock(FloatingOnTouchListenerClock floatingOnTouchListenerClock) {
        this.floatingOnTouchListenerClock = floatingOnTouchListenerClock;
    }

    public int getUniqueid() {
        return uniqueid;
    }

    /**
     * Each setter only reassigns its field; it does not add, remove or update a view in any
     * WindowManager.
     */
    public void setUniqueid(int uniqueid) {
        this.uniqueid = uniqueid;
    }

    /**
     * The id comes third and the listener last here, an order different from the field
     * declarations, so callers must pass arguments in this order.
     */
    public Model_ClockLayout(View clockview, WindowManager.LayoutParams clocklayoutParams, int uniqueid, FloatingOnTouchListenerClock floatingOnTouchListenerClock) {
        this.clockview = clockview;
        this.clocklayoutParams = clocklayoutParams;
        this.uniqueid = uniqueid;
        this.floatingOnTouchListenerClock = floatingOnTouchListenerClock;
    }

}
