package com.belvetec.tsfloating.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.belvetec.tsfloating.Fragments.ClockFragment;
import com.belvetec.tsfloating.Fragments.StopwatchFragment;
import com.belvetec.tsfloating.Fragments.TimerFragment;
import com.belvetec.tsfloating.R;
import com.belvetec.tsfloating.Utils.CommonUtils;

/**
 * Main screen: shows the clock, timer or stopwatch list, as "changefrag" 0, 1 or 2 picks, and
 * opens the editor for a new item of that list or the settings.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public int changefrag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tab_clock).setOnClickListener(this);
        findViewById(R.id.tab_timer).setOnClickListener(this);
        findViewById(R.id.tab_stopwatch).setOnClickListener(this);
        findViewById(R.id.addbtn).setOnClickListener(this);
        findViewById(R.id.settingsbtn).setOnClickListener(this);
        showFragment(getIntent().getIntExtra("changefrag", 0));
    }

    /**
     * With launchMode singleTask the editors' Save comes back here, so the saved item's list is
     * shown anew.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showFragment(intent.getIntExtra("changefrag", 0));
    }

    /**
     * Shows a new fragment of the chosen list: 1 timers, 2 stopwatches, anything else clocks.
     */
    public void showFragment(int frag) {
        changefrag = frag;
        Fragment fragment;
        if (frag == 1) {
            fragment = new TimerFragment();
        } else if (frag == 2) {
            fragment = new StopwatchFragment();
        } else {
            fragment = new ClockFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_clock:
                showFragment(0);
                break;
            case R.id.tab_timer:
                showFragment(1);
                break;
            case R.id.tab_stopwatch:
                showFragment(2);
                break;
            case R.id.addbtn:
                if (changefrag == 1) {
                    CommonUtils.intentToEditTimerMethod(this, false, 0);
                } else if (changefrag == 2) {
                    CommonUtils.intentToEditStopwatchMethod(this, false, 0);
                } else {
                    CommonUtils.intentToEditMethod(this, false, 0);
                }
                break;
            case R.id.settingsbtn:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
        }
    }
}
