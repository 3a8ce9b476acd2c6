/*
 * Lets the user design a new floating clock or edit a stored one, with a live preview, and saves
 * it through DatabaseHelper. onCreate fills the editing fields from defaults or, when the intent
 * marks an update, from the stored clock at the given list position. It then pushes those values
 * into the preview and the controls, and only after that attaches the listeners, so loading never
 * counts as an edit. Each control, picker dialog and adapter callback writes one field, refreshes
 * the preview and sets the static ischangesoccures flag. Save inserts or updates the row and opens
 * MainActivity; back asks before discarding when that flag is set, and interstitial ads are loaded
 * and shown only when InstalledSourceCheck.showAds is true.
 */
package com.belvetec.tsfloating.Activity;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.belvetec.tsfloating.Adapters.FontstyleAdapter;
import com.belvetec.tsfloating.Adapters.TimezonePickerAdapter;
import com.belvetec.tsfloating.Classes.RandomNameGenerator;
import com.belvetec.tsfloating.InstalledSourceCheck;
import com.belvetec.tsfloating.Interfaces.TextFontPositionListener;
import com.belvetec.tsfloating.Interfaces.TextTimezonePositionListener;
import com.belvetec.tsfloating.R;
import com.belvetec.tsfloating.Utils.CommonUtils;
import com.belvetec.tsfloating.Views.Dialog_fontstlye;
import com.belvetec.tsfloating.Views.Dialog_timezone;
import com.belvetec.tsfloating.database.DatabaseHelper;
import com.belvetec.tsfloating.database.model.Model_Clock;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Serves as the click listener for every button and row registered in initViews, and as the
 * callback target handed to the font and timezone adapters, which report a choice through
 * onFontStyleClick and onTimezoneClick.
 */
public class ClockEditingActivity extends AppCompatActivity implements View.OnClickListener, TextFontPositionListener, TextTimezonePositionListener {

    private LinearLayout backbtn, savebtn;
    /**
     * ll_batteryclockview takes the same background colour as the main preview, so both parts of
     * the preview always share one colour.
     */
    private LinearLayout ll_batteryclockview, ll_clockname, ll_description, ll_selecttimepick, ll_selectfontpick;
    /**
     * Fetched again each time the name or description dialog opens, so it is null until one of
     * them or showSoftKeyboard has run.
     */
    public InputMethodManager mInputMethodManager;
    /**
     * Static, so its value is shared by every instance of this screen and survives after one
     * closes. Save and the discard confirmation in onBackPressed set it back to false.
     */
    public static boolean ischangesoccures = false;
    /**
     * Both start as placeholder resource strings; later code compares against those same strings
     * to tell "nothing entered yet" from a real value.
     */
    public String clockname = "", clockdescription = "";
    /**
     * Colour ints as delivered by ColorSeekBar; they go into the database unchanged.
     */
    public int bgcolour, txtcolour;
    public Intent intentfromclock;
    public Dialog_fontstlye dialog_fontstlye;
    public Dialog_timezone dialog_timezone;
    /**
     * clockfontfamily is a path inside the app's assets passed to Typeface.createFromAsset;
     * timezone_time is used as a time zone ID by TimeZone and TextClock, but starts as the
     * placeholder label text.
     */
    public String clockfontfamily, timezone_time;
    /**
     * Values stored as-is: flags use 1 for on and 0 for off, size is in sp and padding and radius
     * are raw pixel values, fontstyleposition and timezoneposition are list indexes that preselect
     * the row when a picker reopens, and clockstatus is not changed anywhere in this class.
     */
    public int clock_size = 10, clock_padding = 20, clock_radius = 10, fontstyleposition = 0, istwelvehourclock = 1,
            isshowbattery = 1, isshowsecond = 1, isshowdate = 1, isclockname = 0, isclockdescription = 0,
            clockstatus = 0, timezoneposition = 250;
    /**
     * Holds the row last loaded and changed by updateNote.
     */
    public Model_Clock model_clock;

