/*
 * Runs a foreground service that shows timers as overlay windows and removes them again. Start
 * intents carry a serialized timer with a "show" or "hide" action, or the ACTION_CANCEL_ALL action
 * from the notification button. Show inflates and styles a view, builds its own window params and
 * touch listener, and adds the window. Hide first asks for confirmation in an overlay dialog
 * unless the request comes from a delete. Three lists hold per-window state, and stopping a timer
 * writes status 0 to the database, logs a stop entry and broadcasts to the activity. The static
 * flag in CommonUtils and iflongpressonce keep a second removal dialog from opening while one is
 * shown.
 */
package com.belvetec.tsfloating.Services;

import android.app.ActivityManager;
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

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvetec.tsfloating.Activity.MainActivity;
import com.belvetec.tsfloating.Classes.FloatingOnTouchListener;
import com.belvetec.tsfloating.Interfaces.OnLongclockTimer;
import com.belvetec.tsfloating.Models.Model_TimerLayout;
import com.belvetec.tsfloating.R;
import com.belvetec.tsfloating.Utils.CommonUtils;
import com.belvetec.tsfloating.database.DatabaseHelper;
import com.belvetec.tsfloating.database.model.Model_Timer;

import java.util.ArrayList;

/**
 * Implements OnLongclockTimer. Each FloatingOnTouchListener built in createLayoutPrams receives
 * this service as its last argument, and onTimerLongClick is the callback that opens the removal
 * dialog.
 */
public class TempFloatingTimerService extends Service implements OnLongclockTimer {
    /**
     * Set by every onStartCommand so other code can reach the running service through getInstance.
     */
    public static TempFloatingTimerService instance;
    Typeface applyfontstyle;
    /**
     * Timer id from the last start intent that carried a timer model.
     */
    public int clock_id;
    public View currentview;
    DatabaseHelper db;
    /**
     * Most recently inflated timer view. createLayoutPrams reads its tag and passes it to the new
     * touch listener, so it only describes the window being started.
     */
    public View displayView;
    public FloatingOnTouchListener floatingOnTouchListener;
    /**
     * Read from settings on each start command, default true. It decides whether new timer windows
     * carry FLAG_KEEP_SCREEN_ON; windows already shown keep the flags they were created with.
     */
    Boolean key_keepscreenon;
    LinearLayout ll_clocknameview;
    CardView ll_fc_batterycardview;
    CardView ll_fc_rootview;
    LinearLayout ll_sub_fc_batteryrootview;
    LinearLayout ll_sub_fc_rootview;
    /**
     * Built in onCreate, then replaced by the centred params of whichever dialog was shown last.
     * Timer windows use their own params from createLayoutPrams.
     */
    public WindowManager.LayoutParams layoutParams;
    /**
     * One entry per shown timer window, holding the view, its own params, the id taken from the
     * view tag and its touch listener. Removal looks entries up by that id.
     */
    public ArrayList<Model_TimerLayout> layout_list = new ArrayList<>();
    /**
     * Timer models in the order they were started. Cancel-all walks this list and expects index i
     * to match index i of layout_listtimer_view.
     */
    public ArrayList<Model_Timer> layout_listtimer = new ArrayList<>();
    /**
     * Views actually added to the window manager. Unlike layout_list, single removals leave
     * entries here, so cancel-all checks getParent to skip them.
     */
    public ArrayList<View> layout_listtimer_view = new ArrayList<>();
    Model_Timer model_timer;
    /**
     * Position from the last start intent, -1 when the extra is absent. Cancel-all reuses it for
     * every timer it stops.
     */
    public int pos;
    SharedPreferences pref;
    /**
     * These view fields point only at the views of the latest window. initViews rebinds them on
     * every start, and each touch listener keeps the set it was handed.
     */
    public TextView textBattery;
    public TextView textHrs;
    public TextView textSec;
    public TextView textclockname;
    public TextView textcol1;
    public TextView textcol2;
    public TextView textcol3;
    public TextView textmilliSec;
    public TextView textmin;
    Vibrator vibe;
    public WindowManager windowManager;
    /**
     * True from a long press until the removal dialog is dismissed. It stops repeated long presses
     * from opening more dialogs.
     */
    public boolean iflongpressonce = false;
    /**
     * 0 equals Context.MODE_PRIVATE, so the preference files opened here are private to this app.
     */
    int PRIVATE_MODE = 0;

