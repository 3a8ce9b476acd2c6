/*
 * Drives one floating stopwatch window from touch events. Each instance holds the window's views,
 * the idle and running colours from Model_Stopwatch, and its own counting state. onTouch feeds a
 * GestureDetector that maps taps to startStop, reset or the long-press callback, and it drags the
 * window through WindowManager unless the position lock is set. Counting re-posts timerThread on a
 * main-looper Handler, and every start, pause and reset writes a stopwatch log row. A local
 * "intentKey_stopwatch" broadcast stops the counter once the window is detached.
 */
package com.belvetec.tsfloating.Classes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvetec.tsfloating.Interfaces.OnLongclockStopwatch;
import com.belvetec.tsfloating.R;
import com.belvetec.tsfloating.database.DatabaseHelper;
import com.belvetec.tsfloating.database.model.Model_Stopwatch;

/**
 * Touch handler for one floating stopwatch window. Dragging moves the window, a single tap starts
 * or pauses counting, a double tap resets to zero, and a long press goes to the callback.
 */
public class FloatingOnTouchListenerStopwatch implements View.OnTouchListener {
    WindowManager windowManager;
    View displayView;
    WindowManager.LayoutParams layoutParams;
    View currentview;
    /**
     * Raw screen position of the previous touch event; each move is measured from it.
     */
    private int x;
    private int y;
    TextView t1, t2, t3, t4, c1, c2, c3, txtbat, txtclockname;
    LinearLayout rootview, batteryrootview;
    Context c;
    Model_Stopwatch model_clock;
    public OnLongclockStopwatch onLongclockStopwatch;
    private int bgcolour;
    private int txtcolour;
    public int bgcolourrunning;
    public int txtcolourrunning;
    /**
     * True while timerThread is scheduled; startStop reads it to choose between starting and
     * pausing.
     */
    private boolean started = false;
    /**
     * Uptime of the last tick or of the last start, so each tick adds only the time since then.
     */
    private long lastMillis;
    /**
     * Counted time; stop keeps it, so a later start resumes from here, and only reset sets it back
     * to 0.
     */
    private long totalMilliseconds;
    /**
     * Bound to the main looper, so timerThread runs on the UI thread and can set the TextViews.
     */
    private Handler stopwatchHandler = new Handler(Looper.getMainLooper());
    private GestureDetector mTapDetector;
    DatabaseHelper db;
    /**
     * When true, drags are ignored and the constructor places the window at the stored position.
     */
    Boolean key_lockposition;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    int PRIVATE_MODE = 0;
    int clockid, position;
    int pos_x, pos_y;

    /**
     * Adds the time since the last pass to the counted total and redraws, every 10 ms.
     */
    private Runnable timerThread = new Runnable() {
        @Override
        public void run() {
            // Example: lastMillis 5000 and this pass at 5012 add 12 ms. uptimeMillis stands still
            // in deep sleep, so that time is not counted.
            long currentMillis = SystemClock.uptimeMillis();
            totalMilliseconds += currentMillis - lastMillis;
            lastMillis = currentMillis;
            setClockFormat(totalMilliseconds);
            // Re-posting keeps the loop going until stop removes the pending callback; real gaps
            // longer than 10 ms are still counted by the elapsed-time sum.
            stopwatchHandler.postDelayed(timerThread, 10);
        }
    };