    Date localDate = new Date();
    String TAG = "adsLog";
    Dialog dialog;
    private DatabaseHelper db;
    /**
     * Both come from the launching intent; when isupdate is true, position must index an existing
     * entry of the list returned by getAllClockData.
     */
    private boolean isupdate = false;
    private int position;
    /**
     * Cards whose corner radius follows the radius seek bar; the battery card is hidden or shown
     * by the battery switch.
     */
    private CardView ll_rootclockview, ll_rootbatteryclockview;
    private LinearLayout ll_subrootclockview;
    private TextView clock_name, clock_description, size_txt, padding_txt, clock_selecttime;
    private TextView radius_txt, textBattery, textcol1, textcol2, text_floatclockname;
    private TextView textDate, textampm;
    /**
     * TextClock views tick on their own, so after setClockFormat sets their zone and pattern the
     * preview time keeps moving without further calls.
     */
    private TextClock textSec, textmin, textHrs;
    /**
     * Padding and size bars are offset by 5 from the value they stand for, while the radius bar
     * maps one to one.
     */
    private SeekBar seekbar_size, seekbar_padding, seekbar_radius;
    private SwitchCompat switch_12hours, switch_showseconds, switch_displaydate;
    private SwitchCompat switch_batterylevel, switch_name, switch_description;
    private ColorSeekBar color_seek_bar, txtcolor_seek_bar;
    /**
     * Used only to trigger a warning toast in mTitleChangedListener; text longer than this is
     * still accepted.
     */
    public static final int CLOCK_NAME_MAXLENGTH = 15;
    /**
     * Null until a load succeeds, and set back to null when loading fails or once the ad has been
     * shown.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Starts one asynchronous interstitial load with the ad unit ID from resources; the result
     * arrives later in a callback and is stored in mInterstitialAd, so a call to
     * showInterstitialAd made before then only logs.
     */
    void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.full_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Shows the loaded ad if one is ready and otherwise just logs; callers finish or leave the
     * screen right after calling this either way.
     */
    void showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(ClockEditingActivity.this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("TAG", "The ad was dismissed.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d("TAG", "The ad failed to show.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Clearing the reference once the ad is on screen stops the same ad from being
                    // shown twice; since loading only happens in onCreate, each screen instance
                    // shows at most one ad.
                    mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });

        } else {
            Log.d(TAG, "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Time of the last accepted tap, shared by the font, timezone, save, name and description
     * handlers, so a tap on any of them blocks all of them for one second.
     */
    private long mLastClickTime = 0;

    /**
     * Builds the screen in a fixed order: views first, then defaults, then stored values when
     * updating, then the preview and control state, and the listeners last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up every view by ID in it.
        setContentView(R.layout.activity_clock_editing);
        if (InstalledSourceCheck.showAds) {
            loadInterstitialAd();
        }
        db = new DatabaseHelper(this);
        intentfromclock = getIntent();
        initViews();

        // Defaults for a new clock; in update mode every one of these is overwritten from the
        // stored row below.
        clockname = getResources().getString(R.string.eclock_sh_name);
        clockdescription = getResources().getString(R.string.eclock_sh_desc);
        bgcolour = getResources().getColor(R.color.colorPrimary);
        txtcolour = getResources().getColor(R.color.white);
        clockfontfamily = "fonts/font1.ttf";
        timezone_time = getResources().getString(R.string.eclock_sh_selecttime);

        // Missing extras leave position at 0 and isupdate false, which means a new clock is
        // created.
        if (intentfromclock.hasExtra("clock_position")) {
            position = intentfromclock.getIntExtra("clock_position", 0);
        }
        if (intentfromclock.hasExtra("clock_isUpdate")) {
            isupdate = intentfromclock.getBooleanExtra("clock_isUpdate", false);
        }
        // Each field is read from the same list entry at index position; this must match the index
        // updateNote writes back to on save.
        if (isupdate) {
            clockname = db.getAllClockData().get(position).getClock_cname();
            clockdescription = db.getAllClockData().get(position).getClock_description();
            bgcolour = db.getAllClockData().get(position).getClock_bgcolor();
            txtcolour = db.getAllClockData().get(position).getClock_txtcolor();
            clock_padding = db.getAllClockData().get(position).getClock_padding();
            clock_radius = db.getAllClockData().get(position).getClock_radius();
            clock_size = db.getAllClockData().get(position).getClock_size();
            clockfontfamily = db.getAllClockData().get(position).getClock_fontstyle();
            istwelvehourclock = db.getAllClockData().get(position).getClock_is12hour();
            isshowsecond = db.getAllClockData().get(position).getClock_isshowsec();
            isshowdate = db.getAllClockData().get(position).getClock_isshowdate();
            isshowbattery = db.getAllClockData().get(position).getClock_isshowbat();
            fontstyleposition = db.getAllClockData().get(position).getClock_isfontposition();
            timezone_time = db.getAllClockData().get(position).getClock_time();
            timezoneposition = db.getAllClockData().get(position).getClock_time_position();
            isclockname = db.getAllClockData().get(position).getClock_isshowname();
            isclockdescription = db.getAllClockData().get(position).getClock_isshowdesc();
        }
        clock_name.setText(clockname);
        // While the name is still the placeholder, the floating name label in the preview stays
        // empty, so the placeholder text never shows on the clock itself.
        if (clockname.equals(getResources().getString(R.string.eclock_sh_name))) {
            text_floatclockname.setText(null);
        } else {
            text_floatclockname.setText(clockname);
        }
        clock_description.setText(clockdescription);
        clock_selecttime.setText(timezone_time);
        ll_subrootclockview.setBackgroundColor(bgcolour);
        ll_batteryclockview.setBackgroundColor(bgcolour);
        color_seek_bar.setColor(bgcolour);
        txtcolor_seek_bar.setColor(txtcolour);
        // setPadding and setRadius take pixels, so the stored numbers are used as pixel values on
        // the preview.
        ll_subrootclockview.setPadding(clock_padding, clock_padding, clock_padding, clock_padding);
        ll_rootclockview.setRadius(clock_radius);
        ll_rootbatteryclockview.setRadius(clock_radius);
        size_txt.setText(String.valueOf(clock_size));
        // The bar's progress is the value minus 5; the default size 10 puts the bar at 5, and the
        // default padding 20 puts the padding bar at 15.
        seekbar_size.setProgress(clock_size - 5);
        padding_txt.setText(String.valueOf(clock_padding));
        seekbar_padding.setProgress(clock_padding - 5);
        radius_txt.setText(String.valueOf(clock_radius));
        seekbar_radius.setProgress(clock_radius);

        // Time digits, separators and the AM/PM label are drawn 15 sp larger than the size value,
        // while date, battery and name use the value itself; with size 10 the digits are 25 sp and
        // the date 10 sp.
        textDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size);
        textHrs.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size + 15);
        textmin.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size + 15);
        textSec.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size + 15);
        textampm.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size + 15);
        textcol1.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size + 15);
        textcol2.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size + 15);
        textBattery.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size);
        text_floatclockname.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size);

        textDate.setTextColor(txtcolour);
        textHrs.setTextColor(txtcolour);
        textmin.setTextColor(txtcolour);
        textSec.setTextColor(txtcolour);
        textampm.setTextColor(txtcolour);
        textcol1.setTextColor(txtcolour);
        textcol2.setTextColor(txtcolour);
        textBattery.setTextColor(txtcolour);
        text_floatclockname.setTextColor(txtcolour);


        // The font path has to name a file in the app's assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(), clockfontfamily);

        textDate.setTypeface(typeface);
        textHrs.setTypeface(typeface);
        textmin.setTypeface(typeface);
        textSec.setTypeface(typeface);
        textampm.setTypeface(typeface);
        textcol1.setTypeface(typeface);
        textcol2.setTypeface(typeface);
        textBattery.setTypeface(typeface);
        text_floatclockname.setTypeface(typeface);

        // Only the name has a preview element; the description switch restores its checked state
        // and nothing else.
        if (isclockname == 1) {
            text_floatclockname.setVisibility(View.VISIBLE);
            switch_name.setChecked(true);
        } else {
            text_floatclockname.setVisibility(View.GONE);
            switch_name.setChecked(false);
        }

        if (isclockdescription == 1) {
            switch_description.setChecked(true);
        } else {
            switch_description.setChecked(false);
        }

        // Both branches call setClockFormat the same way, so the preview always gets its zone,
        // date, battery text and hour pattern here whatever the flag.
        if (istwelvehourclock == 1) {
            switch_12hours.setChecked(true);
            setClockFormat(istwelvehourclock, timezone_time);
        } else {
            switch_12hours.setChecked(false);
            setClockFormat(istwelvehourclock, timezone_time);
        }
        if (isshowsecond == 1) {
            switch_showseconds.setChecked(true);
            textSec.setVisibility(View.VISIBLE);
            textcol2.setVisibility(View.VISIBLE);
        } else {
            switch_showseconds.setChecked(false);
            textSec.setVisibility(View.GONE);
            textcol2.setVisibility(View.GONE);
        }
        if (isshowdate == 1) {
            switch_displaydate.setChecked(true);
            textDate.setVisibility(View.VISIBLE);
        } else {
            switch_displaydate.setChecked(false);
            textDate.setVisibility(View.GONE);
        }
        if (isshowbattery == 1) {
            switch_batterylevel.setChecked(true);
            ll_rootbatteryclockview.setVisibility(View.VISIBLE);
        } else {
            switch_batterylevel.setChecked(false);
            ll_rootbatteryclockview.setVisibility(View.GONE);
        }
        // Listeners are attached only now, after the switches, seek bars and colour bars have been
        // set from the loaded values, so that initial setup does not set ischangesoccures.
        color_seek_bar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int i, int i1, int color) {
                // Both preview panels and the stored colour change together, so the saved
                // background is always the last colour picked.
                ll_subrootclockview.setBackgroundColor(color);
                ll_batteryclockview.setBackgroundColor(color);
                bgcolour = color;
                ischangesoccures = true;
            }
        });

        txtcolor_seek_bar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int i, int i1, int color) {
                // All nine text views of the preview share one text colour, matching how it was
                // applied in onCreate.
                textDate.setTextColor(color);
                textHrs.setTextColor(color);
                textmin.setTextColor(color);
                textSec.setTextColor(color);
                textampm.setTextColor(color);
                textcol1.setTextColor(color);
                textcol2.setTextColor(color);
                textBattery.setTextColor(color);
                text_floatclockname.setTextColor(color);
                ischangesoccures = true;
                txtcolour = color;
            }
        });

        // The preview follows every progress change, but clock_padding, the value that gets saved,
        // is written only when the touch ends.
        seekbar_padding.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Per-listener copy of the displayed value, overwritten on the first progress change.
            int progressChanged = 5;

            public void onStopTrackingTouch(SeekBar seekBar) {
                clock_padding = seekBar.getProgress() + 5;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                // will be called when seek bar starts moving
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // will be called when progressbar value is changed by the user
                progressChanged = progress + 5;
                ll_subrootclockview.setPadding(progressChanged, progressChanged, progressChanged, progressChanged);
                padding_txt.setText(String.valueOf(progressChanged));
                ischangesoccures = true;
            }
        });

        // Same split as padding: the preview resizes live and clock_size is written only when the
        // touch ends, using the same progress + 5 mapping.
        seekbar_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChanged = 5;

            public void onStopTrackingTouch(SeekBar seekBar) {
                clock_size = seekBar.getProgress() + 5;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void
            onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChanged = progress + 5;
                textHrs.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged + 15);
                textmin.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged + 15);
                textSec.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged + 15);
                textampm.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged + 15);
                textcol1.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged + 15);
                textcol2.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged + 15);
                textDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged);
                textBattery.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged);
                text_floatclockname.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged);
                size_txt.setText(String.valueOf(progressChanged));
                ischangesoccures = true;
            }
        });

        // Radius uses progress directly with no offset, so progress 10 is a 10-pixel corner
        // radius.
        seekbar_radius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {
                clock_radius = seekBar.getProgress();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                // will be called when seek bar starts moving
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // will be called when progressbar value is changed by the user
                ll_rootclockview.setRadius(progress);
                ll_rootbatteryclockview.setRadius(progress);
                radius_txt.setText(String.valueOf(progress));
                ischangesoccures = true;
            }
        });

        // Re-runs setClockFormat so the hour pattern and the AM/PM label change at once.
        switch_12hours.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ischangesoccures = true;

                if (!isChecked) {
                    istwelvehourclock = 0;
                    setClockFormat(istwelvehourclock, timezone_time);
                } else {
                    istwelvehourclock = 1;
                    setClockFormat(istwelvehourclock, timezone_time);
                }
            }
        });

        // Seconds and the second separator are hidden or shown together, so no stray separator is
        // left when seconds are off.
        switch_showseconds.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ischangesoccures = true;
                if (!isChecked) {
                    isshowsecond = 0;
                    textSec.setVisibility(View.GONE);
                    textcol2.setVisibility(View.GONE);
                } else {
                    isshowsecond = 1;
                    textSec.setVisibility(View.VISIBLE);
                    textcol2.setVisibility(View.VISIBLE);
                }
            }
        });

        switch_displaydate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ischangesoccures = true;
                if (!isChecked) {
                    isshowdate = 0;
                    textDate.setVisibility(View.GONE);
                } else {
                    isshowdate = 1;
                    textDate.setVisibility(View.VISIBLE);
                }
            }
        });
        // Hides or shows the whole battery card, not only the battery text.
        switch_batterylevel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ischangesoccures = true;
                if (!isChecked) {
                    isshowbattery = 0;
                    ll_rootbatteryclockview.setVisibility(View.GONE);
                } else {
                    isshowbattery = 1;
                    ll_rootbatteryclockview.setVisibility(View.VISIBLE);
                }
            }
        });

        // Hides or shows the floating name label in the preview.
        switch_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ischangesoccures = true;
                if (!isChecked) {
                    isclockname = 0;
                    text_floatclockname.setVisibility(View.GONE);
                } else {
                    isclockname = 1;
                    text_floatclockname.setVisibility(View.VISIBLE);
                }
            }
        });
        // Only the stored flag changes; nothing in the preview reacts to the description switch.
        switch_description.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ischangesoccures = true;
                if (!isChecked) {
                    isclockdescription = 0;
                } else {
                    isclockdescription = 1;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides a keyboard left open, for example by the name dialog; a hidden one stays hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Must run before any code that touches the view fields; it also sets this activity as the
     * click listener on the back, save, name, description, font and timezone controls.
     */
    public void initViews() {
        backbtn = findViewById(R.id.backbtn);
        backbtn.setOnClickListener(this);
        savebtn = findViewById(R.id.savebtn);
        savebtn.setOnClickListener(this);

        ll_rootclockview = findViewById(R.id.ll_rootclockview);
        ll_subrootclockview = findViewById(R.id.ll_sub_rootclockview);
        ll_clockname = findViewById(R.id.ll_clockname);
        ll_clockname.setOnClickListener(this);
        ll_description = findViewById(R.id.ll_description);
        ll_description.setOnClickListener(this);
        ll_selectfontpick = findViewById(R.id.ll_selectfontpick);
        ll_selectfontpick.setOnClickListener(this);
        ll_selecttimepick = findViewById(R.id.ll_selecttimepick);
        ll_selecttimepick.setOnClickListener(this);
        color_seek_bar = findViewById(R.id.color_seek_bar);
        txtcolor_seek_bar = findViewById(R.id.txtcolor_seek_bar);
        clock_name = findViewById(R.id.clock_name);
        clock_description = findViewById(R.id.clock_description);
        size_txt = findViewById(R.id.size_txt);
        radius_txt = findViewById(R.id.radius_txt);
        padding_txt = findViewById(R.id.padding_txt);

        textDate = findViewById(R.id.text_date);
        textBattery = findViewById(R.id.text_battery);
        ll_rootbatteryclockview = findViewById(R.id.ll_rootbatteryclockview);
        ll_batteryclockview = findViewById(R.id.ll_batteryview);
        textampm = findViewById(R.id.text_ampm);
        textcol1 = findViewById(R.id.text_col1);
        textcol2 = findViewById(R.id.text_col2);
        textHrs = findViewById(R.id.text_hrs);
        textmin = findViewById(R.id.text_min);
        textSec = findViewById(R.id.text_sec);
        seekbar_padding = findViewById(R.id.seek_padding);
        seekbar_radius = findViewById(R.id.seek_radius);
        seekbar_size = findViewById(R.id.seek_size);

        switch_12hours = findViewById(R.id.switch_12hours);
        switch_showseconds = findViewById(R.id.switch_showseconds);
        switch_displaydate = findViewById(R.id.switch_displaydate);
        switch_batterylevel = findViewById(R.id.switch_displaybattery);
        clock_selecttime = findViewById(R.id.clock_selecttime);
        switch_name = findViewById(R.id.switch_name);
        switch_description = findViewById(R.id.switch_description);
        text_floatclockname = findViewById(R.id.text_floatclockname);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by the tapped view's ID to the six handlers below.
        switch (v.getId()) {

            case R.id.ll_selectfontpick:
                // Taps within 1000 ms of the last accepted tap are ignored; for example a tap at
                // 5000 ms blocks a second tap at 5600 ms but allows one at 6000 ms.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // The adapter gets the current fontstyleposition so the active font is
                // preselected, and this activity as the listener that receives the choice.
                ArrayList<String> styleList = CommonUtils.getFontStylePath(this);
                final FontstyleAdapter adapter = new FontstyleAdapter(this, styleList, fontstyleposition, this);

                dialog_fontstlye = new Dialog_fontstlye(this, adapter);
                dialog_fontstlye.setCanceledOnTouchOutside(false);
                dialog_fontstlye.show();

                break;
            case R.id.ll_selecttimepick:
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Lists every zone ID known to TimeZone; timezoneposition indexes into this list
                // to preselect a row.
                final ArrayList<String> TimezoneList = new ArrayList<>(Arrays.asList(TimeZone.getAvailableIDs()));
                final TimezonePickerAdapter timezonePickerAdapter = new TimezonePickerAdapter(this, TimezoneList, timezoneposition, this);
                dialog_timezone = new Dialog_timezone(this, timezonePickerAdapter, timezoneposition, TimezoneList);
                dialog_timezone.setCanceledOnTouchOutside(false);
                dialog_timezone.show();

                // The search field filters against the full unfiltered list each time, so deleting
                // characters widens the results again.
                dialog_timezone.edit_search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        filter(editable.toString(), timezonePickerAdapter, TimezoneList);
                    }
                });

                break;
            case R.id.backbtn:
                // Goes through the same path as the system back button, including the discard
                // prompt.
                onBackPressed();
                break;
            case R.id.savebtn:
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Choose between updating the row at position and inserting a new one, based on
                // how the screen was opened.
                if (isupdate) {
                    updateNote(clockname, clockstatus, bgcolour, position, clock_padding, clock_size,
                            clock_radius, istwelvehourclock, isshowsecond, isshowdate, isshowbattery,
                            txtcolour, clockfontfamily, clockdescription, fontstyleposition, timezone_time,
                            timezoneposition, isclockname, isclockdescription);

                } else {
                    createClock(clockname, clockstatus, bgcolour, clock_padding, clock_size,
                            clock_radius, istwelvehourclock, isshowsecond, isshowdate, isshowbattery,
                            txtcolour, clockfontfamily, clockdescription, fontstyleposition, timezone_time,
                            timezoneposition, isclockname, isclockdescription);
                }
                // Cleared after saving so that the next back press finishes without the discard
                // prompt.
                ischangesoccures = false;

                // Opens MainActivity with changefrag 0; this branch does not call finish(), and
                // the ad, if enabled, is requested right after.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("changefrag", 0);
                startActivity(intent);
                if (InstalledSourceCheck.showAds) {
                    showInterstitialAd();
                }
                break;
            case R.id.ll_clockname:

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Builds a non-cancelable name dialog, so it closes only through its OK or Cancel
                // buttons.
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_addclockname);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCancelable(false);
                LinearLayout dialog_ok = (LinearLayout) dialog.findViewById(R.id.dialog_ok);
                LinearLayout dialog_cancel = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
                final EditText mTitle = (EditText) dialog.findViewById(R.id.edit_alarm_label);
                ImageView refresh_img = (ImageView) dialog.findViewById(R.id.refresh_img);

                mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Forces the keyboard open for typing; onPause hides it again when the screen goes
                // to the background.
                mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                // When the name is still the placeholder the field starts empty instead of holding
                // the placeholder text.
                if (clock_name.getText().toString().equals(getResources().getString(R.string.eclock_sh_name))) {
                    mTitle.setText(null);
                } else {
                    mTitle.setText((clock_name.getText().toString()));
                }
                mTitle.isFocusableInTouchMode();
                mTitle.setFocusable(true);
                mTitle.requestFocus();
                mTitle.addTextChangedListener(mTitleChangedListener);

                refresh_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replaces the field with a generated name; the user still has to tap OK
                        // to keep it.
                        mTitle.setText(RandomNameGenerator.generate());
                    }
                });
                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an exactly empty field is rejected; any other text, including
                        // spaces, is accepted.
                        if (mTitle.getText().toString().equals("")) {
                            Toast.makeText(ClockEditingActivity.this, "Clock name can not be empty!", Toast.LENGTH_SHORT).show();
                        } else {
                            // Sets the row label, the preview label and the clockname field
                            // together, so the saved name always matches what is shown.
                            clock_name.setText(mTitle.getText().toString());
                            text_floatclockname.setText(mTitle.getText().toString());
                            clockname = clock_name.getText().toString();
                            dialog.dismiss();
                            ischangesoccures = true;
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.ll_description:

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Reuses the name dialog layout, swapping in the description header and hint and
                // hiding the random-name button and the instruction block.
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_addclockname);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCancelable(false);
                LinearLayout d_dialog_ok = (LinearLayout) dialog.findViewById(R.id.dialog_ok);
                LinearLayout d_dialog_cancel = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
                LinearLayout ll_instruction = (LinearLayout) dialog.findViewById(R.id.ll_instruction);
                final EditText d_mTitle = (EditText) dialog.findViewById(R.id.edit_alarm_label);
                TextView dialog_header = (TextView) dialog.findViewById(R.id.txt_dialog);
                dialog_header.setText(getResources().getString(R.string.dialog_description_header));
                ImageView d_refresh_img = (ImageView) dialog.findViewById(R.id.refresh_img);
                d_mTitle.setHint(getResources().getString(R.string.dialog_description_hint));

                d_refresh_img.setVisibility(View.GONE);
                ll_instruction.setVisibility(View.GONE);
                mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                // As with the name, the placeholder description leaves the field empty.
                if (clock_description.getText().toString().equals(getResources().getString(R.string.eclock_sh_desc))) {
                    d_mTitle.setText(null);
                } else {
                    d_mTitle.setText((clock_description.getText().toString()));
                }
                d_mTitle.isFocusableInTouchMode();
                d_mTitle.setFocusable(true);
                d_mTitle.requestFocus();
                // Shares the name watcher, so the 15-character warning toast also appears while
                // typing a description.
                d_mTitle.addTextChangedListener(mTitleChangedListener);

                d_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                d_dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (d_mTitle.getText().toString().equals("")) {
                            Toast.makeText(ClockEditingActivity.this, "Clock description can not be empty!", Toast.LENGTH_SHORT).show();
                        } else {
                            // Unlike the name, no preview view shows the description; only the row
                            // label and the clockdescription field change.
                            clock_description.setText(d_mTitle.getText().toString());
                            clockdescription = clock_description.getText().toString();
                            dialog.dismiss();
                            ischangesoccures = true;
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With unsaved edits, asks before leaving; Cancel just closes the prompt and keeps
        // editing.
        if (ischangesoccures) {
            final Dialog promptsView_pixel = new Dialog(this);
            promptsView_pixel.setContentView(R.layout.dialog_discardchanges);
            promptsView_pixel.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            promptsView_pixel.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            promptsView_pixel.setCancelable(false);
            promptsView_pixel.show();
            LinearLayout dialog_ok = (LinearLayout) promptsView_pixel.findViewById(R.id.dialog_ok);
            LinearLayout dialog_cancel = (LinearLayout) promptsView_pixel.findViewById(R.id.dialog_cancel);
            dialog_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleared before finishing so the static flag does not carry over into the
                    // next editing screen.
                    ischangesoccures = false;
                    promptsView_pixel.dismiss();
                    if (InstalledSourceCheck.showAds) {
                        showInterstitialAd();
                        finish();
                    } else {
                        finish();
                    }
                }
            });
            dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    promptsView_pixel.dismiss();
                }
            });
        } else {
            // With no edits, shows a full-screen dialog in a black theme with a transparent
            // background for 500 ms, then finishes, with an ad first when enabled.
            final Dialog dialog_transparent = new Dialog(this, android.R.style.Theme_Black);
            View transparent_view = LayoutInflater.from(this).inflate(R.layout.layout_remove_border, null);
            dialog_transparent.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog_transparent.getWindow().setBackgroundDrawableResource(R.color.transparent1);
            dialog_transparent.setContentView(transparent_view);
            dialog_transparent.setCancelable(false);
            dialog_transparent.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog_transparent.dismiss();
                    if (InstalledSourceCheck.showAds) {
                        showInterstitialAd();
                        finish();
                    } else {
                        finish();
                    }
                }
            }, 500);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the battery charge in percent, shown in the preview's battery text.
     */
    private int getBatteryLevel() {
        // Return battery level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above the system service reports the percentage directly.
            BatteryManager batteryManager = (BatteryManager) getSystemService(BATTERY_SERVICE);
            return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } else {
            // Passing a null receiver returns the last sticky battery broadcast without
            // registering anything.
            Intent intent = new ContextWrapper(getApplicationContext()).
                    registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // Scales level to a percentage: level 45 with scale 100 gives 45, and level 90 with
            // scale 200 also gives 45.
            return (intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100) / intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        }
    }

    /**
     * Passes every field straight through to insertClockData to add one new row.
     */
    private void createClock(String clockname, int clockstatus, int bgcolour, int clock_padding, int clock_size,
                             int clock_radius, int is12hour, int isshowsecond, int isshowdate, int isshowbattery,
                             int txtcolour, String clockfontfamily, String clockdescription, int fontstyleposition,
                             String timezone_time, int timezoneposition, int isclockname, int isclockdescription) {
        db.insertClockData(clockname, clockstatus, bgcolour, clock_padding, clock_size, clock_radius, is12hour,
                isshowsecond, isshowdate, isshowbattery, txtcolour, clockfontfamily, clockdescription,
                fontstyleposition, timezone_time, timezoneposition, isclockname, isclockdescription);

    }

    /**
     * Loads the entry at position, applies each edited value to it, and writes it back with
     * updateClockData.
     */
    private void updateNote(String clockname, int clockstatus, int bgcolour, int position, int clock_padding,
                            int clock_size, int clock_radius, int is12hour, int isshowsecond, int isshowdate,
                            int isshowbattery, int txtcolour, String clockfontfamily,
                            String clockdescription, int fontstyleposition, String timezone_time, int timezoneposition,
                            int isclockname, int isclockdescription) {
        // Only the setters below change the row; the clockstatus and position arguments are not
        // written to the model.
        model_clock = db.getAllClockData().get(position);
        model_clock.setClock_cname(clockname);
        model_clock.setClock_bgcolor(bgcolour);
        model_clock.setClock_radius(clock_radius);
        model_clock.setClock_size(clock_size);
        model_clock.setClock_padding(clock_padding);
        model_clock.setClock_is12hour(is12hour);
        model_clock.setClock_isshowsec(isshowsecond);
        model_clock.setClock_isshowdate(isshowdate);
        model_clock.setClock_isshowbat(isshowbattery);
        model_clock.setClock_txtcolor(txtcolour);
        model_clock.setClock_fontstyle(clockfontfamily);
        model_clock.setClock_description(clockdescription);
        model_clock.setClock_isfontposition(fontstyleposition);
        model_clock.setClock_time(timezone_time);
        model_clock.setClock_time_position(timezoneposition);
        model_clock.setClock_isshowname(isclockname);
        model_clock.setClock_isshowdesc(isclockdescription);
        db.updateClockData(model_clock);
    }

    /**
     * Warns once the text reaches CLOCK_NAME_MAXLENGTH; it fires on every change from then on and
     * does not cut the text.
     */
    private TextWatcher mTitleChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // At 15 characters or more each further keystroke shows the toast again, for example
            // while typing a 16th character.
            if (charSequence.toString().length() >= CLOCK_NAME_MAXLENGTH) {
                Toast.makeText(ClockEditingActivity.this, getResources().getString(R.string.clockname_maxlength), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Points the preview at the chosen zone and sets the date, battery text, AM/PM label and hour
     * patterns for 12- or 24-hour display.
     */
    public void setClockFormat(int istwelvehourclock, String timezone_time) {
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so the calendar and
        // the date formatter fall back to GMT, for example while timezone_time still holds the
        // placeholder label.
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone(timezone_time));
        Date trialTime = new Date();
        calendar.setTimeInMillis(trialTime.getTime());
        // AM or PM is worked out once per call in the chosen zone, so the label only changes when
        // this method runs again.
        int am_pm = calendar.get(Calendar.AM_PM);
        textHrs.setTimeZone(timezone_time);
        textmin.setTimeZone(timezone_time);
        textSec.setTimeZone(timezone_time);

        // The date is a fixed snapshot in the chosen zone, written as two-digit day, two-digit
        // month and four-digit year separated by dashes.
        SimpleDateFormat iso = new SimpleDateFormat("dd-MM-yyyy");
        iso.setTimeZone(TimeZone.getTimeZone(timezone_time));
        textDate.setText(iso.format(calendar.getTime()));

        // Battery text is also a snapshot, for example " 87%", refreshed only when this method
        // runs again.
        int batLevel = getBatteryLevel();
        textBattery.setText(" " + batLevel + "%");

        Log.e("checkswitchh", "setClockFormat: isoFormat " + iso.format(5));

        if (am_pm == Calendar.PM) {
            textampm.setText(getResources().getString(R.string.clock_pm));
        } else {
            textampm.setText(getResources().getString(R.string.clock_am));
        }

        // A TextClock uses its 24-hour pattern when the system is set to 24-hour time and its
        // 12-hour pattern otherwise, so only the pattern in use right now is set.
        boolean timeFormat = DateFormat.is24HourFormat(this);

        // "hh" shows hours 01 to 12 and "kk" shows 01 to 24; at 13:05 the hour reads 01 in 12-hour
        // mode and 13 in 24-hour mode, with the AM/PM label visible only in 12-hour mode.
        if (istwelvehourclock == 1) {
            Log.e("checkswitch", "setClockFormat: if " + timeFormat);
            textampm.setVisibility(View.VISIBLE);
            if (timeFormat) {
                textHrs.setFormat24Hour("hh");
                textmin.setFormat24Hour("mm");
                textSec.setFormat24Hour("ss");
            } else {
                textHrs.setFormat12Hour("hh");
                textmin.setFormat12Hour("mm");
                textSec.setFormat12Hour("ss");
            }
        } else {
            Log.e("checkswitch", "setClockFormat: else " + timeFormat);
            textampm.setVisibility(View.GONE);
            if (timeFormat) {
                textHrs.setFormat24Hour("kk");
                textmin.setFormat24Hour("mm");
                textSec.setFormat24Hour("ss");
            } else {
                textHrs.setFormat12Hour("kk");
                textmin.setFormat12Hour("mm");
                textSec.setFormat12Hour("ss");
            }
        }
    }

    /**
     * Called by the font adapter; it stores the asset path and list position for saving, applies
     * the font to all nine preview texts, and closes the picker.
     */
    @Override
    public void onFontStyleClick(String fontpath, int position) {
        clockfontfamily = fontpath;
        this.fontstyleposition = position;
        Typeface typeface = Typeface.createFromAsset(getAssets(), fontpath);

        textDate.setTypeface(typeface);
        textHrs.setTypeface(typeface);
        textmin.setTypeface(typeface);
        textSec.setTypeface(typeface);
        textampm.setTypeface(typeface);
        textcol1.setTypeface(typeface);
        textcol2.setTypeface(typeface);
        textBattery.setTypeface(typeface);
        text_floatclockname.setTypeface(typeface);
        // The null check covers a callback that arrives before any font dialog was created by
        // onClick.
        if (dialog_fontstlye != null) {
            dialog_fontstlye.dismiss();
        }
        ischangesoccures = true;
    }

    /**
     * Shows the keyboard for view only when that view actually takes focus.
     */
    public void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Called by the timezone adapter with the chosen ID and position; it refreshes the preview
     * through setClockFormat so the zone, date, battery text and AM/PM all update, then closes the
     * picker.
     */
    @Override
    public void onTimezoneClick(String timezonetime, int position) {
        this.timezoneposition = position;
        timezone_time = timezonetime;
        clock_selecttime.setText(timezonetime);
        Log.e("posss", "onTimezoneClick: " + position);
        setClockFormat(istwelvehourclock, timezone_time);
        if (dialog_timezone != null) {
            dialog_timezone.dismiss();
        }
        ischangesoccures = true;
    }

    /**
     * Keeps every zone ID that contains the search text, ignoring case, and hands the result to
     * the adapter; for example "lon" matches "Europe/London", and an empty search keeps all of
     * them.
     */
    private void filter(String text, TimezonePickerAdapter timezonePickerAdapter, ArrayList<String> toadapterList) {
        //new array list that will hold the filtered data
        ArrayList<String> filterdNames = new ArrayList<>();

        //looping through existing elements
        for (String s : toadapterList) {
            //if the existing elements contains the search input
            if (s.toLowerCase().contains(text.toLowerCase())) {
                //adding the element to filtered list
                filterdNames.add(s);
            }
        }

        //calling a method of the adapter class and passing the filtered list
        timezonePickerAdapter.filterList(filterdNames);
    }
}
