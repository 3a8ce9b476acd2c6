/*
 * Lets the user create or edit one countdown timer's look and duration while a live preview of the
 * clock shows each change. onCreate starts from defaults, or from the stored row at the index
 * given by the "timer_position" extra when "timer_isUpdate" is true. It paints the preview from
 * those values and then attaches listeners that update the preview, the matching fields and the
 * static ischangesoccures flag. Tapping the preview card once starts or pauses a CountDownTimer,
 * and tapping it twice quickly resets it. When the countdown runs out, a sound and vibration alarm
 * plays for up to ten seconds. Save inserts or updates the database row and opens MainActivity,
 * and Back asks before dropping unsaved edits.
 */
package com.belvetec.tsfloating.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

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
import com.belvetec.tsfloating.Classes.CustomizedTimePicker;
import com.belvetec.tsfloating.Classes.RandomNameGenerator;
import com.belvetec.tsfloating.InstalledSourceCheck;
import com.belvetec.tsfloating.Interfaces.OnTimerSetListener;
import com.belvetec.tsfloating.Interfaces.TextFontPositionListener;
import com.belvetec.tsfloating.R;
import com.belvetec.tsfloating.Utils.CommonUtils;
import com.belvetec.tsfloating.Views.Dialog_fontstlye;
import com.belvetec.tsfloating.database.DatabaseHelper;
import com.belvetec.tsfloating.database.model.Model_Timer;

import java.util.ArrayList;

/**
 * Handles all of its own clicks through one onClick that switches on the view id. It also receives
 * font choices through TextFontPositionListener and picked durations through OnTimerSetListener.
 */
