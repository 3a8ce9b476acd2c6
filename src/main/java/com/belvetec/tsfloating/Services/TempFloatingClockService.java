/*
 * Shows one or more floating clock windows over other apps, each added to the WindowManager as its
 * own overlay that updates itself in a chosen time zone. onStartCommand keeps the service in the
 * foreground with a notification that carries a stop-all button, reads a Model_Clock from the
 * intent extras, and then shows or hides that clock. Showing inflates and styles a view, starts
 * its ticker, records it in layout_list, layout_listclock and layout_listtclock_view, and attaches
 * it. Hiding goes through a confirmation overlay unless the caller asks to skip it. Every removal
 * sets the clock's stored status to 0, logs a stop entry, broadcasts locally to the activity, and
 * stops the service once no clock is left. The static instance and the CommonUtils flags
 * isquitonce and ishowtouseonce are shared with the stopwatch and timer services, which get the
 * stop-all intent forwarded to them.
 */
package com.belvetec.tsfloating.Services;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvetec.tsfloating.Activity.MainActivity;
import com.belvetec.tsfloating.Classes.FloatingOnTouchListenerClock;
import com.belvetec.tsfloating.Interfaces.OnLongclock;
import com.belvetec.tsfloating.Models.Model_ClockLayout;
import com.belvetec.tsfloating.R;
import com.belvetec.tsfloating.Utils.CommonUtils;
import com.belvetec.tsfloating.database.DatabaseHelper;
import com.belvetec.tsfloating.database.model.Model_Clock;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Implements OnLongclock, and this service is passed as the last constructor argument of each
 * clock's FloatingOnTouchListenerClock so that onClockLongClick can be called back.
 */
public class TempFloatingClockService extends Service implements OnLongclock {

    private WindowManager windowManager;
    /**
     * displayView always holds the most recently inflated clock view, which createLayoutPrams
     * reads when it records that clock.
     */
    private View displayView, currentview;
    /**
     * These view fields are repointed by initViews at each newly inflated clock, so they only
     * refer to the latest clock; the ticker captures its own copies instead.
     */
    private TextView textHrs;
    private TextView textampm;
    private TextView textmin;
    private TextView textSec;


    public FloatingOnTouchListenerClock floatingOnTouchListenerClock;

