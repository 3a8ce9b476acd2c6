/*
 * Describes one row of the SQLite table stopwatch_tb. String constants name the table and its
 * columns, and CREATE_TABLE builds the table definition from those same constants. Each instance
 * carries one stored display setup, with a getter and setter per column. An instance is filled
 * either field by field after the empty constructor or all at once through the full constructor.
 * Columns and fields pair up by the part of the name after the prefix, as COLUMN_STOPWATCH_RADIUS
 * pairs with timer_radius; the class runs no queries and checks no values.
 */
package com.belvetec.tsfloating.database.model;

import java.io.Serializable;

/**
 * Implements Serializable with no declared serialVersionUID, so the JVM derives the id from the
 * class shape; adding, removing or retyping a field makes instances serialized earlier fail to
 * deserialize.
 */
public class Model_Stopwatch implements Serializable{

	    // Table Name
	    public static final String STOPWATCH_TB = "stopwatch_tb";

	    // Label table column names
	    public static final String COLUMN_STOPWATCH_ID = "stopwatch_id";
	    /**
	     * The matching field is timer_cname; the column is TEXT with no default, so an insert that
	     * omits it stores NULL.
	     */
	    public static final String COLUMN_STOPWATCH_NAME = "stopwatch_cname";
	    public static final String COLUMN_STOPWATCH_DESCRIPTION = "stopwatch_description";
	    /**
	     * SQLite has no boolean type, so the show flags are INTEGER columns held in int fields.
	     * This one and the description flag are created with DEFAULT 0.
	     */
	    public static final String COLUMN_STOPWATCH_ISSHOWNAME = "stopwatch_isshowname";
	    public static final String COLUMN_STOPWATCH_ISSHOWDESC = "stopwatch_isshowdesc";
	    /**
	     * Size, padding and radius have no DEFAULT in CREATE_TABLE, so an insert that leaves them
	     * out stores NULL rather than a number.
	     */
	    public static final String COLUMN_STOPWATCH_SIZE = "stopwatch_size";
	    public static final String COLUMN_STOPWATCH_PADDING = "stopwatch_padding";
	    public static final String COLUMN_STOPWATCH_RADIUS = "stopwatch_radius";
	    /**
	     * Created with DEFAULT 1, like the millisecond and bat flags after it, so these three
	     * become 1 when an insert omits them, while the name and description flags become 0.
	     */
	    public static final String COLUMN_STOPWATCH_ISSHOWHOUR = "stopwatch_isshowhour";
	    public static final String COLUMN_STOPWATCH_ISSHOWMILLISEC = "stopwatch_isshowmillisec";
	    public static final String COLUMN_STOPWATCH_ISSHOWBAT = "stopwatch_isshowbat";
	    /**
	     * The four colour columns are plain INTEGER with no default, and the int is stored as
	     * given, negative values included.
	     */
	    public static final String COLUMN_STOPWATCH_BGCOLOR = "stopwatch_bgcolor";
	    public static final String COLUMN_STOPWATCH_TXTCOLOR = "stopwatch_txtcolor";
	    public static final String COLUMN_STOPWATCH_RUNNING_BGCOLOR = "stopwatch_running_bgcolor";
	    public static final String COLUMN_STOPWATCH_RUNNING_TXTCOLOR = "stopwatch_running_txtcolor";
	 	public static final String COLUMN_STOPWATCH_FONTSTYLE = "stopwatch_fontstyle";
	/**
	 * Paired with the field timer_isfontposition; INTEGER with no default.
	 */
	public static final String COLUMN_STOPWATCH_FONTPOSITION = "stopwatch_fontposition";
	   
	 	public static final String COLUMN_STOPWATCH_STATUS = "stopwatch_status";
	    /**
	     * Filled by CURRENT_TIMESTAMP when omitted, which SQLite writes as UTC text shaped
	     * YYYY-MM-DD HH:MM:SS; the matching field keeps it as a String.
	     */
	    public static final String COLUMN_STOPWATCH_TIMESTAMP = "stopwatch_timestamp";

