/*
 * Describes one row of stopwatchlog_tb, a history of status entries that point at a stopwatch by
 * its id. CREATE_TABLE is built from the column constants. An instance carries one entry's log id,
 * status text, stopwatch id and timestamp.
 */
package com.belvetec.tsfloating.database.model;

/**
 * Unlike Model_Stopwatch, this class does not implement Serializable.
 */
public class Model_StopwatchLog {

    // Table Name
    public static final String CLOCKLOG_TB = "stopwatchlog_tb";

    // Label table column names
    public static final String COLUMN_CLOCKLOG_ID = "stopwatchlog_id";
    /**
     * Status is TEXT here, while stopwatch_tb keeps its status as INTEGER.
     */
    public static final String COLUMN_CLOCKLOG_STATUS = "stopwatchlog_status";
    /**
     * Same string as Model_Stopwatch.COLUMN_STOPWATCH_ID, but no foreign key is declared, so
     * SQLite accepts ids with no matching stopwatch row.
     */
    public static final String COLUMN_CLOCK_ID = "stopwatch_id";
    /**
     * Shares its name with the stopwatch table's timestamp column, but its default is
     * datetime('now','localtime'), so log times are local rather than UTC.
     */
    public static final String COLUMN_TIMESTAMP = "stopwatch_timestamp";

    // property help us to keep data
    public String clockstatus;
    /**
     * Three fields are public, so callers may skip the setters for all but the private timestamp.
     */
    public int clocklogid;
    public int clockid;
    private String timestamp;

    // Create table SQL query
    public static final String CREATE_TABLE =  
    		"CREATE TABLE "
            + CLOCKLOG_TB + "(" 
            + COLUMN_CLOCKLOG_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
            + COLUMN_CLOCKLOG_STATUS + " TEXT," 
            + COLUMN_CLOCK_ID + " INTEGER," 
            + COLUMN_TIMESTAMP + " DATETIME DEFAULT (datetime('now','localtime')));)";

    


    /**
     * Argument order is log id, status, stopwatch id and timestamp, matching the column order.
     */
    public Model_StopwatchLog(int clocklogid,String clockstatus, int clockid,String timestamp) {
        super();
        this.clockstatus = clockstatus;
        this.clocklogid = clocklogid;
        this.clockid = clockid;
        this.timestamp = timestamp;
    }

    public Model_StopwatchLog() {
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
