/*
 * Static helpers and constants shared across the app. Three methods open the clock, timer and
 * stopwatch editing screens, passing an id and an update flag as extras. The other methods list
 * font assets as paths, register a notification channel, and map the stored alarm-tone name to a
 * raw sound resource (getSound). The ALARM strings are both the values saved under
 * SETTING_ALARMTONE and the case labels in getSound, so the two must change together. The mutable
 * static fields hold process-wide state that any caller can read or overwrite, and it is lost when
 * the process ends.
 */
package com.belvetec.tsfloating.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.belvetec.tsfloating.Activity.ClockEditingActivity;
import com.belvetec.tsfloating.Activity.StopwatchEditingActivity;
import com.belvetec.tsfloating.Activity.TimerEditingActivity;
import com.belvetec.tsfloating.R;

import java.io.IOException;
import java.util.ArrayList;

public class CommonUtils {

    /**
     * Public, static and non-final, so one copy is shared by every caller in the process and
     * starts true again on each process start.
     */
    public static boolean isquitonce = true;
    /**
     * tempx and tempy start at 0 and keep whatever the last writer stored.
     */
    public static int tempx;
    public static int tempy;

    /**
     * Posting a notification with an id already in use replaces the earlier one, so these three
     * ids must stay distinct.
     */
    public static final int NOTIFICATION_ID = 12121;
    public static final int NOTIFICATION_IDSTOPWATCH = 15151;
    public static final int NOTIFICATION_IDTIMER = 16161;
    /**
     * Channel ids to pass to createNotificationChannel; on Android 8.0 and later a notification
     * must name a channel that already exists.
     */
    public static final String CHANNEL_ID = "com.tsfloating.smart";
    public static final String CHANNEL_ID_S = "com.tsfloating.smartstopwatch";
    public static final String CHANNEL_ID_T = "com.tsfloating.smarttimer";
    public static final String ACTION_CANCELALL = "ACTION_CANCEL_ALL";

    public static final String KEY_DEFAUT_VIBRATION = "key_defaultvibration";
    public static final String KEY_KEEP_SCREEN_ON = "key_keepscreenon";
    public static final String KEY_LOCK_POSITION = "key_lockposition";
    public static final String KEY_LOCK_POSITION_X = "key_lockposition_x";
    public static final String KEY_LOCK_POSITION_Y = "key_lockposition_y";
    public static final String KEY_DEFAULT_SOUND = "key_defaultsound";

    /**
     * Starts at 0 as an int field default until some caller assigns it.
     */
    public static int flag_experience;
    public static boolean ishowtouseonce = true;
    public static boolean ishowtouseoncestopwatch = true;
    public static boolean ishowtouseoncetimer = true;
    /**
     * Alias of PendingIntent.FLAG_UPDATE_CURRENT: an existing matching PendingIntent is kept, but
     * its extras are replaced by those of the new Intent.
     */
    public static final int FLAG_UPDATE_CURRENT = PendingIntent.FLAG_UPDATE_CURRENT;

    /**
     * Display names of the eight tones, matched exactly by getSound, so a stored value that
     * differs in case or spacing makes it throw.
     */
    public static final String ALARM1 = "Alarm";
    public static final String ALARM2 = "Alarm Beep";
    public static final String ALARM3 = "Alert";
    public static final String ALARM4 = "Finish Timer";
    public static final String ALARM5 = "Short Message";
    public static final String ALARM6 = "Timer Beep";
    public static final String ALARM7 = "Time is up";
    public static final String ALARM8 = "Warning";

    /**
     * getSound does not use this name; it reads from whichever SharedPreferences the caller passes
     * in.
     */
    public static final String PREF_NAME = "settingspreference";
    /**
     * Key under which the chosen tone name is saved and later read by getSound.
     */
    public static final String SETTING_ALARMTONE = "SETTING_ALARMTONE";

    // Intent method to edit clock
    public static void intentToEditMethod(Context activity, Boolean isintentforupdate, int clockid) {
        // Extras here use the clock_ prefix, and the sibling methods use timer_ and stopwatch_, so
        // each editing screen must read its own matching key names.
        Intent in = new Intent(activity, ClockEditingActivity.class);
        in.putExtra("clock_position", clockid);
        in.putExtra("clock_isUpdate", isintentforupdate);
        activity.startActivity(in);
    }

    // Intent method to edit timers
    public static void intentToEditTimerMethod(Context activity, Boolean isintentforupdate, int timerid) {
        Intent in = new Intent(activity, TimerEditingActivity.class);
        in.putExtra("timer_position", timerid);
        in.putExtra("timer_isUpdate", isintentforupdate);
        activity.startActivity(in);
    }

    // Intent method to edit stopwatch
    public static void intentToEditStopwatchMethod(Context activity, Boolean isintentforupdate, int stopwatchid) {
        Intent in = new Intent(activity, StopwatchEditingActivity.class);
        in.putExtra("stopwatch_position", stopwatchid);
        in.putExtra("stopwatch_isUpdate", isintentforupdate);
        activity.startActivity(in);
    }

    /*
     * Get font style path from assets
     * Add path for fonts to arrayList from font directory contains path from font
     * store in arrayList
     * */
    public static ArrayList<String> getFontStylePath(Context fontstylecontext) {
        String[] files = null;
        ArrayList<String> temp = new ArrayList<>();

        try {
            files = fontstylecontext.getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // AssetManager.list returns bare names inside the folder, so the prefix is added to give
        // asset paths; for example, a.ttf becomes fonts/a.ttf.
        for (String file : files) {
            temp.add("fonts/" + file);
        }
        Object glidedata = "glide data setting" + temp.get(0);

        // The list keeps the order in which AssetManager.list returned the names.
        return temp;
    }

    // Creating notification Channel
    public static void createNotificationChannel(Context mcontext, String channelID) {
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // Channels exist only from API 26 (Android 8.0); on older versions the method does
        // nothing, because notifications there need no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Every channel gets the same user-visible name and only the id differs. Creating a
            // channel whose id already exists adds no second channel, so repeated calls with one
            // id are fine.
            NotificationChannel channel = new NotificationChannel(channelID, "Smart Floating Service", importance);
            NotificationManager notificationManager = mcontext.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    // Method will return raw file of alarm tone for notifications
    public static int getSound(SharedPreferences preferences) {
        int rawalarm;
        // A missing key falls back to ALARM1, so R.raw.alarm is returned when nothing is stored; a
        // stored "Warning" returns R.raw.warning.
        switch (preferences.getString(SETTING_ALARMTONE, CommonUtils.ALARM1)) {
            case ALARM1:
                rawalarm = R.raw.alarm;
                break;
            case ALARM2:
                rawalarm = R.raw.alarm_beep;
                break;
            case ALARM3:
                rawalarm = R.raw.alert;
                break;
            case ALARM4:
                rawalarm = R.raw.ringtone_finishedtimer;
                break;
            case ALARM5:
                rawalarm = R.raw.short_message;
                break;
            case ALARM6:
                rawalarm = R.raw.timer_beep;
                break;
            case ALARM7:
                rawalarm = R.raw.times_up;
                break;
            case ALARM8:
                rawalarm = R.raw.warning;
                break;
            default:
                // Any other stored string ends here instead of silently using a default, for
                // instance a name changed in the constants but not in the saved setting; the
                // message repeats the value read.
                throw new IllegalStateException("Unexpected value: "
                        + preferences.getString(SETTING_ALARMTONE, CommonUtils.ALARM1));
        }
        return rawalarm;
    }
}
