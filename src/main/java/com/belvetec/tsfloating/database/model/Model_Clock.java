/*
 * Describes one row of the clock_tb table. Constants name its columns, CREATE_TABLE defines their
 * types and defaults, and the bean's fields, full constructor, getters and setters carry one value
 * per column. Yes/no settings are stored as INTEGER 0 or 1 and held as ints rather than booleans.
 * Implementing Serializable lets a whole Model_Clock be put into an Intent extra or Bundle.
 * Because CREATE_TABLE is built from these constants, renaming one changes the schema that new
 * tables get.
 */
package com.belvetec.tsfloating.database.model;

import java.io.Serializable;

public class Model_Clock implements Serializable {

    // Table name
    public static final String CLOCK_TB = "clock_tb";

    // Table Column fields of table clock
    public static final String COLUMN_CLOCK_ID = "clock_id";
    /**
     * The name column is spelled clock_cname, and the field and its accessors use the same cname
     * spelling.
     */
    public static final String COLUMN_CLOCK_NAME = "clock_cname";
    /**
     * The color columns have no default, so an insert that omits one leaves NULL, which
     * Cursor.getInt reads back as 0.
     */
    public static final String COLUMN_CLOCK_BGCOLOR = "clock_bgcolor";
    /**
     * CREATE_TABLE gives status a default of 0; its getter is isClock_status, which returns the
     * int rather than a boolean.
     */
    public static final String COLUMN_CLOCK_STATUS = "clock_status";
    /**
     * CURRENT_TIMESTAMP fills this column with UTC time as text, for example 2000-01-31 13:05:00,
     * unlike the clock log table, which stores local time.
     */
    public static final String COLUMN_TIMESTAMP = "timestamp";
    public static final String COLUMN_CLOCK_SIZE = "clock_size";
    public static final String COLUMN_CLOCK_PADDING = "clock_padding";
    public static final String COLUMN_CLOCK_RADIUS = "clock_radius";
    /**
     * CREATE_TABLE defaults the 12-hour, seconds, date and battery flags to 1, while the name and
     * description flags default to 0.
     */
    public static final String COLUMN_CLOCK_IS12HOUR = "clock_is12hour";
    public static final String COLUMN_CLOCK_ISSHOWSEC = "clock_isshowsec";
    public static final String COLUMN_CLOCK_ISSHOWDATE = "clock_isshowdate";
    public static final String COLUMN_CLOCK_ISSHOWBAT = "clock_isshowbat";
    public static final String COLUMN_CLOCK_TXTCOLOR = "clock_txtcolor";
    public static final String COLUMN_CLOCK_FONTSTYLE = "clock_fontstyle";
    public static final String COLUMN_CLOCK_DESCRIPTION = "clock_description";
    /**
     * Column clock_fontposition is carried by the field clock_isfontposition, and
     * clock_timeposition by clock_time_position, so the names differ between the SQL and the Java
     * side.
     */
    public static final String COLUMN_CLOCK_FONTPOSITION = "clock_fontposition";
    /**
     * Stored as TEXT, so whatever string the setter receives is written unchanged.
     */
    public static final String COLUMN_CLOCK_TIME = "clock_time";
    public static final String COLUMN_CLOCK_TIMEPOSITION = "clock_timeposition";
    public static final String COLUMN_CLOCK_ISSHOWNAME = "clock_isshowname";
    public static final String COLUMN_CLOCK_ISSHOWDESC = "clock_isshowdesc";

    /**
     * Fifteen ints hold colors, sizes and 0/1 flags; with the five strings below, they match the
     * table's twenty columns one to one.
     */
    private int clock_id, clock_bgcolor, clock_status, clock_size, clock_padding, clock_radius,
            clock_is12hour, clock_isshowsec, clock_isshowdate, clock_isshowbat, clock_txtcolor,
            clock_time_position, clock_isfontposition, clock_isshowname, clock_isshowdesc;
    /**
     * timestamp is a String because SQLite keeps CURRENT_TIMESTAMP values as text.
     */
    private String clock_cname, timestamp, clock_fontstyle, clock_description, clock_time;

    public String getClock_description() {
        return clock_description;
    }

    public void setClock_description(String clock_description) {
        this.clock_description = clock_description;
    }

    // SQL statement for creating table clock
    public static final String CREATE_TABLE =
            "CREATE TABLE "
                    + CLOCK_TB + "("
                    + COLUMN_CLOCK_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + COLUMN_CLOCK_STATUS + " INTEGER DEFAULT 0,"
                    + COLUMN_CLOCK_NAME + " TEXT,"
                    + COLUMN_CLOCK_BGCOLOR + " INTEGER,"
                    + COLUMN_TIMESTAMP + " DATETIME DEFAULT CURRENT_TIMESTAMP,"
                    + COLUMN_CLOCK_SIZE + " INTEGER,"
                    + COLUMN_CLOCK_PADDING + " INTEGER,"
                    + COLUMN_CLOCK_RADIUS + " INTEGER,"
                    + COLUMN_CLOCK_IS12HOUR + " INTEGER DEFAULT 1,"
                    + COLUMN_CLOCK_ISSHOWSEC + " INTEGER DEFAULT 1,"
                    + COLUMN_CLOCK_ISSHOWDATE + " INTEGER DEFAULT 1,"
                    + COLUMN_CLOCK_ISSHOWBAT + " INTEGER DEFAULT 1,"
                    + COLUMN_CLOCK_TXTCOLOR + " INTEGER,"
                    + COLUMN_CLOCK_FONTSTYLE + " TEXT,"
                    + COLUMN_CLOCK_DESCRIPTION + " TEXT,"
                    + COLUMN_CLOCK_FONTPOSITION + " INTEGER,"
                    + COLUMN_CLOCK_TIME + " TEXT,"
                    + COLUMN_CLOCK_TIMEPOSITION + " INTEGER,"
                    + COLUMN_CLOCK_ISSHOWNAME + " INTEGER DEFAULT 0,"
                    + COLUMN_CLOCK_ISSHOWDESC + " INTEGER DEFAULT 0"
                    + ")";