    /**
     * Acts only when "key_ifhidestopwatch" is true and this window is no longer attached, so a
     * removed window stops counting.
     */
    BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every instance registers for this action, so the detached check keeps windows still
            // on screen counting.
            if (intent.getBooleanExtra("key_ifhidestopwatch", false) && displayView.getParent() == null) {
                Log.e("FloatingOnTouchListenerStopwatch", "in touch");
                stop();
                // After stopping, the receiver unregisters itself and gets no later broadcasts.
                LocalBroadcastManager.getInstance(c).unregisterReceiver(mMessageReceiver);
            }
        }
    };

    public FloatingOnTouchListenerStopwatch(Context c, WindowManager.LayoutParams layoutParams, View displayView, WindowManager windowManager, View currentview, TextView t1, TextView t2, TextView t3, TextView t4, TextView c1, TextView c2, TextView c3, TextView txtbat, TextView txtclockname, LinearLayout rootview, LinearLayout batteryrootview, Model_Stopwatch model_clock, int clockid, int position, OnLongclockStopwatch onLongclockStopwatch) {
        this.layoutParams = layoutParams;
        this.displayView = displayView;
        this.windowManager = windowManager;
        this.currentview = currentview;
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
        this.onLongclockStopwatch = onLongclockStopwatch;
        // Both colour pairs are read once here; later changes to model_clock are not picked up.
        bgcolour = model_clock.getTimer_bgcolor();
        bgcolourrunning = model_clock.getTimer_running_bgcolor();
        txtcolour = model_clock.getTimer_txtcolor();
        txtcolourrunning = model_clock.getTimer_running_txtcolor();

        // Shows a zero duration and the idle colours before any tap.
        setClockFormat(0);
        setColours(bgcolour, txtcolour);
        mTapDetector = new GestureDetector(c, new GestureTap());

        IntentFilter filter = new IntentFilter();
        filter.addAction("intentKey_stopwatch");
        LocalBroadcastManager.getInstance(c).registerReceiver(mMessageReceiver, filter);
        db = new DatabaseHelper(c);
        // PRIVATE_MODE 0 is the value of Context.MODE_PRIVATE.
        pref = c.getSharedPreferences("settingspreference", PRIVATE_MODE);
        if (pref != null) {
            key_lockposition = pref.getBoolean("key_lockposition", false);
            // Without a stored position the current layoutParams position is kept.
            pos_x = pref.getInt("key_lockposition_x", layoutParams.x);
            pos_y = pref.getInt("key_lockposition_y", layoutParams.y);
        }
        if (key_lockposition) {
            Log.e("FloatingOnTouchListener", "key_iflockpos");
            // Only layoutParams changes here; no updateViewLayout call is made.
            layoutParams.x = pos_x;
            layoutParams.y = pos_y;
        }
        Log.e("layout_list", "in touch " + displayView.getTag());
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every event reaches the gesture detector first, so taps and long presses are recognised
        // even while a drag is tracked.
        mTapDetector.onTouchEvent(motionEvent);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // With the lock set, the down point is not recorded and moves are skipped, so the
                // window stays in place.
                if (!key_lockposition) {
                    // Raw coordinates are relative to the screen, so they do not shift as the
                    // window itself moves.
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
                    // Example: down at (100, 200), then a move to (130, 240), shifts the window by
                    // 30 and 40; the new point becomes the base for the next move.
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
                break;
            }

            default:
                break;
        }
        // Returning false lets the view's own onTouchEvent see each event as well.
        return false;
    }

    /**
     * Splits time through Clock_TimeFormatter into the four fields and also refreshes the battery
     * text, so while running the battery level is queried every 10 ms.
     */
    public void setClockFormat(long time) {
        t1.setText(Clock_TimeFormatter.getHourFromMillis(time));
        t2.setText(Clock_TimeFormatter.getMinuteFromMillis(time));
        t3.setText(Clock_TimeFormatter.getSecondFromMillis(time));
        t4.setText(Clock_TimeFormatter.getMilliSecondFromMillis(time));
        BatteryManager bm = (BatteryManager) c.getSystemService(Context.BATTERY_SERVICE);
        // Capacity is the charge level in percent, shown with a leading space, e.g. " 85%".
        txtbat.setText(" " + bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) + "%");
    }

    /**
     * onSingleTapConfirmed fires only after the double-tap timeout passes without a second tap, so
     * a double tap resets without also toggling start and pause.
     */
    private class GestureTap extends GestureDetector.SimpleOnGestureListener {
        public boolean onDoubleTap(MotionEvent e) {
            Log.e("bla", "you double clicked stopwatch ");
            reset();
            return true;
        }

        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.e("bla", "you single clicked stopwatch ");
            // startStop runs as a later message on the main thread, not inside the gesture
            // callback.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    startStop();
                }
            });
            return true;
        }

        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            // Without a callback the long press does nothing.
            if (onLongclockStopwatch != null) {
                Log.e("bla", "you long clicked stopwatch!" + displayView.getTag());
                onLongclockStopwatch.onStopwatchLongClick(model_clock, clockid, position);
            }
        }
    }

    /**
     * Toggles between counting and paused, logging a start or a pause entry.
     */
    public void startStop() {
        if (started) {
            stop();
            // The log row uses model_clock's id, not the clockid field.
            db.insertStopwatchLogData(c.getResources().getString(R.string.clock_pause), model_clock.getTimer_id());
        } else {
            setColours(bgcolourrunning, txtcolourrunning);
            // Setting lastMillis to now before the first tick keeps paused time out of the total:
            // restarted 10 s after a pause, the first tick adds only the few ms since the restart.
            lastMillis = SystemClock.uptimeMillis();
            stopwatchHandler.post(timerThread);
            started = true;
            db.insertStopwatchLogData(c.getResources().getString(R.string.clock_start), model_clock.getTimer_id());
        }
    }

    /**
     * Writes no log entry and keeps totalMilliseconds; startStop, reset and the broadcast receiver
     * all rely on it to halt ticking.
     */
    public void stop() {
        setColours(bgcolour, txtcolour);
        started = false;
        stopwatchHandler.removeCallbacks(timerThread);
    }

    /**
     * Pauses, shows zero and logs a reset entry.
     */
    public void reset() {
        // Stopping first removes the pending tick, which would otherwise add time after the total
        // is zeroed.
        stop();
        totalMilliseconds = 0;
        setClockFormat(totalMilliseconds);
        // A reset is logged even when the stopwatch was already paused.
        db.insertStopwatchLogData(c.getResources().getString(R.string.clock_reset), model_clock.getTimer_id());
    }

    /**
     * Applies one colour pair to both backgrounds and all nine text views; startStop and stop
     * switch between the running and idle pairs.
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
