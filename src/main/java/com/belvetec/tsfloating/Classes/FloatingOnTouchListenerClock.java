/*
 * Makes a floating clock window draggable and reports long presses. The constructor moves the
 * window to the saved position when position lock is on. onTouch passes each event to a
 * GestureDetector that only handles long presses, moves the window by the finger's raw-coordinate
 * delta while unlocked, and saves the position on release. It uses the same preference keys as the
 * timer listener, so both kinds of window share one stored position.
 */
package com.belvetec.tsfloating.Classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.belvetec.tsfloating.Interfaces.OnLongclock;
import com.belvetec.tsfloating.database.model.Model_Clock;

public class FloatingOnTouchListenerClock implements View.OnTouchListener {
    WindowManager windowManager;
    View displayView;
    WindowManager.LayoutParams layoutParams;
    View currentview;
    private int x;
    private int y;
    Context c;
    OnLongclock onLongclock;
    Model_Clock model_clock;
    private GestureDetector mTapDetector;
    Boolean key_lockposition;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    int PRIVATE_MODE = 0;
    int clockid, position;
    boolean goneFlag = false;
    int pos_x, pos_y;
    public FloatingOnTouchListenerClock(Context c, WindowManager.LayoutParams layoutParams, View displayView, WindowManager windowManager, View currentview, Model_Clock model_clock,int clockid, int position, OnLongclock onLongclock) {
        this.layoutParams = layoutParams;
        this.displayView = displayView;
        this.windowManager = windowManager;
        this.currentview = currentview;
        this.c = c;

        this.onLongclock = onLongclock;
        this.model_clock = model_clock;
        this.clockid = clockid;
        this.position = position;
        mTapDetector = new GestureDetector(c, new GestureTap());

        pref = c.getSharedPreferences("settingspreference", PRIVATE_MODE);
        if (pref != null) {
            key_lockposition = pref.getBoolean("key_lockposition", false);
            pos_x = pref.getInt("key_lockposition_x", layoutParams.x);
            pos_y = pref.getInt("key_lockposition_y", layoutParams.y);
        }
        // When locked, layoutParams take the stored coordinates, which fall back to the current
        // ones if none were saved, and dragging is disabled.
        if (key_lockposition) {
            Log.e("FloatingOnTouchListener", "key_iflockpos");
            layoutParams.x = pos_x;
            layoutParams.y = pos_y;
        }
        Log.e("layout_list", "in touch "+displayView.getTag());

    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The detector sees every event first, so a long press is recognised while the drag code
        // runs.
        mTapDetector.onTouchEvent(motionEvent);
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:{
                if (!key_lockposition) {
                    x = (int) motionEvent.getRawX();
                    y = (int) motionEvent.getRawY();
                    currentview = displayView;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE:{
                if (!key_lockposition) {
                    int currentx = (int) motionEvent.getRawX();
                    int curenty = (int) motionEvent.getRawY();

                    // The delta is taken from the previous event: a move from x 200 to 190 lowers
                    // layoutParams.x by 10, and x becomes 190 for the next move.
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

            case MotionEvent.ACTION_UP:{
                // Saves the position on every release, whether or not the position is locked.
                editor = pref.edit();
                editor.putInt("key_lockposition_x", layoutParams.x);
                editor.putInt("key_lockposition_y", layoutParams.y);
                editor.commit();
                break;
            }

            default:
                break;
        }
        // The event is left unconsumed.
        return false;
    }




    private class GestureTap extends GestureDetector.SimpleOnGestureListener {

        /**
         * Forwards the model, id and list position to the OnLongclock callback when one was given.
         */
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (onLongclock != null) {
                onLongclock.onClockLongClick(model_clock, clockid, position);
            }
        }
    }

}
