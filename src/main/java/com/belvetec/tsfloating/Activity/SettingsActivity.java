/*
 * Displays and edits a settings screen backed by the "settingspreference" SharedPreferences: four
 * on/off switches and an alarm tone name. onCreate inflates the layout and, when
 * InstalledSourceCheck.showAds is set, starts a banner and preloads an interstitial. It then binds
 * the views, sets the switches from stored values, attaches listeners that write each change back
 * at once, and shows a label for the stored tone. Tapping the sound row opens a dialog preselected
 * from the same key, and OK saves the checked option's text. Leaving by back shows the preloaded
 * interstitial if one arrived, and the banner is paused, resumed and destroyed with the activity.
 */
package com.belvetec.tsfloating.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.belvetec.tsfloating.InstalledSourceCheck;
import com.belvetec.tsfloating.R;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Bound by initViews, so they are null until it runs; onCreate uses them only after that call.
     */
    SwitchCompat switch_keepscreenon,switch_lockposition,switch_defaultsound,switch_defaultvibration;
    SharedPreferences pref;
    /**
     * Passed as the mode to getSharedPreferences; 0 is the value of Context.MODE_PRIVATE.
     */
    int PRIVATE_MODE = 0;
    /**
     * Shared by all listeners and the dialog; each write replaces it with a fresh editor from pref
     * before putting values.
     */
    SharedPreferences.Editor editor;
    LinearLayout backbtn,selectsound;
    TextView txt_customalarmsound;
    /**
     * Set only by the dialog's OK handler to the text of the checked radio button, then written
     * under "SETTING_ALARMTONE".
     */
    public String selected_alarmsoundvalue;


    //ads
    private AdView adView;
    /**
     * Assigned only inside the showAds branch of onCreate, so loadBanner and getAdSize, which
     * dereference it, run only from that branch.
     */
    private FrameLayout adContainerView;
    String TAG = "adsLog";
    /**
     * Stays null until a load succeeds; the load-failure and shown callbacks reset it so a used ad
     * is not shown again.
     */
    private InterstitialAd mInterstitialAd;




    @Override
    public void onPause() {
        // adView stays null when ads are off or the posted loadBanner has not run yet, hence the
        // checks here and in onResume and onDestroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Runs from adContainerView.post so the container has been measured and getAdSize can read its
     * real width.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        // Clearing the container first keeps a single AdView in it if this method runs more than
        // once.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to density-independent units, which the adaptive
     * banner API expects.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads 0 when the container has not been laid out yet, which triggers the fallback below.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates, e.g. 1080 px at density 2.75 gives 392.7, stored as 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    /**
     * Loading is asynchronous: mInterstitialAd is filled only when onAdLoaded fires, so
     * showInterstitialAd may still find it null.
     */
    void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.full_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure the field is cleared, so a later back press only logs that
                        // the ad was not ready.
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }


    /**
     * Shows the ad only if one is loaded; the callback set here clears the field once the ad is on
     * screen.
     */
    void showInterstitialAd(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(SettingsActivity.this);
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
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
        } else {
            // Reached when loading has not finished, has failed, or the ad was already shown.
            Log.d(TAG, "The interstitial ad wasn't ready yet.");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);



        // All ad work is gated by this flag; with it off, adView and adContainerView stay null.
        if (InstalledSourceCheck.showAds) {
            // banner ad
            adContainerView = findViewById(R.id.ad_view_container);
            // Since we're loading the banner based on the adContainerView size, we need to wait until this
            // view is laid out before we can get the width.
            adContainerView.post(this::loadBanner);

            // Preloaded here so it has time to arrive before the user leaves through
            // onBackPressed.
            loadInterstitialAd();
        }







        // Must follow setContentView, since findViewById searches the layout inflated there.
        initViews();
        pref = getSharedPreferences("settingspreference", PRIVATE_MODE);


        if(pref != null){

            // Defaults apply when a key is absent: keep screen on true, lock position false, sound
            // true, vibration true.
            Boolean keepscreenon = pref.getBoolean("key_keepscreenon",true);
            Boolean lockposition = pref.getBoolean("key_lockposition",false);
            Boolean defaultsound = pref.getBoolean("key_defaultsound",true);
            Boolean defaultvibration = pref.getBoolean("key_defaultvibration",true);

            // The switches are set before any listener is attached, so loading stored values does
            // not trigger writes back.
            if(keepscreenon){
                switch_keepscreenon.setChecked(true);
            }
            else{
                switch_keepscreenon.setChecked(false);
            }

            if(lockposition){
                switch_lockposition.setChecked(true);
            }
            else{
                switch_lockposition.setChecked(false);
            }

            if(defaultsound){
                switch_defaultsound.setChecked(true);
            }
            else{
                switch_defaultsound.setChecked(false);
            }

            if(defaultvibration){
                switch_defaultvibration.setChecked(true);
            }
            else{
                switch_defaultvibration.setChecked(false);
            }

        }

        // Each switch listener stores isChecked under its own key and uses commit, which writes
        // synchronously before returning.
        switch_keepscreenon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked){
                    editor = pref.edit();
                    editor.putBoolean("key_keepscreenon",false);
                    editor.commit();
                }
                else{
                    editor = pref.edit();
                    editor.putBoolean("key_keepscreenon",true);
                    editor.commit();
                }
            }
        });


        switch_lockposition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked){
                    editor = pref.edit();
                    editor.putBoolean("key_lockposition",false);
                    editor.commit();
                }
                else{
                    editor = pref.edit();
                    editor.putBoolean("key_lockposition",true);
                    editor.commit();
                }
            }
        });


        switch_defaultsound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked){
                    editor = pref.edit();
                    editor.putBoolean("key_defaultsound",false);
                    editor.commit();
                }
                else{
                    editor = pref.edit();
                    editor.putBoolean("key_defaultsound",true);
                    editor.commit();
                }
            }
        });

        switch_defaultvibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked){
                    editor = pref.edit();
                    editor.putBoolean("key_defaultvibration",false);
                    editor.commit();
                }
                else{
                    editor = pref.edit();
                    editor.putBoolean("key_defaultvibration",true);
                    editor.commit();

                }
            }
        });

        // Routes the on-screen back button through onBackPressed so the interstitial step runs
        // there too.
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The stored value is one of eight fixed names, defaulting to "Alarm"; each maps to a
        // string resource, and any other value leaves the label as the layout set it.
        String alarmSound = pref.getString("SETTING_ALARMTONE", "Alarm");
        switch (alarmSound){
            case "Alarm":
                txt_customalarmsound.setText(getResources().getString(R.string.alarm1));
                break;
            case "Alarm Beep":
                txt_customalarmsound.setText(getResources().getString(R.string.alarm2));
                break;
            case "Alert":
                txt_customalarmsound.setText(getResources().getString(R.string.alarm3));
                break;
            case "Finish Timer":
                txt_customalarmsound.setText(getResources().getString(R.string.alarm4));
                break;
            case "Short Message":
                txt_customalarmsound.setText(getResources().getString(R.string.alarm5));
                break;
            case "Timer Beep":
                txt_customalarmsound.setText(getResources().getString(R.string.alarm6));
                break;
            case "Time is up":
                txt_customalarmsound.setText(getResources().getString(R.string.alarm7));
                break;
            case "Warning":
                txt_customalarmsound.setText(getResources().getString(R.string.alarm8));
                break;
            default:
                break;
        }

        selectsound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: a tap within 1000 ms of the last accepted one is ignored. For example,
                // an accepted tap at 5000 ms blocks a tap at 5600 ms, and a tap at 6200 ms is
                // accepted.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                setAlarmSoundDialog();
            }
        });

    }
    /**
     * Starts at 0, so the first tap passes once more than a second has elapsed since boot.
     */
    private long mLastClickTime = 0;
    public void initViews(){
        switch_keepscreenon = findViewById(R.id.switch_keepscreenon);
        switch_lockposition = findViewById(R.id.switch_lockposition);
        switch_defaultsound = findViewById(R.id.switch_defaultsound);
        switch_defaultvibration = findViewById(R.id.switch_defaultvibration);
        backbtn = findViewById(R.id.backbtn);
        selectsound = findViewById(R.id.selectsound);
        txt_customalarmsound = findViewById(R.id.txt_customalarm_sound);
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes the activity first; the interstitial is then shown with
        // this activity as its host.
        super.onBackPressed();
        if(InstalledSourceCheck.showAds){
            showInterstitialAd();
        }

    }

    /**
     * Sends a local broadcast with action "intentKey_settings" and the boolean under
     * "key_iflockpos"; only receivers registered for that action in this app receive it.
     */
    private void sendMessageToActivity(boolean msg) {
        Intent intent = new Intent("intentKey_settings");
        intent.putExtra("key_iflockpos", msg);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void setAlarmSoundDialog() {

        final Dialog dialog = new Dialog(SettingsActivity.this);
        dialog.setContentView(R.layout.dialog_alarmsound_selection);
        // Wrap-content size plus a transparent window background lets the dialog layout's own
        // shape show without the default frame.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so back and outside taps are ignored; only the Cancel or OK rows close
        // it.
        dialog.setCancelable(false);

        LinearLayout dialog_ok = dialog.findViewById(R.id.dialog_ok);
        LinearLayout dialog_cancel = dialog.findViewById(R.id.dialog_cancel);


        RadioButton radio_alarm1 = dialog.findViewById(R.id.radio_alarm1);
        RadioButton radio_alarm2 = dialog.findViewById(R.id.radio_alarm2);
        RadioButton radio_alarm3 = dialog.findViewById(R.id.radio_alarm3);
        RadioButton radio_alarm4 = dialog.findViewById(R.id.radio_alarm4);
        RadioButton radio_alarm5 = dialog.findViewById(R.id.radio_alarm5);
        RadioButton radio_alarm6 = dialog.findViewById(R.id.radio_alarm6);
        RadioButton radio_alarm7 = dialog.findViewById(R.id.radio_alarm7);
        RadioButton radio_alarm8 = dialog.findViewById(R.id.radio_alarm8);

        // Uses the same key, default and eight names as the label in onCreate, so the dialog opens
        // with the stored choice checked.
        String alarmSound = pref.getString("SETTING_ALARMTONE", "Alarm");

        switch (alarmSound){
            case "Alarm":
                radio_alarm1.setChecked(true);
                break;
            case "Alarm Beep":
                radio_alarm2.setChecked(true);
                break;
            case "Alert":
                radio_alarm3.setChecked(true);
                break;
            case "Finish Timer":
                radio_alarm4.setChecked(true);
                break;
            case "Short Message":
                radio_alarm5.setChecked(true);
                break;
            case "Timer Beep":
                radio_alarm6.setChecked(true);
                break;
            case "Time is up":
                radio_alarm7.setChecked(true);
                break;
            case "Warning":
                radio_alarm8.setChecked(true);
                break;
            default:
                break;
        }


        // Cancel closes the dialog without touching the preferences or the label.
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first checked button in this order wins; its displayed text becomes both the
                // label and the value saved below.
                if(radio_alarm1.isChecked()){
                    selected_alarmsoundvalue = radio_alarm1.getText().toString();
                    txt_customalarmsound.setText(selected_alarmsoundvalue);
                }
                else if(radio_alarm2.isChecked()){
                    selected_alarmsoundvalue = radio_alarm2.getText().toString();
                    txt_customalarmsound.setText(selected_alarmsoundvalue);
                }
                else if(radio_alarm3.isChecked()){
                    selected_alarmsoundvalue = radio_alarm3.getText().toString();
                    txt_customalarmsound.setText(selected_alarmsoundvalue);
                }
                else if(radio_alarm4.isChecked()){
                    selected_alarmsoundvalue = radio_alarm4.getText().toString();
                    txt_customalarmsound.setText(selected_alarmsoundvalue);
                }
                else if(radio_alarm5.isChecked()){
                    selected_alarmsoundvalue = radio_alarm5.getText().toString();
                    txt_customalarmsound.setText(selected_alarmsoundvalue);
                }
                else if(radio_alarm6.isChecked()){
                    selected_alarmsoundvalue = radio_alarm6.getText().toString();
                    txt_customalarmsound.setText(selected_alarmsoundvalue);
                }
                else if(radio_alarm7.isChecked()){
                    selected_alarmsoundvalue = radio_alarm7.getText().toString();
                    txt_customalarmsound.setText(selected_alarmsoundvalue);
                }
                else if(radio_alarm8.isChecked()){
                    selected_alarmsoundvalue = radio_alarm8.getText().toString();
                    txt_customalarmsound.setText(selected_alarmsoundvalue);
                }


                // Removes and then puts the key in one edit; apply writes asynchronously, unlike
                // the switches' commit.
                editor = pref.edit();
                editor.remove("SETTING_ALARMTONE");
                editor.putString("SETTING_ALARMTONE",selected_alarmsoundvalue);
                editor.apply();

                dialog.dismiss();


            }
        });

        // Listeners and preselection are set before showing, so the dialog is ready when it
        // appears.
        dialog.show();
    }

}
