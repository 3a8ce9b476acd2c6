/*
 * Row model for clocklog_tb, where each row records a status text for a clock id, with a time that
 * SQLite fills in. Unlike Model_Clock it is not Serializable. Three of its four fields are public,
 * so they can be read or written without going through the accessors.
 */
package com.belvetec.tsfloating.database.model;

/*
 * Model class for Clock Log contains getter
 * and setters method values stored in variables
 * */
public class Model_ClockLog {
    // Table name
    public static final String CLOCKLOG_TB = "clocklog_tb";

    // Table Column fields of table clocklog
    public static final String COLUMN_CLOCKLOG_ID = "clocklog_id";
    /**
     * Status is TEXT here, whereas the clock table keeps its status as an INTEGER.
     */
    public static final String COLUMN_CLOCKLOG_STATUS = "clocklog_status";
    /**
     * The default datetime('now','localtime') stores device local time, while the clock table's
     * column of the same name holds UTC.
     */
    public static final String COLUMN_TIMESTAMP = "timestamp";
    /**
     * Same name as the clock table's primary key column, and it holds that clock's id.
     */
    public static final String COLUMN_CLOCK_ID = "clock_id";

    /**
     * On the empty constructor these fields start at 0, and the strings start at null.
     */
    public int clocklogid, clockid;
    public String clockstatus;
    private String timestamp;

    // SQL statement for creating table clock log
    public static final String CREATE_TABLE =
            "CREATE TABLE " + CLOCKLOG_TB + "("
                    + COLUMN_CLOCKLOG_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + COLUMN_CLOCKLOG_STATUS + " TEXT,"
                    + COLUMN_CLOCK_ID + " INTEGER,"
                    + COLUMN_TIMESTAMP + " DATETIME DEFAULT (datetime('now','localtime'))"
                    + ");)";

    // Empty Constructor
    public Model_ClockLog() {
    }

    // Constructor
    public Model_ClockLog(int id, String clock_status, int clock_id, String timestamp) {
        // Parameter order (id, status, clock id, timestamp) follows the table's column order.
        this.clockstatus = clock_status;
        this.clocklogid = id;
        this.clockid = clock_id;
        this.timestamp = timestamp;
    }

    public String getClockstatus() {
        return clockstatus;
    }

    public void setClockstatus(String clockstatus) {
        this.clockstatus = clockstatus;
    }

    public int getClocklogid() {
        return clocklogid;
    }

    public void setClocklogid(int clocklogid) {
        this.clocklogid = clocklogid;
    }

    public int getClockid() {
        return clockid;
    }

    public void setClockid(int clockid) {
        this.clockid = clockid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
