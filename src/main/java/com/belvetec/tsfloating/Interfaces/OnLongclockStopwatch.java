/*
 * Long-press callback carrying a Model_Stopwatch, its position and an int value.
 */
package com.belvetec.tsfloating.Interfaces;

import com.belvetec.tsfloating.database.model.Model_Stopwatch;

public interface OnLongclockStopwatch {

    public void onStopwatchLongClick(Model_Stopwatch stopwatch, int pos, int value);
}
