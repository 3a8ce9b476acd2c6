/*
 * Makes a floating countdown-timer window draggable and tappable, and runs the countdown it shows.
 * The constructor reads the duration and colours from the Model_Timer, paints the idle state and
 * registers a local broadcast receiver; when position lock is on, it also moves the window to the
 * saved coordinates. onTouch passes every event to a GestureDetector: a single tap posts
 * startStop, a double tap silences any alarm and resets, and a long press hands the timer to the
 * OnLongclockTimer callback. The same events drag the window and save its position on release.
 * Start, pause and reset go through timerstart, timerstop and reset, which share time_time_ms,
 * remainingtime and pausetimelist and log to DatabaseHelper.
 */
package com.belvetec.tsfloating.Classes;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvetec.tsfloating.Interfaces.OnLongclockTimer;
import com.belvetec.tsfloating.R;
import com.belvetec.tsfloating.Utils.CommonUtils;
import com.belvetec.tsfloating.database.DatabaseHelper;
import com.belvetec.tsfloating.database.model.Model_Timer;

import java.util.ArrayList;

public class FloatingOnTouchListener implements View.OnTouchListener {
    WindowManager windowManager;
    View displayView;
    WindowManager.LayoutParams layoutParams;
    View currentview;
    private int x;
    private int y;
    TextView t1, t2, t3, t4, c1, c2, c3, txtbat, txtclockname;
    LinearLayout rootview, batteryrootview;
    Context c;
    Model_Timer model_clock;
    public OnLongclockTimer onLongclockTimer;
    private int bgcolour;
    private int txtcolour;
    public int bgcolourrunning;
    public int txtcolourrunning;
    /**
     * Time left on the countdown; onTick lowers it, and reset and onFinishTimer set it back to the
     * full duration. The 60000 default is overwritten in the constructor.
     */
    private long time_time_ms = 60000;
    /**
     * Full duration from the model, kept unchanged so reset and onFinishTimer can restore both the
     * display and time_time_ms.
     */
    private long timeCountInMilliSeconds = 60000;
    private enum TimerStatus {
        STARTED,
        STOPPED
    }

    /**
     * startStop reads this to decide whether a tap starts or pauses the timer.
     */
    private TimerStatus timerStatus = TimerStatus.STOPPED;
    private CountDownTimer countDownTimer;
    /**
     * After timerstop it holds exactly one value, the last remaining time; reset and onFinishTimer
     * empty it, and timerstart shows that value only when it holds one entry.
     */
    public ArrayList<Long> pausetimelist;
    /**
     * Copied from time_time_ms on every tick; it starts at 0, so a stop before any tick stores 0.
     */
    private long remainingtime;
    private GestureDetector mTapDetector;
    DatabaseHelper db;
    Boolean key_defaultvibration, key_defaultsound, key_lockposition;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    int PRIVATE_MODE = 0;
    int clockid, position;
    public Dialog dialog;
    int id;
    /**
     * Seven-second alarm counter started by onFinishTimer and cancelled by a double tap or the
     * hide broadcast.
     */
    CountDownTimer cntr_aCounter;
    /**
     * Alarm player; onFinishTimer releases the previous one before creating a new one.
     */
    MediaPlayer mp;
    private Vibrator vibrator;
    int pos_x, pos_y;

