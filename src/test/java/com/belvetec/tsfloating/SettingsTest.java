/*
 * Tests SettingsActivity persistence and the ad gating. The first test flips the four switches and
 * picks a tone, then builds a new activity to see the saved values shown again. The second test
 * compares activities built with no installer against ones built after the installer is set to the
 * Play Store package and the application's onCreate has run again. The interstitial helper reads
 * the private mInterstitialAd field by reflection.
 */
package com.belvetec.tsfloating;

import static com.belvetec.tsfloating.TestSupport.idle;
import static com.belvetec.tsfloating.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.belvetec.tsfloating.Activity.SettingsActivity;
import com.belvetec.tsfloating.Activity.StopwatchEditingActivity;
import com.belvetec.tsfloating.Utils.CommonUtils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.newProcess();
    }

    /**
     * getDeclaredField searches only the activity's own class, so the field must be declared
     * there, not in a superclass. The field holds null when no ads code ran.
     */
    private static InterstitialAd interstitial(Activity activity) throws Exception {
        java.lang.reflect.Field field = activity.getClass().getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(activity);
    }

    /** The four switches are saved and shown again; the tone dialog saves the tone a finished timer plays. */
    @Test
    public void switchesAndAlarmToneAreSavedAndShownAgain() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        int[] switches = {R.id.switch_keepscreenon, R.id.switch_lockposition, R.id.switch_defaultsound, R.id.switch_defaultvibration};
        // One click on each switch flips it from the value the screen started with.
        for (int id : switches) {
            settings.findViewById(id).performClick();
        }
        SharedPreferences pref = app.getSharedPreferences(CommonUtils.PREF_NAME, Context.MODE_PRIVATE);
        // Each getBoolean default is the opposite of the expected value, so a pass proves a value
        // was written rather than read from the default.
        assertFalse(pref.getBoolean(CommonUtils.KEY_KEEP_SCREEN_ON, true));
        assertTrue(pref.getBoolean(CommonUtils.KEY_LOCK_POSITION, false));
        assertFalse(pref.getBoolean(CommonUtils.KEY_DEFAULT_SOUND, true));
        assertFalse(pref.getBoolean(CommonUtils.KEY_DEFAUT_VIBRATION, true));

        tap(settings.findViewById(R.id.selectsound));
        Dialog tones = ShadowDialog.getLatestDialog();
        // With nothing stored, the tone dialog opens with alarm 1 checked.
        assertTrue(((RadioButton) tones.findViewById(R.id.radio_alarm1)).isChecked());
        tones.findViewById(R.id.radio_alarm7).performClick();
        tones.findViewById(R.id.dialog_ok).performClick();
        idle(0);
        // ALARM7 maps to R.raw.times_up, the same mapping checked in CommonUtilsTest.
        assertEquals(R.raw.times_up, CommonUtils.getSound(pref));

        // A fresh instance must read the saved values back into the switches and the tone label.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((SwitchCompat) again.findViewById(R.id.switch_keepscreenon)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_lockposition)).isChecked());
        assertEquals(CommonUtils.ALARM7, ((TextView) again.findViewById(R.id.txt_customalarm_sound)).getText().toString());
    }

    /** Installed from Google Play, Settings adds the banner and shows the interstitial on back, and so does an editor on save; otherwise no ads code runs. */
    @Test
    public void adsRunOnlyWhenInstalledFromGooglePlay() throws Exception {
        SettingsActivity plain = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle(0);
        // With no installer package set, the ad container stays empty and the interstitial field
        // is null.
        assertEquals(0, ((ViewGroup) plain.findViewById(R.id.ad_view_container)).getChildCount());
        assertNull(interstitial(plain));

        // The installer becomes com.android.vending, and the application's onCreate runs again, so
        // activities built after this see the changed installer.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        ((InstalledSourceCheck) app).onCreate();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        idle(0);
        assertTrue(((ViewGroup) settings.get().findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
        InterstitialAd ad = interstitial(settings.get());
        // Back press must show the interstitial that this activity loaded.
        settings.get().onBackPressed();
        assertTrue(ad.shown);

        StopwatchEditingActivity editor = Robolectric.buildActivity(StopwatchEditingActivity.class).setup().get();
        idle(0);
        ad = interstitial(editor);
        // Save in the stopwatch editor shows that editor's own interstitial.
        tap(editor.findViewById(R.id.savebtn));
        assertTrue(ad.shown);
    }
}