    /**
     * Runs once per service instance before any start command. It sets up the WindowManager that
     * every overlay add and remove in this service goes through.
     */
    public void onCreate() {
        super.onCreate();
        this.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        this.layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Overlay windows need TYPE_APPLICATION_OVERLAY from API 26 on. Older releases use
            // TYPE_PHONE.
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        this.layoutParams.format = PixelFormat.TRANSLUCENT;
        // With TOP|LEFT gravity, x and y of 300 are pixel offsets from the top-left corner.
        this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // The window never takes key focus, and touches outside it reach the app beneath.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Each timer window gets its own params in createLayoutPrams, starting at the same 300,
        // 300 offset.
        this.layoutParams.x = 300;
        this.layoutParams.y = 300;
    }

    /**
     * Binding is not supported. Callers start the service with intents and reach the running
     * instance through getInstance.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Handles every start. It posts the foreground notification, reloads settings and the database
     * helper, runs a show or hide request if a timer model is attached, and then handles the
     * stop-all action here and in the clock and stopwatch services.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("Hellooservice", "starting 2");
        instance = this;
        CommonUtils.createNotificationChannel(this, "com.tsfloating.smart");
        // Tapping the notification opens MainActivity. Request code 0 with FLAG_UPDATE_CURRENT
        // reuses one PendingIntent across starts.
        PendingIntent activity = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // Intent sent back to this service to stop all floating timers
        Intent buttonIntent = new Intent(this, TempFloatingTimerService.class);
        buttonIntent.setAction("ACTION_CANCEL_ALL");
        // Create the PendingIntent
        PendingIntent btPendingIntent;
        // From API 26 the stop-all button starts the service through getForegroundService. The
        // service must then call startForeground, which this method does on every start.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            btPendingIntent = PendingIntent.getForegroundService(this, 12121, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            btPendingIntent = PendingIntent.getService(this, 12121,
                    buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The channel is created first so the notification can post on API 26 and later.
        startForeground(CommonUtils.NOTIFICATION_ID, new NotificationCompat.Builder(this, "com.tsfloating.smart")
                .setContentTitle("App is running in background")
                .setSmallIcon(R.drawable.ic_clock)
                .setContentIntent(activity)
                .addAction(R.drawable.ic_clock, getString(R.string.stopall), btPendingIntent)
                .build());
        // Vibrator used for the 80 ms long-press feedback.
        this.vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        this.pref = getSharedPreferences("settingspreference", this.PRIVATE_MODE);
        if (this.pref != null) {
            this.key_keepscreenon = this.pref.getBoolean("key_keepscreenon", true);
        }
        // A new helper is made on each start command; later database writes go through the latest
        // one.
        this.db = new DatabaseHelper(this);
        // The intent is null when the system restarts the service after killing it.
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            // Without a timer_model extra, the start only posts the notification and handles
            // ACTION_CANCEL_ALL below.
            this.model_timer = (Model_Timer) extras.getSerializable("timer_model");
            if (this.model_timer != null) {
                String action = intent.getStringExtra("timer_action");
                this.pos = intent.getIntExtra("timer_pos", -1);
                this.clock_id = this.model_timer.getTimer_id();
                if (action != "" && action != null) {
                    // Only the exact strings "show" and "hide" match. Any other action does
                    // nothing.
                    switch (action) {
                        case "show":
                            startFloatingWindow(this.model_timer, this.clock_id, this.pos);
                            break;
                        case "hide":
                            Log.e("STOPFLOT", "stopFloatingWindow: hide "+CommonUtils.isquitonce);

                            // isquitonce is false while a removal dialog is open, because
                            // stopFloatingWindow clears it, so a hide request in that time is
                            // ignored. The timer_isfromdelete extra defaults to 0, which means ask
                            // before removing.
                            if (CommonUtils.isquitonce) {
                                int isfromdelete = intent.getIntExtra("timer_isfromdelete", 0);
                                stopFloatingWindow(this.model_timer, this.clock_id, this.pos,isfromdelete);

                            }
                            break;
                    }
                }
            }
        }
        // Runs on every start and does nothing unless the intent action is ACTION_CANCEL_ALL.
        methodForremoveAllnoti(intent);

        // The same intent is passed on to the clock and stopwatch services when they are running,
        // so their handlers see the stop-all action from this one notification button too.
        if (TempFloatingClockService.getInstance() != null && TempFloatingClockService.getInstance().isMyServiceRunning(TempFloatingClockService.class, this))
            TempFloatingClockService.getInstance().methodForremoveAllnoti(intent);

        if (TempFloatingStopwatchService.getInstance() != null && TempFloatingStopwatchService.getInstance().isMyServiceRunning(TempFloatingStopwatchService.class, this))
            TempFloatingStopwatchService.getInstance().methodForremoveAllnoti(intent);


        // The base implementation returns START_STICKY, which is why a restart can bring a null
        // intent.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * From API 23 overlays need the user's draw-over-apps permission, and without it the show
     * request is dropped silently. Earlier releases grant it at install, so the window is added
     * directly.
     */
    private void startFloatingWindow(Model_Timer modelClocks, int clockId, int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                method_startFloatingWindow(modelClocks, clockId, position);
            }
            return;
        }
        method_startFloatingWindow(modelClocks, clockId, position);
    }

    /**
     * Clears isquitonce first, so no other hide or long press starts while this runs. With
     * isfromdelete 0 it shows a centred OK and Cancel overlay and leaves the removal to
     * ifRemoveViewokClick. Any other value removes the matching window at once, for a timer being
     * deleted.
     */
    private void stopFloatingWindow(Model_Timer model_clock, int clockid, int position,final int isfromdelete) {
        CommonUtils.isquitonce = false;
        if (isfromdelete == 0) {
            final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_removeclock, null);
            // Overwrites the shared layoutParams with centred dialog params. Floating timers are
            // unaffected because each keeps its own params from createLayoutPrams.
            this.layoutParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                this.layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            this.layoutParams.format = PixelFormat.TRANSLUCENT;
            this.layoutParams.gravity = Gravity.CENTER;
            this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            this.windowManager.addView(dialogView, this.layoutParams);
            LinearLayout dialog_ok = (LinearLayout) dialogView.findViewById(R.id.dialog_ok);
            LinearLayout dialog_cancel = (LinearLayout) dialogView.findViewById(R.id.dialog_cancel);
            ((TextView) dialogView.findViewById(R.id.dialog_subtext)).setText(getResources().getString(R.string.dialog_texttimer));
            // OK only proceeds when some timer window is recorded. ifRemoveViewokClick then closes
            // the dialog together with the matching window.
            dialog_ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (layout_list.size() > 0) {
                        ifRemoveViewokClick(dialogView, model_clock, clockid, position,isfromdelete);
                    }
                }
            });
            // Cancel closes only the dialog and resets both guards, so a later long press or hide
            // can ask again.
            dialog_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    windowManager.removeView(dialogView);
                    iflongpressonce = false;
                    CommonUtils.isquitonce = true;
                }
            });
        } else if (this.layout_list.size() > 0) {
            for (int i = 0; i < this.layout_list.size(); i++) {
                if (this.layout_list.get(i).getUniqueid() == clockid && this.layout_list.get(i).getTimerview() != null && this.layout_list.get(i).getTimerview().getParent() != null) {
                    this.windowManager.removeView(this.layout_list.get(i).getTimerview());
                    this.layout_list.remove(this.layout_list.get(i));
                    updateNote(position, model_clock, 0);
                    sendMessageToActivity("fromtimerservice", position, true);
                    this.db.insertTimerLogData(getResources().getString(R.string.clock_stop), model_clock.getTimer_id());
                    this.iflongpressonce = false;
                    CommonUtils.isquitonce = true;
                    Log.e("STOPFLOT", "stopFloatingWindow: ");
                    // When the last window is gone, the notification is removed and the service
                    // asks to stop.
                    if (this.layout_list.size() <= 0) {
                        stopForeground(true);
                        stopSelf();
                    }
                }
            }
        }
    }

    /**
     * Removes the foreground notification when the service is destroyed.
     */
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        stopSelf();
    }

    /**
     * Binds the shared view fields to children of the given root. It must run before styling and
     * before createLayoutPrams, which hands these fields to the new touch listener.
     */
    public void initViews(View root) {
        this.ll_fc_rootview = (CardView) root.findViewById(R.id.ll_fc_rootview);
        this.ll_sub_fc_rootview = (LinearLayout) root.findViewById(R.id.ll_sub_rootview);
        this.ll_fc_batterycardview = (CardView) root.findViewById(R.id.ll_fc_batterycardview);
        this.ll_sub_fc_batteryrootview = (LinearLayout) root.findViewById(R.id.ll_batteryview);
        this.ll_clocknameview = (LinearLayout) root.findViewById(R.id.ll_timernameview);
        this.textclockname = (TextView) root.findViewById(R.id.text_floattimername);
        this.textBattery = (TextView) root.findViewById(R.id.text_battery);
        this.textcol1 = (TextView) root.findViewById(R.id.text_col1);
        this.textcol2 = (TextView) root.findViewById(R.id.text_col2);
        this.textcol3 = (TextView) root.findViewById(R.id.text_col3);
        this.textHrs = (TextView) root.findViewById(R.id.text_hrs);
        this.textmin = (TextView) root.findViewById(R.id.text_min);
        this.textSec = (TextView) root.findViewById(R.id.text_sec);
        this.textmilliSec = (TextView) root.findViewById(R.id.text_millisec);
    }

    /**
     * Builds a fresh set of window params for one timer, so each window has its own position and
     * flags. It wraps them with a FloatingOnTouchListener that gets the views bound by the latest
     * initViews. The entry's id comes from displayView's tag, which method_startFloatingWindow
     * sets to the clock id beforehand; the cast unboxes that Integer.
     */
    public void createLayoutPrams(Model_Timer modelClocks, int clockId, int position, WindowManager.LayoutParams params, FloatingOnTouchListener listener) {
        WindowManager.LayoutParams newParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            newParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            newParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        newParams.format = PixelFormat.TRANSLUCENT;
        newParams.gravity = Gravity.TOP | Gravity.LEFT;
        // key_keepscreenon is a Boolean unboxed here. onStartCommand sets it before any show
        // request reaches this method.
        if (this.key_keepscreenon) {
            Log.e("SETTINGPREF", "onCreate: if");
            // The screen stays on while this window is shown.
            newParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        } else {
            Log.e("SETTINGPREF", "onCreate: else");
            newParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        newParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        newParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        newParams.x = 300;
        newParams.y = 300;
        FloatingOnTouchListener touchListener = new FloatingOnTouchListener(this, newParams
                , this.displayView,this.windowManager,currentview, this.textHrs,this.textmin, this.textSec,this.textmilliSec, this.textcol1
                 , this.textcol2,this.textcol3, this.textBattery,this.textclockname, this.ll_sub_fc_rootview, this.ll_sub_fc_batteryrootview
         ,modelClocks, clockId, position,this);
        // Both lists grow together, one entry per start, so layout_listtimer keeps start order.
        if (this.layout_list != null) {
            this.layout_list.add(new Model_TimerLayout(this.displayView, newParams, (int) this.displayView.getTag(), touchListener));
        }
        if (this.layout_listtimer != null) {
            this.layout_listtimer.add(modelClocks);
        }
    }

    /**
     * Sets the status on the given model and hands the whole model to updateTimerData. Every
     * caller here passes 0 when a timer window is stopped.
     */
    public void updateNote(int position, Model_Timer timer, int status) {
        timer.setTimer_status(status);
        this.db.updateTimerData(timer);
    }

    /**
     * Sends an in-process broadcast with action intentKey_timer. Only receivers registered through
     * LocalBroadcastManager for that action get the source tag, the hide flag and the list
     * position.
     */
    private void sendMessageToActivity(String str, int position, boolean ifHide) {
        Intent intent = new Intent("intentKey_timer");
        intent.putExtra("key_timer", str);
        intent.putExtra("key_ifhide", ifHide);
        intent.putExtra("positionvalue_timer", position);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Runs only when no removal is pending. With iflongpressonce false and isquitonce true, it
     * vibrates for 80 ms, opens the confirmation dialog (which clears isquitonce) and then sets
     * iflongpressonce. A second long press before OK or Cancel fails both checks. OK, Cancel and
     * the delete path set the pair back to false and true.
     */
    public void onTimerLongClick(Model_Timer timer, int clockid, int position) {
        Log.e("bla", "you long listner clicked!" + this.displayView.getTag());
        if (!this.iflongpressonce) {
            if (CommonUtils.isquitonce) {
                this.vibe.vibrate(80);
                stopFloatingWindow(timer, clockid, position,0);
                this.iflongpressonce = true;
            }
        }
    }

    /**
     * Inflates a new timer view tagged with the clock id and binds the shared view fields to it.
     * It applies the stored padding, radius, text size, font and visibility options, then
     * registers the window through createLayoutPrams and adds it. The order matters, because
     * createLayoutPrams reads the tag and the view fields set above.
     */
    public void method_startFloatingWindow(Model_Timer timer, int clockId, int position) {
        this.displayView = LayoutInflater.from(this).inflate(R.layout.temptimer_display, null);
        this.displayView.setTag(clockId);
        initViews(this.displayView);
        int timer_padding = timer.getTimer_padding();
        int timer_radius = timer.getTimer_radius();
        int timer_size = timer.getTimer_size();
        // setPadding and setRadius take raw pixels, so the stored values are not scaled by screen
        // density.
        this.ll_sub_fc_rootview.setPadding(timer_padding, timer_padding, timer_padding, timer_padding);
        this.ll_fc_rootview.setRadius(timer_radius);
        this.ll_fc_batterycardview.setRadius(timer_radius);
        // The digits and separators are 15 sp larger than the stored size, for example size 10
        // gives 25 sp digits and a 10 sp name and battery label.
        this.textHrs.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_size + 15);
        this.textmin.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_size + 15);
        this.textSec.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_size + 15);
        this.textmilliSec.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_size + 15);
        this.textcol1.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_size + 15);
        this.textcol2.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_size + 15);
        this.textcol3.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_size + 15);
        this.textBattery.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_size);
        this.textclockname.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_size);
        // The stored font style is used as a path inside the app's assets.
        this.applyfontstyle = Typeface.createFromAsset(getAssets(), timer.getTimer_fontstyle());
        this.textHrs.setTypeface(this.applyfontstyle);
        this.textmin.setTypeface(this.applyfontstyle);
        this.textSec.setTypeface(this.applyfontstyle);
        this.textmilliSec.setTypeface(this.applyfontstyle);
        this.textcol1.setTypeface(this.applyfontstyle);
        this.textcol2.setTypeface(this.applyfontstyle);
        this.textcol3.setTypeface(this.applyfontstyle);
        this.textBattery.setTypeface(this.applyfontstyle);
        this.textclockname.setTypeface(this.applyfontstyle);
        // A timer whose name equals the eclock_sh_name string shows an empty name label.
        if (timer.getTimer_cname().equals(getResources().getString(R.string.eclock_sh_name))) {
            this.textclockname.setText(null);
        } else {
            this.textclockname.setText(timer.getTimer_cname());
        }
        // Only the value 1 shows a part.
        if (timer.getTimer_isshowhour() == 1) {
            // Hours hide together with the first separator and milliseconds with the third. The
            // second separator, between minutes and seconds, always shows.
            this.textHrs.setVisibility(View.VISIBLE);
            this.textcol1.setVisibility(View.VISIBLE);
        } else {
            this.textHrs.setVisibility(View.GONE);
            this.textcol1.setVisibility(View.GONE);
        }
        if (timer.getTimer_isshowmillisec() == 1) {
            this.textmilliSec.setVisibility(View.VISIBLE);
            this.textcol3.setVisibility(View.VISIBLE);
        } else {
            this.textmilliSec.setVisibility(View.GONE);
            this.textcol3.setVisibility(View.GONE);
        }
        // Battery and name are hidden through their containers, so their text views keep the size
        // and font set above.
        if (timer.getTimer_isshowbat() == 1) {
            this.ll_fc_batterycardview.setVisibility(View.VISIBLE);
        } else {
            this.ll_fc_batterycardview.setVisibility(View.GONE);
        }
        if (timer.getTimer_isshowname() == 1) {
            this.ll_clocknameview.setVisibility(View.VISIBLE);
        } else {
            this.ll_clocknameview.setVisibility(View.GONE);
        }
        // Appends the new entry to layout_list before the loop below looks it up by clockId.
        createLayoutPrams(timer, clockId, position, this.layoutParams, this.floatingOnTouchListener);
        // Each entry whose id matches gets its own touch listener, is added as an overlay window
        // with its own params, and is recorded in layout_listtimer_view.
        if (this.layout_list.size() > 0) {
            for (int i = 0; i < this.layout_list.size(); i++) {
                if (this.layout_list.get(i).getUniqueid() == clockId) {
                    this.layout_list.get(i).getTimerview().setOnTouchListener(this.layout_list.get(i).getFloatingOnTouchListener());
                    this.windowManager.addView(this.layout_list.get(i).getTimerview(), this.layout_list.get(i).getTimerlayoutParams());

                    if (this.layout_listtimer_view != null) {
                        this.layout_listtimer_view.add(this.layout_list.get(i).getTimerview());

                    }
                }
            }
        }
        // The how-to dialog shows only while timerkey is 0 and CommonUtils.ishowtouseoncetimer is
        // true. howToUse clears that flag, so another start does not stack a second dialog before
        // OK is tapped.
        SharedPreferences sharedPreferences = getSharedPreferences("howtousetimer", this.PRIVATE_MODE);
        int timerKey = sharedPreferences.getInt("timerkey", 0);
        if (timerKey == 0 && CommonUtils.ishowtouseoncetimer) {
            howToUse();
        }
    }

    /**
     * Shows a centred instruction overlay. The switch commits timerkey 1 when checked and 0 when
     * unchecked. OK closes the dialog and lets it show again on a later start unless the key is
     * now 1.
     */
    public void howToUse() {
        CommonUtils.ishowtouseoncetimer = false;
        SharedPreferences sharedPreferences = getSharedPreferences("howtousetimer", this.PRIVATE_MODE);
        final SharedPreferences.Editor edit = sharedPreferences.edit();
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_howtousetimer, null);
        this.layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        this.layoutParams.format = PixelFormat.TRANSLUCENT;
        this.layoutParams.gravity = Gravity.CENTER;
        // FLAG_NOT_TOUCH_MODAL without FLAG_NOT_FOCUSABLE, so this dialog can take focus, unlike
        // the floating timers.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.windowManager.addView(dialogView, this.layoutParams);
        LinearLayout dialog_ok = (LinearLayout) dialogView.findViewById(R.id.dialog_ok);
        final SwitchCompat switchCompat = (SwitchCompat) dialogView.findViewById(R.id.switch_donotshow);
        ((TextView) dialogView.findViewById(R.id.txt_dialog)).setText(getResources().getText(R.string.howtouse_timer));
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                windowManager.removeView(dialogView);
                CommonUtils.ishowtouseoncetimer = true;
            }
        });
        switchCompat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (switchCompat.isChecked()) {
                    edit.remove("timerkey");
                    edit.putInt("timerkey", 1);
                    edit.commit();
                    return;
                }
                edit.remove("timerkey");
                edit.putInt("timerkey", 0);
                edit.commit();
            }
        });
    }

    /**
     * Handles OK on the removal dialog. It finds the layout_list entry whose id matches and whose
     * view is still attached, and removes that window and the dialog. It then writes status 0
     * through updateNote, tells the activity with the hide flag set, resets the long-press guards
     * and logs a stop entry. After the last window goes, the service drops the notification and
     * asks to stop.
     */
    public void ifRemoveViewokClick(View view, Model_Timer timer, int clockid, int position, final int isfromdelete) {
        for (int i = 0; i < this.layout_list.size(); i++) {
            if (this.layout_list.get(i).getUniqueid() == clockid && this.layout_list.get(i).getTimerview() != null && this.layout_list.get(i).getTimerview().getParent() != null) {
                this.windowManager.removeView(this.layout_list.get(i).getTimerview());
                // view is the confirmation dialog. Because it is removed inside the match, the
                // dialog closes only when a matching attached window is found.
                if (view != null) {
                    this.windowManager.removeView(view);
                }
                // Only layout_list is trimmed here. The model and view stay in the other two lists
                // until cancel-all clears them.
                this.layout_list.remove(this.layout_list.get(i));
                updateNote(position, timer, 0);
                sendMessageToActivity("fromtimerservice", position, true);
                this.iflongpressonce = false;
                CommonUtils.isquitonce = true;
                this.db.insertTimerLogData(getResources().getString(R.string.clock_stop), timer.getTimer_id());
                if (this.layout_list.size() <= 0) {
                    stopForeground(true);
                    stopSelf();
                }
            }
        }
    }

    /**
     * Handles the notification's stop-all action. For each timer started since the last clear, it
     * resets the guards, skips windows already detached, removes the rest, writes status 0,
     * notifies the activity and logs a stop. The loop indexes layout_listtimer_view with the same
     * i as layout_listtimer, which holds while both lists get one entry per start.
     */
    public void methodForremoveAllnoti(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null && action.equals("ACTION_CANCEL_ALL")) {
                Log.e("Hellooservice", "onStartCommand: clicked 2 :" + this.layout_listtimer.size());
                if (this.layout_listtimer != null) {
                    for (int i = 0; i < this.layout_listtimer.size(); i++) {
                        Log.e("Hellooservice", "in for loop : start");
                        this.iflongpressonce = false;
                        CommonUtils.isquitonce = true;
                        // A timer closed on its own was stopped and logged then.
                        if (this.layout_listtimer_view.get(i).getParent() == null) {
                            continue;
                        }
                        if (this.layout_listtimer_view != null && this.layout_listtimer_view.get(i) != null && this.layout_listtimer_view.get(i).getParent() != null) {
                            this.windowManager.removeView(this.layout_listtimer_view.get(i));
                        }
                        Log.e("Hellooservice", "in for loop :" + this.layout_listtimer.size());

                        // Every stopped timer is reported with this.pos, the position from the
                        // latest start intent.
                        updateNote(this.pos, this.layout_listtimer.get(i), 0);
                        sendMessageToActivity("fromtimerservice", this.pos, true);
                        this.db.insertTimerLogData(getResources().getString(R.string.clock_stop), this.layout_listtimer.get(i).getTimer_id());
                        // stopSelf only requests a stop, so the rest of the loop and the clears
                        // below still run.
                        stopForeground(true);
                        stopSelf();
                    }
                    // All three lists are emptied after the loop, so the next show starts from
                    // empty state.
                    this.layout_list.clear();
                    this.layout_listtimer.clear();
                    this.layout_listtimer_view.clear();
                }
            }
        }
    }

    /**
     * Returns the instance stored by the latest onStartCommand, or null before any start has set
     * it.
     */
    public static TempFloatingTimerService getInstance() {
        return instance;
    }
    /**
     * Scans ActivityManager.getRunningServices for a service whose component class name equals the
     * fully qualified name of serviceClass. It returns true on the first match and false after the
     * whole list.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i ("Service already","running");
                return true;
            }
        }
        Log.i ("Service not","running");
        return false;
    }
}
