/*
 * Runs a foreground Android service that shows each stopwatch as a draggable overlay window drawn
 * over other apps. Each start intent carries a serialized Model_Stopwatch and a
 * "stopwatch_action": "show" inflates, styles, registers and adds a window, and "hide" either asks
 * for confirmation in an overlay dialog or removes the window at once. Open windows are tracked in
 * three lists: layout records keyed by clock id, the models, and the views. Every removal path
 * sets the stored status to 0, broadcasts to the activity and stops the service once no layout
 * record remains. The notification's cancel action closes every window here and is forwarded to
 * the clock and timer services.
 */
package com.belvetec.tsfloating.Services;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvetec.tsfloating.Activity.MainActivity;
import com.belvetec.tsfloating.Classes.FloatingOnTouchListenerStopwatch;
import com.belvetec.tsfloating.Interfaces.OnLongclockStopwatch;
import com.belvetec.tsfloating.Models.Model_StopwatchLayout;
import com.belvetec.tsfloating.R;
import com.belvetec.tsfloating.Utils.CommonUtils;
import com.belvetec.tsfloating.database.DatabaseHelper;
import com.belvetec.tsfloating.database.model.Model_Stopwatch;

import java.util.ArrayList;

/**
 * Implements OnLongclockStopwatch so that each window's touch listener, which receives this object
 * as its callback, can report a long press back to onStopwatchLongClick.
 */
public class TempFloatingStopwatchService extends Service implements OnLongclockStopwatch {
    /**
     * Assigned in onStartCommand rather than onCreate, so other classes reading it through
     * getInstance see null until the first start command has run.
     */
    public static TempFloatingStopwatchService instance = null;
    /**
     * Holds the defaults from onCreate until stopFloatingWindow or howToUse replaces it with
     * dialog parameters; createLayoutPrams builds its own parameters and does not write this
     * field.
     */
    public WindowManager.LayoutParams layoutParams;
    /**
     * One entry per shown window, matched to a stopwatch by getUniqueid, which comes from the view
     * tag set to clock_id.
     */
    public ArrayList<Model_StopwatchLayout> layout_list = new ArrayList<>();
    /**
     * Appended in step with layout_list, but only the cancel-all path clears it, so its indexes
     * must stay aligned with layout_listtstopwatch_view.
     */
    public ArrayList<Model_Stopwatch> layout_liststopwatch = new ArrayList<>();
    /**
     * Read in methodForremoveAllnoti at the same index as layout_liststopwatch.
     */
    public ArrayList<View> layout_listtstopwatch_view = new ArrayList<>();
    /**
     * displayView always refers to the most recently inflated stopwatch window; earlier windows
     * are reachable only through the lists.
     */
    public View displayView, currentview;
    public WindowManager windowManager;
    public FloatingOnTouchListenerStopwatch floatingOnTouchListener;
    /**
     * Rebound by initViews to the children of the newest displayView on each show.
     */
    public TextView textHrs, textmin, textSec, textmilliSec, textcol1, textcol2, textcol3, textclockname, textBattery;
    Vibrator vibe;
    Typeface applyfontstyle;
    Model_Stopwatch model_timer;
    /**
     * Taken from the latest start intent; pos defaults to -1 when the extra is absent.
     */
    public int pos, clock_id;
    /**
     * Set when a long press opens the remove dialog and cleared when the dialog is dismissed or a
     * window is removed, so a second long press cannot open a second dialog.
     */
    public boolean iflongpressonce = false;
    SharedPreferences pref;
    LinearLayout ll_sub_fc_rootview, ll_clocknameview, ll_sub_fc_batteryrootview;
    CardView ll_fc_rootview, ll_fc_batterycardview;
    /**
     * A boxed Boolean filled in onStartCommand; createLayoutPrams unboxes it, so a show must not
     * reach that method before the preferences are read.
     */
    public Boolean key_keepscreenon;
    /**
     * Zero is the value of Context.MODE_PRIVATE.
     */
    int PRIVATE_MODE = 0;
    DatabaseHelper db;

    /**
     * Returns the instance from the most recent start command, or null if none has run.
     */
    public static TempFloatingStopwatchService getInstance() {
        return instance;
    }


