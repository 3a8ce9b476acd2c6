/*
 * Robolectric tests that drive the app through its screens, floating windows and service as a user
 * would. They then check views, toasts, started intents and the rows DatabaseHelper reads back.
 * Each test starts from TestSupport.newProcess and stores its own data. TestSupport helpers find
 * floating windows by clock id and step timed behaviour with idle.
 */
package com.belvetec.tsfloating;

import static com.belvetec.tsfloating.TestSupport.chooseMenuOption;
import static com.belvetec.tsfloating.TestSupport.floatFirst;
import static com.belvetec.tsfloating.TestSupport.idle;
import static com.belvetec.tsfloating.TestSupport.inWindows;
import static com.belvetec.tsfloating.TestSupport.longPress;
import static com.belvetec.tsfloating.TestSupport.row;
import static com.belvetec.tsfloating.TestSupport.tap;
import static com.belvetec.tsfloating.TestSupport.touch;
import static com.belvetec.tsfloating.TestSupport.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetec.tsfloating.Activity.ClockEditingActivity;
import com.belvetec.tsfloating.Activity.LogClockActivity;
import com.belvetec.tsfloating.Activity.LogStopwatchActivity;
import com.belvetec.tsfloating.Activity.LogTimerActivity;
import com.belvetec.tsfloating.Activity.MainActivity;
import com.belvetec.tsfloating.Services.TempFloatingClockService;
import com.belvetec.tsfloating.database.DatabaseHelper;
import com.belvetec.tsfloating.database.model.Model_Clock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance per test, so each test gets its own helper on the application
     * context.
     */
    private final DatabaseHelper db = new DatabaseHelper(app);

    @Before
    public void setUp() {
        TestSupport.newProcess();
    }

    /**
     * Stores a clock with fixed styling in which only the name, the zone and the 12-hour flag
     * vary, and returns the new row id as an int.
     */
    private int storeClock(String name, String zone, int is12hour) {
        return (int) db.insertClockData(name, 0, Color.BLUE, 20, 10, 10, is12hour, 1, 1, 1, Color.WHITE, "fonts/font1.ttf",
                app.getString(R.string.eclock_sh_desc), 0, zone, 0, 1, 0);
    }

    /** The add action opens a new clock's editor; a named clock with a picked colour and zone is saved and listed. */
    @Test
    public void addActionCreatesNamedClockThatIsListed() {
        // setup runs create, start and resume, so the clock list is showing and changefrag is 0.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // With changefrag 0 the add button starts the clock editor, and the editor is built from
        // that started intent.
        tap(main.get().findViewById(R.id.addbtn));
        ClockEditingActivity editor = Robolectric.buildActivity(ClockEditingActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();

        tap(editor.findViewById(R.id.ll_clockname));
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        // OK with an empty name must be refused with a toast while the dialog stays open.
        tap(nameDialog.findViewById(R.id.dialog_ok));
        assertEquals("Clock name can not be empty!", ShadowToast.getTextOfLatestToast());
        assertTrue(nameDialog.isShowing());
        EditText name = nameDialog.findViewById(R.id.edit_alarm_label);
        // The refresh icon fills in a generated name, which is then overwritten.
        tap(nameDialog.findViewById(R.id.refresh_img));
        assertFalse(name.getText().toString().isEmpty());
        name.setText("Desk");
        tap(nameDialog.findViewById(R.id.dialog_ok));
        assertFalse(nameDialog.isShowing());

        View bar = editor.findViewById(R.id.color_seek_bar);
        // Pressing at 30% of the bar's width and moving to 60% must pick a colour other than
        // colorPrimary, read back from the preview background.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.3f, 5);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.6f, 5);
        int picked = ((ColorDrawable) editor.findViewById(R.id.ll_sub_rootclockview).getBackground()).getColor();
        assertNotEquals(app.getColor(R.color.colorPrimary), picked);

        tap(editor.findViewById(R.id.ll_selecttimepick));
        Dialog zones = ShadowDialog.getLatestDialog();
        ((EditText) zones.findViewById(R.id.edit_search)).setText("tokyo");
        // Typing "tokyo" filters the zone list so that its first row is Asia/Tokyo.
        tap(row(zones.findViewById(R.id.recyclerView_timezonepicker), 0));
        assertEquals("Asia/Tokyo", ((TextView) editor.findViewById(R.id.clock_selecttime)).getText().toString());

        tap(editor.findViewById(R.id.savebtn));
        // Save starts MainActivity with changefrag 0 and stores one clock with the chosen name,
        // colour and zone.
        Intent back = shadowOf(editor).getNextStartedActivity();
        assertEquals(0, back.getIntExtra("changefrag", -1));
        Model_Clock saved = db.getAllClockData().get(0);
        assertEquals("Desk", saved.getClock_cname());
        assertEquals(picked, saved.getClock_bgcolor());
        assertEquals("Asia/Tokyo", saved.getClock_time());

        // Delivering the intent to the running activity goes through onNewIntent, which replaces
        // the fragment; fragment commits are asynchronous, hence the idle before rv_clock is
        // looked up.
        main.newIntent(back);
        idle(0);
        RecyclerView list = main.get().findViewById(R.id.rv_clock);
        assertEquals("Desk", ((TextView) row(list, 0).findViewById(R.id.clock_name)).getText().toString());
    }

    /** Edit opens the stored values (refused while shown); Delete asks, then removes row and card. */
    @Test
    public void editOpensStoredClockAndDeleteRemovesIt() {
        int id = storeClock("Desk", "GMT", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_clock);

        // Menu option ll2 is edit; its intent carries clock_isUpdate as a serialized Boolean.
        chooseMenuOption(list, 0, R.id.ll2);
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(Boolean.TRUE, edit.getSerializableExtra("clock_isUpdate"));
        ClockEditingActivity editor = Robolectric.buildActivity(ClockEditingActivity.class, edit).setup().get();
        assertEquals("Desk", ((TextView) editor.findViewById(R.id.clock_name)).getText().toString());
        assertEquals("GMT", ((TextView) editor.findViewById(R.id.clock_selecttime)).getText().toString());

        // Status 1 marks the clock as shown; a new MainActivity is built so the list reads the
        // changed row.
        Model_Clock shown = db.getClockData(id);
        shown.setClock_status(1);
        db.updateClockData(shown);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.rv_clock);
        chooseMenuOption(list, 0, R.id.ll2);
        // A shown clock cannot be edited: there is only a toast and no activity starts.
        assertEquals(app.getString(R.string.toast_notedit_c), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Option ll3 deletes after a confirm dialog; OK must empty the table and the adapter and
        // show the empty view.
        chooseMenuOption(list, 0, R.id.ll3);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dialog_textremove), ((TextView) ask.findViewById(R.id.dialog_subtext)).getText().toString());
        tap(ask.findViewById(R.id.dialog_ok));
        assertEquals(0, db.getClockDataCount());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_clock_view).getVisibility());
    }

    /** A tap floats the clock (status 1, Start), a drag moves it, a long press asks and removes it (status 0, Stop); Show log lists both. */
    @Test
    public void tapFloatsClockAndLongPressRemovesIt() {
        int id = storeClock("Desk", "Asia/Tokyo", 0);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = main.get().findViewById(R.id.rv_clock);

        // Without overlay permission a tap only asks for it and opens the system overlay settings.
        ShadowSettings.setCanDrawOverlays(false);
        tap(row(list, 0));
        assertEquals("Please grant permission to display floating window", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main.get()).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        tap(row(list, 0));
        // With permission granted, a tap sets status 1 and starts the service, which is then run
        // from that started intent.
        assertEquals(1, db.getClockData(id).isClock_status());
        Robolectric.buildService(TempFloatingClockService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
        idle(300);
        View window = window(id);
        assertEquals("Desk", ((TextView) window.findViewById(R.id.text_floatclockname)).getText().toString());
        Calendar tokyo = new GregorianCalendar(TimeZone.getTimeZone("Asia/Tokyo"));
        // With is12hour 0 the hour is a two-digit 24-hour value in Tokyo time.
        assertEquals(String.format("%02d", tokyo.get(Calendar.HOUR_OF_DAY)), ((TextView) window.findViewById(R.id.text_hrs)).getText().toString());
        // An OK button in the floating windows is pressed once before the clock window is used.
        inWindows(R.id.dialog_ok).performClick();

        // A 30 by 40 pixel drag ends with ACTION_UP, which must store the window's new x of 330
        // under key_lockposition_x.
        touch(window, MotionEvent.ACTION_DOWN, 0, 0);
        touch(window, MotionEvent.ACTION_MOVE, 30, 40);
        touch(window, MotionEvent.ACTION_UP, 30, 40);
        assertEquals(330, app.getSharedPreferences("settingspreference", Context.MODE_PRIVATE).getInt("key_lockposition_x", 0));

        // A long press asks before closing; OK removes the window and sets status 0.
        longPress(window);
        assertEquals(app.getString(R.string.dialog_text), ((TextView) inWindows(R.id.dialog_subtext)).getText().toString());
        inWindows(R.id.dialog_ok).performClick();
        assertNull(window(id));
        assertEquals(0, db.getClockData(id).isClock_status());

        // Option ll6 opens this id's log, which holds the Start from the tap and the Stop from the
        // close, newest first.
        chooseMenuOption(list, 0, R.id.ll6);
        Intent log = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(id, log.getIntExtra("clocktb_clockid", -1));
        RecyclerView entries = Robolectric.buildActivity(LogClockActivity.class, log).setup().get().findViewById(R.id.rv_log);
        assertEquals(2, entries.getAdapter().getItemCount());
        assertEquals("Stop", ((TextView) row(entries, 0).findViewById(R.id.textview_status)).getText().toString());
        assertEquals("Start", ((TextView) row(entries, 1).findViewById(R.id.textview_status)).getText().toString());
        assertFalse(((TextView) row(entries, 1).findViewById(R.id.textview_time)).getText().toString().isEmpty());
        assertFalse(((TextView) row(entries, 1).findViewById(R.id.textview_date)).getText().toString().isEmpty());
    }

    /** Two clocks shown together each keep their own date; closed, they stop ticking, and Stop all passes over one closed before. */
    @Test
    public void twoClocksKeepTheirOwnDatesAndStopTickingWhenClosed() {
        ShadowSettings.setCanDrawOverlays(true);
        // A day apart at any moment: Kiritimati is UTC+14, Pago Pago UTC-11.
        int east = storeClock("East", "Pacific/Kiritimati", 0);
        int west = storeClock("West", "Pacific/Pago_Pago", 0);
        // The service is created directly and given two show commands, so both windows exist at
        // the same time.
        TempFloatingClockService service = Robolectric.buildService(TempFloatingClockService.class).create().get();
        for (int id : new int[]{east, west}) {
            service.onStartCommand(new Intent().putExtra("clock_model", db.getClockData(id)).putExtra("pos", 0).putExtra("action", "show"), 0, 1);
        }
        // One OK press is enough for both windows.
        inWindows(R.id.dialog_ok).performClick();
        idle(300);
        TextView[] hours = new TextView[2];
        for (int i = 0; i < 2; i++) {
            int id = i == 0 ? east : west;
            // Each window's date must match today in its own zone; the two dates differ because
            // the zones are 25 hours apart.
            SimpleDateFormat date = new SimpleDateFormat("dd-MM-yyyy");
            date.setTimeZone(TimeZone.getTimeZone(db.getClockData(id).getClock_time()));
            assertEquals(date.format(new Date()), ((TextView) window(id).findViewById(R.id.text_date)).getText().toString());
            hours[i] = window(id).findViewById(R.id.text_hrs);
        }

        longPress(window(east));
        inWindows(R.id.dialog_ok).performClick();
        assertNull(window(east));
        // Stop all closes the remaining window, and east must still have just one log entry, so
        // the clock closed earlier is not logged again.
        service.onStartCommand(new Intent().setAction("ACTION_CANCEL_ALL"), 0, 2);
        assertNull(window(west));
        assertEquals(1, db.getAllClockLogData(east).size());
        // Once pending ticks have run, both hour fields are overwritten; a second later they must
        // still read "--", so no tick of either closed clock is still scheduled.
        idle(200);
        hours[0].setText("--");
        hours[1].setText("--");
        idle(1000);
        assertEquals("--", hours[0].getText().toString());
        assertEquals("--", hours[1].getText().toString());
    }

    /** At 12:30 the floating clock in 12-hour mode reads 12 PM, and a log entry of 12:30 reads PM in each of the three logs. */
    @Test
    public void halfPastTwelveReadsTwelvePm() {
        // A zone whose local time is now about 12:30.
        int offset = Math.floorMod(12 * 60 + 30 - (int) (System.currentTimeMillis() / 60000 % 1440) + 720, 1440) - 720;
        // Builds a zone such as GMT+09:00 from offset. With UTC at 03:30 the difference is 540
        // minutes, and floorMod(540 + 720, 1440) - 720 gives 540 again, i.e. +09:00. The shift
        // keeps the offset within -720..719.
        int id = storeClock("Desk", String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60), 1);
        ShadowSettings.setCanDrawOverlays(true);
        // Floats the first listed clock through the service and waits for its window.
        floatFirst(0, TempFloatingClockService.class);
        idle(300);
        // In 12-hour mode 12:30 must read 12 PM, not 0 or AM.
        assertEquals("12", ((TextView) window(id).findViewById(R.id.text_hrs)).getText().toString());
        assertEquals("PM", ((TextView) window(id).findViewById(R.id.text_ampm)).getText().toString());

        // Raw rows with id 99 and a 12:30 timestamp go into all three log tables; one intent
        // carries every id extra, so each log screen finds its row.
        db.getWritableDatabase().execSQL("INSERT INTO clocklog_tb(clocklog_status, clock_id, timestamp) VALUES (?, ?, ?)",
                new Object[]{"Start", 99, "2026-01-01 12:30:00"});
        db.getWritableDatabase().execSQL("INSERT INTO timerlog_tb(timerlog_status, timer_id, timer_timestamp) VALUES (?, ?, ?)",
                new Object[]{"Start", 99, "2026-01-01 12:30:00"});
        db.getWritableDatabase().execSQL("INSERT INTO stopwatchlog_tb(stopwatchlog_status, stopwatch_id, stopwatch_timestamp) VALUES (?, ?, ?)",
                new Object[]{"Start", 99, "2026-01-01 12:30:00"});
        Intent log = new Intent().putExtra("clocktb_clockid", 99).putExtra("timertb_timerid", 99).putExtra("stopwatchtb_stopwatchid", 99);
        for (Class<? extends Activity> screen : Arrays.asList(LogClockActivity.class, LogTimerActivity.class, LogStopwatchActivity.class)) {
            RecyclerView entries = Robolectric.buildActivity(screen, log).setup().get().findViewById(R.id.rv_log);
            // Each of the three screens must show the time as 12:30:00 PM.
            assertEquals("12:30:00 PM", ((TextView) row(entries, 0).findViewById(R.id.textview_time)).getText().toString());
        }
    }

    /** Save clears the unsaved-changes mark: the next editor closes on back without the discard dialog. */
    @Test
    public void afterSaveANewEditorClosesWithoutDiscardDialog() {
        ClockEditingActivity first = Robolectric.buildActivity(ClockEditingActivity.class).setup().get();
        // Toggling the switch marks the first editor as changed before Save.
        first.findViewById(R.id.switch_12hours).performClick();
        tap(first.findViewById(R.id.savebtn));
        ClockEditingActivity second = Robolectric.buildActivity(ClockEditingActivity.class).setup().get();
        // The untouched second editor is closed with back: the latest dialog has no OK button, so
        // no discard dialog was shown, and after the wait the activity is finishing.
        tap(second.findViewById(R.id.backbtn));
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        idle(600);
        assertTrue(second.isFinishing());
    }
}
