package com.belvetec.tsfloating;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetec.tsfloating.Activity.ClockEditingActivity;
import com.belvetec.tsfloating.Activity.MainActivity;
import com.belvetec.tsfloating.Activity.StopwatchEditingActivity;
import com.belvetec.tsfloating.Activity.TimerEditingActivity;
import com.belvetec.tsfloating.Utils.CommonUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/** Gestures and look-ups shared by the tests. */
final class TestSupport {

    /** Static fields last as long as the process: each test starts as a new process would. */
    static void newProcess() {
        CommonUtils.isquitonce = true;
        CommonUtils.ishowtouseonce = true;
        CommonUtils.ishowtouseoncestopwatch = true;
        CommonUtils.ishowtouseoncetimer = true;
        ClockEditingActivity.ischangesoccures = false;
        TimerEditingActivity.ischangesoccures = false;
        StopwatchEditingActivity.ischangesoccures = false;
        StopwatchEditingActivity.started = false;
    }

    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks after the one-second debounce that the app's buttons share. */
    static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static View row(RecyclerView list, int position) {
        shadowOf(getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A single tap, confirmed once no second tap follows. */
    static void singleTap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_UP, 10, 10);
        idle(400);
    }

    static void doubleTap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_UP, 10, 10);
        idle(100);
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_UP, 10, 10);
        idle(400);
    }

    static void longPress(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        idle(1000);
        touch(view, MotionEvent.ACTION_UP, 10, 10);
        shadowOf(getMainLooper()).idle();
    }

    /** Every view the app has added to the window manager: floating windows, their dialogs, popups. */
    static List<View> windows() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    /** The newest floating window tagged with this item id, or null. */
    static View window(int id) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (Integer.valueOf(id).equals(windows.get(i).getTag())) {
                return windows.get(i);
            }
        }
        return null;
    }

    /** The newest window that holds a view with this id. */
    static View inWindows(int id) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = windows.get(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the first card of list changefrag and runs the service request that the tap sends. */
    static <T extends Service> T floatFirst(int changefrag, Class<T> service) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("changefrag", changefrag)).setup().get();
        tap(row(main.findViewById(R.id.rv_clock), 0));
        T started = Robolectric.buildService(service, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1).get();
        shadowOf(getMainLooper()).idle();
        return started;
    }

    /** Opens the card menu of a list row and chooses the option with this id. */
    static void chooseMenuOption(RecyclerView list, int position, int optionId) {
        row(list, position).findViewById(R.id.option_menu_ll).performClick();
        inWindows(optionId).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
