/*
 * Exercises the timer feature under Robolectric: the editor's picker, preview and save, then the
 * floating timer window's gestures, alarm and removal, then closing one of two floating windows.
 * Each test starts from setUp, which resets process-wide statics through TestSupport.newProcess,
 * reports overlay permission as granted and gives the shadow media player a length for any data
 * source. Timer rows are either inserted straight through DatabaseHelper or saved by the editor.
 * Floating windows are found through TestSupport by their item-id tag. Time moves only by idling
 * the main looper, so each assertion reads the state after a known number of simulated
 * milliseconds.
 */
package com.belvetec.tsfloating;

import static com.belvetec.tsfloating.TestSupport.doubleTap;
import static com.belvetec.tsfloating.TestSupport.floatFirst;
import static com.belvetec.tsfloating.TestSupport.idle;
import static com.belvetec.tsfloating.TestSupport.inWindows;
import static com.belvetec.tsfloating.TestSupport.longPress;
import static com.belvetec.tsfloating.TestSupport.singleTap;
import static com.belvetec.tsfloating.TestSupport.tap;
import static com.belvetec.tsfloating.TestSupport.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;


import com.belvetec.tsfloating.Activity.MainActivity;
import com.belvetec.tsfloating.Activity.TimerEditingActivity;
import com.belvetec.tsfloating.Services.TempFloatingTimerService;
import com.belvetec.tsfloating.database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(app);

    @Before
    public void setUp() {
        TestSupport.newProcess();
        // Floating windows are added through the window manager, and the tests that look them up
        // need overlay drawing reported as allowed.
        ShadowSettings.setCanDrawOverlays(true);
        // The alarm tones are decodable: Robolectric's player needs their length.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /**
     * Joins the hour, minute and second texts with colons, so two minutes five seconds reads
     * "00:02:05".
     */
    private static String digits(View root) {
        return ((TextView) root.findViewById(R.id.text_hrs)).getText() + ":" + ((TextView) root.findViewById(R.id.text_min)).getText()
                + ":" + ((TextView) root.findViewById(R.id.text_sec)).getText();
    }

    /**
     * Throws ClassCastException if the panel's background is not a plain ColorDrawable.
     */
    private static int background(View root) {
        return ((ColorDrawable) root.findViewById(R.id.ll_sub_rootview).getBackground()).getColor();
    }

    /** The duration comes from the picker; the preview counts down, resets, and at zero shows the finish dialog; Save stores it. */
    @Test
    public void pickedDurationIsPreviewedAndSaved() throws Exception {
        // Extra changefrag 1 opens the list whose add button leads to the timer editor.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("changefrag", 1)).setup().get();
        tap(main.findViewById(R.id.addbtn));
        // Robolectric records the started intent but launches nothing, so the editor is built from
        // that intent by hand.
        TimerEditingActivity editor = Robolectric.buildActivity(TimerEditingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        tap(editor.findViewById(R.id.ll_selecttimepick));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker opens at one minute, the same default that the last test relies on when it
        // idles 62000 ms.
        assertEquals(1, ((NumberPicker) picker.findViewById(R.id.picker_min)).getValue());
        ((NumberPicker) picker.findViewById(R.id.picker_min)).setValue(2);
        ((NumberPicker) picker.findViewById(R.id.picker_sec)).setValue(5);
        tap(picker.findViewById(R.id.dialog_ok));
        assertFalse(picker.isShowing());
        View preview = editor.findViewById(R.id.ll_rootclockview);
        assertEquals("00:02:05", digits(preview));

        preview.performClick();
        // The sleep passes 600 ms of real time, which looper idling does not advance. The 3000 ms
        // idle then moves the preview from 00:02:05 to 00:02:02.
        Thread.sleep(600);
        idle(3000);
        assertEquals("00:02:02", digits(preview));
        preview.performClick();
        preview.performClick();
        // idle(0) runs the posted work without moving the clock, after the two clicks bring the
        // preview back to the picked value.
        idle(0);
        assertEquals("00:02:05", digits(preview));

        preview.performClick();
        Thread.sleep(600);
        // 126000 ms is the 125 s duration plus one second, so the countdown reaches zero and the
        // finish dialog is showing.
        idle(126000);
        Dialog finished = ShadowDialog.getLatestDialog();
        assertTrue(finished.isShowing());
        tap(finished.findViewById(R.id.confirm));
        assertEquals("00:02:05", digits(preview));

        tap(editor.findViewById(R.id.savebtn));
        // The picked 2 min 5 s is stored in milliseconds: (2 * 60 + 5) * 1000 = 125000.
        assertEquals(125000, db.getAllTimerData().get(0).getTimer_time());
    }

    /** Tap starts (running colours) and pauses, double tap resets; at zero the tone and vibration run, then it resets; long press removes. */
    @Test
    public void floatingTimerCountsDownAlarmsAndResets() {
        // The 3000 ms duration shows as 00:00:03. DKGRAY is the idle background and GREEN the
        // running one, as the assertions below check.
        int id = (int) db.insertTimerData("Tea", "d", 1, 0, 10, 20, 10, 3000, 1, 1, 1, Color.DKGRAY, Color.WHITE, Color.GREEN, Color.BLACK, "fonts/font1.ttf", 0, 0);
        floatFirst(1, TempFloatingTimerService.class);
        // Showing the timer as a floating window sets its status to 1; removing it sets 0.
        assertEquals(1, db.getTimerData(id).getTimer_status());
        // Dismisses the dialog that appears with the new window before the window is used.
        inWindows(R.id.dialog_ok).performClick();
        View window = window(id);
        assertEquals("00:00:03", digits(window));
        assertEquals(Color.DKGRAY, background(window));

        singleTap(window);
        idle(1000);
        assertEquals(Color.GREEN, background(window));
        // The single tap's 400 ms idle plus 1000 ms leaves 1.6 s of 3, shown as 00:00:01.
        assertEquals("00:00:01", digits(window));
        singleTap(window);
        assertEquals(Color.DKGRAY, background(window));
        doubleTap(window);
        assertEquals("00:00:03", digits(window));
        List<String> log = statuses(id);
        // The log reads newest first: Start, then Pause, then Reset.
        assertEquals("Reset", log.get(0));
        assertEquals("Pause", log.get(1));
        assertEquals("Start", log.get(2));

        singleTap(window);
        // Three seconds run the timer to zero, so vibration is on and the display is already back
        // at the full duration.
        idle(3000);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals("00:00:03", digits(window));
        // After 8000 ms more the alarm has ended by itself.
        idle(8000);
        assertFalse(shadowOf(vibrator).isVibrating());

        longPress(window);
        // A long press asks for confirmation with the timer-specific text; only OK removes the
        // window.
        assertEquals(app.getString(R.string.dialog_texttimer), ((TextView) inWindows(R.id.dialog_subtext)).getText().toString());
        inWindows(R.id.dialog_ok).performClick();
        assertNull(window(id));
        assertEquals(0, db.getTimerData(id).getTimer_status());
        assertEquals("Stop", statuses(id).get(0));
    }

    /** Closing one of two timers leaves the other running. */
    @Test
    public void closingOneTimerLeavesTheOtherRunning() {
        // The service is created without a start command, and each show request goes straight to
        // onStartCommand with the row, its list position and the "show" action.
        TempFloatingTimerService service = Robolectric.buildService(TempFloatingTimerService.class).create().get();
        int[] ids = new int[2];
        for (int i = 0; i < 2; i++) {
            // A 60000 ms duration keeps the kept timer from finishing within the 2000 ms checked
            // below.
            ids[i] = (int) db.insertTimerData("Tea", "d", 1, 0, 10, 20, 10, 60000, 1, 1, 1, Color.DKGRAY, Color.WHITE, Color.GREEN, Color.BLACK, "fonts/font1.ttf", 0, 0);
            service.onStartCommand(new Intent().putExtra("timer_model", db.getTimerData(ids[i])).putExtra("timer_pos", i).putExtra("timer_action", "show"), 0, 1);
        }
        inWindows(R.id.dialog_ok).performClick();
        View kept = window(ids[1]);
        // Starts the second timer so that there is a running window to watch after the first is
        // closed.
        singleTap(kept);

        longPress(window(ids[0]));
        inWindows(R.id.dialog_ok).performClick();
        assertNull(window(ids[0]));
        String before = digits(kept);
        idle(2000);
        assertEquals(Color.GREEN, background(kept));
        // Changed digits and the running colour show that the remaining timer kept counting after
        // its neighbour was removed.
        assertNotEquals(before, digits(kept));
    }

    /** The editor's alarm stops for good when the editor is closed while it rings. */
    @Test
    public void editorAlarmStopsWhenEditorIsClosed() throws Exception {
        // Without an intent the editor uses the one-minute default, so 62000 ms later the alarm is
        // vibrating.
        ActivityController<TimerEditingActivity> controller = Robolectric.buildActivity(TimerEditingActivity.class).setup();
        controller.get().findViewById(R.id.ll_rootclockview).performClick();
        Thread.sleep(600);
        idle(62000);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // Ends the editor while the alarm rings; two more seconds must pass with no vibration.
        controller.pause().stop().destroy();
        idle(2000);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    /**
     * Maps each log row of this timer to its status string, keeping the order DatabaseHelper
     * returns.
     */
    private List<String> statuses(int id) {
        return db.getAllTimerLogData(id).stream().map(entry -> entry.getClockstatus()).collect(java.util.stream.Collectors.toList());
    }
}