public class TimerEditingActivity extends AppCompatActivity implements View.OnClickListener, TextFontPositionListener, OnTimerSetListener {
    /**
     * Static, so the flag outlives this activity instance. Every edit sets it, and Save and the
     * discard button set it back to false.
     */
    public static boolean ischangesoccures = false;
    /**
     * Only triggers a warning toast in mTitleChangedListener once the text reaches this many
     * characters. The watcher itself never shortens the text.
     */
    public static final int CLOCK_NAME_MAXLENGTH = 15;
    String TAG = "adsLog";
    /**
     * Time window in milliseconds for a second tap on the preview card to count as a double tap
     * instead of two single taps.
     */
    private static final int DOUBLE_CLICK_TIME = 350;
    public Dialog_fontstlye dialog_fontstlye;
    public Dialog dialog;
    public Intent intentfromclock;
    public InputMethodManager mInputMethodManager;
    public Model_Timer model_timer;
    public String clockfontfamily;
    public int bgcolourpause, txtcolourpause, bgcolourrunning, txtcolourrunning;
    /**
     * After timerstop it holds exactly one value, the remaining time when the preview was paused.
     * Other code only clears it, so its size is always 0 or 1.
     */
    public ArrayList<Long> pausetimelist;//TO CHECK IF TIMER IS PAUSE THEN AT THIS TIME TXT SHOULD SET VALUE OF TIMER NAMELY REDUCED VALUES
    /**
     * Drives the ten-second alarm that onFinishTimer starts, replaying the sound and vibration
     * once per second.
     */
    CountDownTimer cntr_aCounter;
    MediaPlayer mp;
    int PRIVATE_MODE = 0;
    public String clockname = "";
    public String clockdescription = "";
    /**
     * Size and padding seekbars hold the value minus 5, so the default 10 maps to progress 5. The
     * clock digits are drawn at clock_size + 15 sp.
     */
    public int clock_size = 10;
    public int clock_padding = 20;
    public int clock_radius = 10;
    public int fontstyleposition = 0;
    public int isshowhourclock = 1;
    public int isshowbattery = 1;
    public int isshowmillisecond = 1;
    public int isclockname = 0;
    public int isclockdescription = 0;
    SharedPreferences pref;
    public long timeCountInMilliSeconds;
    public int clockstatus = 0;
    private DatabaseHelper db;
    private LinearLayout ll_selecttimepick, ll_selectfontpick;
    private LinearLayout backbtn;
    private LinearLayout ll_clockname, ll_description;
    private LinearLayout savebtn;
    private LinearLayout ll_subrootclockview;
    private CardView ll_rootclockview;
    private LinearLayout ll_batteryclockview;
    private CardView ll_rootbatteryclockview;
    private TextView textHrs, textmin, textSec, textmillisec, textcol1, textcol2, textcol3, subtextSec, subtextmin, subtextHrs, subtextcol1, subtextcol2;
    private TextView textBattery;
    private TextView clock_name, clock_description, size_txt, radius_txt, padding_txt, text_floatclockname;
    private SeekBar seekbar_padding, seekbar_size, seekbar_radius;
    private SwitchCompat switch_name, switch_description, switch_showhours, switch_showmilliseconds, switch_batterylevel;
    private ColorSeekBar seek_bgcolour_pause, seek_txtcolour_pause, seek_bgcolour_running, seek_txtcolour_running;
    /**
     * One debounce timestamp shared by the save, name, description, font and time buttons. A tap
     * on any of them blocks all of them for one second.
     */
    private long mLastClickTime = 0;
    private boolean isupdate = false;
    private int position;
    private InterstitialAd mInterstitialAd;
    /**
     * Written by the UI thread and by the short-lived thread in onClick. It is true when no first
     * tap is waiting for a possible second tap.
     */
    private volatile boolean waitDouble = true;
    private CustomizedTimePicker timePicker;
    private TimerStatus timerStatus = TimerStatus.STOPPED;
    private CountDownTimer countDownTimer;
    /**
     * Remaining milliseconds of the preview countdown, which is where the next CountDownTimer
     * starts. timeCountInMilliSeconds keeps the full configured duration that gets saved.
     */
    private long time_time_ms;
    /**
     * Last value seen by onTick, which timerstop copies into pausetimelist as the paused snapshot.
     */
    private long remainingtime;
    /**
     * The name dialog and the description dialog both use this one watcher, so both warn at
     * CLOCK_NAME_MAXLENGTH characters.
     */
    private TextWatcher mTitleChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires on every change while the length is at or above the limit. Typing a 16th
            // character shows the toast again.
            if (s.toString().length() >= CLOCK_NAME_MAXLENGTH) {
                Toast.makeText(TimerEditingActivity.this, getResources().getString(R.string.clockname_maxlength), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Last hours, minutes and seconds returned by the picker, used to preset it the next time it
     * opens. All zero means nothing has been picked yet.
     */
    private int temphour, tempmin, tempsec;
    private boolean isfinishedonce = false;
    private Vibrator vibrator;

    /**
     * Loads the ad in the background. On success the ad is kept in mInterstitialAd, and on failure
     * the field is set to null, which showInterstitialAd checks for.
     */
    void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.full_id), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Shows the ad only if one has finished loading. Loading happens only in onCreate, and the
     * field is nulled once the ad is shown, so each activity instance shows at most one ad.
     */
    void showInterstitialAd() {

        if (mInterstitialAd != null) {
            mInterstitialAd.show(TimerEditingActivity.this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("TAG", "The ad was dismissed.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    Log.d("TAG", "The ad failed to show.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
        } else {
            Log.d(TAG, "The interstitial ad wasn't ready yet.");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_editing);
        // Keeps the screen on so a running preview countdown and its finish alarm stay visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Settings store that CommonUtils.getSound reads when the finish alarm picks its sound.
        pref = getSharedPreferences("settingspreference", PRIVATE_MODE);

        pausetimelist = new ArrayList<>();

        if (InstalledSourceCheck.showAds) {
            loadInterstitialAd();
        }

        db = new DatabaseHelper(this);
        intentfromclock = getIntent();
        // Must run before anything below, because every later step uses the view fields that
        // initViews sets.
        initViews();

        //set default or previous clock values

        clockname = getResources().getString(R.string.eclock_sh_name);
        clockdescription = getResources().getString(R.string.eclock_sh_desc);
        bgcolourpause = getResources().getColor(R.color.bgcolourpause);
        txtcolourpause = getResources().getColor(R.color.txtcolourpause);
        bgcolourrunning = getResources().getColor(R.color.bgcolourrunning);
        txtcolourrunning = getResources().getColor(R.color.txtcolourrunning);
        clockfontfamily = "fonts/font1.ttf";

        // One minute, which matches the 0:1:0 preset that show_selecttime_dialog uses when nothing
        // has been picked.
        time_time_ms = 60000L;
        timeCountInMilliSeconds = 60000L;

        // Index into the list returned by db.getAllTimerData(), not a row id. It stays 0 when the
        // extra is missing.
        if (intentfromclock.hasExtra("timer_position")) {
            position = intentfromclock.getIntExtra("timer_position", 0);
        }

        if (intentfromclock.hasExtra("timer_isUpdate")) {
            isupdate = intentfromclock.getBooleanExtra("timer_isUpdate", false);
        }


        // Each getter calls getAllTimerData() again and reads the element at position. If position
        // is outside the list, the get call throws.
        if (isupdate) {

            //get values from current clock

            clockname = db.getAllTimerData().get(position).getTimer_cname();
            clockdescription = db.getAllTimerData().get(position).getTimer_description();
            isclockname = db.getAllTimerData().get(position).getTimer_isshowname();
            isclockdescription = db.getAllTimerData().get(position).getTimer_isshowdesc();
            clock_size = db.getAllTimerData().get(position).getTimer_size();
            clock_padding = db.getAllTimerData().get(position).getTimer_padding();
            clock_radius = db.getAllTimerData().get(position).getTimer_radius();
            // The stored duration becomes both the full length and the starting point of the
            // preview countdown.
            time_time_ms = timeCountInMilliSeconds = db.getAllTimerData().get(position).getTimer_time();
            isshowhourclock = db.getAllTimerData().get(position).getTimer_isshowhour();
            isshowmillisecond = db.getAllTimerData().get(position).getTimer_isshowmillisec();
            isshowbattery = db.getAllTimerData().get(position).getTimer_isshowbat();
            bgcolourpause = db.getAllTimerData().get(position).getTimer_bgcolor();
            txtcolourpause = db.getAllTimerData().get(position).getTimer_txtcolor();
            bgcolourrunning = db.getAllTimerData().get(position).getTimer_running_bgcolor();
            txtcolourrunning = db.getAllTimerData().get(position).getTimer_running_txtcolor();
            clockfontfamily = db.getAllTimerData().get(position).getTimer_fontstyle();
            fontstyleposition = db.getAllTimerData().get(position).getTimer_isfontposition();
        }

        clock_name.setText(clockname);
        //If name is default then show null
        if (clockname.equals(getResources().getString(R.string.eclock_sh_name))) {
            text_floatclockname.setText(null);
        } else {
            text_floatclockname.setText(clockname);
        }
        clock_description.setText(clockdescription);
        padding_txt.setText(String.valueOf(clock_padding));
        // Progress is the value minus 5. For example, padding 20 becomes progress 15, and the
        // listener adds the 5 back. The seekbar and switch listeners are attached further down, so
        // these initial setProgress and setChecked calls do not set ischangesoccures.
        seekbar_padding.setProgress(clock_padding - 5);
        // setPadding takes pixels, so the stored padding is a pixel value and not dp.
        ll_subrootclockview.setPadding(clock_padding, clock_padding, clock_padding, clock_padding);
        radius_txt.setText(String.valueOf(clock_radius));
        seekbar_radius.setProgress(clock_radius);
        ll_rootclockview.setRadius(clock_radius);
        ll_rootbatteryclockview.setRadius(clock_radius);
        size_txt.setText(String.valueOf(clock_size));
        seekbar_size.setProgress(clock_size - 5);
        // Digits and separators get clock_size + 15 sp, while the battery text and name label get
        // clock_size sp. For example, size 10 gives 25 sp digits and a 10 sp label.
        textHrs.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size + 15);
        textmin.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size + 15);
        textSec.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size + 15);
        textmillisec.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size + 15);
        textcol1.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size + 15);
        textcol2.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size + 15);
        textcol3.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size + 15);
        textBattery.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size);
        text_floatclockname.setTextSize(TypedValue.COMPLEX_UNIT_SP, clock_size);

        // The preview starts stopped, so it uses the paused colour pair.
        setColours(bgcolourpause, txtcolourpause, true);

        // clockfontfamily is a path inside the app's assets, either the default font or the one
        // chosen through onFontStyleClick.
        Typeface typeface = Typeface.createFromAsset(getAssets(), clockfontfamily);
        textHrs.setTypeface(typeface);
        textmin.setTypeface(typeface);
        textSec.setTypeface(typeface);
        textmillisec.setTypeface(typeface);
        textcol1.setTypeface(typeface);
        textcol2.setTypeface(typeface);
        textcol3.setTypeface(typeface);
        textBattery.setTypeface(typeface);
        text_floatclockname.setTypeface(typeface);

        //set name and desc show Hide
        if (isclockname == 1) {
            text_floatclockname.setVisibility(View.VISIBLE);
            switch_name.setChecked(true);
        } else {
            text_floatclockname.setVisibility(View.GONE);
            switch_name.setChecked(false);
        }

        // The description has no preview view, so this switch only reflects the stored flag.
        if (isclockdescription == 1) {
            switch_description.setChecked(true);
        } else {
            switch_description.setChecked(false);
        }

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

        // Shows the full duration in the preview and reads the battery level once.
        setClockFormat(timeCountInMilliSeconds);


        // Repaints the preview at once even while the countdown runs. The stored pair only comes
        // back on the next timerstart or timerstop, which call setColours.
        seek_bgcolour_pause.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                ll_subrootclockview.setBackgroundColor(color);
                ll_batteryclockview.setBackgroundColor(color);
                bgcolourpause = color;
                ischangesoccures = true;
            }
        });

        seek_txtcolour_pause.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                textHrs.setTextColor(color);
                textmin.setTextColor(color);
                textSec.setTextColor(color);
                textmillisec.setTextColor(color);
                textcol1.setTextColor(color);
                textcol2.setTextColor(color);
                textcol3.setTextColor(color);
                textBattery.setTextColor(color);
                text_floatclockname.setTextColor(color);
                txtcolourpause = color;
                ischangesoccures = true;
            }
        });

        seek_bgcolour_running.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                ll_subrootclockview.setBackgroundColor(color);
                ll_batteryclockview.setBackgroundColor(color);
                bgcolourrunning = color;
                ischangesoccures = true;
            }
        });

        seek_txtcolour_running.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                textHrs.setTextColor(color);
                textmin.setTextColor(color);
                textSec.setTextColor(color);
                textmillisec.setTextColor(color);
                textcol1.setTextColor(color);
                textcol2.setTextColor(color);
                textcol3.setTextColor(color);
                textBattery.setTextColor(color);
                text_floatclockname.setTextColor(color);
                txtcolourrunning = color;
                ischangesoccures = true;
            }
        });

        // The preview and label follow every progress step, but clock_padding is only stored when
        // the touch ends. For example, progress 15 shows and stores 20.
        seekbar_padding.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChanged = 5;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChanged = progress + 5;
                ll_subrootclockview.setPadding(progressChanged, progressChanged, progressChanged, progressChanged);
                padding_txt.setText(String.valueOf(progressChanged));
                ischangesoccures = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Uses the same +5 offset as onProgressChanged, so the stored value matches the
                // number shown.
                clock_padding = seekBar.getProgress() + 5;
            }
        });

        // Digits get the offset value + 15 sp and the label and battery text get the offset value.
        // For example, progress 5 gives 25 sp and 10 sp, the same as the onCreate defaults.
        seekbar_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChanged = 5;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChanged = progress + 5;
                textHrs.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged + 15);
                textmin.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged + 15);
                textSec.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged + 15);
                textmillisec.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged + 15);
                textcol1.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged + 15);
                textcol2.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged + 15);
                textcol3.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged + 15);
                text_floatclockname.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged);
                textBattery.setTextSize(TypedValue.COMPLEX_UNIT_SP, progressChanged);

                size_txt.setText(String.valueOf(progressChanged));
                ischangesoccures = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Stored only when the touch ends, with the same +5 offset used for the preview.
                clock_size = seekBar.getProgress() + 5;
            }
        });

        // Radius has no offset, so progress 0 is allowed and gives square corners on both cards.
        seekbar_radius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ll_rootclockview.setRadius(progress);
                ll_rootbatteryclockview.setRadius(progress);
                radius_txt.setText(String.valueOf(progress));
                ischangesoccures = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                clock_radius = seekBar.getProgress();
            }
        });

        // Each switch flips its 0/1 field and the matching preview views. The flags are stored as
        // ints because they are passed to the database that way.
        switch_showhours.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ischangesoccures = true;
                // Hides the hour digits together with their separator, so the preview reads
                // minutes:seconds.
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

        switch_showmilliseconds.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ischangesoccures = true;
                // Hides the millisecond digits together with their separator textcol3.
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

        switch_batterylevel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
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

        switch_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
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

        // Only the flag changes, because no preview view shows the description.
        switch_description.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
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
        // Hides a keyboard left open when the screen loses focus, for example by the name dialog.
        // A hidden one stays hidden.
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Binds every view field and registers this activity as the click listener for the back, save,
     * preview card, name, description, font and time views.
     */
    public void initViews() {

        backbtn = findViewById(R.id.backbtn);
        backbtn.setOnClickListener(this);
        savebtn = findViewById(R.id.savebtn);
        savebtn.setOnClickListener(this);
        ll_rootclockview = findViewById(R.id.ll_rootclockview);
        ll_rootclockview.setOnClickListener(this);
        ll_subrootclockview = findViewById(R.id.ll_sub_rootclockview);
        ll_clockname = findViewById(R.id.ll_clockname);
        ll_clockname.setOnClickListener(this);
        ll_description = findViewById(R.id.ll_description);
        ll_description.setOnClickListener(this);
        ll_selectfontpick = findViewById(R.id.ll_selectfontpick);
        ll_selectfontpick.setOnClickListener(this);
        ll_selecttimepick = findViewById(R.id.ll_selecttimepick);
        ll_selecttimepick.setOnClickListener(this);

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
        subtextcol1 = findViewById(R.id.subtext_col1);
        subtextcol2 = findViewById(R.id.subtext_col2);
        subtextHrs = findViewById(R.id.subtext_hrs);
        subtextmin = findViewById(R.id.subtext_min);
        subtextSec = findViewById(R.id.subtext_sec);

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
        // Every registered view routes here. The ids decide which action runs.
        switch (v.getId()) {
            case R.id.backbtn:
                onBackPressed();
                break;

            case R.id.savebtn:
                // Ignores a tap that comes within one second of the last tap on any debounced
                // button, which prevents a double save.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // isupdate comes from the intent. In update mode the row at position is
                // overwritten, and otherwise a new row is inserted.
                if (isupdate) {
                    updateNote(clockname, clockdescription, isclockname, isclockdescription, clock_size, clock_padding, clock_radius, timeCountInMilliSeconds, isshowhourclock,
                            isshowmillisecond, isshowbattery, bgcolourpause, txtcolourpause, bgcolourrunning, txtcolourrunning,
                            clockfontfamily, fontstyleposition, clockstatus);
                } else {
                    createClock(clockname, clockdescription, isclockname, isclockdescription, clock_size, clock_padding, clock_radius, timeCountInMilliSeconds, isshowhourclock,
                            isshowmillisecond, isshowbattery, bgcolourpause, txtcolourpause, bgcolourrunning, txtcolourrunning,
                            clockfontfamily, fontstyleposition, clockstatus);
                }
                // The flag is static, so leaving it true would make the next TimerEditingActivity
                // ask about discarding changes it never had.
                ischangesoccures = false;
                // This activity is not finished here, so the countdown is cancelled to keep it
                // from ticking and firing the finish alarm behind MainActivity.
                stopCountDownTimer();
                Intent intent = new Intent(this, MainActivity.class);
                // Extra that tells MainActivity which of its fragments to show.
                intent.putExtra("changefrag", 1);
                startActivity(intent);
                if (InstalledSourceCheck.showAds)
                {
                    showInterstitialAd();
                }
                break;

            case R.id.ll_clockname:
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                //Add name

                Dialog nameplacedialog = new Dialog(this);
                // The dialog is not cancelable, so only its two buttons close it.
                nameplacedialog.setContentView(R.layout.dialog_addclockname);
                nameplacedialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                nameplacedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                nameplacedialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                nameplacedialog.setCancelable(false);
                LinearLayout btn_confirm = nameplacedialog.findViewById(R.id.dialog_ok);
                LinearLayout btn_cancel = nameplacedialog.findViewById(R.id.dialog_cancel);
                final EditText mTitle = (EditText) nameplacedialog.findViewById(R.id.edit_alarm_label);
                mTitle.setHint(getResources().getString(R.string.dialog_timer_hint));
                ImageView refresh_btn = nameplacedialog.findViewById(R.id.refresh_img);

                mInputMethodManager = (InputMethodManager)
                        this.getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                // Forces the keyboard open for the text field. onPause hides it again when the
                // screen loses focus.
                mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                // For the default name the field starts empty so the hint is visible. Otherwise it
                // starts with the current name.
                if (clock_name.getText().toString().equals(getResources().getString(R.string.eclock_sh_name))) {
                    mTitle.setText(null);
                } else {
                    mTitle.setText(clock_name.getText().toString());
                }

                mTitle.isFocusableInTouchMode();
                mTitle.setFocusable(true);
                mTitle.requestFocus();
                mTitle.addTextChangedListener(mTitleChangedListener);

                refresh_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replaces whatever the user typed with a generated name. The watcher
                        // still warns if that name reaches the length limit.
                        mTitle.setText(RandomNameGenerator.generate());
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nameplacedialog.dismiss();
                    }
                });

                btn_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a completely empty field is rejected. A name of spaces passes and
                        // is stored.
                        if (mTitle.getText().toString().equals("")) {
                            Toast.makeText(TimerEditingActivity.this, "Timer name can not be empty!", Toast.LENGTH_SHORT).show();
                        } else {
                            clock_name.setText(mTitle.getText().toString());
                            // Updates the floating label at once. It is only visible while
                            // switch_name is on.
                            text_floatclockname.setText(mTitle.getText().toString());
                            clockname = clock_name.getText().toString();
                            nameplacedialog.dismiss();
                            ischangesoccures = true;
                        }
                    }
                });
                nameplacedialog.show();

                break;

            case R.id.ll_description:
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                //Add description

                Dialog descplacedialog = new Dialog(this);
                descplacedialog.setContentView(R.layout.dialog_addclockname);
                descplacedialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                descplacedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                descplacedialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                descplacedialog.setCancelable(false);
                LinearLayout btn_confirm_desc = descplacedialog.findViewById(R.id.dialog_ok);
                LinearLayout btn_cancel_desc = descplacedialog.findViewById(R.id.dialog_cancel);
                LinearLayout instruction_bar = descplacedialog.findViewById(R.id.ll_instruction);
                final EditText mTitleDesc = (EditText) descplacedialog.findViewById(R.id.edit_alarm_label);
                TextView textview_dialog = descplacedialog.findViewById(R.id.txt_dialog);
                textview_dialog.setText(getResources().getString(R.string.dialog_description_header));
                ImageView refresh_btn_desc = descplacedialog.findViewById(R.id.refresh_img);
                mTitleDesc.setHint(getResources().getString(R.string.dialog_description_hint));
                refresh_btn_desc.setVisibility(View.GONE);
                instruction_bar.setVisibility(View.GONE);
                mInputMethodManager = (InputMethodManager)
                        this.getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                // Same rule as for the name: the default description shows as an empty field with
                // its hint.
                if (clock_description.getText().toString().equals(getResources().getString(R.string.eclock_sh_desc))) {
                    mTitleDesc.setText(null);
                } else {
                    mTitleDesc.setText(clock_description.getText().toString());
                }

                mTitleDesc.isFocusableInTouchMode();
                mTitleDesc.setFocusable(true);
                mTitleDesc.requestFocus();
                mTitleDesc.addTextChangedListener(mTitleChangedListener);

                btn_cancel_desc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        descplacedialog.dismiss();
                    }
                });

                btn_confirm_desc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only an empty description is rejected. Any other text is kept in
                        // clockdescription for saving.
                        if (mTitleDesc.getText().toString().equals("")) {
                            Toast.makeText(TimerEditingActivity.this, "Timer description can not be empty!", Toast.LENGTH_SHORT).show();
                        } else {
                            clock_description.setText(mTitleDesc.getText().toString());
                            clockdescription = clock_description.getText().toString();
                            descplacedialog.dismiss();
                            ischangesoccures = true;
                        }
                    }
                });
                descplacedialog.show();

                break;

            case R.id.ll_rootclockview:
                // A second tap within DOUBLE_CLICK_TIME counts as a double click
                if (waitDouble) {
                    waitDouble = false;
                    new Thread() {
                        public void run() {
                            try {
                                sleep(DOUBLE_CLICK_TIME);
                                if (!waitDouble) {
                                    waitDouble = true;
                                    // Runs on the background thread, so singleClick posts
                                    // startStop to the UI thread.
                                    singleClick();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                } else {
                    waitDouble = true;
                    // Runs on the UI thread inside onClick, so reset can touch views directly.
                    doubleClick();
                }
                break;

            case R.id.ll_selectfontpick:
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // The adapter gets the current font index so it can mark it, and gets this
                // activity as the listener that receives onFontStyleClick.
                ArrayList<String> arrlist_fontstyle_path = CommonUtils.getFontStylePath(this);

                FontstyleAdapter fontstyleAdapter = new FontstyleAdapter(this, arrlist_fontstyle_path, fontstyleposition, this);
                dialog_fontstlye = new Dialog_fontstlye(this, fontstyleAdapter);
                dialog_fontstlye.setCanceledOnTouchOutside(false);
                dialog_fontstlye.show();

                break;

            case R.id.ll_selecttimepick:
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                show_selecttime_dialog();

                break;
        }
    }

    /**
     * With unsaved edits, a non-cancelable dialog lets the user stay or discard. Discard stops the
     * preview, clears the static flag and finishes. Without edits the activity just stops the
     * preview and closes normally.
     */
    @Override
    public void onBackPressed() {
        if (ischangesoccures) {
            Dialog promptsView_pixel = new Dialog(this);
            promptsView_pixel.setContentView(R.layout.dialog_discardchanges);
            promptsView_pixel.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            promptsView_pixel.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            promptsView_pixel.setCancelable(false);
            promptsView_pixel.show();
            LinearLayout btn_dismiss = promptsView_pixel.findViewById(R.id.dialog_cancel);
            LinearLayout btn_discard = promptsView_pixel.findViewById(R.id.dialog_ok);
            btn_discard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancels the preview countdown before finishing so its onFinish cannot start
                    // the alarm after the screen is gone.
                    stopCountDownTimer();
                    ischangesoccures = false;
                    promptsView_pixel.dismiss();
                    if (InstalledSourceCheck.showAds) {
                        showInterstitialAd();
                    }
                    finish();
                }
            });
            btn_dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    promptsView_pixel.dismiss();
                }
            });
        } else {
            stopCountDownTimer();
            if (InstalledSourceCheck.showAds) {
                showInterstitialAd();
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the alarm countdown, sound, vibration and the preview countdown if the activity is
        // destroyed while they run.
        if (cntr_aCounter != null) {
            cntr_aCounter.cancel();
        }
        if (mp != null) {
            mp.stop();
        }

        if (vibrator != null) {
            vibrator.cancel();
        }
        stopCountDownTimer();
    }

    /**
     * Whether the preview countdown is running, which startStop uses to choose between start and
     * pause.
     */
    private enum TimerStatus {
        STARTED,
        STOPPED
    }

    //Extra functions

    private int getBatteryLevel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager bm = (BatteryManager) getSystemService(BATTERY_SERVICE);
            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } else {
            Intent intent = new ContextWrapper(getApplicationContext()).
                    registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            return (intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100) / intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        }
    }

    /**
     * Passes every setting to insertTimerData in the same order to store a new row.
     */
    private void createClock(String timer_cname, String timer_description, int timer_isshowname, int timer_isshowdesc, int timer_size, int timer_padding,
                             int timer_radius, long timer_time, int timer_isshowhour, int timer_isshowmillisec, int timer_isshowbat,
                             int timer_bgcolor, int timer_txtcolor, int timer_running_bgcolor, int timer_running_txtcolor, String timer_fontstyle, int timer_isfontposition, int timer_started_time) {

        db.insertTimerData(timer_cname, timer_description, timer_isshowname, timer_isshowdesc, timer_size, timer_padding, timer_radius, timer_time, timer_isshowhour,
                timer_isshowmillisec, timer_isshowbat, timer_bgcolor, timer_txtcolor, timer_running_bgcolor, timer_running_txtcolor, timer_fontstyle, timer_isfontposition, timer_started_time);

    }

    /**
     * Fetches the element at position again, overwrites its settings through the setters, and
     * hands the model to updateTimerData.
     */
    private void updateNote(String timer_cname, String timer_description, int timer_isshowname, int timer_isshowdesc, int timer_size, int timer_padding,
                            int timer_radius, long timer_time, int timer_isshowhour, int timer_isshowmillisec, int timer_isshowbat,
                            int timer_bgcolor, int timer_txtcolor, int timer_running_bgcolor, int timer_running_txtcolor, String timer_fontstyle, int timer_isfontposition, int timer_started_time) {

        // Loading the element fresh means any field not set below keeps the value the database
        // returned.
        model_timer = db.getAllTimerData().get(position);

        model_timer.setTimer_cname(timer_cname);
        model_timer.setTimer_description(timer_description);
        model_timer.setTimer_isshowname(timer_isshowname);
        model_timer.setTimer_isshowdesc(timer_isshowdesc);
        model_timer.setTimer_radius(timer_radius);
        model_timer.setTimer_size(timer_size);
        model_timer.setTimer_padding(timer_padding);
        model_timer.setTimer_time(timer_time);
        model_timer.setTimer_isshowhour(timer_isshowhour);
        model_timer.setTimer_isshowmillisec(timer_isshowmillisec);
        model_timer.setTimer_isshowbat(timer_isshowbat);
        model_timer.setTimer_bgcolor(timer_bgcolor);
        model_timer.setTimer_txtcolor(timer_txtcolor);
        model_timer.setTimer_running_bgcolor(timer_running_bgcolor);
        model_timer.setTimer_running_txtcolor(timer_running_txtcolor);
        model_timer.setTimer_fontstyle(timer_fontstyle);
        model_timer.setTimer_isfontposition(timer_isfontposition);

        db.updateTimerData(model_timer);
    }

    /**
     * Writes the hour, minute, second and millisecond parts of millis to the main digits, and the
     * first three to the sub views. It also rereads the battery level, so the battery text only
     * refreshes when this method runs, not on every tick.
     */
    public void setClockFormat(long millis) {

        textHrs.setText(Clock_TimeFormatter.getHourFromMillis(millis));
        textmin.setText(Clock_TimeFormatter.getMinuteFromMillis(millis));
        textSec.setText(Clock_TimeFormatter.getSecondFromMillis(millis));
        textmillisec.setText(Clock_TimeFormatter.getMilliSecondFromMillis(millis));
        subtextHrs.setText(Clock_TimeFormatter.getHourFromMillis(millis));
        subtextmin.setText(Clock_TimeFormatter.getMinuteFromMillis(millis));
        subtextSec.setText(Clock_TimeFormatter.getSecondFromMillis(millis));
        textBattery.setText(" " + getBatteryLevel() + "%");

    }

    /**
     * Called by the font adapter. It stores the asset path and index for saving, applies the
     * typeface to every preview text, and closes the font dialog.
     */
    @Override
    public void onFontStyleClick(String fontpath, int fontpos) {
        clockfontfamily = fontpath;
        fontstyleposition = fontpos;
        Typeface typeface = Typeface.createFromAsset(getAssets(), fontpath);
        textHrs.setTypeface(typeface);
        textmin.setTypeface(typeface);
        textSec.setTypeface(typeface);
        textmillisec.setTypeface(typeface);
        textcol1.setTypeface(typeface);
        textcol2.setTypeface(typeface);
        textcol3.setTypeface(typeface);
        textBattery.setTypeface(typeface);
        text_floatclockname.setTypeface(typeface);

        if (dialog_fontstlye != null) {
            dialog_fontstlye.dismiss();
        }
        ischangesoccures = true;
    }


    /**
     * Shows the keyboard only if the view actually takes focus.
     */
    public void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            mInputMethodManager = (InputMethodManager)
                    this.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    //Timer Functions
    public void show_selecttime_dialog() {

        Log.e("newtimer", "show_selecttime_dialog");
        timePicker = new CustomizedTimePicker(this, this, false);
        if (temphour == 0 && tempmin == 0 && tempsec == 0) {
            timePicker.setTimerPicker(0, 1, 0);
        } else {
            timePicker.setTimerPicker(temphour, tempmin, tempsec);
        }
        timePicker.show();
    }

    @Override
    public void onTimerSet(int hrs, int min, int sec) {

        temphour = hrs;
        tempmin = min;
        tempsec = sec;

        // Computed in int before widening to long, so it is exact only while hrs * 3600000 fits in
        // an int, which means below 597 hours. For example, 1 h 2 min 3 s gives 3600000 + 120000 +
        // 3000 = 3723000 ms.
        time_time_ms = hrs * 3600000 + min * 60000 + sec * 1000;
        timeCountInMilliSeconds = hrs * 3600000 + min * 60000 + sec * 1000;
        timerstop();
        // Drops the snapshot that timerstop just added, so the next start shows and counts down
        // from the new duration instead of the old remaining time.
        if (!pausetimelist.isEmpty()) {
            if (pausetimelist != null)
                pausetimelist.clear();
        }
        timerreset_ifyesclick();
        ischangesoccures = true;

    }

    /**
     * Called from the background thread after the double-tap window closes, so it hands startStop
     * to the UI thread.
     */
    private void singleClick() {
        Log.e("timerviewclick", "singleClick ");
        runOnUiThread(new Runnable() {
            public void run() {
                startStop();
            }
        });
    }

    private void doubleClick() {
        Log.e("timerviewclick", "doubleClick ");
        reset();

    }

    /**
     * Stops the preview, drops the paused snapshot, shows the full duration and sets time_time_ms
     * back to it, so the next start counts the whole duration again.
     */
    public void reset() {

        timerstop();
        if (!pausetimelist.isEmpty()) {
            if (pausetimelist != null)
                pausetimelist.clear();
        }
        timerreset_ifyesclick();
        time_time_ms = timeCountInMilliSeconds;

    }

    /**
     * Toggles the preview: a stopped timer starts, and a running one is paused.
     */
    public void startStop() {
        if (timerStatus == TimerStatus.STOPPED) {
            timerstart();
        } else {
            timerstop();
        }
    }

    //set txt when pause,,when pause we click on view then set all reduces value to txt
    private void setTimerValuesafterpause() {
        textHrs.setText(Clock_TimeFormatter.getHourFromMillis(pausetimelist.get(0)));
        textmin.setText(Clock_TimeFormatter.getMinuteFromMillis(pausetimelist.get(0)));
        textSec.setText(Clock_TimeFormatter.getSecondFromMillis(pausetimelist.get(0)));
        textmillisec.setText(Clock_TimeFormatter.getMilliSecondFromMillis(pausetimelist.get(0)));
        Log.e("newtimer", "setTimerValuesafterpause: " + textSec.getText().toString());
    }

    //for Couning time
    private void startCountDownTimer() {
        // Ticks every 10 ms so the millisecond field visibly changes. Each tick stores the
        // remaining time in both time_time_ms, used on resume, and remainingtime, used by timerstop.
        countDownTimer = new CountDownTimer(time_time_ms, 10L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping time_time_ms in step with each tick means a paused timer resumes from
                // the last remaining time instead of the full duration.
                time_time_ms = millisUntilFinished;
                Log.e("newtimer", "onTick: else :" + time_time_ms);
                textHrs.setText(Clock_TimeFormatter.getHourFromMillis(time_time_ms));
                textmin.setText(Clock_TimeFormatter.getMinuteFromMillis(time_time_ms));
                textSec.setText(Clock_TimeFormatter.getSecondFromMillis(time_time_ms));
                textmillisec.setText(Clock_TimeFormatter.getMilliSecondFromMillis(time_time_ms));
                remainingtime = time_time_ms;
            }

            @Override
            public void onFinish() {
                // Fires only when the countdown reaches zero, not when it is cancelled.
                onFinishTimer();

            }
        }.start();
    }

    //For Stop Timer
    private void stopCountDownTimer() {
        // Does nothing before the first start. After that it cancels the most recent countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * A resume shows the paused snapshot, while a first start or a start after reset shows
     * time_time_ms. In both cases a new CountDownTimer starts from time_time_ms.
     */
    public void timerstart() {
        if (!pausetimelist.isEmpty() && pausetimelist.size() == 1) {
            Log.e("newtimer", "if in arraylist: " + String.valueOf(pausetimelist.get(0)));
            setTimerValuesafterpause();
        } else {
            Log.e("newtimer", "f not in  arraylist:  " + time_time_ms);
            setClockFormat(time_time_ms);
        }
        setColours(bgcolourrunning, txtcolourrunning, false);
        timerStatus = TimerStatus.STARTED;
        startCountDownTimer();
    }

    /**
     * Pauses the preview: paused colours, the last remaining time saved as the single snapshot,
     * and the running countdown cancelled. onTimerSet, reset and onFinishTimer also call it.
     */
    public void timerstop() {

        Log.e("newtimer", "timerstop: " + remainingtime);
        setColours(bgcolourpause, txtcolourpause, true);
        pausetimelist.clear();
        // pausetimelist ends up holding exactly one value, the last remaining time seen by onTick.
        // remainingtime is still 0 if no tick has arrived since the activity was created.
        pausetimelist.add(remainingtime);
        timerStatus = TimerStatus.STOPPED;
        stopCountDownTimer();
    }

    /**
     * Shows the full configured duration and marks the preview stopped. It does not change
     * time_time_ms, so callers that need a full restart set that themselves.
     */
    public void timerreset_ifyesclick() {
        setClockFormat(timeCountInMilliSeconds);
        timerStatus = TimerStatus.STOPPED;
    }

    /**
     * Runs when the preview reaches zero. It starts the alarm sound and vibration, stops the
     * preview, and shows a non-cancelable dialog whose confirm button ends the alarm and resets
     * the preview.
     */
    public void onFinishTimer() {
        // The player of the previous alarm is released before a new one is made.
        if (mp != null) {
            mp.release();
        }
        // create returns null if the player cannot be built. In that case the block below is
        // skipped and no sound or vibration runs.
        mp = MediaPlayer.create(this, CommonUtils.getSound(pref));
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // With repeat index 0 the waveform loops from the start: 0 ms off, 500 ms on, 500 ms off,
        // so the phone vibrates for half of every second.
        long[] pattern = {0, 500, 500};

        if (mp != null) {
            // Ten one-second ticks. Each tick calls start again, so a short sound is played again
            // on the next tick for the whole ten seconds.
            cntr_aCounter = new CountDownTimer(10000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mp.start();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        VibrationEffect effect = VibrationEffect.createWaveform(pattern, 0);
                        vibrator.vibrate(effect);
                    } else {
                        //for devices older versions
                        vibrator.vibrate(pattern, 0);
                    }

                }

                @Override
                public void onFinish() {
                    // Ends the alarm after ten seconds if the user has not confirmed the dialog
                    // first.
                    mp.stop();
                    vibrator.cancel();//STOP VIBRATION
                }
            };
            cntr_aCounter.start();
        }


        // The countdown has already run out, so this mainly switches the preview to the paused
        // colours and marks it stopped.
        timerstop();
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_finishtimer);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        LinearLayout btn_confirm = dialog.findViewById(R.id.confirm);

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cuts the alarm short when the user confirms before the ten seconds end.
                if (cntr_aCounter != null) {
                    cntr_aCounter.cancel();
                    Log.e("hhh", "img settime if countdown not null: ");
                }
                if (mp != null) {
                    mp.stop();
                    vibrator.cancel();

                }
                dialog.dismiss();
                // Clears the snapshot so the next start shows the full duration instead of the
                // last remaining time.
                if (!pausetimelist.isEmpty()) {
                    if (pausetimelist != null)
                        pausetimelist.clear();
                }

                timerreset_ifyesclick();
                // Restores the full duration as the countdown start, which matches what
                // timerreset_ifyesclick just displayed.
                time_time_ms = timeCountInMilliSeconds;

            }
        });
        dialog.show();
    }

    //set color for view according
    public void setColours(int bgColourDef, int textColourDEF, boolean isnotRunning) {

        ll_subrootclockview.setBackgroundColor(bgColourDef);
        ll_batteryclockview.setBackgroundColor(bgColourDef);
        textHrs.setTextColor(textColourDEF);
        textmin.setTextColor(textColourDEF);
        textSec.setTextColor(textColourDEF);
        textmillisec.setTextColor(textColourDEF);
        textcol1.setTextColor(textColourDEF);
        textcol2.setTextColor(textColourDEF);
        textcol3.setTextColor(textColourDEF);
        textBattery.setTextColor(textColourDEF);
        text_floatclockname.setTextColor(textColourDEF);

    }
}
