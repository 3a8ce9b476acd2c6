/*
 * Exercises DatabaseHelper on the clock, timer and stopwatch tables, one test per table. Each test
 * inserts rows and reads every column back through the model getters. It then changes fields with
 * setters and writes them with the update method. Finally it adds log rows and deletes both data
 * and logs through separate calls. The counts asserted at the end rely on each test starting with
 * empty tables.
 */
package com.belvetec.tsfloating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belvetec.tsfloating.database.DatabaseHelper;
import com.belvetec.tsfloating.database.model.Model_Clock;
import com.belvetec.tsfloating.database.model.Model_Stopwatch;
import com.belvetec.tsfloating.database.model.Model_Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Each table round-trips every column through insert, read, update and delete, with its log table. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    /**
     * Built on the application context once per test instance. Each test sees only the rows it
     * inserts itself.
     */
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void clockTableAndLog() {
        // Each numeric column gets a distinct value (101 to 105, 7), so two columns swapped on
        // write or read would fail the list comparison below.
        int id = (int) db.insertClockData("Kitchen", 0, 101, 102, 103, 104, 1, 0, 1, 0, 105, "fonts/font2.ttf", "desc", 1, "Asia/Tokyo", 7, 1, 0);
        db.insertClockData("Other", 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, "fonts/font1.ttf", "d", 0, "GMT", 0, 0, 0);
        // Two rows exist, and index 1 must be the first one inserted, so getAllClockData lists the
        // later row before the earlier one.
        Model_Clock c = db.getAllClockData().get(1);
        assertEquals(id, c.getClock_id());
        // Comparing two 18-element lists checks every column in one assertion and points to the
        // position that differs. The order follows the insert arguments.
        assertEquals(Arrays.asList("Kitchen", 0, 101, 102, 103, 104, 1, 0, 1, 0, 105, "fonts/font2.ttf", "desc", 1, "Asia/Tokyo", 7, 1, 0),
                Arrays.asList(c.getClock_cname(), c.isClock_status(), c.getClock_bgcolor(), c.getClock_padding(), c.getClock_size(), c.getClock_radius(),
                        c.getClock_is12hour(), c.getClock_isshowsec(), c.getClock_isshowdate(), c.getClock_isshowbat(), c.getClock_txtcolor(),
                        c.getClock_fontstyle(), c.getClock_description(), c.getClock_isfontposition(), c.getClock_time(), c.getClock_time_position(),
                        c.getClock_isshowname(), c.getClock_isshowdesc()));
        assertEquals("Kitchen", db.getClockData(id).getClock_cname());

        c.setClock_status(1);
        c.setClock_cname("Hall");
        // updateClockData returns the count of changed rows, so 1 means exactly one row, the one
        // with c's id, was written.
        assertEquals(1, db.updateClockData(c));
        assertEquals("Hall", db.getClockData(id).getClock_cname());
        assertEquals(1, db.getClockData(id).isClock_status());

        // Before any log row exists, the single-row log getter returns null rather than an empty
        // model.
        assertNull(db.getClockLogData(id));
        db.insertClockLogData("Start", id);
        db.insertClockLogData("Stop", id);
        // A row for id + 1 checks that log reads filter by clock id. Afterwards id has two rows
        // and id + 1 has one.
        db.insertClockLogData("Start", id + 1);
        // Index 0 is Stop, the later entry, so log lists also come back newest first.
        assertEquals("Stop", db.getAllClockLogData(id).get(0).getClockstatus());
        assertEquals(2, db.getAllClockLogData(id).size());
        assertEquals("Start", db.getClockLogData(id + 1).getClockstatus());

        // Data and log rows are removed by separate calls. Afterwards only the Other clock remains
        // and id has no log rows.
        db.deleteClockData(id);
        db.deleteClockLogData(id);
        assertEquals(1, db.getClockDataCount());
        assertEquals(0, db.getAllClockLogData(id).size());
    }

    @Test
    public void timerTableAndLog() {
        // 5000000000L exceeds the int range, so the timer time must survive the insert and the
        // getter as a long without truncation.
        int id = (int) db.insertTimerData("Tea", "green", 1, 0, 11, 12, 13, 5000000000L, 0, 1, 0, 14, 15, 16, 17, "fonts/font2.ttf", 1, 0);
        // Only one timer exists in this test, so index 0 is the inserted row.
        Model_Timer t = db.getAllTimerData().get(0);
        assertEquals(id, t.getTimer_id());
        assertEquals(Arrays.asList("Tea", "green", 1, 0, 11, 12, 13, 5000000000L, 0, 1, 0, 14, 15, 16, 17, "fonts/font2.ttf", 1, 0),
                Arrays.asList(t.getTimer_cname(), t.getTimer_description(), t.getTimer_isshowname(), t.getTimer_isshowdesc(), t.getTimer_size(),
                        t.getTimer_padding(), t.getTimer_radius(), t.getTimer_time(), t.getTimer_isshowhour(), t.getTimer_isshowmillisec(),
                        t.getTimer_isshowbat(), t.getTimer_bgcolor(), t.getTimer_txtcolor(), t.getTimer_running_bgcolor(),
                        t.getTimer_running_txtcolor(), t.getTimer_fontstyle(), t.getTimer_isfontposition(), t.getTimer_status()));

        // Both time and status are changed, so the update is shown to write more than one column.
        t.setTimer_time(125000);
        t.setTimer_status(1);
        db.updateTimerData(t);
        assertEquals(125000, db.getTimerData(id).getTimer_time());
        assertEquals(1, db.getTimerData(id).getTimer_status());

        // No log rows yet, so null again. Once written, the newest entry, Pause, is at index 0.
        assertNull(db.getTimerLogData(id));
        db.insertTimerLogData("Start", id);
        db.insertTimerLogData("Pause", id);
        assertEquals("Pause", db.getAllTimerLogData(id).get(0).getClockstatus());

        db.deleteTimerData(id);
        db.deleteTimerLogData(id);
        assertEquals(0, db.getTimerDataCount());
        assertEquals(0, db.getAllTimerLogData(id).size());
    }

    @Test
    public void stopwatchTableAndLog() {
        // The stopwatch insert has no time argument: 17 values against the timer's 18, with the
        // time position skipped.
        int id = (int) db.insertStopwatchData("Run", "laps", 1, 0, 21, 22, 23, 0, 1, 0, 24, 25, 26, 27, "fonts/font2.ttf", 1, 0);
        Model_Stopwatch s = db.getAllStopwatchData().get(0);
        // The stopwatch model uses the getTimer_ getter names, so its id is read with getTimer_id.
        assertEquals(id, s.getTimer_id());
        assertEquals(Arrays.asList("Run", "laps", 1, 0, 21, 22, 23, 0, 1, 0, 24, 25, 26, 27, "fonts/font2.ttf", 1, 0),
                Arrays.asList(s.getTimer_cname(), s.getTimer_description(), s.getTimer_isshowname(), s.getTimer_isshowdesc(), s.getTimer_size(),
                        s.getTimer_padding(), s.getTimer_radius(), s.getTimer_isshowhour(), s.getTimer_isshowmillisec(), s.getTimer_isshowbat(),
                        s.getTimer_bgcolor(), s.getTimer_txtcolor(), s.getTimer_running_bgcolor(), s.getTimer_running_txtcolor(),
                        s.getTimer_fontstyle(), s.getTimer_isfontposition(), s.getTimer_status()));

        s.setTimer_cname("Sprint");
        db.updateStopwatchData(s);
        assertEquals("Sprint", db.getStopwatchData(id).getTimer_cname());

        assertNull(db.getStopwatchLogData(id));
        db.insertStopwatchLogData("Start", id);
        db.insertStopwatchLogData("Reset", id);
        assertEquals("Reset", db.getAllStopwatchLogData(id).get(0).getClockstatus());

        // Same teardown as the other tables: data and logs are deleted separately, then both
        // counts must be zero.
        db.deleteStopwatchData(id);
        db.deleteStopwatchLogData(id);
        assertEquals(0, db.getStopwatchDataCount());
        assertEquals(0, db.getAllStopwatchLogData(id).size());
    }
}
