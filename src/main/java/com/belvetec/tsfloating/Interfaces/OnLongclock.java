/*
 * Long-press callback carrying a Model_Clock, its position and an int value.
 */
package com.belvetec.tsfloating.Interfaces;

import com.belvetec.tsfloating.database.model.Model_Clock;

public interface OnLongclock {

    public void onClockLongClick(Model_Clock clock, int pos, int value);
}
