/*
 * Checks two helpers under Robolectric: the mapping from the stored alarm-tone setting to a raw
 * sound resource, and the splitting of a millisecond count into padded clock fields.
 */
package com.belvetec.tsfloating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvetec.tsfloating.Classes.Clock_TimeFormatter;
import com.belvetec.tsfloating.Utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void getSoundMapsStoredToneAndRejectsUnknown() {
        // Each Robolectric test starts with an empty preference file, so this first call sees no
        // stored tone and must fall back to R.raw.alarm.
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences(CommonUtils.PREF_NAME, Context.MODE_PRIVATE);
        assertEquals(R.raw.alarm, CommonUtils.getSound(pref));
        pref.edit().putString(CommonUtils.SETTING_ALARMTONE, CommonUtils.ALARM7).commit();
        assertEquals(R.raw.times_up, CommonUtils.getSound(pref));
        // getSound does not map a name outside the known tone constants to a default. It throws
        // IllegalStateException instead.
        pref.edit().putString(CommonUtils.SETTING_ALARMTONE, "Bell").commit();
        assertThrows(IllegalStateException.class, () -> CommonUtils.getSound(pref));
    }

    @Test
    public void timeFormatterSplitsHoursMinutesSecondsTenths() {
        // 25 h + 2 min + 3 s + 456 ms = 90,123,456 ms. Hours are not wrapped at 24. The 456 ms
        // part comes out as the tenth digit 4.
        long millis = 25 * 3600000L + 2 * 60000 + 3 * 1000 + 456;
        assertEquals("25.02.03.4", Clock_TimeFormatter.getTimeFromMillis(millis));
        assertEquals("02.03.4", Clock_TimeFormatter.getTimeFromMillis_nwithouthours(millis));
        assertEquals("25", Clock_TimeFormatter.getHourFromMillis(millis));
        // The tenth digit comes back zero-padded to two characters, so 456 ms gives "04".
        assertEquals("04", Clock_TimeFormatter.getMilliSecondFromMillis(millis));
    }
}
