/*
 * Lets the user design a stopwatch's look and see it in a live preview that can really run. The
 * look covers name, description, size, padding, corner radius, paused and running colours, font,
 * and whether hours, milliseconds and battery level are shown. onCreate fills the public fields
 * with defaults, or with the record at the intent's list position when the intent marks an update,
 * and pushes them into the preview and the controls. Only after that does it attach the listeners;
 * each listener changes a field, repaints the preview and sets the static change flag. One tap on
 * the preview starts or stops a Handler loop (StopwatchRunnable) that adds up elapsed uptime, and
 * a double tap resets it. Save inserts or updates through DatabaseHelper and opens MainActivity.
 * Back asks before discarding pending edits, and every exit path stops the loop through the static
 * started flag.
 */
package com.belvetec.tsfloating.Activity;

import android.app.Dialog;
import android.content.Context;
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
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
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
import com.belvetec.tsfloating.Classes.Clock_TimeFormatter;
import com.belvetec.tsfloating.Classes.RandomNameGenerator;
import com.belvetec.tsfloating.InstalledSourceCheck;
import com.belvetec.tsfloating.Interfaces.TextFontPositionListener;
import com.belvetec.tsfloating.R;
import com.belvetec.tsfloating.Utils.CommonUtils;
import com.belvetec.tsfloating.Views.Dialog_fontstlye;
import com.belvetec.tsfloating.database.DatabaseHelper;
import com.belvetec.tsfloating.database.model.Model_Stopwatch;

import java.util.ArrayList;

/**
 * Acts as the click listener for its own buttons, and as the TextFontPositionListener that the
 * font dialog's adapter calls back through onFontStyleClick when a font is picked.
 */
public class StopwatchEditingActivity extends AppCompatActivity implements View.OnClickListener, TextFontPositionListener {


    private LinearLayout backbtn;

    private LinearLayout savebtn;
    /**
     * Starts as the default name string resource. While it still equals that text, the preview
     * label and the name dialog show it as blank.
     */
    public String clockname = "";
    public String clockdescription = "";
    private CardView ll_rootclockview;
    private LinearLayout ll_subrootclockview;
    private LinearLayout ll_clockname;
    private LinearLayout ll_description;
    private LinearLayout ll_selectfontpick;

    private ColorSeekBar seek_bgcolour_pause;
    private ColorSeekBar seek_bgcolour_running;
    private ColorSeekBar seek_txtcolour_pause;
    private ColorSeekBar seek_txtcolour_running;

    private TextView clock_name;
    private TextView clock_description;
    private TextView size_txt;
    private TextView radius_txt;
    private TextView padding_txt;
    private TextView text_floatclockname;
    private TextView textcol1;
    private TextView textcol2;
    private TextView textcol3;
    private TextView textHrs;
    private TextView textmin;
    private TextView textSec;
    private TextView textmillisec;
    private TextView textBattery;

    private CardView ll_rootbatteryclockview;
    private LinearLayout ll_batteryclockview;


    private SeekBar seekbar_padding;
    private SeekBar seekbar_radius;
    private SeekBar seekbar_size;
    private SwitchCompat switch_showhours;
    private SwitchCompat switch_showmilliseconds;
    private SwitchCompat switch_batterylevel;
    private SwitchCompat switch_name;
    private SwitchCompat switch_description;


    /**
     * Base size from the size slider. Clock digits and separators are drawn at size + 15 sp, while
     * the battery text and name label use size itself; the default 10 gives 25 sp digits.
     */
    public int clock_size = 10;
    /**
     * Pixel padding applied to all four sides of the preview. The slider stores it offset by 5, so
     * the default 20 sits at progress 15.
     */
    public int clock_padding = 20;
    /**
     * Card corner radius; unlike size and padding, it equals the slider progress with no offset.
     */
    public int clock_radius = 10;
    public String clockfontfamily;
    public int fontstyleposition = 0;
    /**
     * The pause pair is painted while the stopwatch is stopped and the running pair while it runs;
     * setColours swaps between them on start and stop.
     */
    public int bgcolourpause;
    public int txtcolourpause;
    public int bgcolourrunning;
    public int txtcolourrunning;

    /**
     * Flags are kept as 1 or 0 ints, so they can be read from and passed straight to the stored
     * stopwatch record.
     */
    public int isshowhourclock = 1;
    public int isshowbattery = 1;
    public int isshowmillisecond = 1;
    public int isclockname = 0;
    public int isclockdescription = 0;
    /**
     * Never changed on this screen, so every save passes 0.
     */
    public int clockstatus = 0;

    /**
     * Static, so one value is shared by every instance of this activity. Any edit sets it, it
     * gates the discard prompt in onBackPressed, and Save and the discard confirmation clear it.
     */
    public static boolean ischangesoccures = false;

    long timeInMilliseconds;
    private long lastMillis;
    /**
     * Elapsed total that StopwatchRunnable adds to on each tick. Only reset clears it, so stop
     * followed by start carries on from the old value.
     */
    public long totalMilliseconds;