    // Empty constructor
    public Model_Clock() {
    }

    // Constructor
    public Model_Clock(int clock_id, int clock_status, String clock_cname,
                       int clock_bgcolor, String timestamp, int clock_size,
                       int clock_padding, int clock_radius, int clock_is12hour,
                       int clock_isshowsec, int clock_isshowdate, int clock_isshowbat,
                       int clock_txtcolor, String clock_fontstyle, String clock_description,
                       int clock_isfontposition, String clock_time, int clock_time_position,
                       int clock_isshowname, int clock_isshowdesc) {
        // Parameters follow the CREATE_TABLE column order (id, status, name, bgcolor, timestamp
        // and so on), so values read by index from a SELECT * row can be passed straight through.
        // The fields are assigned in a different order, which has no effect.
        this.clock_id = clock_id;
        this.clock_cname = clock_cname;
        this.clock_bgcolor = clock_bgcolor;
        this.timestamp = timestamp;
        this.clock_status = clock_status;
        this.clock_size = clock_size;
        this.clock_padding = clock_padding;
        this.clock_radius = clock_radius;
        this.clock_is12hour = clock_is12hour;
        this.clock_isshowsec = clock_isshowsec;
        this.clock_isshowdate = clock_isshowdate;
        this.clock_isshowbat = clock_isshowbat;
        this.clock_txtcolor = clock_txtcolor;
        this.clock_fontstyle = clock_fontstyle;
        this.clock_description = clock_description;
        this.clock_isfontposition = clock_isfontposition;
        this.clock_time = clock_time;
        this.clock_time_position = clock_time_position;
        this.clock_isshowname = clock_isshowname;
        this.clock_isshowdesc = clock_isshowdesc;
    }

    /**
     * Stays 0 on a model built with the empty constructor until set; the real id comes from
     * AUTOINCREMENT on insert.
     */
    public int getClock_id() {
        return clock_id;
    }

    public void setClock_id(int clock_id) {
        this.clock_id = clock_id;
    }

    public String getClock_cname() {
        return clock_cname;
    }

    public void setClock_cname(String clock_cname) {
        this.clock_cname = clock_cname;
    }

    public int getClock_bgcolor() {
        return clock_bgcolor;
    }

    public void setClock_bgcolor(int clock_bgcolor) {
        this.clock_bgcolor = clock_bgcolor;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Named like a boolean getter, but it returns the int held in clock_status.
     */
    public int isClock_status() {
        return clock_status;
    }

    public void setClock_status(int clock_status) {
        this.clock_status = clock_status;
    }

    public int getClock_size() {
        return clock_size;
    }

    public void setClock_size(int clock_size) {
        this.clock_size = clock_size;
    }

    public int getClock_padding() {
        return clock_padding;
    }

    public void setClock_padding(int clock_padding) {
        this.clock_padding = clock_padding;
    }

    public int getClock_radius() {
        return clock_radius;
    }

    public void setClock_radius(int clock_radius) {
        this.clock_radius = clock_radius;
    }

    /**
     * Returns the stored 1 or 0 as is, so a caller tests it by comparing with 1.
     */
    public int getClock_is12hour() {
        return clock_is12hour;
    }

    public void setClock_is12hour(int clock_is12hour) {
        this.clock_is12hour = clock_is12hour;
    }

    public int getClock_isshowsec() {
        return clock_isshowsec;
    }

    public void setClock_isshowsec(int clock_isshowsec) {
        this.clock_isshowsec = clock_isshowsec;
    }

    public int getClock_isshowdate() {
        return clock_isshowdate;
    }

    public void setClock_isshowdate(int clock_isshowdate) {
        this.clock_isshowdate = clock_isshowdate;
    }

    public int getClock_isshowbat() {
        return clock_isshowbat;
    }

    public void setClock_isshowbat(int clock_isshowbat) {
        this.clock_isshowbat = clock_isshowbat;
    }

    public int getClock_txtcolor() {
        return clock_txtcolor;
    }

    public void setClock_txtcolor(int clock_txtcolor) {
        this.clock_txtcolor = clock_txtcolor;
    }

    public String getClock_fontstyle() {
        return clock_fontstyle;
    }

    public void setClock_fontstyle(String clock_fontstyle) {
        this.clock_fontstyle = clock_fontstyle;
    }

    /**
     * Carries the value of the clock_fontposition column.
     */
    public int getClock_isfontposition() {
        return clock_isfontposition;
    }

    public void setClock_isfontposition(int clock_isfontposition) {
        this.clock_isfontposition = clock_isfontposition;
    }

    public String getClock_time() {
        return clock_time;
    }

    public void setClock_time(String clock_time) {
        this.clock_time = clock_time;
    }

    /**
     * Carries the value of the clock_timeposition column.
     */
    public int getClock_time_position() {
        return clock_time_position;
    }

    public void setClock_time_position(int clock_time_position) {
        this.clock_time_position = clock_time_position;
    }

    public int getClock_isshowname() {
        return clock_isshowname;
    }

    public void setClock_isshowname(int clock_isshowname) {
        this.clock_isshowname = clock_isshowname;
    }

    public int getClock_isshowdesc() {
        return clock_isshowdesc;
    }

    public void setClock_isshowdesc(int clock_isshowdesc) {
        this.clock_isshowdesc = clock_isshowdesc;
    }
}