	    // property help us to keep data
	    private int timer_id;
	    private String timer_cname;
	    private String timer_description;
	    private int timer_isshowname;
	    private int timer_isshowdesc;
	    private int timer_size;
	    private int timer_padding;
	    private int timer_radius;
	    private int timer_isshowhour;
	    private int timer_isshowmillisec;
	    private int timer_isshowbat;
	    private int timer_bgcolor;
	    private int timer_txtcolor;
	    private int timer_running_bgcolor;
	    private int timer_running_txtcolor;
	    private String timer_fontstyle;
	    private int timer_isfontposition;
	    private int timer_status;
	    /**
	     * Mirrors COLUMN_STOPWATCH_TIMESTAMP, whose default is UTC, while the stopwatch log
	     * table's default uses local time.
	     */
	    private String timer_timestamp;
	    // Create table SQL query
	    public static final String CREATE_TABLE = 
	    		"CREATE TABLE " + STOPWATCH_TB + "("
	            + COLUMN_STOPWATCH_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
	            + COLUMN_STOPWATCH_NAME + " TEXT," 
	    		+ COLUMN_STOPWATCH_DESCRIPTION + " TEXT," 
	            + COLUMN_STOPWATCH_ISSHOWNAME + " INTEGER DEFAULT 0," 
	    		+ COLUMN_STOPWATCH_ISSHOWDESC + " INTEGER DEFAULT 0," 
	            + COLUMN_STOPWATCH_SIZE + " INTEGER," 
	            + COLUMN_STOPWATCH_PADDING + " INTEGER," 
	    		+ COLUMN_STOPWATCH_RADIUS + " INTEGER," 
	            + COLUMN_STOPWATCH_ISSHOWHOUR + " INTEGER DEFAULT 1,"
	    		+ COLUMN_STOPWATCH_ISSHOWMILLISEC + " INTEGER DEFAULT 1,"
	    			+ COLUMN_STOPWATCH_ISSHOWBAT + " INTEGER DEFAULT 1,"
	    		+ COLUMN_STOPWATCH_BGCOLOR + " INTEGER," 
	    		+ COLUMN_STOPWATCH_TXTCOLOR + " INTEGER,"
	            + COLUMN_STOPWATCH_RUNNING_BGCOLOR + " INTEGER," 
	            + COLUMN_STOPWATCH_RUNNING_TXTCOLOR + " INTEGER," 
	            + COLUMN_STOPWATCH_FONTSTYLE + " TEXT," 
	            + COLUMN_STOPWATCH_FONTPOSITION + " INTEGER,"
	    		+ COLUMN_STOPWATCH_STATUS + " INTEGER DEFAULT 0," 
	            + COLUMN_STOPWATCH_TIMESTAMP + " DATETIME DEFAULT CURRENT_TIMESTAMP)";
		
	    /**
	     * The 19 parameters follow CREATE_TABLE's column order exactly. Most of them are adjacent
	     * ints, so two swapped arguments still compile and land in the wrong fields.
	     */
	    public Model_Stopwatch(int timer_id, String timer_cname,
				String timer_description, int timer_isshowname,
				int timer_isshowdesc, int timer_size, int timer_padding,
				int timer_radius, int timer_isshowhour,
				int timer_isshowmillisec, int timer_isshowbat,
				int timer_bgcolor, int timer_txtcolor, int timer_running_bgcolor,
				int timer_running_txtcolor, String timer_fontstyle,
				int timer_isfontposition,
				int timer_status, String timer_timestamp) {
			super();
			this.timer_id = timer_id;
			this.timer_cname = timer_cname;
			this.timer_description = timer_description;
			this.timer_isshowname = timer_isshowname;
			this.timer_isshowdesc = timer_isshowdesc;
			this.timer_size = timer_size;
			this.timer_padding = timer_padding;
			this.timer_radius = timer_radius;
			this.timer_isshowhour = timer_isshowhour;
			this.timer_isshowmillisec = timer_isshowmillisec;
			this.timer_isshowbat = timer_isshowbat;
			this.timer_bgcolor = timer_bgcolor;
			this.timer_txtcolor = timer_txtcolor;
			this.timer_running_bgcolor = timer_running_bgcolor;
			this.timer_running_txtcolor = timer_running_txtcolor;
			this.timer_fontstyle = timer_fontstyle;
			this.timer_isfontposition = timer_isfontposition;
			this.timer_status = timer_status;
			this.timer_timestamp = timer_timestamp;
		}