    /**
     * Service
     **/
    @Override
    public void onCreate() {
        super.onCreate();

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is the overlay window type required from Android O on; older
        // releases use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach what is behind it, and
        // FLAG_NOT_FOCUSABLE keeps keyboard focus with the app underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With TOP|LEFT gravity these are pixel offsets from the top-left corner of the screen.
        layoutParams.x = 300;
        layoutParams.y = 300;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        instance = this;
        Log.e("Hellooservice", "starting 3");
        // The channel id must match the one passed to the notification builder below, or the
        // notification cannot be posted on O and later.
        CommonUtils.createNotificationChannel(TempFloatingStopwatchService.this, "com.tsfloating.smart");


        // Tapping the notification body opens MainActivity.
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Notification action that stops every floating window
        Intent cancelIntent = new Intent(this, TempFloatingStopwatchService.class);
        cancelIntent.setAction("ACTION_CANCEL_ALL");

        PendingIntent cancelPendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Request code 12121 keeps this PendingIntent distinct from the content intent, which
            // uses request code 0.
            cancelPendingIntent = PendingIntent.getForegroundService(this, 12121, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            cancelPendingIntent = PendingIntent.getService(this, 12121, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Notification notification = new NotificationCompat.Builder(this, "com.tsfloating.smart")
                .setContentTitle("App is running in background")
                .setSmallIcon(R.drawable.ic_clock)

                .setContentIntent(pendingIntent)
                .addAction(R.drawable.ic_clock, getString(R.string.stopall), cancelPendingIntent)
                .build();
        // Must run before any other work in onStartCommand. On O and later the cancel action
        // restarts this service through getForegroundService, and such a start has to be followed
        // promptly by startForeground. The same id is reused for each call, so the existing
        // notification is replaced rather than duplicated.
        startForeground(CommonUtils.NOTIFICATION_ID, notification);


        vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The keep-screen-on setting defaults to true when it has never been stored.
        pref = getSharedPreferences("settingspreference", PRIVATE_MODE);
        if (pref != null) {
            // The keep-screen-on setting defaults to true when it has never been stored.
            key_keepscreenon = pref.getBoolean("key_keepscreenon", true);
        }
        db = new DatabaseHelper(this);

        // The intent is null when the system restarts the service after killing it.
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            // Both actions need the serialized model; a start without it falls through to the
            // cancel-all check only.
            model_timer = (Model_Stopwatch) extras.getSerializable("stopwatch_model");
            if (model_timer != null) {
                String action = intent.getStringExtra("stopwatch_action");
                pos = intent.getIntExtra("stopwatch_pos", -1);
                clock_id = model_timer.getTimer_id();
                // Only "show" and "hide" are handled; any other action string is ignored.
                if (action != "" && action != null) {
                    switch (action) {
                        case "show":
                            startFloatingWindow(model_timer, clock_id, pos);
                            break;
                        case "hide":
                            // stopFloatingWindow clears isquitonce at entry, so a hide request
                            // that arrives while a confirmation dialog is open or a removal is
                            // under way is dropped.
                            if (CommonUtils.isquitonce) {
                                // A missing stopwatch_isfromdelete extra reads as 0 and selects
                                // the confirmation dialog; any other value removes the window at
                                // once.
                                int ifisfromdelete = intent.getIntExtra("stopwatch_isfromdelete", 0);
                                stopFloatingWindow(model_timer, clock_id, pos, ifisfromdelete);
                            }
                            break;
                    }
                }
            }
        }

        // Runs after any show or hide work, so a cancel intent also works when it carries no
        // stopwatch extras.
        methodForremoveAllnoti(intent);

        // Forwards the same intent to the clock and timer services only when an instance exists
        // and the system reports that service as running, so one notification action closes the
        // overlays of all three.
        if (TempFloatingClockService.getInstance() != null) {
            if (TempFloatingClockService.getInstance().isMyServiceRunning(TempFloatingClockService.class, this)) {
                TempFloatingClockService.getInstance().methodForremoveAllnoti(intent);
            }
        }

        if (TempFloatingTimerService.getInstance() != null) {
            if (TempFloatingTimerService.getInstance().isMyServiceRunning(TempFloatingTimerService.class, this)) {
                TempFloatingTimerService.getInstance().methodForremoveAllnoti(intent);
            }
        }


        // The base Service implementation normally returns START_STICKY, which is why the intent
        // can be null after a restart.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start intents.
        return null;
    }

    private void startFloatingWindow(Model_Stopwatch model_timer, int clock_id, int pos) {
        // From Android M the overlay permission is checked at runtime, and without it a show
        // request is silently ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                method_startFloatingWindow(model_timer, clock_id, pos);
            }
        } else {
            method_startFloatingWindow(model_timer, clock_id, pos);
        }
    }

    private void stopFloatingWindow(Model_Stopwatch model_timer, int clock_id, int pos, int ifisfromdelete) {

        // Cleared here so that no other hide or long press starts while this removal is pending;
        // it is set again on cancel or after a successful removal.
        CommonUtils.isquitonce = false;
        if (ifisfromdelete == 0) {
            final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_removeclock, null);
            layoutParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            layoutParams.format = PixelFormat.TRANSLUCENT;
            // The dialog window is centered, unlike the stopwatch windows, which are placed from
            // the top-left corner.
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            windowManager.addView(dialogView, layoutParams);
            final LinearLayout okButton = dialogView.findViewById(R.id.dialog_ok);
            final LinearLayout dialog_cancel = (LinearLayout) dialogView.findViewById(R.id.dialog_cancel);
            final TextView textView = (TextView) dialogView.findViewById(R.id.dialog_subtext);
            textView.setText(getResources().getString(R.string.dialog_textstopwatch));

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The OK handler does nothing when no window is registered, and
                    // ifRemoveViewokClick leaves the dialog on screen if no attached window
                    // matches clock_id.
                    if (layout_list.size() > 0) {
                        ifRemoveViewokClick(dialogView, model_timer, clock_id, pos, ifisfromdelete);
                    }
                }
            });
            dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel removes only the dialog and re-arms both flags so that a later long
                    // press or hide can run again.
                    windowManager.removeView(dialogView);
                    iflongpressonce = false;
                    CommonUtils.isquitonce = true;
                }
            });

        } else {
            // Immediate path: removes the window whose record matches clock_id, but only while
            // that view is still attached, because removeView would fail on a detached view.
            if (layout_list.size() > 0) {
                for (int j = 0; j < layout_list.size(); j++) {
                    if (layout_list.get(j).getUniqueid() == clock_id) {
                        if (layout_list.get(j).getTimerview() != null) {
                            if (layout_list.get(j).getTimerview().getParent() != null) {
                                windowManager.removeView(layout_list.get(j).getTimerview());
                                // Removing at index j shifts the later records down by one; the
                                // view and model lists are not changed here.
                                layout_list.remove(layout_list.get(j));
                                // Status 0 is written on every removal path and is what marks the
                                // stopwatch as not shown.
                                updateNote(pos, model_timer, 0);
                                sendMessageToActivity("fromstopwatchservice", pos, true);
                                iflongpressonce = false;
                                CommonUtils.isquitonce = true;
                                // Closing the last registered window also ends the foreground
                                // state and the service.
                                if (layout_list.size() <= 0) {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calling stopForeground and stopSelf here repeats the teardown for cases where the system
        // destroys the service directly.
        stopForeground(true);
        stopSelf();
    }
    /**
     * Others
     **/
    public void initViews(final View displayView) {
        // Must run before the styling in method_startFloatingWindow, which writes through these
        // fields.
        ll_fc_rootview = (CardView) displayView.findViewById(R.id.ll_fc_rootview);
        ll_sub_fc_rootview = (LinearLayout) displayView.findViewById(R.id.ll_sub_rootview);
        ll_fc_batterycardview = (CardView) displayView.findViewById(R.id.ll_fc_batterycardview);
        ll_sub_fc_batteryrootview = (LinearLayout) displayView.findViewById(R.id.ll_batteryview);
        ll_clocknameview = (LinearLayout) displayView.findViewById(R.id.ll_timernameview);
        textclockname = (TextView) displayView.findViewById(R.id.text_floattimername);
        textBattery = (TextView) displayView.findViewById(R.id.text_battery);

        textcol1 = (TextView) displayView.findViewById(R.id.text_col1);
        textcol2 = (TextView) displayView.findViewById(R.id.text_col2);
        textcol3 = (TextView) displayView.findViewById(R.id.text_col3);

        textHrs = (TextView) displayView.findViewById(R.id.text_hrs);
        textmin = (TextView) displayView.findViewById(R.id.text_min);
        textSec = (TextView) displayView.findViewById(R.id.text_sec);
        textmilliSec = (TextView) displayView.findViewById(R.id.text_millisec);
    }

    /**
     * The layoutParams and floatingOnTouchListener parameters are reassigned locally, so the
     * caller's values and the fields of the same name are not changed; the new objects reach the
     * rest of the class only through the new layout_list entry.
     */
    public void createLayoutPrams(Model_Stopwatch model_timer, int clock_id, int pos, WindowManager.LayoutParams layoutParams, FloatingOnTouchListenerStopwatch floatingOnTouchListener) {
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        // Adds FLAG_KEEP_SCREEN_ON while the window is shown when the setting is on; the other
        // flags match the defaults from onCreate.
        if (key_keepscreenon) {
            Log.e("SETTINGPREF", "onCreate: if");
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        } else {
            Log.e("SETTINGPREF", "onCreate: else");
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 300;
        layoutParams.y = 300;

        // The listener receives the params, window manager and views of this window so it can move
        // it and update its text, plus this service as the long-press callback.
        floatingOnTouchListener = new FloatingOnTouchListenerStopwatch(this, layoutParams, displayView, windowManager, currentview, textHrs, textmin, textSec, textmilliSec, textcol1, textcol2, textcol3, textBattery, textclockname, ll_sub_fc_rootview, ll_sub_fc_batteryrootview, model_timer, clock_id, pos, this);
        if (layout_list != null) {
            // The tag was set to clock_id just before initViews; the cast unboxes it, so the tag
            // must be set before this call.
            layout_list.add(new Model_StopwatchLayout(displayView, layoutParams, (int) displayView.getTag(), floatingOnTouchListener));
        }
        if (layout_liststopwatch != null) {
            // Appended in the same order as layout_list so that indexes line up for the cancel-all
            // loop.
            layout_liststopwatch.add(model_timer);
        }

    }

    /**
     * pos is not used; type is stored as the status, and every removal path passes 0.
     */
    public void updateNote(int pos, Model_Stopwatch model_timer, int type) {
        model_timer.setTimer_status(type);
        db.updateStopwatchData(model_timer);
    }

    /**
     * The activity filters on "intentKey_stopwatch" and reads the message, the hide flag and the
     * list position from these extras.
     */
    public void sendMessageToActivity(String msg, int pos, boolean fromdelete) {
        Intent intent = new Intent("intentKey_stopwatch");
        intent.putExtra("key_stopwatch", msg);
        intent.putExtra("key_ifhidestopwatch", fromdelete);
        intent.putExtra("positionvalue_stopwatch", pos);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    @Override
    public void onStopwatchLongClick(Model_Stopwatch model_timer, int clock_id, int pos) {
        // Logs the tag of the newest window, which need not be the window that was pressed.
        Log.e("bla", "you long listner clicked!" + displayView.getTag());
        // Both guards must pass: no dialog opened by an earlier long press, and no removal
        // currently in progress.
        if (!iflongpressonce) {
            if (CommonUtils.isquitonce) {
                // An 80 ms vibration confirms the long press before the confirmation dialog opens,
                // since 0 selects the dialog path.
                vibe.vibrate(80);
                stopFloatingWindow(model_timer, clock_id, pos, 0);
                iflongpressonce = true;
            }
        }

    }

    public void method_startFloatingWindow(Model_Stopwatch model_timer, int clock_id, int pos) {
        // Inflated with no parent because the window manager becomes its parent in addView; the
        // tag is what later identifies the window.
        displayView = LayoutInflater.from(this).inflate(R.layout.temptimer_display, null);
        displayView.setTag(clock_id);
        initViews(displayView);

        int timer_padding = model_timer.getTimer_padding();
        // One padding value in pixels is applied to all four sides of the inner layout.
        ll_sub_fc_rootview.setPadding(timer_padding, timer_padding, timer_padding, timer_padding);

        int timer_radius = model_timer.getTimer_radius();
        ll_fc_rootview.setRadius(timer_radius);
        ll_fc_batterycardview.setRadius(timer_radius);

        int timer_size = model_timer.getTimer_size();
        // Digits and separators are drawn 15 sp larger than the stored size; for example, a size
        // of 10 gives 25 sp digits while the battery and name text stay at 10 sp.
        textHrs.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_size + 15);
        textmin.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_size + 15);
        textSec.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_size + 15);
        textmilliSec.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_size + 15);
        textcol1.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_size + 15);
        textcol2.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_size + 15);
        textcol3.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_size + 15);
        textBattery.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_size);
        textclockname.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_size);

        // getTimer_fontstyle must be an asset path, and the same typeface is applied to every text
        // view in the window.
        applyfontstyle = Typeface.createFromAsset(this.getAssets(), model_timer.getTimer_fontstyle());
        textHrs.setTypeface(applyfontstyle);
        textmin.setTypeface(applyfontstyle);
        textSec.setTypeface(applyfontstyle);
        textmilliSec.setTypeface(applyfontstyle);
        textcol1.setTypeface(applyfontstyle);
        textcol2.setTypeface(applyfontstyle);
        textcol3.setTypeface(applyfontstyle);
        textBattery.setTypeface(applyfontstyle);
        textclockname.setTypeface(applyfontstyle);

        // A name equal to the default name resource is shown as empty text rather than as the
        // default label.
        if (model_timer.getTimer_cname().equals(getResources().getString(R.string.eclock_sh_name))) {
            textclockname.setText(null);
        } else {
            textclockname.setText(model_timer.getTimer_cname());
        }

        // Each show flag treats 1 as visible and any other value as hidden; the hour and
        // millisecond digits hide together with their separators.
        if (model_timer.getTimer_isshowhour() == 1) {
            textHrs.setVisibility(View.VISIBLE);
            textcol1.setVisibility(View.VISIBLE);
        } else {
            textHrs.setVisibility(View.GONE);
            textcol1.setVisibility(View.GONE);
        }


        if (model_timer.getTimer_isshowmillisec() == 1) {
            textmilliSec.setVisibility(View.VISIBLE);
            textcol3.setVisibility(View.VISIBLE);
        } else {
            textmilliSec.setVisibility(View.GONE);
            textcol3.setVisibility(View.GONE);
        }

        if (model_timer.getTimer_isshowbat() == 1) {
            ll_fc_batterycardview.setVisibility(View.VISIBLE);
        } else {
            ll_fc_batterycardview.setVisibility(View.GONE);
        }

        if (model_timer.getTimer_isshowname() == 1) {
            ll_clocknameview.setVisibility(View.VISIBLE);
        } else {
            ll_clocknameview.setVisibility(View.GONE);
        }

        // Appends the new record, so the loop below always finds at least the window just built.
        createLayoutPrams(model_timer, clock_id, pos, layoutParams, floatingOnTouchListener);

        if (layout_list.size() > 0) {
            for (int j = 0; j < layout_list.size(); j++) {
                if (layout_list.get(j).getUniqueid() == clock_id) {
                    layout_list.get(j).getTimerview().setOnTouchListener(layout_list.get(j).getFloatingOnTouchListener());
                    // Each matching record gets its listener attached and is added with its own
                    // parameters, and its view is recorded for the cancel-all path.
                    windowManager.addView(layout_list.get(j).getTimerview(), layout_list.get(j).getTimerlayoutParams());

                    if (layout_listtstopwatch_view != null) {
                        layout_listtstopwatch_view.add(layout_list.get(j).getTimerview());
                    }

                }
            }

        }

        SharedPreferences sharedpreferences_howtousedata = getSharedPreferences("howtousestopwatch", PRIVATE_MODE);
        int stopwatchKey = sharedpreferences_howtousedata.getInt("stopwatchkey", 0);
        // The how-to dialog appears only while the user has not chosen "do not show" and no other
        // how-to dialog is open, which the static flag tracks.
        if (stopwatchKey == 0) {
            if (CommonUtils.ishowtouseoncestopwatch) {
                howToUse();
            }
        }
    }

    public void howToUse() {
        // Cleared before the dialog is added so that a second show cannot stack another dialog; OK
        // sets it back.
        CommonUtils.ishowtouseoncestopwatch = false;
        final SharedPreferences.Editor editor_howtouse = getSharedPreferences("howtousestopwatch", PRIVATE_MODE).edit();
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_howtousetimer, null);
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.CENTER;
        // Only FLAG_NOT_TOUCH_MODAL is set, so unlike the stopwatch windows this dialog can take
        // focus.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowManager.addView(dialogView, layoutParams);
        final LinearLayout okButton = dialogView.findViewById(R.id.dialog_ok);
        final SwitchCompat switch_donotshow = (SwitchCompat) dialogView.findViewById(R.id.switch_donotshow);
        final TextView txt_dialog = (TextView) dialogView.findViewById(R.id.txt_dialog);
        txt_dialog.setText(getResources().getText(R.string.howtouse_stopwatch));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                windowManager.removeView(dialogView);
                CommonUtils.ishowtouseoncestopwatch = true;
            }
        });
        switch_donotshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toggle is written synchronously with commit: 1 suppresses the dialog on
                // later shows and 0 allows it again.
                if (switch_donotshow.isChecked()) {
                    editor_howtouse.remove("stopwatchkey");
                    editor_howtouse.putInt("stopwatchkey", 1);
                    editor_howtouse.commit();
                } else {
                    editor_howtouse.remove("stopwatchkey");
                    editor_howtouse.putInt("stopwatchkey", 0);
                    editor_howtouse.commit();
                }
            }
        });
    }


    public void ifRemoveViewokClick(final View dialogView, Model_Stopwatch model_timer, int clock_id, int pos, int ifisfromdelete) {

        // Removes both the stopwatch window and the confirmation dialog, but only when a matching
        // record is still attached.
        for (int j = 0; j < layout_list.size(); j++) {
            if (layout_list.get(j).getUniqueid() == clock_id) {
                if (layout_list.get(j).getTimerview() != null) {
                    if (layout_list.get(j).getTimerview().getParent() != null) {
                        windowManager.removeView(layout_list.get(j).getTimerview());
                        windowManager.removeView(dialogView);
                        layout_list.remove(layout_list.get(j));


                        updateNote(pos, model_timer, 0);
                        sendMessageToActivity("fromstopwatchservice", pos, true);
                        iflongpressonce = false;
                        CommonUtils.isquitonce = true;
                        // Closing the last registered window ends the foreground state and the
                        // service, as on the immediate removal path.
                        if (layout_list.size() <= 0) {
                            stopForeground(true);
                            stopSelf();
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NewApi")
    public void methodForremoveAllnoti(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // Matches the action set on the notification's cancel intent in onStartCommand.
            if (action != null && action.equals("ACTION_CANCEL_ALL")) {
                Log.e("Hellooservice", "onStartCommand: clicked 3 :"+layout_liststopwatch.size());
                if (layout_liststopwatch != null) {
                    // Walks the model list and reads the view list at the same index, which relies
                    // on both lists being appended together and in the same order.
                    for (int i = 0; i < layout_liststopwatch.size(); i++) {
                        iflongpressonce = false;
                        CommonUtils.isquitonce = true;
                        // A stopwatch closed on its own was stopped and logged then.
                        if (layout_listtstopwatch_view.get(i).getParent() == null) {
                            continue;
                        }
                        if (layout_listtstopwatch_view != null
                                && layout_listtstopwatch_view.get(i) != null
                                && layout_listtstopwatch_view.get(i).getParent() != null) {

                            windowManager.removeView(layout_listtstopwatch_view.get(i));
                        }
                        // The field pos from the latest start intent is used for every stopwatch
                        // in this loop, not a per-stopwatch position.
                        updateNote(pos, layout_liststopwatch.get(i), 0);
                        sendMessageToActivity("fromstopwatchservice", pos, true);
                        // Records a stop entry in the log table for each stopwatch, labelled with
                        // the clock_stop string.
                        db.insertStopwatchLogData(getResources().getString(R.string.clock_stop), layout_liststopwatch.get(i).getTimer_id());
                        // stopSelf only requests the stop, so the loop keeps running and the lists
                        // are cleared below.
                        stopForeground(true);
                        stopSelf();
                    }
                    // All three lists are emptied together so that later shows start with aligned
                    // indexes.
                    layout_list.clear();
                    layout_liststopwatch.clear();
                    layout_listtstopwatch_view.clear();

                }
            }
        }
    }

    /**
     * Scans the system's running-service list by class name; from Android O this list contains
     * only the caller's own services, which covers these services because they belong to the same
     * app.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("Service already", "running");
                return true;
            }
        }
        Log.i("Service not", "running");


        return false;
    }
}
