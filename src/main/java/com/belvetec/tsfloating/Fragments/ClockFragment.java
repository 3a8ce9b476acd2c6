/*
 * Lists the saved floating clocks in a two-column grid and starts or stops an overlay service for
 * each one. onViewCreated opens DatabaseHelper, fills clockList and binds it to a ClockAdapter.
 * The adapter reports taps and menu choices through onClockClick and onOptionClick, and both index
 * clockList by adapter position. Starting sends a "show" intent to TempFloatingClockService, sets
 * the row's status to 1 in memory and in the database, and writes a log entry; stopping only sends
 * a "hide" intent. A local broadcast from the service reloads the whole list from the database;
 * its receiver lives from onViewCreated to onDestroyView.
 */
package com.belvetec.tsfloating.Fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetec.tsfloating.Activity.LogClockActivity;
import com.belvetec.tsfloating.Adapters.ClockAdapter;
import com.belvetec.tsfloating.Interfaces.I_OnClockClick;
import com.belvetec.tsfloating.R;
import com.belvetec.tsfloating.Services.TempFloatingClockService;
import com.belvetec.tsfloating.Utils.CommonUtils;
import com.belvetec.tsfloating.database.DatabaseHelper;
import com.belvetec.tsfloating.database.model.Model_Clock;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements I_OnClockClick so the adapter can hand taps and menu choices back by list position.
 */
public class ClockFragment extends Fragment implements View.OnClickListener,I_OnClockClick, View.OnCreateContextMenuListener {
    private LinearLayout empty_clock_view,instruct_ll;
    private RecyclerView rv_clock;
    View view;
    /**
     * Set in onCreateView and never cleared here, so getInstance returns null until a view has
     * been created, and afterwards the last fragment whose view was created.
     */
    public static ClockFragment instance;
    Context context;

