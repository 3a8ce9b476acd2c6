/*
 * Shows the saved log of a single clock. The clock id comes from the launching intent, its rows
 * are read once from DatabaseHelper and passed to ClockLogAdapter in a vertical RecyclerView, and
 * the back button only finishes the screen.
 */
package com.belvetec.tsfloating.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetec.tsfloating.Adapters.ClockLogAdapter;
import com.belvetec.tsfloating.R;
import com.belvetec.tsfloating.database.DatabaseHelper;

import java.util.ArrayList;

/**
 * Lists the log entries of one clock, newest first. The clock is named by its database id in the
 * "clocktb_clockid" extra.
 */
public class LogClockActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        DatabaseHelper db = new DatabaseHelper(this);
        RecyclerView rv_log = findViewById(R.id.rv_log);
        // A RecyclerView draws no rows without a layout manager.
        rv_log.setLayoutManager(new LinearLayoutManager(this));
        // Without the extra the id falls back to 0; the list is read only here, so entries logged
        // while the screen stays open do not appear.
        rv_log.setAdapter(new ClockLogAdapter(this, new ArrayList<>(db.getAllClockLogData(getIntent().getIntExtra("clocktb_clockid", 0)))));
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