    public Model_Stopwatch model_stopwatch;

    long TimeBuff = 0;

    /**
     * Created with no Looper argument in onCreate, so it is bound to the main thread; the tick
     * runnable therefore updates the views on the UI thread.
     */
    private Handler stopwatchHandler;
    private Runnable timerThread;

    /**
     * Window in milliseconds in which a second tap on the preview counts as a double tap.
     */
    private static final int DOUBLE_CLICK_TIME = 350;

    public long temptotalmilli;
    /**
     * Static, so it is shared across instances. It is true between start() and stop(), and save,
     * back, discard and onDestroy check it to halt the tick loop.
     */
    public static boolean started = false;

    /**
     * Length at which mTitleChangedListener shows its warning toast; the watcher itself does not
     * cut the text.
     */
    public static final int CLOCK_NAME_MAXLENGTH = 15;

    public InputMethodManager mInputMethodManager;


    private DatabaseHelper db;
    /**
     * Carries the extras "stopwatch_position" (index into db.getAllStopwatchData()) and
     * "stopwatch_isUpdate" (update rather than insert).
     */
    public Intent intentfromclock;
    private int position;
    private boolean isupdate = false;
    public Dialog_fontstlye dialog_fontstlye;
    String TAG = "adsLog";

    /**
     * Null until a load succeeds, and set back to null once the ad is shown, so each load yields
     * at most one display.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Requests one interstitial for the unit id in the full_id string resource. The result comes
     * back asynchronously; after a failure the field stays null and showInterstitialAd only logs.
     */
    void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.full_id), adRequest, new InterstitialAdLoadCallback() {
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
     * Shows the ad only if one has finished loading. The callback clears the reference on display,
     * so the same ad is not shown twice.
     */
    void showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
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
                    mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
        } else {
            Log.d(TAG, "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * The order of steps matters. initViews must run before any view field is touched, stored
     * values then replace the defaults, and the listeners are attached last. Because of that, the
     * setProgress and setChecked calls made while loading do not trigger change handling.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stopwatch_editing);
        if(InstalledSourceCheck.showAds){
            loadInterstitialAd();
        }

        // Keeps the display awake while editing, including while the preview stopwatch runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        db = new DatabaseHelper(StopwatchEditingActivity.this);
        intentfromclock = getIntent();
        initViews();
        clockname = getResources().getString(R.string.eclock_sh_name);
        clockdescription = getResources().getString(R.string.eclock_sh_desc);

        bgcolourpause = getResources().getColor(R.color.bgcolourpause);
        txtcolourpause = getResources().getColor(R.color.txtcolourpause);

        bgcolourrunning = getResources().getColor(R.color.bgcolourrunning);
        txtcolourrunning = getResources().getColor(R.color.txtcolourrunning);

        clockfontfamily = "fonts/font1.ttf";
        // Without the extra, position stays 0 and isupdate stays false, so a new record is
        // created.
        if (intentfromclock.hasExtra("stopwatch_position")) {
            position = intentfromclock.getIntExtra("stopwatch_position", 0);
        }
        if (intentfromclock.hasExtra("stopwatch_isUpdate")) {
            isupdate = intentfromclock.getBooleanExtra("stopwatch_isUpdate", false);
        }

        // Each line re-reads the whole stored list and takes the record at position, so position
        // must be a valid index into that list.
        if (isupdate) {
            clockname = db.getAllStopwatchData().get(position).getTimer_cname();
            clockdescription = db.getAllStopwatchData().get(position).getTimer_description();
            isclockname = db.getAllStopwatchData().get(position).getTimer_isshowname();
            isclockdescription = db.getAllStopwatchData().get(position).getTimer_isshowdesc();
            clock_size = db.getAllStopwatchData().get(position).getTimer_size();
            clock_padding = db.getAllStopwatchData().get(position).getTimer_padding();
            clock_radius = db.getAllStopwatchData().get(position).getTimer_radius();
            isshowhourclock = db.getAllStopwatchData().get(position).getTimer_isshowhour();
            isshowmillisecond = db.getAllStopwatchData().get(position).getTimer_isshowmillisec();
            isshowbattery = db.getAllStopwatchData().get(position).getTimer_isshowbat();

            bgcolourpause = db.getAllStopwatchData().get(position).getTimer_bgcolor();
            txtcolourpause = db.getAllStopwatchData().get(position).getTimer_txtcolor();

            bgcolourrunning = db.getAllStopwatchData().get(position).getTimer_running_bgcolor();
            txtcolourrunning = db.getAllStopwatchData().get(position).getTimer_running_txtcolor();

            clockfontfamily = db.getAllStopwatchData().get(position).getTimer_fontstyle();
            fontstyleposition = db.getAllStopwatchData().get(position).getTimer_isfontposition();

        }


        clock_name.setText(clockname);
        // Hides the placeholder name, so the default text is never drawn on the clock preview.
        if (clockname.equals(getResources().getString(R.string.eclock_sh_name))) {
            text_floatclockname.setText(null);
        } else {
            text_floatclockname.setText(clockname);
        }


        clock_description.setText(clockdescription);

        padding_txt.setText(String.valueOf(clock_padding));
        // The listener computes padding = progress + 5, so the stored padding is mapped back by
        // subtracting 5; for example 20 becomes progress 15.
        seekbar_padding.setProgress(clock_padding - 5);
        ll_subrootclockview.setPadding(clock_padding, clock_padding, clock_padding, clock_padding);

        radius_txt.setText(String.valueOf(clock_radius));
        seekbar_radius.setProgress(clock_radius);
        ll_rootclockview.setRadius(clock_radius);
        ll_rootbatteryclockview.setRadius(clock_radius);

        size_txt.setText(String.valueOf(clock_size));
        // The same offset of 5 as padding; the default size 10 becomes progress 5.
        seekbar_size.setProgress(clock_size - 5);
        textHrs.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size + 15);
        textmin.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size + 15);
        textSec.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size + 15);
        textmillisec.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size + 15);
        textcol1.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size + 15);
        textcol2.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size + 15);
        textcol3.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size + 15);
        textBattery.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size);
        text_floatclockname.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size);


        // The preview opens in the stopped state, so it gets the pause colours.
        setColours(bgcolourpause, txtcolourpause);
        // Loads the font from an asset path; a new stopwatch uses "fonts/font1.ttf" and an update
        // uses the stored path.
        Typeface tf1 = Typeface.createFromAsset(this.getAssets(), clockfontfamily);
        textHrs.setTypeface(tf1);
        textmin.setTypeface(tf1);
        textSec.setTypeface(tf1);
        textmillisec.setTypeface(tf1);
        textcol1.setTypeface(tf1);
        textcol2.setTypeface(tf1);
        textcol3.setTypeface(tf1);
        textBattery.setTypeface(tf1);
        text_floatclockname.setTypeface(tf1);

        if (isclockname == 1) {
            text_floatclockname.setVisibility(View.VISIBLE);
            switch_name.setChecked(true);
        } else {
            text_floatclockname.setVisibility(View.GONE);
            switch_name.setChecked(false);
        }

        // The description switch only sets the stored flag; the preview has no description view to
        // show or hide.
        if (isclockdescription == 1)
            switch_description.setChecked(true);
        else
            switch_description.setChecked(false);

        // Hours off hides both the hour digits and the first separator, so the preview shows
        // minutes:seconds and the rest.
        if (isshowhourclock == 1) {
            switch_showhours.setChecked(true);
            textHrs.setVisibility(View.VISIBLE);
            textcol1.setVisibility(View.VISIBLE);
        } else {
            switch_showhours.setChecked(false);
            textHrs.setVisibility(View.GONE);
            textcol1.setVisibility(View.GONE);
        }

        if (isshowmillisecond == 1) {
            switch_showmilliseconds.setChecked(true);
            textmillisec.setVisibility(View.VISIBLE);
            textcol3.setVisibility(View.VISIBLE);
        } else {
            switch_showmilliseconds.setChecked(false);
            textmillisec.setVisibility(View.GONE);
            textcol3.setVisibility(View.GONE);
        }

        if (isshowbattery == 1) {
            switch_batterylevel.setChecked(true);
            ll_rootbatteryclockview.setVisibility(View.VISIBLE);
        } else {
            switch_batterylevel.setChecked(false);
            ll_rootbatteryclockview.setVisibility(View.GONE);
        }



        // Must exist before the first start(), which posts timerThread to this handler.
        // setClockFormat then draws the starting time and the current battery level.
        stopwatchHandler = new Handler();
        timerThread = new StopwatchRunnable();
        setClockFormat(timeInMilliseconds);



        // Repaints the preview right away whatever the running state; setColours only runs on
        // start and stop, so a colour dragged here stays on screen until the next toggle.
        seek_bgcolour_pause.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int i, int i1, int color) {
                ll_subrootclockview.setBackgroundColor(color);
                ll_batteryclockview.setBackgroundColor(color);
                bgcolourpause=color;
                ischangesoccures = true;
            };
        });

        seek_txtcolour_pause.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int i, int i1, int color) {
                textHrs.setTextColor(color);
                textmin.setTextColor(color);
                textSec.setTextColor(color);
                textmillisec.setTextColor(color);
                textcol1.setTextColor(color);
                textcol2.setTextColor(color);
                textcol3.setTextColor(color);
                textBattery.setTextColor(color);
                text_floatclockname.setTextColor(color);
                ischangesoccures = true;
                txtcolourpause=color;
            };
        });

        // Running colours are previewed at once in the same way, even while the stopwatch is
        // stopped.
        seek_bgcolour_running.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int i, int i1, int color) {
                ll_subrootclockview.setBackgroundColor(color);
                ll_batteryclockview.setBackgroundColor(color);
                ischangesoccures = true;
                bgcolourrunning=color;
            };
        });

        seek_txtcolour_running.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int i, int i1, int color) {
                textHrs.setTextColor(color);
                textmin.setTextColor(color);
                textSec.setTextColor(color);
                textmillisec.setTextColor(color);
                textcol1.setTextColor(color);
                textcol2.setTextColor(color);
                textcol3.setTextColor(color);
                textBattery.setTextColor(color);
                text_floatclockname.setTextColor(color);
                ischangesoccures = true;
                txtcolourrunning=color;
            };
        });




        /********************************************** SeekBar Clock Padding Size Chnage listener ***********************************************/
        seekbar_padding.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Offset of 5 keeps the smallest padding at 5 px even at progress 0.
            int progressChanged = 5;

            // Updates the preview and label on every move, but clock_padding is only written in
            // onStopTrackingTouch, so the saved value follows the last touch drag; progress 15
            // gives padding 20.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChanged = progress + 5;
                ll_subrootclockview.setPadding(progressChanged, progressChanged, progressChanged, progressChanged);
                padding_txt.setText(String.valueOf(progressChanged));
                ischangesoccures = true;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Commits the value that Save will write, using the same offset as
                // onProgressChanged.
                clock_padding = seekBar.getProgress() + 5;

            }
        });

        /********************************************** SeekBar Clock Size Chnage listener ***********************************************/
        seekbar_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChanged = 5;

            // Progress 0 gives size 5, which draws digits at 20 sp and the battery and name text
            // at 5 sp.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChanged = progress + 5;
                textHrs.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged + 15);
                textmin.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged + 15);
                textSec.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged + 15);
                textmillisec.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged + 15);
                textcol1.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged + 15);
                textcol2.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged + 15);
                textcol3.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged + 15);
                textBattery.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged);
                text_floatclockname.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged);
                size_txt.setText(String.valueOf(progressChanged));
                ischangesoccures = true;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Commits the size for Save; until the finger lifts, only the preview has changed.
                clock_size = seekBar.getProgress() + 5;

            }
        });


        /********************************************** SeekBar Clock Radius Chnage listener ***********************************************/
        seekbar_radius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The radius is applied to both cards so the clock and battery boxes keep matching
            // corners.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ll_rootclockview.setRadius(progress);
                ll_rootbatteryclockview.setRadius(progress);
                radius_txt.setText(String.valueOf(progress));
                ischangesoccures = true;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Commits the radius for Save.
                clock_radius = seekBar.getProgress();

            }
        });


        /********************************************** Switch isShowHourClock Listener ***********************************************/
        switch_showhours.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ischangesoccures = true;
                if (!isChecked) {
                    isshowhourclock = 0;
                    textHrs.setVisibility(View.GONE);
                    textcol1.setVisibility(View.GONE);
                } else {
                    isshowhourclock = 1;
                    textHrs.setVisibility(View.VISIBLE);
                    textcol1.setVisibility(View.VISIBLE);
                }
            }
        });

        /********************************************** Switch isShowMillisec Listener ***********************************************/
        switch_showmilliseconds.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Milliseconds off hides both the millisecond digits and the third separator.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ischangesoccures = true;
                if (!isChecked) {
                    isshowmillisecond = 0;
                    textmillisec.setVisibility(View.GONE);
                    textcol3.setVisibility(View.GONE);
                } else {
                    isshowmillisecond = 1;
                    textmillisec.setVisibility(View.VISIBLE);
                    textcol3.setVisibility(View.VISIBLE);
                }
            }
        });

        /********************************************** Switch isShowBattery Listener ***********************************************/
        switch_batterylevel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Shows or hides the whole battery card, not just its text.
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


        /********************************************** Switch isname Listener ***********************************************/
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

        /********************************************** Switch isdescription Listener ***********************************************/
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

    /**
     * The name and description dialogs force the soft keyboard open; it is hidden here when the
     * screen loses focus.
     */
    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Looks up every view and registers this activity as the click handler for back, save, the
     * preview card and the name, description and font rows. onClick dispatches on these ids.
     */
    public void initViews() {

        backbtn = findViewById(R.id.backbtn);backbtn.setOnClickListener(this);

        savebtn = findViewById(R.id.savebtn);savebtn.setOnClickListener(this);


        ll_rootclockview = findViewById(R.id.ll_rootclockview);
        ll_rootclockview.setOnClickListener(this);
        ll_subrootclockview = findViewById(R.id.ll_sub_rootclockview);
        ll_clockname = findViewById(R.id.ll_clockname);
        ll_clockname.setOnClickListener(this);

        ll_description = findViewById(R.id.ll_description);
        ll_description.setOnClickListener(this);
        ll_selectfontpick = findViewById(R.id.ll_selectfontpick);
        ll_selectfontpick.setOnClickListener(this);

        seek_bgcolour_pause = findViewById(R.id.seek_bgcolour_pause);
        seek_bgcolour_running = findViewById(R.id.seek_bgcolour_running);
        seek_txtcolour_pause = findViewById(R.id.seek_txtcolour_pause);
        seek_txtcolour_running = findViewById(R.id.seek_txtcolour_running);

        clock_name = findViewById(R.id.clock_name);
        clock_description = findViewById(R.id.clock_description);
        size_txt = findViewById(R.id.size_txt);
        radius_txt = findViewById(R.id.radius_txt);
        padding_txt = findViewById(R.id.padding_txt);

        textBattery = findViewById(R.id.text_battery);
        ll_rootbatteryclockview = findViewById(R.id.ll_rootbatteryclockview);
        ll_batteryclockview = findViewById(R.id.ll_batteryview);
        textcol1 = findViewById(R.id.text_col1);
        textcol2 = findViewById(R.id.text_col2);
        textcol3 = findViewById(R.id.text_col3);
        textHrs = findViewById(R.id.text_hrs);
        textmin = findViewById(R.id.text_min);
        textSec = findViewById(R.id.text_sec);
        textmillisec = findViewById(R.id.text_millisec);

        seekbar_padding = findViewById(R.id.seek_padding);
        seekbar_radius = findViewById(R.id.seek_radius);
        seekbar_size = findViewById(R.id.seek_size);

        switch_showhours = findViewById(R.id.switch_showhours);
        switch_showmilliseconds = findViewById(R.id.switch_showmilliseconds);
        switch_batterylevel = findViewById(R.id.switch_displaybattery);
        switch_name = findViewById(R.id.switch_name);
        switch_description = findViewById(R.id.switch_description);

        text_floatclockname = findViewById(R.id.text_floatclockname);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Goes through onBackPressed, so the on-screen back button gets the same discard
            // prompt as the system back key.
            case R.id.backbtn:
                onBackPressed();
                break;

            case R.id.ll_clockname:

                /**
                 * mLastClickTime used for prevent double click of button.
                 * */
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Not cancelable, so only its OK and Cancel buttons close it and the outcome is
                // always explicit.
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_addclockname);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCancelable(false);
                final LinearLayout dialog_ok = dialog.findViewById(R.id.dialog_ok);
                final LinearLayout dialog_cancel = dialog.findViewById(R.id.dialog_cancel);
                final EditText mTitle = dialog.findViewById(R.id.edit_alarm_label);
                mTitle.setHint(getResources().getString(R.string.dialog_stopwatch_hint));
                ImageView refresh_img = dialog.findViewById(R.id.refresh_img);
                mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Forces the keyboard open for the text field; onPause hides it again.
                mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                // A placeholder name opens as an empty field instead of as editable text.
                if (clock_name.getText().toString().equals(getResources().getString(R.string.eclock_sh_name))) {
                    mTitle.setText(null);
                } else {
                    mTitle.setText(clock_name.getText().toString());
                }

                mTitle.isFocusableInTouchMode();
                mTitle.setFocusable(true);
                mTitle.requestFocus();

                // The shared watcher warns once the text reaches CLOCK_NAME_MAXLENGTH characters.
                mTitle.addTextChangedListener(mTitleChangedListener);
                refresh_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fills the field with a generated name; it only takes effect if OK is
                        // then pressed.
                        mTitle.setText(RandomNameGenerator.generate());
                    }
                });
                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the empty string is refused, so a name made of spaces is accepted.
                        if (mTitle.getText().toString().equals("")) {
                            Toast.makeText(StopwatchEditingActivity.this, "Stopwatch name can not be empty!", Toast.LENGTH_SHORT).show();
                        } else {
                            // OK updates the settings label, the preview label and the clockname
                            // field that Save writes, then marks the edit as unsaved.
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

                /**
                 * mLastClickTime used for prevent double click of button.
                 * */
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Reuses the name dialog layout, with a different header and hint and with the
                // random-name and instruction views hidden.
                final Dialog d_dialog = new Dialog(this);
                d_dialog.setContentView(R.layout.dialog_addclockname);
                d_dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                d_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                d_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                d_dialog.setCancelable(false);
                final LinearLayout d_dialog_ok = d_dialog.findViewById(R.id.dialog_ok);
                final LinearLayout d_dialog_cancel = d_dialog.findViewById(R.id.dialog_cancel);
                final LinearLayout ll_instruction = d_dialog.findViewById(R.id.ll_instruction);
                final EditText d_mTitle = d_dialog.findViewById(R.id.edit_alarm_label);
                ImageView d_refresh_img = d_dialog.findViewById(R.id.refresh_img);
                TextView txt_dialog = d_dialog.findViewById(R.id.txt_dialog);
                txt_dialog.setText(getResources().getString(R.string.dialog_description_header));
                d_mTitle.setHint(getResources().getString(R.string.dialog_description_hint));
                d_refresh_img.setVisibility(View.GONE);
                ll_instruction.setVisibility(View.GONE);
                mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                if (clock_description.getText().toString().equals(getResources().getString(R.string.eclock_sh_desc))) {
                    d_mTitle.setText(null);
                } else {
                    d_mTitle.setText(clock_description.getText().toString());
                }
                d_mTitle.isFocusableInTouchMode();
                d_mTitle.setFocusable(true);
                d_mTitle.requestFocus();

                d_mTitle.addTextChangedListener(mTitleChangedListener);
                d_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d_dialog.dismiss();
                    }
                });
                d_dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (d_mTitle.getText().toString().equals("")) {
                            Toast.makeText(StopwatchEditingActivity.this, "Stopwatch description can not be empty!", Toast.LENGTH_SHORT).show();
                        } else {
                            // There is no preview view for the description; only the settings
                            // label and the saved field change.
                            clock_description.setText(d_mTitle.getText().toString());
                            clockdescription = clock_description.getText().toString();
                            d_dialog.dismiss();
                            ischangesoccures = true;
                        }

                    }
                });
                d_dialog.show();
                break;


            // The first tap clears waitDouble and starts a thread that sleeps DOUBLE_CLICK_TIME. A
            // second tap in that window finds it false, sets it back and resets at once, and the
            // sleeping thread then sees true and does nothing. For example, taps at 0 and 200 ms
            // reset the stopwatch, while taps at 0 and 400 ms count as two single taps, which
            // start it and then stop it.
            case R.id.ll_rootclockview:
                if (waitDouble) {
                    waitDouble = false;
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(DOUBLE_CLICK_TIME);
                                if (waitDouble == false) {
                                    waitDouble = true;
                                    singleClick();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                } else {
                    waitDouble = true;
                    doubleClick();
                }
                break;

            case R.id.ll_selectfontpick:

                /**
                 * mLastClickTime used for prevent double click of button.
                 * */
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                ArrayList<String> fontList = CommonUtils.getFontStylePath(StopwatchEditingActivity.this);
                // The adapter gets the font paths, the current selection and this activity as the
                // callback; onFontStyleClick closes the dialog after a pick.
                FontstyleAdapter adapter = new FontstyleAdapter(StopwatchEditingActivity.this, fontList, fontstyleposition, this);
                dialog_fontstlye = new Dialog_fontstlye(StopwatchEditingActivity.this, adapter);
                dialog_fontstlye.setCanceledOnTouchOutside(false);
                dialog_fontstlye.show();
                break;

            case R.id.savebtn:
                /**
                 * mLastClickTime used for prevent double click of button.
                 * */
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Saves the committed field values, so a slider change counts once its drag has
                // ended.
                if (isupdate) {
                    updateNote(clockname, clockdescription, isclockname, isclockdescription, clock_size, clock_padding, clock_radius, isshowhourclock, isshowmillisecond, isshowbattery,
                            bgcolourpause, txtcolourpause, bgcolourrunning, txtcolourrunning, clockfontfamily, fontstyleposition, clockstatus);
                } else {
                    createClock(clockname, clockdescription, isclockname, isclockdescription, clock_size, clock_padding, clock_radius, isshowhourclock, isshowmillisecond, isshowbattery,
                            bgcolourpause, txtcolourpause, bgcolourrunning, txtcolourrunning, clockfontfamily, fontstyleposition, clockstatus);
                }
                // Clearing the flag stops a later back press from asking about edits that are
                // already stored. This activity is not finished here; MainActivity is opened on
                // top with "changefrag" 2.
                ischangesoccures = false;
                if(started){
                    stop();
                }
                Intent intent = new Intent(StopwatchEditingActivity.this, MainActivity.class);
                intent.putExtra("changefrag",2);
                startActivity(intent);
                if(InstalledSourceCheck.showAds){
                    showInterstitialAd();
                }
                break;

        }
    }


    /**
     * Timestamp of the last accepted tap on a debounced row; it starts at 0, so the first tap
     * always passes.
     */
    private long mLastClickTime = 0;
    /**
     * True means no tap is pending. It is volatile because the sleeping thread and the UI thread
     * both read and write it.
     */
    private volatile boolean waitDouble = true;

    /**
     * With pending edits, a discard dialog decides. Otherwise the activity stops the stopwatch,
     * shows a transparent full-screen dialog for 500 ms and then finishes, showing an interstitial
     * first when ads are enabled.
     */
    @Override
    public void onBackPressed() {

        if (ischangesoccures) {
            final Dialog promptsView_pixel = new Dialog(this);
            promptsView_pixel.setContentView(R.layout.dialog_discardchanges);
            promptsView_pixel.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            promptsView_pixel.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            promptsView_pixel.setCancelable(false);
            promptsView_pixel.show();

            LinearLayout okLayout = promptsView_pixel.findViewById(R.id.dialog_ok);
            LinearLayout cancelLayout = promptsView_pixel.findViewById(R.id.dialog_cancel);

            okLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming discards by finishing without writing anything, and the static
                    // flag is cleared so the next screen starts clean.
                    if (started) {
                        stop();
                    }
                    ischangesoccures = false;
                    promptsView_pixel.dismiss();

                    if(InstalledSourceCheck.showAds){
                        showInterstitialAd();
                    }
                    finish();
                }
            });
            cancelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    promptsView_pixel.dismiss();
                }
            });
        } else {
            if (started) {
                stop();
            }

            // A Theme_Black dialog with a transparent background covers the screen during the 500
            // ms wait before finish().
            final Dialog dialogTransparent = new Dialog(this, android.R.style.Theme_Black);
            LayoutInflater inflater = LayoutInflater.from(this);
            View transparentView = inflater.inflate(R.layout.layout_remove_border, null);
            dialogTransparent.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogTransparent.getWindow().setBackgroundDrawableResource(R.color.transparent1);
            dialogTransparent.setContentView(transparentView);
            dialogTransparent.setCancelable(false);
            dialogTransparent.show();

            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            dialogTransparent.dismiss();
                            if(InstalledSourceCheck.showAds){
                                showInterstitialAd();
                                finish();
                            }else{
                                finish();
                            }

                        }
                    }, 500);


        }
    }

    /**
     * The tick runnable reposts itself until removeCallbacks, so a running loop is stopped here
     * when the activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (started) {
            stop();
        }
    }

    /**
     * On API 21 and above it reads the capacity percentage from BatteryManager. Older devices read
     * the sticky ACTION_BATTERY_CHANGED intent, which registerReceiver with a null receiver
     * returns, and compute level × 100 / scale; level 45 with scale 50 gives 90.
     */
    private int getBatteryLevel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager bm = (BatteryManager) getSystemService(BATTERY_SERVICE);
            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } else {
            Intent intent = new ContextWrapper(getApplicationContext()).
                    registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            return (intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100) /
                    intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        }
    }


    /**
     * Passes the values straight to insertStopwatchData in the same order; the two "notification"
     * colour parameters receive the running colours.
     */
    private void createClock(String clockname, String clockdesc, int isshowclockname, int isshowdescription, int size, int padding, int radius, int isshowhour, int isshowmillisec, int isshowbat,
                             int bgcolour, int txtcolour, int bgcolournotification, int txtcolournotification, String fontfamily, int fontfamilyposition, int status) {


        db.insertStopwatchData(clockname, clockdesc, isshowclockname, isshowdescription, size, padding, radius, isshowhour, isshowmillisec,
                isshowbat, bgcolour, txtcolour, bgcolournotification, txtcolournotification, fontfamily, fontfamilyposition, status);

    }

    /**
     * Loads the record at position again, overwrites its name, description, flags, size, padding,
     * radius, colours and font, and writes it back through updateStopwatchData.
     */
    private void updateNote(String cname, String cdescription, int isshowcname, int isshowcdescription, int size, int padding, int radius, int isshowhour, int isshowmillisec, int isshowbat,
                            int bgcolour, int txtcolour, int bgcolournotification, int txtcolournotification, String fontstyle, int fontstyleposition, int status) {

        model_stopwatch = db.getAllStopwatchData().get(position);
        model_stopwatch.setTimer_cname(cname);
        model_stopwatch.setTimer_description(cdescription);

        model_stopwatch.setTimer_isshowname(isshowcname);
        model_stopwatch.setTimer_isshowdesc(isshowcdescription);

        model_stopwatch.setTimer_radius(radius);
        model_stopwatch.setTimer_size(size);
        model_stopwatch.setTimer_padding(padding);

        model_stopwatch.setTimer_isshowhour(isshowhour);
        model_stopwatch.setTimer_isshowmillisec(isshowmillisec);
        model_stopwatch.setTimer_isshowbat(isshowbat);

        model_stopwatch.setTimer_bgcolor(bgcolour);
        model_stopwatch.setTimer_txtcolor(txtcolour);
        model_stopwatch.setTimer_running_bgcolor(bgcolournotification);
        model_stopwatch.setTimer_running_txtcolor(txtcolournotification);

        model_stopwatch.setTimer_fontstyle(fontstyle);
        model_stopwatch.setTimer_isfontposition(fontstyleposition);

        db.updateStopwatchData(model_stopwatch);
    }


    /**
     * Shared by the name and description fields. It shows a toast on each change while the text is
     * CLOCK_NAME_MAXLENGTH or longer, so typing the 16th character warns again.
     */
    private final TextWatcher mTitleChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().length() >= CLOCK_NAME_MAXLENGTH) {
                Toast.makeText(StopwatchEditingActivity.this, getResources().getString(R.string.clockname_maxlength), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Shows the keyboard for the view only when it actually takes focus.
     */
    public void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            mInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }


    /**
     * Splits millis into hour, minute, second and millisecond text through Clock_TimeFormatter and
     * re-reads the battery level. While running this happens on every tick, so the battery text
     * stays current.
     */
    public void setClockFormat(long millis) {

        textHrs.setText(Clock_TimeFormatter.getHourFromMillis(millis));
        textmin.setText(Clock_TimeFormatter.getMinuteFromMillis(millis));
        textSec.setText(Clock_TimeFormatter.getSecondFromMillis(millis));
        textmillisec.setText(Clock_TimeFormatter.getMilliSecondFromMillis(millis));
        textBattery.setText(" " + getBatteryLevel() + "%");

    }

    /**
     * ALL METHODS FOR START STOPWATCH RUNNING WHEN CLICK ON VIEW
     * <p>
     * ELES REST STOPWATCH
     */




    private void singleClick() {
        // Called from the tap-detection background thread, so the start or stop work is moved onto
        // the UI thread.
        Log.e("timerviewclick", "singleClick ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startstopclick();
            }
        });
    }

    /**
     * Runs directly on the UI thread from onClick, so it needs no thread hop.
     */
    private void doubleClick() {
        Log.e("timerviewclick", "doubleClick ");
        reset();
    }

    public void reset() {
        // Builds the shown time from the four preview fields. Reset proceeds only when this
        // differs from "00:00:00:00"; otherwise the user is asked to start the stopwatch first.
        String isZero = textHrs.getText().toString() + ":" + textmin.getText().toString() + ":" + textSec.getText().toString() + ":" + textmillisec.getText().toString();

        if (!isZero.equals("00:00:00:00")) {
            // stop() cancels the tick loop and restores the pause colours before the counters are
            // zeroed and 0 is redrawn.
            stop();
            TimeBuff += timeInMilliseconds;
            lastMillis = 0;
            totalMilliseconds = 0;
            timeInMilliseconds = 0;
            TimeBuff = 0;
            setClockFormat(timeInMilliseconds);
        } else {
            Toast.makeText(StopwatchEditingActivity.this, "Please start stopwatch to reset!", Toast.LENGTH_SHORT).show();
        }
    }

    public void startstopclick() {
        if (started) {
            stop();
        } else {
            start();
        }

    }


    public void start() {
        setColours(bgcolourrunning, txtcolourrunning);
        // Setting the baseline to now means the first tick adds only the time since this start, so
        // a paused gap is never counted. For example, stopped at 5000 ms and restarted 10 s later,
        // the total resumes from about 5000.
        lastMillis = SystemClock.uptimeMillis();
        // post, not postDelayed, so the first tick runs as soon as the main looper is free.
        stopwatchHandler.post(timerThread);
        started = true;

    }

    public void stop() {

        setColours(bgcolourpause, txtcolourpause);
        // totalMilliseconds is kept, so start() resumes from it; only reset clears it.
        started = false;
        TimeBuff += timeInMilliseconds;
        stopwatchHandler.removeCallbacks(timerThread);

    }

    /**
     * Each run adds the uptime elapsed since the previous tick, redraws the preview and reposts
     * itself with no delay, repeating until stop() removes it. SystemClock.uptimeMillis does not
     * advance during deep sleep.
     */
    private class StopwatchRunnable implements Runnable {
        @Override
        public void run() {
            long currentMillis = SystemClock.uptimeMillis();
            long duration = currentMillis - lastMillis;
            totalMilliseconds += duration;
            lastMillis = currentMillis;

            Log.e("timetime", "totalMilliseconds: " + totalMilliseconds);
            Log.e("remainingtime", "lastMillis: " + lastMillis);
            setClockFormat(totalMilliseconds);
            stopwatchHandler.post(timerThread);
            temptotalmilli = totalMilliseconds;

        }
    }

    /**
     * The background goes to the main clock card and the battery card; the text colour goes to
     * every digit, separator, battery and name view in the preview.
     */
    public void setColours(int bgcolour, int txtcolour) {
        ll_subrootclockview.setBackgroundColor(bgcolour);
        ll_batteryclockview.setBackgroundColor(bgcolour);
        textHrs.setTextColor(txtcolour);
        textmin.setTextColor(txtcolour);
        textSec.setTextColor(txtcolour);
        textmillisec.setTextColor(txtcolour);
        textcol1.setTextColor(txtcolour);
        textcol2.setTextColor(txtcolour);
        textcol3.setTextColor(txtcolour);
        textBattery.setTextColor(txtcolour);
        text_floatclockname.setTextColor(txtcolour);

    }

    /**
     * Callback from the font adapter. It stores the asset path and list index that Save writes,
     * applies the typeface to every preview text view, closes the picker and marks the edit as
     * unsaved.
     */
    @Override
    public void onFontStyleClick(String fontstlyefamily, int fontpos) {
        clockfontfamily = fontstlyefamily;
        fontstyleposition = fontpos;
        Typeface tf1 = Typeface.createFromAsset(this.getAssets(), fontstlyefamily);
        textHrs.setTypeface(tf1);
        textmin.setTypeface(tf1);
        textSec.setTypeface(tf1);
        textmillisec.setTypeface(tf1);
        textcol1.setTypeface(tf1);
        textcol2.setTypeface(tf1);
        textcol3.setTypeface(tf1);
        textBattery.setTypeface(tf1);
        text_floatclockname.setTypeface(tf1);
        if (dialog_fontstlye != null) {
            dialog_fontstlye.dismiss();
        }
        ischangesoccures = true;


    }
}
