/*
 * Callback that receives a chosen duration as hour, minute and second.
 */
package com.belvetec.tsfloating.Interfaces;

public interface OnTimerSetListener {
    public void onTimerSet(int hour, int min, int sec);
}
