/*
 * Turns elapsed milliseconds into zero-padded clock strings for display. The single-field methods
 * do their own arithmetic with TimeUnit. The two combined formatters take hour, minute, second and
 * tenth values from TimeConverter and join them with dots, and one of them leaves out the hour
 * field. All methods are static and keep no state.
 */
package com.belvetec.tsfloating.Classes;

import java.util.concurrent.TimeUnit;

public class Clock_TimeFormatter {

    public static final String DOT = ".";
    public static final String SPACE = " ";
    private static final String ONE_DIGIT_FORMAT = "%01d";
    private static final String TWO_DIGIT_FORMAT = "%02d";
    public static final int START_TIME = 0;

    public static String getHourFromMillis(long millis) {
        // Returns total hours, not wrapped at 24, so 90,000,000 ms gives 25.
        return "" + String.format(TWO_DIGIT_FORMAT, TimeUnit.MILLISECONDS.toHours(millis));
    }

    public static String getMinuteFromMillis(long millis) {
        // Subtracts the minutes in whole hours from the total minutes: 3,725,000 ms is 62 minutes,
        // minus 60, giving 02.
        return "" + String.format(TWO_DIGIT_FORMAT, TimeUnit.MILLISECONDS.toMinutes(millis) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)));
    }

    public static String getSecondFromMillis(long millis) {
        // Uses the same remainder step for seconds: 3,725,000 ms is 3725 seconds, minus 62 × 60 =
        // 3720, giving 05.
        return "" + String.format(TWO_DIGIT_FORMAT, TimeUnit.MILLISECONDS.toSeconds(millis) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    public static String getMilliSecondFromMillis(long millis) {
        // Formats TimeConverter's tenth value with two digits, unlike the single digit used for it
        // in getTimeFromMillis.
        return "" + String.format(TWO_DIGIT_FORMAT, TimeConverter.getTenthOfASecond(millis));
    }


    public static String getTimeFromMillis(long millis) {
        long hours = TimeConverter.getHoursFromMillis(millis);
        long minutes = TimeConverter.getMinutesFromMillis(millis);
        long seconds = TimeConverter.getSecondsFromMillis(millis);
        long tenthSeconds = TimeConverter.getTenthOfASecond(millis);

        // %02d pads to at least two digits but never truncates wider values; tenths take one
        // digit.
        return String.format(TWO_DIGIT_FORMAT, hours)
                + DOT
                + String.format(TWO_DIGIT_FORMAT, minutes)
                + DOT +
                String.format(TWO_DIGIT_FORMAT, seconds)
                + DOT
                + String.format(ONE_DIGIT_FORMAT, tenthSeconds);
    }


    public static String getTimeFromMillis_nwithouthours(long millis) {
        long minutes = TimeConverter.getMinutesFromMillis(millis);
        long seconds = TimeConverter.getSecondsFromMillis(millis);
        long tenthSeconds = TimeConverter.getTenthOfASecond(millis);

        return String.format(TWO_DIGIT_FORMAT, minutes)
                + DOT
                + String.format(TWO_DIGIT_FORMAT, seconds)
                + DOT
                + String.format(ONE_DIGIT_FORMAT, tenthSeconds);
    }
}
