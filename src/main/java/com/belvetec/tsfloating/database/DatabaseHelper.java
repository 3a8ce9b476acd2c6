/*
 * Stores three kinds of floating widgets, clocks, timers and stopwatches, in one SQLite database.
 * Each kind has a settings table and a log table whose rows point back to a widget by its id.
 * DatabaseHelper creates the six tables through SQLiteOpenHelper and gives every table insert,
 * read, list, count and delete methods; the three settings tables also get an update. Settings
 * rows are read into Model_Clock, Model_Timer or Model_Stopwatch objects and updated whole by id,
 * while log rows hold only a status text and the owner id, and SQLite fills in their key and
 * timestamp. Several methods close the connection when they finish, and the helper opens it again
 * on the next get*Database call.
 */
package com.belvetec.tsfloating.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belvetec.tsfloating.database.model.Model_Clock;
import com.belvetec.tsfloating.database.model.Model_ClockLog;
import com.belvetec.tsfloating.database.model.Model_Stopwatch;
import com.belvetec.tsfloating.database.model.Model_StopwatchLog;
import com.belvetec.tsfloating.database.model.Model_Timer;
import com.belvetec.tsfloating.database.model.Model_TimerLog;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance owns the database file named below; SQLiteOpenHelper calls onCreate when the file
 * is first opened and onUpgrade when DATABASE_VERSION is higher than the version stored in the
 * file.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "smartfloating_db";

    /**
     * A null cursor factory gives the platform's default cursors; the file is not opened here but
     * on the first getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only on a new database file. The log tables keep the owner id as a plain INTEGER with
     * no foreign key, so deleting a widget row leaves its log rows until the matching log delete
     * method is also called.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // create CLOCK table
        String CREATE_CLOCK_TABLE = "CREATE TABLE clock_tb(clock_id INTEGER PRIMARY KEY AUTOINCREMENT,clock_status INTEGER DEFAULT 0,clock_cname TEXT,clock_bgcolor INTEGER,timestamp DATETIME DEFAULT CURRENT_TIMESTAMP,clock_size INTEGER,clock_padding INTEGER,clock_radius INTEGER,clock_is12hour INTEGER DEFAULT 1,clock_isshowsec INTEGER DEFAULT 1,clock_isshowdate INTEGER DEFAULT 1,clock_isshowbat INTEGER DEFAULT 1,clock_txtcolor INTEGER,clock_fontstyle TEXT,clock_description TEXT,clock_fontposition INTEGER,clock_time TEXT,clock_timeposition INTEGER,clock_isshowname INTEGER DEFAULT 0,clock_isshowdesc INTEGER DEFAULT 0)";
        // On insert, only clock_id and timestamp are left for SQLite to fill; CURRENT_TIMESTAMP
        // gives UTC text in YYYY-MM-DD HH:MM:SS form, while the log tables below store local time.
        db.execSQL(CREATE_CLOCK_TABLE);

        // create CLOCKLOG table
        String CREATE_CLOCKLOG_TABLE = "CREATE TABLE clocklog_tb(clocklog_id INTEGER PRIMARY KEY AUTOINCREMENT,clocklog_status TEXT,clock_id INTEGER,timestamp DATETIME DEFAULT (datetime('now','localtime')));)";
        // The timestamp column here is named timestamp, the name getAllClockLogData and
        // getClockLogData read; datetime('now','localtime') stores the device's local time, not
        // UTC.
        db.execSQL(CREATE_CLOCKLOG_TABLE);

        // create TIMER table
        String CREATE_TIMER_TABLE = "CREATE TABLE timer_tb(timer_id INTEGER PRIMARY KEY AUTOINCREMENT,timer_cname TEXT,timer_description TEXT,timer_isshowname INTEGER DEFAULT 0,timer_isshowdesc INTEGER DEFAULT 0,timer_size INTEGER,timer_padding INTEGER,timer_radius INTEGER,timer_time INTEGER,timer_isshowhour INTEGER DEFAULT 1,timer_isshowmillisec INTEGER DEFAULT 1,timer_isshowbat INTEGER DEFAULT 1,timer_bgcolor INTEGER,timer_txtcolor INTEGER,timer_running_bgcolor INTEGER,timer_running_txtcolor INTEGER,timer_fontstyle TEXT,timer_fontposition INTEGER,timer_status INTEGER DEFAULT 0,timer_timestamp DATETIME DEFAULT CURRENT_TIMESTAMP)";
        // timer_time is the one column the stopwatch table lacks; it is an INTEGER column and is
        // read back with getLong, so values beyond int range are kept.
        db.execSQL(CREATE_TIMER_TABLE);

        // create TIMERLOG table
        String CREATE_TIMERLOG_TABLE = "CREATE TABLE timerlog_tb(timerlog_id INTEGER PRIMARY KEY AUTOINCREMENT,timerlog_status TEXT,timer_id INTEGER,timer_timestamp DATETIME DEFAULT (datetime('now','localtime')));)";
        // In this log table the time column is timer_timestamp, the same name as in timer_tb, and
        // the timer log readers use that name.
        db.execSQL(CREATE_TIMERLOG_TABLE);

        // create STOPWATCH table
        String CREATE_STOPWATCH_TABLE = "CREATE TABLE stopwatch_tb(stopwatch_id INTEGER PRIMARY KEY AUTOINCREMENT,stopwatch_cname TEXT,stopwatch_description TEXT,stopwatch_isshowname INTEGER DEFAULT 0,stopwatch_isshowdesc INTEGER DEFAULT 0,stopwatch_size INTEGER,stopwatch_padding INTEGER,stopwatch_radius INTEGER,stopwatch_isshowhour INTEGER DEFAULT 1,stopwatch_isshowmillisec INTEGER DEFAULT 1,stopwatch_isshowbat INTEGER DEFAULT 1,stopwatch_bgcolor INTEGER,stopwatch_txtcolor INTEGER,stopwatch_running_bgcolor INTEGER,stopwatch_running_txtcolor INTEGER,stopwatch_fontstyle TEXT,stopwatch_fontposition INTEGER,stopwatch_status INTEGER DEFAULT 0,stopwatch_timestamp DATETIME DEFAULT CURRENT_TIMESTAMP)";
        // Same layout as timer_tb without timer_time, with stopwatch_ prefixes.
        db.execSQL(CREATE_STOPWATCH_TABLE);
        // create STOPWATCHLOG table
        String CREATE_STOPWATCHLOG_TABLE = "CREATE TABLE stopwatchlog_tb(stopwatchlog_id INTEGER PRIMARY KEY AUTOINCREMENT,stopwatchlog_status TEXT,stopwatch_id INTEGER,stopwatch_timestamp DATETIME DEFAULT (datetime('now','localtime')));)";
        // The log time here is stopwatch_timestamp, filled with local time by default.
        db.execSQL(CREATE_STOPWATCHLOG_TABLE);
    }

    /**
     * Every table is dropped and rebuilt, so raising DATABASE_VERSION deletes all widgets and all
     * logs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older Clock table if existed
        db.execSQL("DROP TABLE IF EXISTS clock_tb");
        // IF EXISTS stops the drop from failing when a table was never created.
        db.execSQL("DROP TABLE IF EXISTS clocklog_tb");

        // Drop older Timer table if existed
        db.execSQL("DROP TABLE IF EXISTS timer_tb");
        db.execSQL("DROP TABLE IF EXISTS timerlog_tb");

        // Drop older Stopwatch table if existed
        db.execSQL("DROP TABLE IF EXISTS stopwatch_tb");
        db.execSQL("DROP TABLE IF EXISTS stopwatchlog_tb");

        // Create tables again
        onCreate(db);
    }

    /**
     * <h1>Instance of CLOCK Table</h1>
     */
    public long insertClockData(String clockname, int clockstatus, int bgcolor, int clockpadding, int clocksize, int clockradius, int clockis12hour, int clockisshowsec, int clockisshowdate, int clockisshowbat, int clocktxtcolor, String clockfontstyle, String clockdescription, int clockfontposition, String clocktime, int clock_time_position, int clockisshowname, int clockisshowdesc) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // Every column except clock_id and timestamp is set, so the schema DEFAULTs for the flag
        // columns never apply to rows made here. db.insert returns the new clock_id, or -1 if
        // SQLite rejects the row, and the connection is closed before returning.
        ContentValues values = new ContentValues();
        values.put("clock_cname", clockname);
        values.put("clock_status", clockstatus);
        values.put("clock_bgcolor", bgcolor);

        values.put("clock_padding", clockpadding);
        values.put("clock_radius", clockradius);
        values.put("clock_size", clocksize);

        // Flag columns get whatever int the caller passes; the schema expects 0 or 1, and nothing
        // here limits the value.
        values.put("clock_is12hour", clockis12hour);
        values.put("clock_isshowsec", clockisshowsec);
        values.put("clock_isshowdate", clockisshowdate);
        values.put("clock_isshowbat", clockisshowbat);
        values.put("clock_txtcolor", clocktxtcolor);

        values.put("clock_fontstyle", clockfontstyle);
        values.put("clock_description", clockdescription);

        values.put("clock_fontposition", clockfontposition);
        // clock_time is stored as TEXT, unlike timer_time, which is an INTEGER.
        values.put("clock_time", clocktime);
        values.put("clock_timeposition", clock_time_position);
        values.put("clock_isshowname", clockisshowname);
        values.put("clock_isshowdesc", clockisshowdesc);
        // insert row
        long id = db.insert("clock_tb", null, values);

        // close db connection
        db.close();

        // return newly inserted row id
        return id;
    }

    /**
     * Reads one clock by primary key into the all-arguments Model_Clock constructor; callers pass
     * an id that exists, because the fields are read from the cursor right after it moves to the
     * first row.
     */
    public Model_Clock getClockData(long clock_id) {
        // get readable database as we are not inserting anything
        SQLiteDatabase db = this.getReadableDatabase();

        // Each column is looked up with getColumnIndex, so the order of this array does not have
        // to match the constructor's argument order.
        Cursor cursor = db.query("clock_tb", new String[]{"clock_id", "clock_cname", "clock_status", "clock_bgcolor", "timestamp", "clock_padding", "clock_size", "clock_radius", "clock_is12hour", "clock_isshowsec", "clock_isshowdate", "clock_isshowbat", "clock_txtcolor", "clock_fontstyle", "clock_description", "clock_fontposition", "clock_time", "clock_timeposition", "clock_isshowname", "clock_isshowdesc"}, "clock_id=?", new String[]{String.valueOf(clock_id)}, null, null, null, null);

        // A primary-key filter matches zero or one row, so moving to the first row puts the cursor
        // on the clock.
        if (cursor != null && cursor.getCount() > 0)
            cursor.moveToFirst();

        // prepare Clock object
        Model_Clock clock = new Model_Clock(
                cursor.getInt(cursor.getColumnIndex("clock_id")),
                cursor.getInt(cursor.getColumnIndex("clock_status")),
                cursor.getString(cursor.getColumnIndex("clock_cname")),
                cursor.getInt(cursor.getColumnIndex("clock_bgcolor")),
                cursor.getString(cursor.getColumnIndex("timestamp")),
                cursor.getInt(cursor.getColumnIndex("clock_padding")),
                cursor.getInt(cursor.getColumnIndex("clock_size")),
                cursor.getInt(cursor.getColumnIndex("clock_radius")),
                cursor.getInt(cursor.getColumnIndex("clock_is12hour")),
                cursor.getInt(cursor.getColumnIndex("clock_isshowsec")),
                cursor.getInt(cursor.getColumnIndex("clock_isshowdate")),
                cursor.getInt(cursor.getColumnIndex("clock_isshowbat")),
                cursor.getInt(cursor.getColumnIndex("clock_txtcolor")),
                cursor.getString(cursor.getColumnIndex("clock_fontstyle")),
                cursor.getString(cursor.getColumnIndex("clock_description")),
                cursor.getInt(cursor.getColumnIndex("clock_fontposition")),
                cursor.getString(cursor.getColumnIndex("clock_time")),
                cursor.getInt(cursor.getColumnIndex("clock_timeposition")),
                cursor.getInt(cursor.getColumnIndex("clock_isshowname")),
                cursor.getInt(cursor.getColumnIndex("clock_isshowdesc"))
        );

        // close the cursor
        cursor.close();

        return clock;
    }

    /**
     * Newest first: clock_id is AUTOINCREMENT, so ids 1, 2 and 5 come back in the order 5, 2, 1.
     */
    public List<Model_Clock> getAllClockData() {
        List<Model_Clock> modelclockList = new ArrayList<Model_Clock>();
        String selectQuery = "SELECT  * FROM clock_tb ORDER BY clock_id DESC";

        // A writable handle also serves queries.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst() && cursor.getCount() > 0) {
            // moveToFirst returns false on an empty result, so an empty table gives an empty list;
            // otherwise the do-while reads each row once and stops when moveToNext moves past the
            // last row.
            do {
                // The no-argument constructor and setters form a second column-to-field mapping,
                // and it has to change along with getClockData whenever a column is added.
                Model_Clock clock = new Model_Clock();
                clock.setClock_id(cursor.getInt(cursor.getColumnIndex("clock_id")));
                clock.setClock_cname(cursor.getString(cursor.getColumnIndex("clock_cname")));
                clock.setClock_status(cursor.getInt(cursor.getColumnIndex("clock_status")));
                clock.setClock_bgcolor(cursor.getInt(cursor.getColumnIndex("clock_bgcolor")));
                clock.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));

                clock.setClock_padding(cursor.getInt(cursor.getColumnIndex("clock_padding")));
                clock.setClock_size(cursor.getInt(cursor.getColumnIndex("clock_size")));
                clock.setClock_radius(cursor.getInt(cursor.getColumnIndex("clock_radius")));

                clock.setClock_is12hour(cursor.getInt(cursor.getColumnIndex("clock_is12hour")));
                clock.setClock_isshowsec(cursor.getInt(cursor.getColumnIndex("clock_isshowsec")));
                clock.setClock_isshowdate(cursor.getInt(cursor.getColumnIndex("clock_isshowdate")));
                clock.setClock_isshowbat(cursor.getInt(cursor.getColumnIndex("clock_isshowbat")));
                clock.setClock_txtcolor(cursor.getInt(cursor.getColumnIndex("clock_txtcolor")));

                clock.setClock_fontstyle(cursor.getString(cursor.getColumnIndex("clock_fontstyle")));
                clock.setClock_description(cursor.getString(cursor.getColumnIndex("clock_description")));
                // clock_fontposition is stored through the setter named setClock_isfontposition.
                clock.setClock_isfontposition(cursor.getInt(cursor.getColumnIndex("clock_fontposition")));

                clock.setClock_time(cursor.getString(cursor.getColumnIndex("clock_time")));
                clock.setClock_time_position(cursor.getInt(cursor.getColumnIndex("clock_timeposition")));

                clock.setClock_isshowname(cursor.getInt(cursor.getColumnIndex("clock_isshowname")));
                clock.setClock_isshowdesc(cursor.getInt(cursor.getColumnIndex("clock_isshowdesc")));
                modelclockList.add(clock);
            } while (cursor.moveToNext());
        }

        // The list holds plain model objects, so it stays usable after the cursor and connection
        // are closed.
        cursor.close();
        db.close();
        return modelclockList;
    }

    /**
     * Counts by fetching every row and asking the cursor for its size; with 40 clocks SQLite
     * produces all 40 rows and the method returns 40.
     */
    public int getClockDataCount() {
        String countQuery = "SELECT  * FROM clock_tb";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Writes every settings column from the model over the row whose clock_id equals getClock_id
     * and returns how many rows changed, 1 or 0. timestamp is not set, so it keeps the time of
     * creation.
     */
    public int updateClockData(Model_Clock modelclockData) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("clock_cname", modelclockData.getClock_cname());
        values.put("clock_status", modelclockData.isClock_status());
        values.put("clock_bgcolor", modelclockData.getClock_bgcolor());
        values.put("clock_padding", modelclockData.getClock_padding());
        values.put("clock_size", modelclockData.getClock_size());
        values.put("clock_radius", modelclockData.getClock_radius());

        values.put("clock_is12hour", modelclockData.getClock_is12hour());
        values.put("clock_isshowsec", modelclockData.getClock_isshowsec());
        values.put("clock_isshowdate", modelclockData.getClock_isshowdate());
        values.put("clock_isshowbat", modelclockData.getClock_isshowbat());

        values.put("clock_txtcolor", modelclockData.getClock_txtcolor());

        values.put("clock_fontstyle", modelclockData.getClock_fontstyle());
        values.put("clock_description", modelclockData.getClock_description());

        // getClock_isfontposition supplies clock_fontposition and matches the setter used when
        // reading.
        values.put("clock_fontposition", modelclockData.getClock_isfontposition());

        values.put("clock_time", modelclockData.getClock_time());
        values.put("clock_timeposition", modelclockData.getClock_time_position());
        values.put("clock_isshowname", modelclockData.getClock_isshowname());
        values.put("clock_isshowdesc", modelclockData.getClock_isshowdesc());

        // updating row
        return db.update("clock_tb", values, "clock_id = ?", new String[]{String.valueOf(modelclockData.getClock_id())});
    }

    /**
     * Removes only the clock row; its clocklog_tb rows stay until deleteClockLogData is called
     * with the same id. An id with no row changes nothing.
     */
    public void deleteClockData(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("clock_tb", "clock_id = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * <h1>Instance of CLOCK Log Table</h1>
     */
    public long insertClockLogData(String clocklogstatus, int id) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // Only the status text and the owning clock_id are written; clocklog_id and the local-time
        // timestamp come from the table defaults. Returns the new clocklog_id, or -1 if the insert
        // fails.
        ContentValues values = new ContentValues();
        values.put("clocklog_status", clocklogstatus);
        values.put("clock_id", id);

        // insert row
        long clocklog_id = db.insert("clocklog_tb", null, values);

        // close db connection
        db.close();

        // return newly inserted row id
        return clocklog_id;
    }

    /**
     * Returns one clock's log rows, newest first by clocklog_id.
     */
    public List<Model_ClockLog> getAllClockLogData(int clock_id) {
        List<Model_ClockLog> modelclocklogList = new ArrayList<Model_ClockLog>();
        // For clock 7 the query becomes SELECT * FROM clocklog_tb WHERE clock_id = 7 ORDER BY
        // clocklog_id DESC.
        String selectQuery = "SELECT  * FROM clocklog_tb WHERE clock_id = " + clock_id + " ORDER BY clocklog_id DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst() && cursor.getCount() > 0) {
            // A clock with no logs skips the loop and gets an empty list.
            do {
                Model_ClockLog clocklog = new Model_ClockLog();
                // Model_ClockLog is filled through setClocklogid, setClockstatus and setClockid;
                // in this table the time column is plain timestamp.
                clocklog.setClocklogid(cursor.getInt(cursor.getColumnIndex("clocklog_id")));
                clocklog.setClockstatus(cursor.getString(cursor.getColumnIndex("clocklog_status")));
                clocklog.setClockid(cursor.getInt(cursor.getColumnIndex("clock_id")));
                clocklog.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
                modelclocklogList.add(clocklog);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return modelclocklogList;
    }

    /**
     * Counts log rows for all clocks together, not for a single clock.
     */
    public int getClockLogDataCount() {
        String countQuery = "SELECT  * FROM clocklog_tb";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Matches on the owning clock_id, not on clocklog_id, and returns one log row or null. With no
     * ORDER BY, SQLite decides which row comes first when there are several.
     */
    public Model_ClockLog getClockLogData(long clock_id) {
        // get readable database as we are not inserting anything
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("clocklog_tb", new String[]{"clocklog_id", "clocklog_status", "clock_id", "timestamp"}, "clock_id=?", new String[]{String.valueOf(clock_id)}, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0)
            cursor.moveToFirst();
        if (cursor.getCount() == 0) {
            // A clock with no log entries yet has no row to read.
            cursor.close();
            return null;
        }

        // prepare clock log object
        Model_ClockLog clocklog = new Model_ClockLog(cursor.getInt(cursor.getColumnIndex("clocklog_id")), cursor.getString(cursor.getColumnIndex("clocklog_status")), cursor.getInt(cursor.getColumnIndex("clock_id")), cursor.getString(cursor.getColumnIndex("timestamp"))

        );

        // close the cursor
        cursor.close();
        return clocklog;
    }

    /**
     * Matches on clock_id, so one call removes every log row of that clock; when none match,
     * nothing changes.
     */
    public void deleteClockLogData(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("clocklog_tb", "clock_id = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * <h1> Instance of TIMER Table</h1>
     */
    public long insertTimerData(String timername,
                                String timerdescription,
                                int timerisshowname,
                                int timerisshowdesc,
                                int timersize,
                                int timerpadding,
                                int timerradius,
                                long timertime,
                                int timerisshowhour,
                                int timerisshowmillisec,
                                int timerisshowbat,
                                int timerbgcolor,
                                int timertxtcolor,
                                int timerrunningbgcolor,
                                int timerrunningtxtcolor,
                                String timerfontstyle,
                                int timerfontposition,
                                int timerstatus) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // Every column except timer_id and timer_timestamp is set, so the schema's DEFAULT flags
        // never apply here. Returns the new timer_id, or -1 on failure, after closing the
        // connection.
        ContentValues values = new ContentValues();
        values.put("timer_cname", timername);
        values.put("timer_description", timerdescription);
        values.put("timer_isshowname", timerisshowname);
        values.put("timer_isshowdesc", timerisshowdesc);

        values.put("timer_size", timersize);
        values.put("timer_padding", timerpadding);
        values.put("timer_radius", timerradius);

        // timertime is a long and is stored as a 64-bit SQLite INTEGER.
        values.put("timer_time", timertime);
        values.put("timer_isshowhour", timerisshowhour);
        values.put("timer_isshowmillisec", timerisshowmillisec);
        values.put("timer_isshowbat", timerisshowbat);

        values.put("timer_bgcolor", timerbgcolor);
        values.put("timer_txtcolor", timertxtcolor);
        values.put("timer_running_bgcolor", timerrunningbgcolor);
        values.put("timer_running_txtcolor", timerrunningtxtcolor);

        values.put("timer_fontstyle", timerfontstyle);
        values.put("timer_fontposition", timerfontposition);
        values.put("timer_status", timerstatus);

        // insert row
        long id = db.insert("timer_tb", null, values);

        // close db connection
        db.close();

        // return newly inserted row id
        return id;
    }

    /**
     * Reads one timer by primary key into the all-arguments Model_Timer constructor; the id has to
     * match a row, since the fields are read right after the move. Unlike clock_tb, the time
     * column here is timer_timestamp.
     */
    public Model_Timer getTimerData(long timer_id) {
        // get readable database as we are not inserting anything
        SQLiteDatabase db = this.getReadableDatabase();

        // Columns are resolved by name, so this array's order can differ from the constructor's
        // argument order.
        Cursor cursor = db.query("timer_tb", new String[]
                {
                        "timer_id",
                        "timer_cname",
                        "timer_description",
                        "timer_isshowname",
                        "timer_isshowdesc",

                        "timer_size",
                        "timer_padding",
                        "timer_radius",

                        "timer_time",
                        "timer_isshowhour",
                        "timer_isshowmillisec",
                        "timer_isshowbat",

                        "timer_bgcolor",
                        "timer_txtcolor",
                        "timer_running_bgcolor",
                        "timer_running_txtcolor",

                        "timer_fontstyle",
                        "timer_fontposition",
                        "timer_status",
                        "timer_timestamp"

                }, "timer_id=?",
                new String[]{String.valueOf(timer_id)}, null, null, null, null);

        // A primary-key filter leaves zero or one row in the cursor.
        if (cursor != null && cursor.getCount() > 0)
            cursor.moveToFirst();

        // prepare Timer object
        Model_Timer timer = new Model_Timer(
                cursor.getInt(cursor.getColumnIndex("timer_id")),
                cursor.getString(cursor.getColumnIndex("timer_cname")),
                cursor.getString(cursor.getColumnIndex("timer_description")),
                cursor.getInt(cursor.getColumnIndex("timer_isshowname")),
                cursor.getInt(cursor.getColumnIndex("timer_isshowdesc")),

                cursor.getInt(cursor.getColumnIndex("timer_size")),
                cursor.getInt(cursor.getColumnIndex("timer_padding")),
                cursor.getInt(cursor.getColumnIndex("timer_radius")),

                cursor.getLong(cursor.getColumnIndex("timer_time")),
                cursor.getInt(cursor.getColumnIndex("timer_isshowhour")),
                cursor.getInt(cursor.getColumnIndex("timer_isshowmillisec")),
                cursor.getInt(cursor.getColumnIndex("timer_isshowbat")),

                cursor.getInt(cursor.getColumnIndex("timer_bgcolor")),
                cursor.getInt(cursor.getColumnIndex("timer_txtcolor")),
                cursor.getInt(cursor.getColumnIndex("timer_running_bgcolor")),
                cursor.getInt(cursor.getColumnIndex("timer_running_txtcolor")),

                cursor.getString(cursor.getColumnIndex("timer_fontstyle")),
                cursor.getInt(cursor.getColumnIndex("timer_fontposition")),
                cursor.getInt(cursor.getColumnIndex("timer_status")),
                cursor.getString(cursor.getColumnIndex("timer_timestamp"))
        );

        // close the cursor
        cursor.close();

        return timer;
    }

    /**
     * Lists all timers newest first; ids 3, 4 and 9 come back as 9, 4, 3.
     */
    public List<Model_Timer> getAllTimerData() {
        List<Model_Timer> modeltimerList = new ArrayList<Model_Timer>();
        String selectQuery = "SELECT  * FROM timer_tb ORDER BY timer_id DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst() && cursor.getCount() > 0) {
            // On an empty table moveToFirst is false and the list stays empty; otherwise each row
            // becomes one Model_Timer.
            do {
                Model_Timer timer = new Model_Timer();
                timer.setTimer_id(cursor.getInt(cursor.getColumnIndex("timer_id")));
                timer.setTimer_cname(cursor.getString(cursor.getColumnIndex("timer_cname")));
                timer.setTimer_description(cursor.getString(cursor.getColumnIndex("timer_description")));
                timer.setTimer_isshowname(cursor.getInt(cursor.getColumnIndex("timer_isshowname")));
                timer.setTimer_isshowdesc(cursor.getInt(cursor.getColumnIndex("timer_isshowdesc")));
                timer.setTimer_size(cursor.getInt(cursor.getColumnIndex("timer_size")));
                timer.setTimer_padding(cursor.getInt(cursor.getColumnIndex("timer_padding")));
                timer.setTimer_radius(cursor.getInt(cursor.getColumnIndex("timer_radius")));
                // getLong keeps timer_time whole beyond int range.
                timer.setTimer_time(cursor.getLong(cursor.getColumnIndex("timer_time")));
                timer.setTimer_isshowhour(cursor.getInt(cursor.getColumnIndex("timer_isshowhour")));
                timer.setTimer_isshowmillisec(cursor.getInt(cursor.getColumnIndex("timer_isshowmillisec")));
                timer.setTimer_isshowbat(cursor.getInt(cursor.getColumnIndex("timer_isshowbat")));
                timer.setTimer_bgcolor(cursor.getInt(cursor.getColumnIndex("timer_bgcolor")));
                timer.setTimer_txtcolor(cursor.getInt(cursor.getColumnIndex("timer_txtcolor")));
                timer.setTimer_running_bgcolor(cursor.getInt(cursor.getColumnIndex("timer_running_bgcolor")));
                timer.setTimer_running_txtcolor(cursor.getInt(cursor.getColumnIndex("timer_running_txtcolor")));
                timer.setTimer_fontstyle(cursor.getString(cursor.getColumnIndex("timer_fontstyle")));
                // timer_fontposition is stored through setTimer_isfontposition.
                timer.setTimer_isfontposition(cursor.getInt(cursor.getColumnIndex("timer_fontposition")));
                timer.setTimer_status(cursor.getInt(cursor.getColumnIndex("timer_status")));
                timer.setTimer_timestamp(cursor.getString(cursor.getColumnIndex("timer_timestamp")));
                modeltimerList.add(timer);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return modeltimerList;
    }

    /**
     * Loads every timer row and returns the cursor's row count.
     */
    public int getTimerDataCount() {
        String countQuery = "SELECT  * FROM timer_tb";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Overwrites all settings columns of the timer whose id equals getTimer_id and returns the
     * number of rows changed, 1 or 0; timer_timestamp keeps its first value.
     */
    public int updateTimerData(Model_Timer modelTimer) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("timer_cname", modelTimer.getTimer_cname());
        values.put("timer_description", modelTimer.getTimer_description());
        values.put("timer_isshowname", modelTimer.getTimer_isshowname());
        values.put("timer_isshowdesc", modelTimer.getTimer_isshowdesc());

        values.put("timer_size", modelTimer.getTimer_size());
        values.put("timer_padding", modelTimer.getTimer_padding());
        values.put("timer_radius", modelTimer.getTimer_radius());

        values.put("timer_time", modelTimer.getTimer_time());
        values.put("timer_isshowhour", modelTimer.getTimer_isshowhour());
        values.put("timer_isshowmillisec", modelTimer.getTimer_isshowmillisec());
        values.put("timer_isshowbat", modelTimer.getTimer_isshowbat());

        values.put("timer_bgcolor", modelTimer.getTimer_bgcolor());
        values.put("timer_txtcolor", modelTimer.getTimer_txtcolor());
        values.put("timer_running_bgcolor", modelTimer.getTimer_running_bgcolor());
        values.put("timer_running_txtcolor", modelTimer.getTimer_running_txtcolor());

        values.put("timer_fontstyle", modelTimer.getTimer_fontstyle());
        // getTimer_isfontposition supplies timer_fontposition.
        values.put("timer_fontposition", modelTimer.getTimer_isfontposition());
        values.put("timer_status", modelTimer.getTimer_status());
        // updating row
        return db.update("timer_tb", values, "timer_id = ?", new String[]{String.valueOf(modelTimer.getTimer_id())});
    }

    /**
     * Deletes only the timer row; timerlog_tb rows with the same id stay until deleteTimerLogData
     * runs.
     */
    public void deleteTimerData(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("timer_tb", "timer_id = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * <h1>Instance of TIMER Log Table</h1>
     */
    public long insertTimerLogData(String timerlogstatus, int id) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // The log time, stored in timer_timestamp, comes from the local-time default. Returns the
        // new timerlog_id, or -1.
        ContentValues values = new ContentValues();
        values.put("timerlog_status", timerlogstatus);
        values.put("timer_id", id);

        // insert row
        long timerlog_id = db.insert("timerlog_tb", null, values);

        // close db connection
        db.close();

        // return newly inserted row id
        return timerlog_id;
    }

    /**
     * Returns one timer's log rows, newest first by timerlog_id.
     */
    public List<Model_TimerLog> getAllTimerLogData(int timer_id) {
        List<Model_TimerLog> modeltimerlogList = new ArrayList<Model_TimerLog>();
        // For timer 4 this builds SELECT * FROM timerlog_tb WHERE timer_id = 4 ORDER BY
        // timerlog_id DESC.
        String selectQuery = "SELECT  * FROM timerlog_tb WHERE timer_id = " + timer_id + " ORDER BY timerlog_id DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst() && cursor.getCount() > 0) {
            // Each row becomes one Model_TimerLog; with no rows, the loop is skipped.
            do {
                Model_TimerLog timerlog = new Model_TimerLog();
                // Model_TimerLog is filled through setters named setClocklogid, setClockstatus and
                // setClockid; the time comes from timer_timestamp, the name this log table uses.
                timerlog.setClocklogid(cursor.getInt(cursor.getColumnIndex("timerlog_id")));
                timerlog.setClockstatus(cursor.getString(cursor.getColumnIndex("timerlog_status")));
                timerlog.setClockid(cursor.getInt(cursor.getColumnIndex("timer_id")));
                timerlog.setTimestamp(cursor.getString(cursor.getColumnIndex("timer_timestamp")));
                modeltimerlogList.add(timerlog);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return modeltimerlogList;
    }

    /**
     * Counts log rows for all timers together.
     */
    public int getTimerLogDataCount() {
        String countQuery = "SELECT  * FROM timerlog_tb";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Returns the first log row found for the given timer_id, or null when the timer has none;
     * with no ORDER BY, SQLite picks which row is first.
     */
    public Model_TimerLog getTimerLogData(long timer_id) {
        // get readable database as we are not inserting anything
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("timerlog_tb", new String[]{"timerlog_id", "timerlog_status", "timer_id", "timer_timestamp"}, "timer_id=?", new String[]{String.valueOf(timer_id)}, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0)
            cursor.moveToFirst();
        if (cursor.getCount() == 0) {
            // A timer with no log entries yet has no row to read.
            cursor.close();
            return null;
        }

        // prepare timerlog object
        Model_TimerLog timerlog = new Model_TimerLog(cursor.getInt(cursor.getColumnIndex("timerlog_id")), cursor.getString(cursor.getColumnIndex("timerlog_status")), cursor.getInt(cursor.getColumnIndex("timer_id")), cursor.getString(cursor.getColumnIndex("timer_timestamp"))
        );
        // close the cursor
        cursor.close();

        return timerlog;
    }

    /**
     * Removes every log row of one timer in a single call.
     */
    public void deleteTimerLogData(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("timerlog_tb", "timer_id = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * <h1> Instance of Stopwatch Table</h1>
     */
    public long insertStopwatchData(
            String stopwatchcname,
            String stopwatchdescription,
            int stopwatchisshowname,
            int stopwatchisshowdesc,
            int stopwatchsize,
            int stopwatchpadding,
            int stopwatchradius,
            int stopwatchisshowhour,
            int stopwatchisshowmillisec,
            int stopwatchisshowbat,
            int stopwatchbgcolor,
            int stopwatchtxtcolor,
            int stopwatchrunningbgcolor,
            int stopwatchrunningtxtcolor,
            String stopwatchfontstyle,
            int stopwatchfontposition,
            int stopwatchstatus) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // Every column except stopwatch_id and stopwatch_timestamp is written; unlike timers there
        // is no time column. Returns the new stopwatch_id, or -1, after closing the connection.
        ContentValues values = new ContentValues();
        values.put("stopwatch_cname", stopwatchcname);
        values.put("stopwatch_description", stopwatchdescription);
        values.put("stopwatch_isshowname", stopwatchisshowname);
        values.put("stopwatch_isshowdesc", stopwatchisshowdesc);

        values.put("stopwatch_size", stopwatchsize);
        values.put("stopwatch_padding", stopwatchpadding);
        values.put("stopwatch_radius", stopwatchradius);

        values.put("stopwatch_isshowhour", stopwatchisshowhour);
        values.put("stopwatch_isshowmillisec", stopwatchisshowmillisec);
        values.put("stopwatch_isshowbat", stopwatchisshowbat);

        values.put("stopwatch_bgcolor", stopwatchbgcolor);
        values.put("stopwatch_txtcolor", stopwatchtxtcolor);
        values.put("stopwatch_running_bgcolor", stopwatchrunningbgcolor);
        values.put("stopwatch_running_txtcolor", stopwatchrunningtxtcolor);

        values.put("stopwatch_fontstyle", stopwatchfontstyle);
        values.put("stopwatch_fontposition", stopwatchfontposition);
        values.put("stopwatch_status", stopwatchstatus);

        // insert row
        long id = db.insert("stopwatch_tb", null, values);

        // close db connection
        db.close();

        // return newly inserted row id
        return id;
    }

    /**
     * Reads one stopwatch by primary key into the all-arguments Model_Stopwatch constructor; the
     * id has to match a row, since the fields are read right after the move.
     */
    public Model_Stopwatch getStopwatchData(long stopwatch_id) {
        // get readable database as we are not inserting anything
        SQLiteDatabase db = this.getReadableDatabase();

        // All 19 columns of the table are read by name, so this array's order does not have to
        // follow the constructor.
        Cursor cursor = db.query("stopwatch_tb", new String[]
                {
                        "stopwatch_id",
                        "stopwatch_cname",
                        "stopwatch_description",
                        "stopwatch_isshowname",
                        "stopwatch_isshowdesc",

                        "stopwatch_size",
                        "stopwatch_padding",
                        "stopwatch_radius",

                        "stopwatch_isshowhour",
                        "stopwatch_isshowmillisec",
                        "stopwatch_isshowbat",

                        "stopwatch_bgcolor",
                        "stopwatch_txtcolor",
                        "stopwatch_running_bgcolor",
                        "stopwatch_running_txtcolor",

                        "stopwatch_fontstyle",
                        "stopwatch_fontposition",
                        "stopwatch_status",
                        "stopwatch_timestamp"}, "stopwatch_id=?",
                new String[]{String.valueOf(stopwatch_id)}, null, null, null, null);

        // A primary-key filter matches zero or one row.
        if (cursor != null && cursor.getCount() > 0)
            cursor.moveToFirst();

        // prepare Stopwatch object
        Model_Stopwatch stopwatch = new Model_Stopwatch(
                cursor.getInt(cursor.getColumnIndex("stopwatch_id")),
                cursor.getString(cursor.getColumnIndex("stopwatch_cname")),
                cursor.getString(cursor.getColumnIndex("stopwatch_description")),
                cursor.getInt(cursor.getColumnIndex("stopwatch_isshowname")),
                cursor.getInt(cursor.getColumnIndex("stopwatch_isshowdesc")),

                cursor.getInt(cursor.getColumnIndex("stopwatch_size")),
                cursor.getInt(cursor.getColumnIndex("stopwatch_padding")),
                cursor.getInt(cursor.getColumnIndex("stopwatch_radius")),

                cursor.getInt(cursor.getColumnIndex("stopwatch_isshowhour")),
                cursor.getInt(cursor.getColumnIndex("stopwatch_isshowmillisec")),
                cursor.getInt(cursor.getColumnIndex("stopwatch_isshowbat")),

                cursor.getInt(cursor.getColumnIndex("stopwatch_bgcolor")),
                cursor.getInt(cursor.getColumnIndex("stopwatch_txtcolor")),
                cursor.getInt(cursor.getColumnIndex("stopwatch_running_bgcolor")),
                cursor.getInt(cursor.getColumnIndex("stopwatch_running_txtcolor")),

                cursor.getString(cursor.getColumnIndex("stopwatch_fontstyle")),
                cursor.getInt(cursor.getColumnIndex("stopwatch_fontposition")),
                cursor.getInt(cursor.getColumnIndex("stopwatch_status")),
                cursor.getString(cursor.getColumnIndex("stopwatch_timestamp"))
        );

        // close the cursor
        cursor.close();

        return stopwatch;
    }

    /**
     * Lists stopwatches newest first by stopwatch_id.
     */
    public List<Model_Stopwatch> getAllStopwatchData() {
        List<Model_Stopwatch> modelstopwatchList = new ArrayList<Model_Stopwatch>();
        String selectQuery = "SELECT  * FROM stopwatch_tb ORDER BY stopwatch_id DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst() && cursor.getCount() > 0) {
            // The loop stops after the last row; an empty table returns an empty list.
            do {
                Model_Stopwatch stopwatch = new Model_Stopwatch();
                // Model_Stopwatch's setters carry the setTimer_ prefix; each is paired with the
                // stopwatch_ column that has the same suffix.
                stopwatch.setTimer_id(cursor.getInt(cursor.getColumnIndex("stopwatch_id")));
                stopwatch.setTimer_cname(cursor.getString(cursor.getColumnIndex("stopwatch_cname")));
                stopwatch.setTimer_description(cursor.getString(cursor.getColumnIndex("stopwatch_description")));
                stopwatch.setTimer_isshowname(cursor.getInt(cursor.getColumnIndex("stopwatch_isshowname")));
                stopwatch.setTimer_isshowdesc(cursor.getInt(cursor.getColumnIndex("stopwatch_isshowdesc")));
                stopwatch.setTimer_size(cursor.getInt(cursor.getColumnIndex("stopwatch_size")));
                stopwatch.setTimer_padding(cursor.getInt(cursor.getColumnIndex("stopwatch_padding")));
                stopwatch.setTimer_radius(cursor.getInt(cursor.getColumnIndex("stopwatch_radius")));
                stopwatch.setTimer_isshowhour(cursor.getInt(cursor.getColumnIndex("stopwatch_isshowhour")));
                stopwatch.setTimer_isshowmillisec(cursor.getInt(cursor.getColumnIndex("stopwatch_isshowmillisec")));
                stopwatch.setTimer_isshowbat(cursor.getInt(cursor.getColumnIndex("stopwatch_isshowbat")));
                stopwatch.setTimer_bgcolor(cursor.getInt(cursor.getColumnIndex("stopwatch_bgcolor")));
                stopwatch.setTimer_txtcolor(cursor.getInt(cursor.getColumnIndex("stopwatch_txtcolor")));
                stopwatch.setTimer_running_bgcolor(cursor.getInt(cursor.getColumnIndex("stopwatch_running_bgcolor")));
                stopwatch.setTimer_running_txtcolor(cursor.getInt(cursor.getColumnIndex("stopwatch_running_txtcolor")));
                stopwatch.setTimer_fontstyle(cursor.getString(cursor.getColumnIndex("stopwatch_fontstyle")));
                // stopwatch_fontposition is stored through setTimer_isfontposition.
                stopwatch.setTimer_isfontposition(cursor.getInt(cursor.getColumnIndex("stopwatch_fontposition")));
                stopwatch.setTimer_status(cursor.getInt(cursor.getColumnIndex("stopwatch_status")));
                stopwatch.setTimer_timestamp(cursor.getString(cursor.getColumnIndex("stopwatch_timestamp")));
                modelstopwatchList.add(stopwatch);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return modelstopwatchList;
    }

    /**
     * Loads every stopwatch row and returns the cursor's row count.
     */
    public int getStopwatchDataCount() {
        String countQuery = "SELECT  * FROM stopwatch_tb";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Writes all settings of the stopwatch whose id equals getTimer_id and returns 1 if that row
     * exists, 0 if not; stopwatch_timestamp is left unchanged.
     */
    public int updateStopwatchData(Model_Stopwatch modelStopwatch) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Model_Stopwatch's getters also use the getTimer_ prefix.
        values.put("stopwatch_cname", modelStopwatch.getTimer_cname());
        values.put("stopwatch_description", modelStopwatch.getTimer_description());
        values.put("stopwatch_isshowname", modelStopwatch.getTimer_isshowname());
        values.put("stopwatch_isshowdesc", modelStopwatch.getTimer_isshowdesc());

        values.put("stopwatch_size", modelStopwatch.getTimer_size());
        values.put("stopwatch_padding", modelStopwatch.getTimer_padding());
        values.put("stopwatch_radius", modelStopwatch.getTimer_radius());

        values.put("stopwatch_isshowhour", modelStopwatch.getTimer_isshowhour());
        values.put("stopwatch_isshowmillisec", modelStopwatch.getTimer_isshowmillisec());
        values.put("stopwatch_isshowbat", modelStopwatch.getTimer_isshowbat());

        values.put("stopwatch_bgcolor", modelStopwatch.getTimer_bgcolor());
        values.put("stopwatch_txtcolor", modelStopwatch.getTimer_txtcolor());
        values.put("stopwatch_running_bgcolor", modelStopwatch.getTimer_running_bgcolor());
        values.put("stopwatch_running_txtcolor", modelStopwatch.getTimer_running_txtcolor());

        values.put("stopwatch_fontstyle", modelStopwatch.getTimer_fontstyle());
        values.put("stopwatch_fontposition", modelStopwatch.getTimer_isfontposition());
        values.put("stopwatch_status", modelStopwatch.getTimer_status());

        // updating row
        return db.update("stopwatch_tb", values, "stopwatch_id = ?", new String[]{String.valueOf(modelStopwatch.getTimer_id())});
    }

    /**
     * Deletes only the stopwatch row; its log rows need deleteStopwatchLogData.
     */
    public void deleteStopwatchData(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("stopwatch_tb", "stopwatch_id = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * <h1> Instance of Stopwatch Log Table</h1>
     */
    public long insertStopwatchLogData(String stopwatchlogstatus, int id) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // SQLite adds stopwatchlog_id and the local-time stopwatch_timestamp. Returns the new id,
        // or -1.
        ContentValues values = new ContentValues();
        values.put("stopwatchlog_status", stopwatchlogstatus);
        values.put("stopwatch_id", id);

        // insert row
        long stopwatchlog_id = db.insert("stopwatchlog_tb", null, values);

        // close db connection
        db.close();

        // return newly inserted row id
        return stopwatchlog_id;
    }

    /**
     * Returns one stopwatch's log rows, newest first.
     */
    public List<Model_StopwatchLog> getAllStopwatchLogData(int stopwatch_id) {
        List<Model_StopwatchLog> modelstopwatchlogList = new ArrayList<Model_StopwatchLog>();
        // For stopwatch 2 the query is SELECT * FROM stopwatchlog_tb WHERE stopwatch_id = 2 ORDER
        // BY stopwatchlog_id DESC.
        String selectQuery = "SELECT  * FROM stopwatchlog_tb WHERE stopwatch_id = " + stopwatch_id + " ORDER BY stopwatchlog_id DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst() && cursor.getCount() > 0) {
            do {
                Model_StopwatchLog stopwatchlog = new Model_StopwatchLog();
                // Model_StopwatchLog uses the same setClock-named setters as the other log models;
                // the time comes from stopwatch_timestamp.
                stopwatchlog.setClocklogid(cursor.getInt(cursor.getColumnIndex("stopwatchlog_id")));
                stopwatchlog.setClockstatus(cursor.getString(cursor.getColumnIndex("stopwatchlog_status")));
                stopwatchlog.setClockid(cursor.getInt(cursor.getColumnIndex("stopwatch_id")));
                stopwatchlog.setTimestamp(cursor.getString(cursor.getColumnIndex("stopwatch_timestamp")));
                modelstopwatchlogList.add(stopwatchlog);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return modelstopwatchlogList;
    }

    /**
     * Counts log rows for all stopwatches together.
     */
    public int getStopwatchLogDataCount() {
        String countQuery = "SELECT  * FROM stopwatchlog_tb";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Returns the first log row for the stopwatch, or null when it has none; with no ORDER BY,
     * SQLite decides which row is first.
     */
    public Model_StopwatchLog getStopwatchLogData(long stopwatch_id) {
        // get readable database as we are not inserting anything
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("stopwatchlog_tb", new String[]{"stopwatchlog_id", "stopwatchlog_status", "stopwatch_id", "stopwatch_timestamp"}, "stopwatch_id=?", new String[]{String.valueOf(stopwatch_id)}, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0)
            cursor.moveToFirst();
        if (cursor.getCount() == 0) {
            // A stopwatch with no log entries yet has no row to read.
            cursor.close();
            return null;
        }

        // prepare stopwatch log object
        Model_StopwatchLog stopwatchlog = new Model_StopwatchLog(cursor.getInt(cursor.getColumnIndex("stopwatchlog_id")), cursor.getString(cursor.getColumnIndex("stopwatchlog_status")), cursor.getInt(cursor.getColumnIndex("stopwatch_id")), cursor.getString(cursor.getColumnIndex("stopwatch_timestamp"))
        );
        // close the cursor
        cursor.close();

        return stopwatchlog;
    }

    /**
     * Removes every log row with the given stopwatch_id at once.
     */
    public void deleteStopwatchLogData(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("stopwatchlog_tb", "stopwatch_id = ?", new String[]{String.valueOf(id)});
        db.close();
    }
}
