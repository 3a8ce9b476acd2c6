/*
 * Long-press callback carrying a Model_Timer, its position and an int value.
 */
package com.belvetec.tsfloating.Interfaces;

import com.belvetec.tsfloating.database.model.Model_Timer;

public interface OnLongclockTimer {

    public void onTimerLongClick(Model_Timer timer, int pos, int value);
}