    /**
     * Acts only when "key_ifhide" is true and this window has been removed. It stops any ringing
     * sound, vibration and alarm countdown, pauses the timer and unregisters itself.
     */
    BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Boolean message = intent.getBooleanExtra("key_ifhide", false);
            if (message && displayView.getParent() == null) {
                Log.e("FloatingOnTouchListener", "in touch");
                if (mp != null) {
                    mp.stop();
                }
                if (vibrator != null) {
                    vibrator.cancel();
                }
                if (cntr_aCounter != null) {
                    cntr_aCounter.cancel();
                }
                timerstop();
                // After this, later broadcasts no longer reach this instance; only constructing a
                // new listener registers a receiver again.
                LocalBroadcastManager.getInstance(c).unregisterReceiver(mMessageReceiver);
            }
        }
    };


    public FloatingOnTouchListener(Context c, WindowManager.LayoutParams layoutParams, View displayView, WindowManager windowManager, View currentview, TextView t1, TextView t2, TextView t3, TextView t4, TextView c1, TextView c2, TextView c3, TextView txtbat, TextView txtclockname, LinearLayout rootview, LinearLayout batteryrootview, Model_Timer model_clock, int clockid, int position, OnLongclockTimer onLongclockTimer) {
        this.layoutParams = layoutParams;
        this.displayView = displayView;
        this.windowManager = windowManager;
        this.currentview = currentview;

        // Both counters start at the model's full duration, so the first start counts down from
        // it.
        timeCountInMilliSeconds = model_clock.getTimer_time();
        time_time_ms = model_clock.getTimer_time();

        this.t1 = t1;
        this.t2 = t2;
        this.t3 = t3;
        this.t4 = t4;
        this.c1 = c1;
        this.c2 = c2;
        this.c3 = c3;
        this.txtbat = txtbat;
        this.txtclockname = txtclockname;
        this.rootview = rootview;
        this.batteryrootview = batteryrootview;
        this.c = c;
        this.model_clock = model_clock;
        this.position = position;
        this.clockid = clockid;
        this.onLongclockTimer = onLongclockTimer;
        bgcolour = model_clock.getTimer_bgcolor();
        bgcolourrunning =  model_clock.getTimer_running_bgcolor();
        txtcolour =  model_clock.getTimer_txtcolor();
        txtcolourrunning =  model_clock.getTimer_running_txtcolor();

        // Shows the full duration and the battery level before any tap.
        setClockFormat(timeCountInMilliSeconds);
        setColours(bgcolour, txtcolour);
        mTapDetector = new GestureDetector(c, new GestureTap());

        IntentFilter filter = new IntentFilter();
        filter.addAction("intentKey_timer");
        // Listens for the local "intentKey_timer" action; mMessageReceiver unregisters itself
        // after it handles a hide message.
        LocalBroadcastManager.getInstance(c).registerReceiver(mMessageReceiver, filter);
        db = new DatabaseHelper(c);
        pausetimelist = new ArrayList<>();
        // Uses the same preference file and position keys as FloatingOnTouchListenerClock and the
        // ACTION_UP branch below, so the last position dropped by either window is the one
        // restored.
        pref = c.getSharedPreferences("settingspreference", PRIVATE_MODE);
        if (pref != null) {
            key_lockposition = pref.getBoolean("key_lockposition", false);
            pos_x = pref.getInt("key_lockposition_x", layoutParams.x);
            pos_y = pref.getInt("key_lockposition_y", layoutParams.y);
        }
        // When locked, the window opens at the saved position and the drag branches of onTouch do
        // nothing. With no saved value, the defaults are the current layoutParams, so the window
        // stays where it is.
        if (key_lockposition) {
            Log.e("FloatingOnTouchListener", "key_iflockpos");
            layoutParams.x = pos_x;
            layoutParams.y = pos_y;
        }
        Log.e("layout_list", "in touch " + displayView.getTag());

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every event reaches the gesture detector first, so taps and long presses are recognised
        // alongside the drag handling.
        mTapDetector.onTouchEvent(motionEvent);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (!key_lockposition) {
                    // Raw screen coordinates are used because the window moves under the finger,
                    // which would shift view-relative coordinates.
                    x = (int) motionEvent.getRawX();
                    y = (int) motionEvent.getRawY();
                    currentview = displayView;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (!key_lockposition) {
                    int currentx = (int) motionEvent.getRawX();
                    int curenty = (int) motionEvent.getRawY();

                    // The delta is measured from the previous event, not from the down point: a
                    // down at x 100 and a move to 130 give movedx 30, and a next move to 135 gives
                    // 5 because x is now 130.
                    int movedx = currentx - x;
                    int movedy = curenty - y;

                    x = currentx;
                    y = curenty;

                    layoutParams.x = layoutParams.x + movedx;
                    layoutParams.y = layoutParams.y + movedy;
                    windowManager.updateViewLayout(view, layoutParams);
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                // Remember the last window position
                editor = pref.edit();
                editor.putInt("key_lockposition_x", layoutParams.x);
                editor.putInt("key_lockposition_y", layoutParams.y);
                editor.commit();
                Log.e("hey", "onTouch: " + layoutParams.x + "params y" + layoutParams.y);
                break;
            }

            default:
                break;
        }
        // Returning false leaves the event unconsumed.
        return false;
    }


    /**
     * Splits a millisecond value into the hour, minute, second and millisecond fields through
     * Clock_TimeFormatter and refreshes the battery text. Countdown ticks set the fields directly,
     * so the battery text only changes when this method runs.
     */
    public void setClockFormat(long time) {
        t1.setText(Clock_TimeFormatter.getHourFromMillis(time));
        t2.setText(Clock_TimeFormatter.getMinuteFromMillis(time));
        t3.setText(Clock_TimeFormatter.getSecondFromMillis(time));
        t4.setText(Clock_TimeFormatter.getMilliSecondFromMillis(time));
        txtbat.setText(" " + getBatteryLevel() + "%");

    }

    /**
     * On API 21 and up, it reads the capacity percentage from BatteryManager. Below that, it reads
     * the sticky battery-changed broadcast, returned by registering a null receiver, and scales
     * level by scale: level 45 of scale 50 gives 4500 / 50 = 90.
     */
    private int getBatteryLevel() {
        int batteryLevel = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager bm = (BatteryManager) c.getSystemService(Context.BATTERY_SERVICE);
            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } else {
            Intent intent = new ContextWrapper(c).
                    registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            batteryLevel = (intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100) / intent.
                    getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        }

        return batteryLevel;
    }


    private void singleClick() {
        Log.e("timerviewclick", "singleClick ");
        // startStop runs later on the main thread through a posted Runnable, not inside the
        // gesture callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                startStop();
            }
        });
    }

    private void doubleClick() {
        Log.e("timerviewclick", "doubleClick ");

        // Stops the alarm sound, the vibration and the seven-second alarm counter; reset then
        // stops the countdown and restores the full duration.
        if (mp != null) {
            mp.stop();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (cntr_aCounter != null) {
            cntr_aCounter.cancel();
        }
        reset();
    }

    private class GestureTap extends GestureDetector.SimpleOnGestureListener {
        public boolean onDoubleTap(MotionEvent e) {
            Log.e("bla", "you double clicked timer ");
            doubleClick();
            return true;
        }

        /**
         * This fires only once the detector knows no second tap followed, so a double tap never
         * also starts or pauses the timer.
         */
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.e("bla", "you single clicked timer ");
            singleClick();
            return true;
        }


        /**
         * Passes the model, id and position to the callback; nothing happens when no callback was
         * given.
         */
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (onLongclockTimer != null) {
                Log.e("bla", "you long clicked timer!" + displayView.getTag());
                onLongclockTimer.onTimerLongClick(model_clock, clockid, position);
            }
        }
    }

    /**
     * timerstop cancels the countdown and stores a pause value, which is then discarded so the
     * next start shows the full duration instead of the paused time.
     */
    public void reset() {
        timerstop();

        if (!pausetimelist.isEmpty()) {
            if (pausetimelist != null) {
                pausetimelist.clear();
            }
        }
        timerreset_ifyesclick();
        // Restores the countdown length so startCountDownTimer begins from the full duration
        // again.
        time_time_ms = timeCountInMilliSeconds;
        db.insertTimerLogData(c.getResources().getString(R.string.clock_reset), model_clock.getTimer_id());
    }

    public void startStop() {
        if (timerStatus == TimerStatus.STOPPED) {
            timerstart();
        } else {
            // A pause is logged here, while a start is logged inside timerstart.
            timerstop();
            db.insertTimerLogData(c.getResources().getString(R.string.clock_pause), model_clock.getTimer_id());
        }
    }


    private void setTimerValuesafterpause() {
        t1.setText(Clock_TimeFormatter.getHourFromMillis(pausetimelist.get(0)));
        t2.setText(Clock_TimeFormatter.getMinuteFromMillis(pausetimelist.get(0)));
        t3.setText(Clock_TimeFormatter.getSecondFromMillis(pausetimelist.get(0)));
        t4.setText(Clock_TimeFormatter.getMilliSecondFromMillis(pausetimelist.get(0)));
        Log.e("newtimer", "setTimerValuesafterpause: " + t3.getText().toString());
    }

    private void startCountDownTimer() {
        // Counts down from the current remaining time with a 10 ms tick interval, so a start after
        // a pause resumes where time_time_ms was left.
        countDownTimer = new CountDownTimer(time_time_ms, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                time_time_ms = millisUntilFinished;
                Log.e("newtimer", "onTick: else :" + time_time_ms);
                t1.setText(Clock_TimeFormatter.getHourFromMillis(time_time_ms));
                t2.setText(Clock_TimeFormatter.getMinuteFromMillis(time_time_ms));
                t3.setText(Clock_TimeFormatter.getSecondFromMillis(time_time_ms));
                t4.setText(Clock_TimeFormatter.getMilliSecondFromMillis(time_time_ms));
                // timerstop stores this value as the paused value.
                remainingtime = time_time_ms;
            }

            @Override
            public void onFinish() {
                onFinishTimer();

            }
        }.start();
    }

    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void timerstart() {
        // A single stored pause value means the timer was paused, and the display shows that
        // value. Otherwise the remaining time is formatted, which also refreshes the battery text.
        if ((!pausetimelist.isEmpty()) && (pausetimelist.size() == 1)) {
            Log.e("newtimer", "if in arraylist: " + String.valueOf(pausetimelist.get(0)));
            setTimerValuesafterpause();
        } else {
            Log.e("newtimer", "f not in  arraylist:  "+time_time_ms);
            setClockFormat(time_time_ms);
        }
        setColours(bgcolourrunning, txtcolourrunning);
        timerStatus = TimerStatus.STARTED;
        // The countdown always starts from time_time_ms, which onTick kept equal to the paused
        // value.
        startCountDownTimer();
        db.insertTimerLogData(c.getResources().getString(R.string.clock_start), model_clock.getTimer_id());
    }

    /**
     * Replaces the pause list with the latest remainingtime, restores the idle colours and cancels
     * the countdown. time_time_ms keeps its value, so a later timerstart resumes from it.
     */
    public void timerstop() {
        Log.e("newtimer", "timerstop: " + remainingtime);
        setColours(bgcolour, txtcolour);
        pausetimelist.clear();
        pausetimelist.add(remainingtime);
        timerStatus = TimerStatus.STOPPED;
        stopCountDownTimer();

    }

    /**
     * Shows the full duration and marks the timer stopped without touching time_time_ms, which
     * callers set separately.
     */
    public void timerreset_ifyesclick() {
        setClockFormat(timeCountInMilliSeconds);
        timerStatus = TimerStatus.STOPPED;
    }


    /**
     * Runs when the countdown reaches zero. The sound and vibration settings are read again each
     * time and default to on.
     */
    public void onFinishTimer() {
        pref = c.getSharedPreferences("settingspreference", PRIVATE_MODE);
        if (pref != null) {
            key_defaultsound = pref.getBoolean("key_defaultsound", true);
            key_defaultvibration = pref.getBoolean("key_defaultvibration", true);

        }
        // The player of the previous alarm is released before a new one is made.
        if (mp != null) {
            mp.release();
        }
        mp = MediaPlayer.create(c, CommonUtils.getSound(pref));
        vibrator = (Vibrator) c.getSystemService(Context.VIBRATOR_SERVICE);
        // No delay, then 500 ms on and 500 ms off; with repeat index 0 the pattern loops until the
        // vibrator is cancelled.
        final long[] pattern = {0, 500, 500};

        // Alarm with sound and vibration for 7 seconds
        if (mp != null) {
            // Ticks once a second for 7000 ms; each tick starts the player and the vibration when
            // they are enabled, and onFinish stops both. Nothing rings when MediaPlayer.create
            // returned null.
            cntr_aCounter = new CountDownTimer(7000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (key_defaultsound) {
                        mp.start();
                    }
                    if (key_defaultvibration) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            VibrationEffect vibe = VibrationEffect.createWaveform(pattern, 0);
                            vibrator.vibrate(vibe);
                        } else {
                            vibrator.vibrate(pattern, 0);
                        }

                    }
                }

                @Override
                public void onFinish() {
                    if (mp != null) {
                        mp.stop();
                    }
                    if (vibrator != null) {
                        vibrator.cancel();
                    }
                }
            }.start();
        }
        // After the alarm starts, the timer returns to its idle full-duration state, as in reset
        // but without a log entry.
        timerstop();
        if (!pausetimelist.isEmpty()) {
            if (pausetimelist != null) {
                pausetimelist.clear();
            }
        }
        timerreset_ifyesclick();
        time_time_ms = timeCountInMilliSeconds;

    }

    /**
     * Applies one background colour to both root layouts and one text colour to all nine text
     * views; stops pass the idle colours and starts pass the running colours.
     */
    public void setColours(int bgcolour, int txtcolour) {
        rootview.setBackgroundColor(bgcolour);
        batteryrootview.setBackgroundColor(bgcolour);
        t1.setTextColor(txtcolour);
        t2.setTextColor(txtcolour);
        t3.setTextColor(txtcolour);
        t4.setTextColor(txtcolour);
        c1.setTextColor(txtcolour);
        c2.setTextColor(txtcolour);
        c3.setTextColor(txtcolour);
        txtbat.setTextColor(txtcolour);
        txtclockname.setTextColor(txtcolour);
    }

}
