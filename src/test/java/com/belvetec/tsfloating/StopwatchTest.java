/*
 * Tests the stopwatch in the editor's preview and as a floating window, using Robolectric's main
 * looper and shadow clock. digits joins a view's hour, minute, second and last fields with colons.
 * tapPreview clicks, then steps the looper until the editor's static started flag reaches the
 * wanted value. The window test drives taps, double taps and long presses through TestSupport,
 * then checks background colour, digits and the newest log entry after each gesture.
 */
package com.belvetec.tsfloating;

import static android.os.Looper.getMainLooper;
import static com.belvetec.tsfloating.TestSupport.doubleTap;
import static com.belvetec.tsfloating.TestSupport.floatFirst;
import static com.belvetec.tsfloating.TestSupport.idle;
import static com.belvetec.tsfloating.TestSupport.inWindows;
import static com.belvetec.tsfloating.TestSupport.longPress;
import static com.belvetec.tsfloating.TestSupport.singleTap;
import static com.belvetec.tsfloating.TestSupport.tap;
import static com.belvetec.tsfloating.TestSupport.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.belvetec.tsfloating.Activity.MainActivity;
import com.belvetec.tsfloating.Activity.StopwatchEditingActivity;
import com.belvetec.tsfloating.Services.TempFloatingStopwatchService;
import com.belvetec.tsfloating.database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StopwatchTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(app);

    @Before
    public void setUp() {
        TestSupport.newProcess();
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * The last field shows tenths zero-padded to two characters, as in 00:00:01:05 for 1520 ms.
     */
    private static String digits(View root) {
        return ((TextView) root.findViewById(R.id.text_hrs)).getText() + ":" + ((TextView) root.findViewById(R.id.text_min)).getText()
                + ":" + ((TextView) root.findViewById(R.id.text_sec)).getText() + ":" + ((TextView) root.findViewById(R.id.text_millisec)).getText();
    }

    /** The preview's tap is decided on a thread of its own after 350 ms, and its counter reposts itself at once: run it task by task. */
    private static void tapPreview(View preview, boolean startedAfter) throws InterruptedException {
        // The 600 ms real sleep outlasts the 350 ms decision. The loop then runs single tasks and
        // stops as soon as the flag matches. It never ends if the tap does not change started.
        preview.performClick();
        Thread.sleep(600);
        while (StopwatchEditingActivity.started != startedAfter) {
            shadowOf(getMainLooper()).runOneTask();
        }
    }

    /** The preview counts while started and holds when paused, double tap resets; Save stores the stopwatch. */
    @Test
    public void previewCountsAndSaveStoresStopwatch() throws Exception {
        // changefrag 2 shows the stopwatch list, so add starts the stopwatch editor, which is then
        // built from that started intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("changefrag", 2)).setup().get();
        tap(main.findViewById(R.id.addbtn));
        StopwatchEditingActivity editor = Robolectric.buildActivity(StopwatchEditingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View preview = editor.findViewById(R.id.ll_rootclockview);

        tapPreview(preview, true);
        // 1520 ms on the shadow clock plus one counter run gives seconds 01 and last field 05,
        // from the 520 ms remainder.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1520));
        shadowOf(getMainLooper()).runOneTask();
        assertEquals("00:00:01:05", digits(preview));
        tapPreview(preview, false);
        String held = digits(preview);
        // After the pause, 2 s of idle time must leave the digits unchanged.
        idle(2000);
        assertEquals(held, digits(preview));
        preview.performClick();
        preview.performClick();
        assertEquals("00:00:00:00", digits(preview));

        tap(editor.findViewById(R.id.savebtn));
        // Save goes back to MainActivity with changefrag 2, the stopwatch list, and one stopwatch
        // row exists.
        assertEquals(2, shadowOf(editor).getNextStartedActivity().getIntExtra("changefrag", -1));
        assertEquals(1, db.getStopwatchDataCount());
    }

    /** The window shows 00:00:00:00; tap counts (running colours, Start), tap pauses (Pause), double tap resets (Reset); long press removes it. */
    @Test
    public void floatingStopwatchCountsPausesAndResets() {
        int id = (int) db.insertStopwatchData("Run", "d", 1, 0, 10, 20, 10, 1, 1, 1, Color.DKGRAY, Color.WHITE, Color.GREEN, Color.BLACK, "fonts/font1.ttf", 0, 0);
        // List number 2 with the stopwatch service floats the stored stopwatch. Its guide is
        // dismissed before the window is used.
        floatFirst(2, TempFloatingStopwatchService.class);
        inWindows(R.id.dialog_ok).performClick();
        View window = window(id);
        assertEquals("00:00:00:00", digits(window));
        assertEquals("Run", ((TextView) window.findViewById(R.id.text_floattimername)).getText().toString());

        singleTap(window);
        idle(1500);
        // The insert passed DKGRAY as the idle background and GREEN as the running one, so the two
        // colour checks tell the states apart.
        assertEquals(Color.GREEN, ((ColorDrawable) window.findViewById(R.id.ll_sub_rootview).getBackground()).getColor());
        assertNotEquals("00:00:00:00", digits(window));
        assertEquals("Start", db.getAllStopwatchLogData(id).get(0).getClockstatus());
        singleTap(window);
        String held = digits(window);
        idle(1000);
        assertEquals(held, digits(window));
        assertEquals(Color.DKGRAY, ((ColorDrawable) window.findViewById(R.id.ll_sub_rootview).getBackground()).getColor());
        assertEquals("Pause", db.getAllStopwatchLogData(id).get(0).getClockstatus());
        // A tap restarts the count before the double tap, so the reset is checked from a running
        // state.
        singleTap(window);
        doubleTap(window);
        assertEquals("00:00:00:00", digits(window));
        assertEquals("Reset", db.getAllStopwatchLogData(id).get(0).getClockstatus());

        // Started again before the long press, so removal happens while the stopwatch runs. The
        // removed view's digits must then stop changing, showing its counter stopped too.
        singleTap(window);
        longPress(window);
        inWindows(R.id.dialog_ok).performClick();
        assertNull(window(id));
        assertEquals(0, db.getStopwatchData(id).getTimer_status());
        held = digits(window);
        idle(1000);
        assertEquals(held, digits(window));
    }
}
