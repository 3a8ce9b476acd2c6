package com.belvetec.tsfloating.Classes;

import java.util.concurrent.TimeUnit;

/**
 * Splits a duration in milliseconds into whole hours, the minutes within the hour, the seconds
 * within the minute and the tenths within the second.
 */
public class TimeConverter {

    public static long getHoursFromMillis(long millis) {
        return TimeUnit.MILLISECONDS.toHours(millis);
    }

    public static long getMinutesFromMillis(long millis) {
        return TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
    }

    public static long getSecondsFromMillis(long millis) {
        return TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
    }

    public static long getTenthOfASecond(long millis) {
        return millis % 1000 / 100;
    }
}
