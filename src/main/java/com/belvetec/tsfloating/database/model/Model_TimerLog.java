/*
 * Describes one row of timerlog_tb, a history of status entries that reference a timer by its id.
 * CREATE_TABLE is built from the column constants. An instance holds one entry's log id, status
 * text, timer id and timestamp.
 */
package com.belvetec.tsfloating.database.model;

/**
 * Not Serializable, unlike Model_Timer.
 */
public class Model_TimerLog {

    // Table Name
    public static final String CLOCKLOG_TB = "timerlog_tb";

    // Label table column names
    public static final String COLUMN_CLOCKLOG_ID = "timerlog_id";
    /**
     * Status is TEXT here, while timer_tb stores status as INTEGER.
     */
    public static final String COLUMN_CLOCKLOG_STATUS = "timerlog_status";
    /**
     * Same string as Model_Timer.COLUMN_TIMER_ID, yet no foreign key is declared, so unmatched
     * timer ids are accepted.
     */
    public static final String COLUMN_CLOCK_ID = "timer_id";
    /**
     * Shares its name with timer_tb's timestamp column but is filled in local time instead of UTC.
     */
    public static final String COLUMN_TIMESTAMP = "timer_timestamp";
    // property help us to keep data
    public String clockstatus;
    /**
     * Public like clockstatus and clockid, so callers can bypass these setters; only the timestamp
     * is private.
     */
    public int clocklogid;
    public int clockid;
    private String timestamp;    // Create table SQL query
    public static final String CREATE_TABLE =  
    		"CREATE TABLE "
            + CLOCKLOG_TB + "(" 
            + COLUMN_CLOCKLOG_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
            + COLUMN_CLOCKLOG_STATUS + " TEXT," 
            + COLUMN_CLOCK_ID + " INTEGER," 
            + COLUMN_TIMESTAMP + " DATETIME DEFAULT (datetime('now','localtime')));)";

    /**
     * Arguments run log id, status, timer id and timestamp, in the table's column order.
     */
    public Model_TimerLog(int clocklogid,String clockstatus, int clockid,String timestamp) {
        super();
        this.clockstatus = clockstatus;
        this.clocklogid = clocklogid;
        this.clockid = clockid;
        this.timestamp = timestamp;
    }

    public Model_TimerLog() {
        super();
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