		/**
		 * Leaves every int at 0 and every String null, so unlike the table defaults the hour,
		 * millisecond and bat flags read 0 until set.
		 */
		public Model_Stopwatch() {
			super();
		}

		/**
		 * The value comes from the AUTOINCREMENT primary key, which SQLite assigns on insert; an
		 * object built before that holds whatever was passed, or 0.
		 */
		public int getTimer_id() {
			return timer_id;
		}

		public void setTimer_id(int timer_id) {
			this.timer_id = timer_id;
		}

		public String getTimer_cname() {
			return timer_cname;
		}

		public void setTimer_cname(String timer_cname) {
			this.timer_cname = timer_cname;
		}

		public String getTimer_description() {
			return timer_description;
		}

		public void setTimer_description(String timer_description) {
			this.timer_description = timer_description;
		}

		public int getTimer_isshowname() {
			return timer_isshowname;
		}

		public void setTimer_isshowname(int timer_isshowname) {
			this.timer_isshowname = timer_isshowname;
		}

		public int getTimer_isshowdesc() {
			return timer_isshowdesc;
		}

		public void setTimer_isshowdesc(int timer_isshowdesc) {
			this.timer_isshowdesc = timer_isshowdesc;
		}

		public int getTimer_size() {
			return timer_size;
		}

		public void setTimer_size(int timer_size) {
			this.timer_size = timer_size;
		}

		public int getTimer_padding() {
			return timer_padding;
		}

		public void setTimer_padding(int timer_padding) {
			this.timer_padding = timer_padding;
		}

		public int getTimer_radius() {
			return timer_radius;
		}

		public void setTimer_radius(int timer_radius) {
			this.timer_radius = timer_radius;
		}

		public int getTimer_isshowhour() {
			return timer_isshowhour;
		}

		public void setTimer_isshowhour(int timer_isshowhour) {
			this.timer_isshowhour = timer_isshowhour;
		}

		public int getTimer_isshowmillisec() {
			return timer_isshowmillisec;
		}

		public void setTimer_isshowmillisec(int timer_isshowmillisec) {
			this.timer_isshowmillisec = timer_isshowmillisec;
		}

		public int getTimer_isshowbat() {
			return timer_isshowbat;
		}

		public void setTimer_isshowbat(int timer_isshowbat) {
			this.timer_isshowbat = timer_isshowbat;
		}

		public int getTimer_bgcolor() {
			return timer_bgcolor;
		}

		public void setTimer_bgcolor(int timer_bgcolor) {
			this.timer_bgcolor = timer_bgcolor;
		}

		public int getTimer_txtcolor() {
			return timer_txtcolor;
		}

		public void setTimer_txtcolor(int timer_txtcolor) {
			this.timer_txtcolor = timer_txtcolor;
		}
		public int getTimer_running_bgcolor() {
			return timer_running_bgcolor;
		}

		public void setTimer_running_bgcolor(int timer_running_bgcolor) {
			this.timer_running_bgcolor = timer_running_bgcolor;
		}

		public int getTimer_running_txtcolor() {
			return timer_running_txtcolor;
		}

		public void setTimer_running_txtcolor(int timer_running_txtcolor) {
			this.timer_running_txtcolor = timer_running_txtcolor;
		}


		public String getTimer_fontstyle() {
			return timer_fontstyle;
		}

		public void setTimer_fontstyle(String timer_fontstyle) {
			this.timer_fontstyle = timer_fontstyle;
		}

		public int getTimer_isfontposition() {
			return timer_isfontposition;
		}

		public void setTimer_isfontposition(int timer_isfontposition) {
			this.timer_isfontposition = timer_isfontposition;
		}

		/**
		 * Returns the stored int unchecked; no range is enforced, so any int given to the setter
		 * or constructor comes back as is.
		 */
		public int getTimer_status() {
			return timer_status;
		}

		public void setTimer_status(int timer_status) {
			this.timer_status = timer_status;
		}

		public String getTimer_timestamp() {
			return timer_timestamp;
		}

		/**
		 * Stores the string as given with no format check, so it need not match the form the
		 * column default produces.
		 */
		public void setTimer_timestamp(String timer_timestamp) {
			this.timer_timestamp = timer_timestamp;
		}

	}