    /**
     * Rows in the order getAllClockData returns them; every position the adapter passes in is an
     * index into this list, so it must change only together with adapter notifications.
     */
    public List<Model_Clock> clockList = new ArrayList<>();
    /**
     * Handed to the adapter in onViewCreated and again in refreshAdapter; nothing in this class
     * adds to it.
     */
    public List<Model_Clock> selected_clockList = new ArrayList<>();
    public ClockAdapter mAdapter;
    BroadcastReceiver broadcastReceiver;
    public DatabaseHelper db;
    public boolean isclockstarted = false;
    public boolean isMultiSelect = false;
    /**
     * elapsedRealtime of the last accepted tap, used by onClockClick to drop taps less than 1000
     * ms apart; the start value 0 lets the first tap through.
     */
    private long mLastClickTime = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_clock, container, false);
        instance = this;

        // Kept for the toast shown when Edit is refused in onOptionClick.
        context=view.getContext();
        return view;

    }
    public static ClockFragment getInstance(){
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * init must run before the adapter and toggleEmptyClock, because both use the views it looks
     * up.
     */
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        // db is only created here, so toggleEmptyClock, deleteClock, updateNote and the receiver
        // depend on onViewCreated having run.
        db=new DatabaseHelper(getActivity());

        // clear and addAll refill the same list object that is handed to the adapter below, and
        // the receiver refills that object again later instead of replacing it.
        clockList.clear();
        clockList.addAll(db.getAllClockData());
        mAdapter = new ClockAdapter(getActivity(), clockList,selected_clockList,ClockFragment.this);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        rv_clock.setLayoutManager(mLayoutManager);
        rv_clock.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Visibility is decided by the database count, not by clockList.size().
        toggleEmptyClock();

        // reloads the list when the floating clock service reports a change
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message = intent.getStringExtra("key");
                // pos is only logged; the receiver always reloads the full list rather than
                // updating one row.
                int pos = intent.getIntExtra("positionvalue",-1);
                Log.e("positionval", "positionval: "+pos );
                if(message.equals("fromclockservice")){
                    clockList.clear();
                    clockList.addAll(db.getAllClockData());
                    // The adapter is set again before the notify, so the grid is laid out afresh
                    // from the reloaded rows.
                    rv_clock.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    Log.e("positionval", "onRecieve: "+clockList.size() );
                }
            }
        };
        // Only in-process broadcasts with the action "intentKey" reach this receiver. It is
        // unregistered when the view is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, new IntentFilter("intentKey"));



    }
    /**
     * The stop request goes out before clockList.remove because method_stopFloatingClockService
     * reads clockList.get(position). Removing first would send the next row's model, or throw when
     * the last index is deleted. Passing isfromdelete = 1 marks this path in the stop intent. An
     * empty list makes the whole method a no-op.
     */
    private void deleteClock(int position) {
        if (clockList!=null && !clockList.isEmpty()) {
            // deleting the clock from db
            db.deleteClockData(clockList.get(position).getClock_id());
            if(clockList.get(position).isClock_status()==1){
                stopFloatingClockService(position,1);
            }
            // removing the clock from the list
            clockList.remove(position);
            mAdapter.notifyItemRemoved(position);
            // Rebinds rows from position to the end so that the rows that moved up are bound with
            // their new positions; deleting index 1 of 5 leaves 4 rows and rebinds from index 1
            // on.
            mAdapter.notifyItemRangeChanged(position,clockList.size());
            toggleEmptyClock();
        }
    }
    /**
     * Shows the empty placeholder when the database holds no clocks and the instructions
     * otherwise, so exactly one of the two views is visible.
     */
    private void toggleEmptyClock() {
        if (db.getClockDataCount() > 0) {
            empty_clock_view.setVisibility(View.GONE);
            instruct_ll.setVisibility(View.VISIBLE);
        } else {
            empty_clock_view.setVisibility(View.VISIBLE);
            instruct_ll.setVisibility(View.GONE);
        }
    }
    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("helloooo", "onResume: ");



    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
    }

    private void init(View view) {
        empty_clock_view=view.findViewById(R.id.empty_clock_view);
        rv_clock=view.findViewById(R.id.rv_clock);
        instruct_ll=view.findViewById(R.id.instruct_ll);

    }

    @Override
    public void onClick(View view) {
        view.getId();

    }
    /**
     * Status 0 starts the overlay and any other value stops it. With mLastClickTime = 5000, a tap
     * at 5600 returns early (600 < 1000), and a tap at 6100 is handled and becomes the new mark.
     */
    @Override
    public void onClockClick(int position) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        if(clockList.get(position).isClock_status()==0){
            startFloatingClockService(position);
        }
        else{
            stopFloatingClockService(position,0);
        }
    }
    /**
     * Points the adapter's two list fields at this fragment's lists and redraws every row.
     */
    public  void refreshAdapter(){
        mAdapter.selected_clockList=selected_clockList;
        mAdapter.clockList=clockList;
        mAdapter.notifyDataSetChanged();
    }




    /**
     * Matches the menu choice by its exact label text; any other string falls through the switch
     * and does nothing.
     */
    @Override
    public void onOptionClick(int clockposition, String option) {
        switch (option) {
            case "Edit":
                // Editing is allowed only while the clock's status is 0; the list index is passed
                // on to the edit screen.
                if(clockList.get(clockposition).isClock_status()==0){
                    CommonUtils.intentToEditMethod(getActivity(),true,clockposition);
                }
                else{
                    Toast.makeText(context, getResources().getString(R.string.toast_notedit_c), Toast.LENGTH_SHORT).show();
                }
                break;

            case "Delete":
                // setCancelable(false) stops back presses and outside touches from closing the
                // dialog, so only its two buttons close it.
                final Dialog promptsView_pixel = new Dialog(getActivity());

                promptsView_pixel.setContentView(R.layout.dialog_removeclock);
                promptsView_pixel.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                promptsView_pixel.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                promptsView_pixel.setCancelable(false);
                promptsView_pixel.show();

                final LinearLayout okLayout = (LinearLayout) promptsView_pixel.findViewById(R.id.dialog_ok);
                final LinearLayout cancelLayout=(LinearLayout)promptsView_pixel.findViewById(R.id.dialog_cancel);
                final TextView dialog_title=(TextView)promptsView_pixel.findViewById(R.id.txt_dialog);
                final TextView dialog_subtext=(TextView)promptsView_pixel.findViewById(R.id.dialog_subtext);
                final TextView dialog_yes=(TextView)promptsView_pixel.findViewById(R.id.dialogyes);
                final TextView dialog_no=(TextView)promptsView_pixel.findViewById(R.id.dialogno);

                dialog_title.setText(getResources().getString(R.string.dialog_removeclock));
                dialog_subtext.setText(getResources().getString(R.string.dialog_textremove));
                dialog_yes.setText(getResources().getString(R.string.dialog_yes));
                dialog_no.setText(getResources().getString(R.string.dialog_no));



                okLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // clockposition is the index captured when the menu was opened; nothing is
                        // deleted unless the user confirms.
                        deleteClock(clockposition);
                        promptsView_pixel.cancel();

                    }
                });


                cancelLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        promptsView_pixel.dismiss();
                    }
                });
                break;
            // Toggles the clock the same way as a tap, but without the one-second throttle in
            // onClockClick.
            case "Stop":
                if(clockList.get(clockposition).isClock_status()==0){
                    startFloatingClockService(clockposition);
                }
                else{
                    stopFloatingClockService(clockposition,0);
                }

                break;


            case "Place on home screen":
                break;

            case "Share":
                break;


            case "Show log":

                    Intent intent =new Intent(getActivity(), LogClockActivity.class);
                    // The log screen is keyed by the clock's database id, not by its list
                    // position.
                    intent.putExtra("clocktb_clockid",clockList.get(clockposition).getClock_id());
                    startActivity(intent);

                break;

        }

    }

    /**
     * From API 23 (M) on, overlay permission is required. Without it, a toast is shown, the system
     * overlay settings page opens for this package, and nothing is started in this call. Below API
     * 23 the service starts directly.
     */
    public void startFloatingClockService(int position) {
        Model_Clock model_clock = clockList.get(position);
        Log.e("positionval", "startFloatingClockService: "+clockList.size() );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getActivity())) {
                Toast.makeText(getActivity(), "Please grant permission to display floating window", Toast.LENGTH_SHORT).show();
                // intent to open this settings
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                startActivityForResult(intent, 0);
            } else {
                method_startFloatingClockService(model_clock,position);
            }
        } else {
            method_startFloatingClockService(model_clock,position);
        }
    }

    /**
     * Uses the same permission check as startFloatingClockService and forwards isfromdelete: 1
     * when called from deleteClock, 0 from a tap or the Stop option.
     */
    public void stopFloatingClockService(int position,int isfromdelete) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getActivity())) {
                Toast.makeText(getActivity(), "Please grant permission to display floating window", Toast.LENGTH_SHORT).show();
                // intent to open this settings
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                startActivityForResult(intent, 0);
            } else {
                method_stopFloatingClockService(position,isfromdelete);
            }
        } else {
            method_stopFloatingClockService(position,isfromdelete);
        }
    }
    /**
     * Writes the status into the in-memory row, saves that row with updateClockData and rebinds
     * only that item; on an empty list it does nothing.
     */
    public void updateNote(int status,int position) {
        if (clockList!=null && !clockList.isEmpty()) {
            Log.e("positionval", "updateNote: "+clockList.size() );
            Model_Clock n = clockList.get(position);
            n.setClock_status(status);



            // saving the new status
            db.updateClockData(n);

            // refreshing the list
            mAdapter.notifyItemChanged(position);
        }
    }
    /**
     * Sends the clock model and its current index with action "show", using startForegroundService
     * from API 26 (O). The status is set to 1 and a start entry is logged for the clock's id right
     * after the request, not in response to anything from the service.
     */
    public void method_startFloatingClockService(Model_Clock model_clock,int position) {
        Intent intent = new Intent(getActivity(), TempFloatingClockService.class);
        intent.putExtra("clock_model", model_clock);
        intent.putExtra("pos",position);
        intent.putExtra("action","show");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(intent);
        } else {
            getActivity().startService(intent);
        }
        updateNote(1,position);
        db.insertClockLogData(getResources().getString(R.string.clock_start),model_clock.getClock_id());
        CommonUtils.flag_experience =1;
    }

    /**
     * Sends action "hide" for the row at position. Unlike the start path, it neither changes the
     * status nor writes a log, so the row shows a new status only after a reload such as the one
     * triggered by the "fromclockservice" broadcast.
     */
    public void method_stopFloatingClockService(int position,int isfromdelete) {

        Model_Clock model_clock = clockList.get(position);

        Intent intent = new Intent(getActivity(), TempFloatingClockService.class);
        intent.putExtra("clock_model", model_clock);
        intent.putExtra("pos",position);
        intent.putExtra("action","hide");
        intent.putExtra("isfromdelete",isfromdelete);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(intent);
        } else {
            getActivity().startService(intent);
        }
    }



}