    /**
     * Shared params: onCreate fills them, but the remove dialog and the how-to-use guide replace
     * the object; each clock window gets separate params from createLayoutPrams.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * One entry per shown clock, holding its view, window params, unique id (the clock id stored
     * as the view tag) and touch listener; removals look entries up by that id.
     */
    public ArrayList<Model_ClockLayout> layout_list = new ArrayList<>();
    /**
     * layout_listclock and layout_listtclock_view are appended as clocks are shown and are not
     * pruned when a single clock closes; methodForremoveAllnoti walks them by the same index and
     * then clears them.
     */
    public ArrayList<Model_Clock> layout_listclock = new ArrayList<>();
    public ArrayList<View> layout_listtclock_view = new ArrayList<>();
    /**
     * Position from the latest start intent, -1 when the extra is absent; it is reused as the
     * broadcast position.
     */
    public int pos;
    /**
     * Set once a long press has opened the remove dialog and cleared on cancel or removal, so
     * repeated long presses do not open more dialogs.
     */
    public boolean iflongpressonce = false;
    LinearLayout ll_clocknameview, ll_sub_fc_rootview, ll_sub_fc_batteryrootview;
    androidx.cardview.widget.CardView ll_fc_rootview, ll_fc_batterycardview;
    private TextView textDate, textBattery, textcol1, textcol2, textclockname;
    Typeface applyfontstyle;
    int clock_id;
    /**
     * handler and runnable are replaced by each setclockformat call, so removeCallbacks here
     * cancels only the newest clock's ticker; older tickers end themselves once their window
     * detaches.
     */
    Handler handler;
    Runnable runnable;
    Vibrator vibe;
    Model_Clock model_clock;
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    /**
     * Read in onStartCommand with a default of true; createLayoutPrams uses it to add the
     * keep-screen-on flag.
     */
    Boolean key_keepscreenon;
    DatabaseHelper db;
    /**
     * Set on every onStartCommand and read by other services through getInstance.
     */
    public static TempFloatingClockService instance;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        // From Android 8, app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Not focusable, so key input stays with the app below; not touch-modal, so touches
        // outside the window pass through to it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With top-left gravity, x and y are pixel offsets from the screen's top-left corner.
        layoutParams.x = 300;
        layoutParams.y = 300;

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // The instance is set here and not in onCreate, so getInstance returns null until the
        // first start command arrives.
        instance = TempFloatingClockService.this;
        Log.e("Hellooservice", "starting 1");
        // Show the foreground notification
        String channelId = "com.tsfloating.smart";
        // The channel must exist before the notification is built, because notifications posted on
        // Android 8 and later need one.
        CommonUtils.createNotificationChannel(this, channelId);
        PendingIntent pendingIntent = PendingIntent.getActivity(TempFloatingClockService.this, 0,
                new Intent(TempFloatingClockService.this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

        // The stop button targets this same service with ACTION_CANCEL_ALL, so tapping it comes
        // back through onStartCommand and is handled by methodForremoveAllnoti.
        Intent stopIntent = new Intent(this, TempFloatingClockService.class);
        stopIntent.setAction("ACTION_CANCEL_ALL");
        PendingIntent cancelAllIntent = null;
        // On Android 8 and later, a service started from the background has to be started as a
        // foreground service, so getForegroundService is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            cancelAllIntent = PendingIntent.getForegroundService(this, 12121, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            cancelAllIntent = PendingIntent.getService(this, 12121, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle("App is running in background")
                .setSmallIcon(R.drawable.ic_clock)
                .setContentIntent(pendingIntent)
                .addAction(R.drawable.ic_clock, getString(R.string.stopall), cancelAllIntent);
        // startForeground runs on every start command, before any clock is shown or hidden.
        startForeground(CommonUtils.NOTIFICATION_ID, builder.build());

        vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        pref = getSharedPreferences("settingspreference", PRIVATE_MODE);
        if (pref != null) {
            key_keepscreenon = pref.getBoolean("key_keepscreenon", true);
        }

        db = new DatabaseHelper(this);
        // A null intent, which the system passes when it restarts a sticky service, skips the
        // clock work. methodForremoveAllnoti then ignores it.
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (bundle != null) {
            model_clock = (Model_Clock) bundle.getSerializable("clock_model");
            if (model_clock != null) {
                String action = intent.getStringExtra("action");
                int color = model_clock.getClock_bgcolor();
                // pos comes from the intent, not from the model, and defaults to -1.
                pos = intent.getIntExtra("pos", -1);
                int padding = model_clock.getClock_padding();
                int fontsize = model_clock.getClock_size();
                int radius = model_clock.getClock_radius();
                clock_id = model_clock.getClock_id();
                int is12hours = model_clock.getClock_is12hour();
                int isshowsec = model_clock.getClock_isshowsec();
                int isshowdate = model_clock.getClock_isshowdate();
                int isshowbat = model_clock.getClock_isshowbat();
                int txtcolor = model_clock.getClock_txtcolor();
                String fontstyle = model_clock.getClock_fontstyle();
                String timezoneid = model_clock.getClock_time();
                int isshowname = model_clock.getClock_isshowname();
                String clockname = model_clock.getClock_cname();
                if (action != "" && action != null) {
                    // Only "show" and "hide" act; any other action leaves the clocks as they are.
                    switch (action) {
                        case "show":
                            startFloatingWindow(model_clock, pos, clock_id, color, padding, fontsize, radius, is12hours,
                                    isshowsec, isshowdate, isshowbat, txtcolor, fontstyle, timezoneid, isshowname, clockname);
                            break;
                        case "hide":
                            // A hide is dropped while isquitonce is false. stopFloatingWindow
                            // clears the flag, and cancel or removal sets it again, so a second
                            // hide during an open dialog does nothing.
                            if (CommonUtils.isquitonce) {
                                // 0, the default, asks for confirmation first; any other value
                                // removes the clock at once.
                                int isfromdelete = intent.getIntExtra("isfromdelete", 0);
                                stopFloatingWindow(model_clock, clock_id, pos, isfromdelete);
                            }
                            break;
                    }
                }
            }
        }
        // The stop-all action is handled after the switch and forwarded to the stopwatch and timer
        // services when their instance exists and ActivityManager lists them as running.
        methodForremoveAllnoti(intent);
        if (TempFloatingStopwatchService.getInstance() != null) {
            if (TempFloatingStopwatchService.getInstance().isMyServiceRunning(TempFloatingStopwatchService.class, this)) {
                TempFloatingStopwatchService.getInstance().methodForremoveAllnoti(intent);
            }
        }
        if (TempFloatingTimerService.getInstance() != null) {
            if (TempFloatingTimerService.getInstance().isMyServiceRunning(TempFloatingTimerService.class, this)) {
                TempFloatingTimerService.getInstance().methodForremoveAllnoti(intent);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Below Android 6, overlay permission is granted at install, so the clock is shown directly.
     * On newer versions a missing permission means nothing is shown or recorded.
     */
    private void startFloatingWindow(Model_Clock model_clock, int pos, int clock_id, int clock_bgcolor, int clock_padding,
                                     int clock_size, int clock_radius, int is12hour, int isshowsec, int isshowdate, int isshowbat,
                                     int textcolor, String fontstyle, String timezoneid, int isshowname, String clock_name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android 6 on, the floating clock is only shown when overlay permission is granted
            if (Settings.canDrawOverlays(this)) {
                method_startFloatingWindow(model_clock, pos, clock_id, clock_bgcolor, clock_padding, clock_size, clock_radius, is12hour,
                        isshowsec, isshowdate, isshowbat, textcolor, fontstyle, timezoneid, isshowname, clock_name);
            }
        } else {
            method_startFloatingWindow(model_clock, pos, clock_id, clock_bgcolor, clock_padding, clock_size, clock_radius, is12hour,
                    isshowsec, isshowdate, isshowbat, textcolor, fontstyle, timezoneid, isshowname, clock_name);
        }
    }


    /**
     * With isfromdelete 0 this shows a confirmation overlay, and its OK button does the removal;
     * otherwise the matching attached clock is removed right away, with the same database,
     * broadcast and stop steps.
     */
    private void stopFloatingWindow(Model_Clock model_clock, int clockid, int pos, int isfromdelete) {
        // Cleared first so that no further hide or long press is acted on until the dialog is
        // resolved.
        CommonUtils.isquitonce = false;
        if (isfromdelete == 0) {
            LayoutInflater inflater = LayoutInflater.from(this);
            final View dialogView = inflater.inflate(R.layout.dialog_removeclock, null);
            //SET LAYOUT PARAMS//

            layoutParams = new WindowManager.LayoutParams();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // The dialog is attached before its buttons are wired; it floats centred above the
            // clocks.
            windowManager.addView(dialogView, layoutParams);

            LinearLayout dialog_ok = dialogView.findViewById(R.id.dialog_ok);
            LinearLayout dialog_cancel = dialogView.findViewById(R.id.dialog_cancel);
            TextView dialog_subtext = dialogView.findViewById(R.id.dialog_subtext);
            dialog_subtext.setText(getResources().getString(R.string.dialog_text));
            dialog_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK delegates to ifRemoveViewokClick, which removes both the clock and this
                    // dialog.
                    ifRemoveViewokClick(dialogView, model_clock, clockid, pos, isfromdelete);
                }
            });
            dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel removes only the dialog and re-arms both flags, so the clock can be
                    // long-pressed again.
                    windowManager.removeView(dialogView);
                    iflongpressonce = false;
                    CommonUtils.isquitonce = true;
                }
            });

        } else {
            if (layout_list.size() > 0) {
                for (int i = 0; i < layout_list.size(); i++) {
                    if (layout_list.get(i).getUniqueid() == clockid) {
                        if (layout_list.get(i).getClockview() != null) {
                            // A null parent means the view is no longer attached to the window
                            // manager, and such an entry is left alone.
                            if (layout_list.get(i).getClockview().getParent() != null) {
                                windowManager.removeView(layout_list.get(i).getClockview());
                                layout_list.remove(layout_list.get(i));
                                updateNote(pos, model_clock, 0);
                                sendMessageToActivity("fromclockservice", pos);
                                db.insertClockLogData(getResources().getString(R.string.clock_stop), model_clock.getClock_id());
                                iflongpressonce = false;
                                CommonUtils.isquitonce = true;
                                // Once the last clock is gone, the newest ticker is cancelled, the
                                // foreground notification is removed and the service stops itself.
                                if (layout_list.size() <= 0) {
                                    if (handler != null) {
                                        handler.removeCallbacks(runnable);
                                        Log.e("listlay", "on stop timer floating window size 0");
                                    }
                                    stopForeground(true);
                                    stopSelf();
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns the battery charge as a whole percentage.
     */
    private int getBatteryLevel() {

        // From Android 5, BatteryManager reports the capacity percentage directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager bm = (BatteryManager) getSystemService(BATTERY_SERVICE);
            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } else {
            // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED returns the last
            // battery intent without keeping any registration.
            Intent intent = new ContextWrapper(getApplicationContext()).
                    registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // Level is scaled to percent with integer division, for example level 45 of scale 50
            // gives 4500 / 50 = 90.
            return (intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100) / intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        stopSelf();
    }

    /**
     * Must run right after inflating a clock view and before styling it, because the styling code
     * uses these fields; each call overwrites the previous clock's references.
     */
    public void initViews(View currentview) {
        ll_fc_rootview = (androidx.cardview.widget.CardView) currentview.findViewById(R.id.ll_fc_rootview);
        ll_sub_fc_rootview = (LinearLayout) currentview.findViewById(R.id.ll_sub_rootview);
        ll_fc_batterycardview = (androidx.cardview.widget.CardView) currentview.findViewById(R.id.ll_fc_batterycardview);
        ll_sub_fc_batteryrootview = (LinearLayout) currentview.findViewById(R.id.ll_batteryview);
        ll_clocknameview = (LinearLayout) currentview.findViewById(R.id.ll_clocknameview);
        textclockname = (TextView) currentview.findViewById(R.id.text_floatclockname);
        textDate = (TextView) currentview.findViewById(R.id.text_date);
        textBattery = (TextView) currentview.findViewById(R.id.text_battery);
        textampm = (TextView) currentview.findViewById(R.id.text_ampm);
        textcol1 = (TextView) currentview.findViewById(R.id.text_col1);
        textcol2 = (TextView) currentview.findViewById(R.id.text_col2);
        textHrs = (TextView) currentview.findViewById(R.id.text_hrs);
        textmin = (TextView) currentview.findViewById(R.id.text_min);
        textSec = (TextView) currentview.findViewById(R.id.text_sec);
    }

    /**
     * Starts a ticker for one clock. The text views are passed in and captured, so each runnable
     * keeps updating its own clock even after the fields move to a later one.
     */
    public void setclockformat(int is12hour, TextView txthrs, TextView txtminutes, TextView txtseconds, TextView txtampm, String timezoneid) {

        // A Handler made without a looper uses the calling thread's looper; service callbacks run
        // on the main thread, so the ticks run there and may touch the views.
        handler = new Handler();
        // The date and battery views of this clock, kept before initViews points the fields at a
        // later clock.
        TextView txtdate = textDate, txtbattery = textBattery;
        runnable = new Runnable() {
            @Override
            public void run() {
                // The calendar is set to the clock's stored zone id; TimeZone.getTimeZone falls
                // back to GMT for an id it does not know.
                Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone(timezoneid));
                Date currentDate = new Date();
                calendar.setTimeInMillis(currentDate.getTime());
                // Day, month and four-digit year, zero-padded and separated by dashes, formatted
                // in the same zone as the calendar.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timezoneid));
                // AM_PM is read in both modes; the label is always set, and only its visibility
                // depends on the mode.
                int AM_PM = calendar.get(Calendar.AM_PM);
                // set hour, minute and second
                if (is12hour == 1) {
                    // Calendar.HOUR runs 0–11, so its 0 (noon and midnight) is shown as 12.
                    txthrs.setText(String.format("%02d", calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR)));
                    txtminutes.setText(String.format("%02d", calendar.get(Calendar.MINUTE)));
                    txtseconds.setText(String.format("%02d", calendar.get(Calendar.SECOND)));
                } else {
                    // 24-hour mode uses HOUR_OF_DAY, 0 to 23, padded to two digits, so hour 9
                    // shows as "09".
                    txthrs.setText(String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)));
                    txtminutes.setText(String.format("%02d", calendar.get(Calendar.MINUTE)));
                    txtseconds.setText(String.format("%02d", calendar.get(Calendar.SECOND)));
                }

                txtdate.setText(simpleDateFormat.format(calendar.getTime()));

                // The battery level is read on every tick, about ten times per second.
                txtbattery.setText(" " + getBatteryLevel() + "%");

                if (AM_PM == Calendar.PM) {
                    txtampm.setText(getResources().getString(R.string.clock_pm));
                } else {
                    txtampm.setText(getResources().getString(R.string.clock_am));
                }


                if (is12hour == 1) {
                    txtampm.setVisibility(View.VISIBLE);
                } else {
                    txtampm.setVisibility(View.GONE);
                }


                // The runnable re-posts itself every 100 ms on the main looper, so a change of
                // second shows within a tenth of a second; it stops once this clock's window is
                // removed.
                if (txthrs.getRootView().getParent() != null) {
                    handler.postDelayed(this, 100);
                }
            }
        };
        // The first tick comes after 100 ms; until then the text views show the layout's default
        // text.
        handler.postDelayed(runnable, 100);
    }

    /**
     * Must be called after displayView has been inflated and tagged, because the tag, cast to
     * Integer, becomes the entry's unique id.
     */
    public void createLayoutPrams(WindowManager.LayoutParams layoutParams, FloatingOnTouchListenerClock floatingOnTouchListenerClock,
                                  Model_Clock model_clock, int uniqueid, int pos) {

        WindowManager.LayoutParams clock_layoutParams = new WindowManager.LayoutParams();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            clock_layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            clock_layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        clock_layoutParams.format = PixelFormat.TRANSLUCENT;
        clock_layoutParams.gravity = Gravity.LEFT | Gravity.TOP;


        // When the setting is on, FLAG_KEEP_SCREEN_ON keeps the display awake while this clock's
        // window is showing.
        if (key_keepscreenon == true) {
            Log.e("SETTINGPREF", "onCreate: if");
            clock_layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                                                          WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

        } else {
            Log.e("SETTINGPREF", "onCreate: else");
            clock_layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }

        clock_layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        clock_layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Every new clock starts at the same spot, 300 pixels from the top-left corner, so new
        // clocks appear on top of one another until moved.
        clock_layoutParams.x = 300;
        clock_layoutParams.y = 300;
        // The listener receives this clock's own params, its view, the window manager and this
        // service as the long-click callback.
        FloatingOnTouchListenerClock touchListener
                = new FloatingOnTouchListenerClock(TempFloatingClockService.this,
                                                          clock_layoutParams, displayView, windowManager, currentview, model_clock,
                                                          uniqueid, pos, this);

        if (layout_list != null) {
            layout_list.add(new Model_ClockLayout(displayView, clock_layoutParams, (Integer) displayView.getTag(), touchListener));
        }
        if (layout_listclock != null) {
            layout_listclock.add(model_clock);
        }
    }

    /**
     * Sets the status on the model and saves it through the database; every removal path here
     * passes 0.
     */
    public void updateNote(int pos, Model_Clock model_clock, int status) {
        model_clock.setClock_status(status);
        db.updateClockData(model_clock);
    }

    /**
     * Sends a local broadcast with action "intentKey" and extras "key" and "positionvalue"; only
     * receivers in this app's process that are registered for that action get it.
     */
    private void sendMessageToActivity(String key, int pos) {
        Intent intent = new Intent("intentKey");
        intent.putExtra("key", key);
        intent.putExtra("positionvalue", pos);
        LocalBroadcastManager.getInstance(TempFloatingClockService.this).sendBroadcast(intent);
    }


    /**
     * Single taps on a clock only log.
     */
    private void singleClick() {
        Log.e("sclick", "singleClick: ");

    }

    private static final int DOUBLE_CLICK_TIME = 350;

    private boolean waitDouble = true;

    /**
     * Acts only when no long press is pending and isquitonce is set; it then vibrates for 80 ms
     * and opens the remove confirmation (isfromdelete 0).
     */
    @Override
    public void onClockLongClick(final Model_Clock model_clock, int clockid, int pos) {

        if (iflongpressonce == false) {
            if (CommonUtils.isquitonce) {
                vibe.vibrate(80);
                stopFloatingWindow(model_clock, clockid, pos, 0);
                // Set after the dialog is shown; cancel or removal clears it again.
                iflongpressonce = true;
            }
        }
    }

    /**
     * Builds and attaches one clock. Order matters: inflate and tag, bind fields, start the
     * ticker, style, record with createLayoutPrams, then add to the window manager.
     */
    public void method_startFloatingWindow(Model_Clock model_clock, int pos, int clock_id, int color, int padding,
                                           int fontsize, int radius, int is12hours, int isshowsec, int isshowdate, int isshowbat,
                                           int textcolor, String fontstyle, String timezoneid, int isshowname, String clockname) {
        // Inflate a new clock view for this clock
        LayoutInflater inflater = LayoutInflater.from(this);
        displayView = inflater.inflate(R.layout.tempclock_display, null);
        displayView.setTag(clock_id);

        // Initialize Text Views
        initViews(displayView);

        // Both branches make the same call; the 12- or 24-hour choice happens inside the ticker.
        if (is12hours == 1) {
            setclockformat(is12hours, textHrs, textmin, textSec, textampm, timezoneid);
        } else {
            setclockformat(is12hours, textHrs, textmin, textSec, textampm, timezoneid);
        }
        // apply the clock style
        ll_sub_fc_rootview.setBackgroundColor(color);
        ll_sub_fc_batteryrootview.setBackgroundColor(color);
        ll_sub_fc_rootview.setPadding(padding, padding, padding, padding);
        ll_fc_rootview.setRadius(radius);
        ll_fc_batterycardview.setRadius(radius);

        // The digits, colons and AM/PM are drawn 15 sp larger than the stored size, so size 10
        // gives 25 sp, while the battery, name and date use 10 sp.
        textHrs.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize + 15);
        textmin.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize + 15);
        textSec.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize + 15);
        textampm.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize + 15);
        textcol1.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize + 15);
        textcol2.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize + 15);

        textBattery.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);
        textclockname.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);
        textDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);

        textDate.setTextColor(textcolor);
        textHrs.setTextColor(textcolor);
        textmin.setTextColor(textcolor);
        textSec.setTextColor(textcolor);
        textampm.setTextColor(textcolor);
        textcol1.setTextColor(textcolor);
        textcol2.setTextColor(textcolor);

        textBattery.setTextColor(textcolor);

        textclockname.setTextColor(textcolor);

        // fontstyle must be a path to a font file in the app's assets; createFromAsset throws if
        // it cannot load it.
        applyfontstyle = Typeface.createFromAsset(getAssets(), fontstyle);
        textDate.setTypeface(applyfontstyle);
        textHrs.setTypeface(applyfontstyle);
        textmin.setTypeface(applyfontstyle);
        textSec.setTypeface(applyfontstyle);
        textampm.setTypeface(applyfontstyle);
        textcol1.setTypeface(applyfontstyle);
        textcol2.setTypeface(applyfontstyle);
        textBattery.setTypeface(applyfontstyle);

        textclockname.setTypeface(applyfontstyle);
        // A name equal to the eclock_sh_name string is shown as empty text.
        if (clockname.equals(getResources().getString(R.string.eclock_sh_name))) {
            textclockname.setText(null);
        } else {
            textclockname.setText(clockname);
        }

        // The seconds and their leading colon are hidden or shown together.
        if (isshowsec == 1) {
            textSec.setVisibility(View.VISIBLE);
            textcol2.setVisibility(View.VISIBLE);
        } else {
            textSec.setVisibility(View.GONE);
            textcol2.setVisibility(View.GONE);
        }
        if (isshowdate == 1) {
            textDate.setVisibility(View.VISIBLE);
        } else {
            textDate.setVisibility(View.GONE);
        }
        if (isshowbat == 1) {
            ll_fc_batterycardview.setVisibility(View.VISIBLE);
        } else {
            ll_fc_batterycardview.setVisibility(View.GONE);
        }
        if (isshowname == 1) {
            ll_clocknameview.setVisibility(View.VISIBLE);
        } else {
            ll_clocknameview.setVisibility(View.GONE);
        }
        // Recording comes before the loop below, so the new entry is already in layout_list when
        // it is searched by clock id.
        createLayoutPrams(layoutParams, floatingOnTouchListenerClock, model_clock, clock_id, pos);
        if (layout_list.size() > 0) {
            for (int i = 0; i < layout_list.size(); i++) {
                if (layout_list.get(i).getUniqueid() == clock_id) {
                    layout_list.get(i).getClockview().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            singleClick();

                        }
                    });
                    // The touch listener is the one createLayoutPrams built for this clock, and it
                    // carries this clock's own window params.
                    layout_list.get(i).getClockview().setOnTouchListener(layout_list.get(i).getFloatingOnTouchListenerClock());
                    windowManager.addView(layout_list.get(i).getClockview(), layout_list.get(i).getClocklayoutParams());
                    if (layout_listtclock_view != null) {
                        layout_listtclock_view.add(layout_list.get(i).getClockview());
                    }
                }
            }
        }
        // show how to use
        SharedPreferences addprefs = getSharedPreferences("howtouseclock", Context.MODE_PRIVATE);
        int clockkey = addprefs.getInt("clockkey", 0);
        // The guide shows while "clockkey" is still 0 and no guide is open; howToUse clears
        // ishowtouseonce, so a second clock does not open another guide.
        if (clockkey == 0 && CommonUtils.ishowtouseonce) {
            howToUse();
        }

    }

    /**
     * Opens the how-to-use overlay and wires its "do not show" switch to the "howtouseclock"
     * preferences.
     */
    public void howToUse() {
        CommonUtils.ishowtouseonce = false;
        SharedPreferences.Editor clockeditor = getSharedPreferences("howtouseclock", Context.MODE_PRIVATE).edit();
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.dialog_howtouse, null);
        //SET LAYOUT PARAMS//

        layoutParams = new WindowManager.LayoutParams();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.CENTER;

        // Unlike the clock and remove windows, this one leaves out FLAG_NOT_FOCUSABLE, so it can
        // take focus.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        windowManager.addView(dialogView, layoutParams);

        final LinearLayout dialog_ok = dialogView.findViewById(R.id.dialog_ok);
        final SwitchCompat switch_donotshow = dialogView.findViewById(R.id.switch_donotshow);
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing re-arms ishowtouseonce, so the guide can show again for the next clock
                // unless the switch was checked.
                windowManager.removeView(dialogView);
                CommonUtils.ishowtouseonce = true;
            }
        });
        switch_donotshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked stores 1 to suppress the guide for later clocks; unchecked stores 0.
                // commit writes synchronously.
                if (switch_donotshow.isChecked()) {
                    Log.e("logmm", "onCheckedChanged: else");
                    clockeditor.remove("clockkey");
                    clockeditor.putInt("clockkey", 1);
                    clockeditor.commit();
                } else {
                    Log.e("logmm", "onCheckedChanged: if");
                    clockeditor.remove("clockkey");
                    clockeditor.putInt("clockkey", 0);
                    clockeditor.commit();
                }
            }
        });
    }

    /**
     * The confirmed-removal path: detaches the matching clock and the dialog, then does the same
     * status, broadcast, log and stop steps as a direct removal.
     */
    public void ifRemoveViewokClick(View dialogView, Model_Clock model_clock, int clockid, int pos, int isfromdelete) {
        if (layout_list.size() > 0) {
            for (int i = 0; i < layout_list.size(); i++) {
                if (layout_list.get(i).getUniqueid() == clockid) {
                    if (layout_list.get(i).getClockview() != null) {
                        if (layout_list.get(i).getClockview().getParent() != null) {
                            windowManager.removeView(layout_list.get(i).getClockview());
                            windowManager.removeView(dialogView);
                            layout_list.remove(layout_list.get(i));
                            updateNote(pos, model_clock, 0);
                            sendMessageToActivity("fromclockservice", pos);
                            db.insertClockLogData(getResources().getString(R.string.clock_stop), model_clock.getClock_id());
                            iflongpressonce = false;
                            CommonUtils.isquitonce = true;
                            if (layout_list.size() <= 0) {
                                if (handler != null) {
                                    handler.removeCallbacks(runnable);
                                    Log.e("listlay", "on stop timer floating window size 0");
                                }
                                stopForeground(true);
                                stopSelf();
                                Log.e("list", "on stop timer floating window size 0");
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Acts only on ACTION_CANCEL_ALL, the action from the notification's stop button. For each
     * recorded clock it detaches a still-attached view, sets status 0, broadcasts and logs a stop,
     * asks the service to stop, and finally empties all three lists.
     */
    public void methodForremoveAllnoti(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null && action.equals("ACTION_CANCEL_ALL")) {
                Log.e("Hellooservice", "onStartCommand: clicked 1 :" + layout_listclock.size());
                if (layout_listclock != null) {
                    for (int i = 0; i < layout_listclock.size(); i++) {
                        iflongpressonce = false;
                        CommonUtils.isquitonce = true;
                        // A clock closed on its own was stopped and logged then.
                        if (layout_listtclock_view.get(i).getParent() == null) {
                            continue;
                        }
                        if (layout_listtclock_view != null) {
                            if (layout_listtclock_view.get(i) != null) {
                                if (layout_listtclock_view.get(i).getParent() != null) {
                                    windowManager.removeView(layout_listtclock_view.get(i));
                                }
                            }
                        }
                        // Status and broadcast use the pos field from the latest start intent, not
                        // a position kept per clock.
                        updateNote(pos, layout_listclock.get(i), 0);
                        sendMessageToActivity("fromclockservice", pos);
                        db.insertClockLogData(getResources().getString(R.string.clock_stop), layout_listclock.get(i).getClock_id());
                        stopForeground(true);
                        stopSelf();
                    }
                    layout_list.clear();
                    layout_listclock.clear();
                    layout_listtclock_view.clear();
                }
            }
        }
    }

    /**
     * Returns the instance from the last onStartCommand, or null if none has run in this process.
     */
    public static TempFloatingClockService getInstance() {
        return instance;
    }

    /**
     * Compares class names against ActivityManager.getRunningServices; from Android 8 that list
     * holds only the calling app's own services.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service :
                manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("Service already", "running");
                return true;
            }
        }
        Log.i("Service not", "running");
        return false;
    }

}
