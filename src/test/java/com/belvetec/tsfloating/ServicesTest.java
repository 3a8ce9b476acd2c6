/*
 * Tests the three floating-window services under Robolectric: closing every window from one
 * service, surviving a null restart intent, and showing the how-to-use guide. Before each test,
 * setUp calls TestSupport.newProcess and makes Settings.canDrawOverlays report true. Windows are
 * opened with TestSupport.floatFirst, given a list number and the service class, and checked
 * through window, windows and inWindows. storeClock inserts one clock with fixed styling and
 * returns its row id.
 */
package com.belvetec.tsfloating;

import static com.belvetec.tsfloating.TestSupport.floatFirst;
import static com.belvetec.tsfloating.TestSupport.inWindows;
import static com.belvetec.tsfloating.TestSupport.window;
import static com.belvetec.tsfloating.TestSupport.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.belvetec.tsfloating.Services.TempFloatingClockService;
import com.belvetec.tsfloating.Services.TempFloatingStopwatchService;
import com.belvetec.tsfloating.Services.TempFloatingTimerService;
import com.belvetec.tsfloating.database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(app);

    @Before
    public void setUp() {
        TestSupport.newProcess();
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Row ids are cast to int, which assumes they stay within int range.
     */
    private int storeClock(String name) {
        return (int) db.insertClockData(name, 0, Color.BLUE, 20, 10, 10, 1, 1, 1, 1, Color.WHITE, "fonts/font1.ttf", "d", 0, "GMT", 0, 1, 0);
    }

    /** The notification's Stop all, sent to one service, closes every window of all three kinds. */
    @Test
    public void stopAllClosesEveryKindOfWindow() {
        int clockId = storeClock("Desk");
        int timerId = (int) db.insertTimerData("Tea", "d", 1, 0, 10, 20, 10, 60000, 1, 1, 1, Color.DKGRAY, Color.WHITE, Color.GREEN, Color.BLACK, "fonts/font1.ttf", 0, 0);
        int stopwatchId = (int) db.insertStopwatchData("Run", "d", 1, 0, 10, 20, 10, 1, 1, 1, Color.DKGRAY, Color.WHITE, Color.GREEN, Color.BLACK, "fonts/font1.ttf", 0, 0);

        // List number 0 with the clock service floats a stored clock. The guide shown with each
        // window is dismissed before the next service starts.
        floatFirst(0, TempFloatingClockService.class);
        View clock = window(clockId);
        inWindows(R.id.dialog_ok).performClick();
        TempFloatingTimerService timers = floatFirst(1, TempFloatingTimerService.class);
        View timer = window(timerId);
        // Each kind gets its own window view, so the three removal checks below are independent of
        // one another.
        assertNotSame(clock, timer);
        // Each service shows its own guide text. The check compares it with that service's string
        // resource.
        assertEquals(app.getText(R.string.howtouse_timer).toString(), ((TextView) inWindows(R.id.txt_dialog)).getText().toString());
        inWindows(R.id.dialog_ok).performClick();
        floatFirst(2, TempFloatingStopwatchService.class);
        View stopwatch = window(stopwatchId);
        assertEquals(app.getText(R.string.howtouse_stopwatch).toString(), ((TextView) inWindows(R.id.txt_dialog)).getText().toString());
        inWindows(R.id.dialog_ok).performClick();

        // The three services are registered as running in the shadow ActivityManager before
        // ACTION_CANCEL_ALL is sent. Robolectric reports none unless told.
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (Class<?> service : new Class<?>[]{TempFloatingClockService.class, TempFloatingTimerService.class, TempFloatingStopwatchService.class}) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, service);
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);

        // The action goes to the timer service alone, with start id 2. All three windows must be
        // gone afterwards, and every stored status must be back to 0.
        timers.onStartCommand(new Intent(app, TempFloatingTimerService.class).setAction("ACTION_CANCEL_ALL"), 0, 2);
        assertFalse(windows().contains(clock));
        assertFalse(windows().contains(timer));
        assertFalse(windows().contains(stopwatch));
        assertEquals(0, db.getClockData(clockId).isClock_status());
        assertEquals(0, db.getTimerData(timerId).getTimer_status());
        assertEquals(0, db.getStopwatchData(stopwatchId).getTimer_status());
    }

    /** Restarted by the system after it was killed, a service gets a null intent and carries on. */
    @Test
    public void servicesRestartedWithNullIntentCarryOn() {
        // A null intent with start id 1 must not throw, and neither service may open a window from
        // it.
        Robolectric.buildService(TempFloatingTimerService.class).create().get().onStartCommand(null, 0, 1);
        Robolectric.buildService(TempFloatingStopwatchService.class).create().get().onStartCommand(null, 0, 1);
        assertTrue(windows().isEmpty());
    }

    /** The first floating window shows the guide; "do not show again" is stored and honoured. */
    @Test
    public void guideShowsUntilDoNotShowAgainIsChosen() {
        storeClock("Desk");
        floatFirst(0, TempFloatingClockService.class);
        assertNotNull(inWindows(R.id.switch_donotshow));
        // Clicking the switch stores 1 under clockkey in the howtouseclock file immediately,
        // before OK is pressed.
        inWindows(R.id.switch_donotshow).performClick();
        assertEquals(1, app.getSharedPreferences("howtouseclock", Context.MODE_PRIVATE).getInt("clockkey", 0));
        inWindows(R.id.dialog_ok).performClick();
        // Once OK is pressed, the guide's switch is in no window.
        assertNull(inWindows(R.id.switch_donotshow));

        // A second clock gives another entry to float. With the flag stored, floating it shows no
        // guide.
        storeClock("Hall");
        floatFirst(0, TempFloatingClockService.class);
        assertNull(inWindows(R.id.switch_donotshow));
    }
}
