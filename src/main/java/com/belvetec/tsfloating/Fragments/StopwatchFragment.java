/*
 * Lists the saved floating stopwatches in a two-column grid and starts or stops an overlay service
 * for each one. onViewCreated opens DatabaseHelper, fills clockList from the stopwatch table and
 * binds it to a StopwatchAdapter. Taps and menu choices come back through onClockClick and
 * onOptionClick by list position. Starting sends a "show" intent to TempFloatingStopwatchService,
 * sets the row's status to 1 in memory and in the database, and logs it; stopping only sends a
 * "hide" intent. A local broadcast on "intentKey_stopwatch" reloads the whole list from the
 * database between onViewCreated and onDestroyView.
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

import com.belvetec.tsfloating.Activity.LogStopwatchActivity;
import com.belvetec.tsfloating.Adapters.StopwatchAdapter;
import com.belvetec.tsfloating.Interfaces.I_OnClockClick;
import com.belvetec.tsfloating.R;
import com.belvetec.tsfloating.Services.TempFloatingStopwatchService;
import com.belvetec.tsfloating.Utils.CommonUtils;
import com.belvetec.tsfloating.database.DatabaseHelper;
import com.belvetec.tsfloating.database.model.Model_Stopwatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements I_OnClockClick so the adapter can report taps and menu choices by list position.
 */
public class StopwatchFragment extends Fragment implements View.OnClickListener,I_OnClockClick, View.OnCreateContextMenuListener {
    private LinearLayout empty_clock_view,instruct_ll;
    private RecyclerView rv_clock;
    View view;
    /**
     * Set in onCreateView and never cleared here, so getInstance returns null until a view has
     * been created, then the last fragment whose view was created.
     */
    public static StopwatchFragment instance;
    Context context;

    /**
     * Stopwatch rows in the order getAllStopwatchData returns them; every adapter position is an
     * index into this list, so it may only change alongside an adapter notification.
     */
    public List<Model_Stopwatch> clockList = new ArrayList<>();
    /**
     * Passed to the adapter in onViewCreated; nothing in this class adds to it.
     */
    public List<Model_Stopwatch> selected_clockList = new ArrayList<>();
    public StopwatchAdapter mAdapter;
    BroadcastReceiver broadcastReceiver;
    public DatabaseHelper db;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_stopwatch, container, false);
        instance = this;

        context=view.getContext();
        return view;

    }
    public static StopwatchFragment getInstance(){
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * init must run first because the adapter setup and toggleEmptyClock use the views it looks
     * up.
     */
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        // db is only created here, so deleteClock, updateNote, toggleEmptyClock and the receiver
        // all depend on onViewCreated having run.
        db=new DatabaseHelper(getActivity());

        // clear and addAll refill the list object handed to the adapter below, and the receiver
        // later refills the same object rather than replacing it.
        clockList.clear();
        clockList.addAll(db.getAllStopwatchData());
        mAdapter = new StopwatchAdapter(getActivity(), clockList,selected_clockList,StopwatchFragment.this);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        rv_clock.setLayoutManager(mLayoutManager);
        rv_clock.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // The placeholder is chosen from the database count, not from clockList.size().
        toggleEmptyClock();

        // reloads the list when the floating stopwatch service reports a change
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message = intent.getStringExtra("key_stopwatch");
                // The position extra is only logged; a matching message always reloads every row.
                int pos = intent.getIntExtra("positionvalue_stopwatch",-1);
                Log.e("positionval", "positionval: "+pos );
                if(message.equals("fromstopwatchservice")){
                    clockList.clear();
                    clockList.addAll(db.getAllStopwatchData());
                    // Setting the adapter again before notifying lays the grid out afresh from the
                    // reloaded rows.
                    rv_clock.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    Log.e("positionval", "onRecieve: "+clockList.size() );
                }
            }
        };
        // Listens on its own action, "intentKey_stopwatch", so clock broadcasts never reach it.
        // It is unregistered when the view is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, new IntentFilter("intentKey_stopwatch"));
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
     * The stop request is sent before clockList.remove because method_stopFloatingClockService
     * reads clockList.get(position). Removing first would send the wrong stopwatch, or throw for
     * the last index. isfromdelete = 1 marks this path in the stop intent. An empty list makes
     * this a no-op.
     */
    private void deleteClock(int position) {
        if (clockList!=null && !clockList.isEmpty()) {
            // deleting the stopwatch from db
            db.deleteStopwatchData(clockList.get(position).getTimer_id());
            if(clockList.get(position).getTimer_status()==1){
                stopFloatingClockService(position,1);
            }
            // removing the stopwatch from the list
            clockList.remove(position);
            mAdapter.notifyItemRemoved(position);
            // Rebinds from position to the end so that shifted rows get their new positions;
            // removing index 0 of 3 leaves 2 rows, rebound from index 0.
            mAdapter.notifyItemRangeChanged(position,clockList.size());
            toggleEmptyClock();
        }
    }
    /**
     * Shows the empty placeholder when the database holds no stopwatches and the instructions
     * otherwise, never both.
     */
    private void toggleEmptyClock() {
        if (db.getStopwatchDataCount() > 0) {
            empty_clock_view.setVisibility(View.GONE);
            instruct_ll.setVisibility(View.VISIBLE);
        } else {
            empty_clock_view.setVisibility(View.VISIBLE);
            instruct_ll.setVisibility(View.GONE);
        }
    }
    /**
     * Status 0 starts the stopwatch's overlay and any other value stops it; each tap is handled,
     * with no time gap enforced between taps.
     */
    @Override
    public void onClockClick(int position) {
        if(clockList.get(position).getTimer_status()==0){
            startFloatingClockService(position);
        }
        else{
            stopFloatingClockService(position,0);
        }
    }
    /**
     * Dispatches on the exact menu label; unknown labels match no case and do nothing.
     */
    @Override
    public void onOptionClick(int clockposition, String option) {
        switch (option) {
            case "Edit":
                // Editing is allowed only while the stopwatch's status is 0; otherwise a toast
                // explains why it cannot be edited.
                if(clockList.get(clockposition).getTimer_status()==0){
                    CommonUtils.intentToEditStopwatchMethod(getActivity(),true,clockposition);
                }
                else{
                    Toast.makeText(context, getResources().getString(R.string.toast_notedit_s), Toast.LENGTH_SHORT).show();
                }
                break;

            case "Delete":
                // Cannot be closed by back or outside touch, so the row is deleted only through
                // the confirm button.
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

                dialog_title.setText(getResources().getString(R.string.dialog_removestopwatch));
                dialog_subtext.setText(getResources().getString(R.string.dialog_textremovestopwatch));
                dialog_yes.setText(getResources().getString(R.string.dialog_yes));
                dialog_no.setText(getResources().getString(R.string.dialog_no));



                okLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // clockposition is the index captured when the menu opened, and it is used
                        // unchanged when the user confirms.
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
            // Same start/stop toggle as a tap on the stopwatch.
            case "Stop":
                if(clockList.get(clockposition).getTimer_status()==0){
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

                Intent intent =new Intent(getActivity(), LogStopwatchActivity.class);
                // LogStopwatchActivity receives the stopwatch's database id under
                // "stopwatchtb_stopwatchid", not its list position.
                intent.putExtra("stopwatchtb_stopwatchid",clockList.get(clockposition).getTimer_id());
                startActivity(intent);

                break;

        }

    }
    /**
     * From API 23 (M) on, the overlay permission is checked first. If it is missing, a toast is
     * shown and the overlay settings page opens for this package, and nothing is started in this
     * call. Below API 23 the service starts directly.
     */
    public void startFloatingClockService(int position) {
        Model_Stopwatch model_stopwatch = clockList.get(position);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getActivity())) {
                Toast.makeText(getActivity(), "Please grant permission to display floating window", Toast.LENGTH_SHORT).show();
                // intent to open this settings
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                startActivityForResult(intent, 0);
            } else {
                method_startFloatingClockService(model_stopwatch,position);
            }
        } else {
            method_startFloatingClockService(model_stopwatch,position);
        }
    }

    /**
     * Same permission check as the start path; isfromdelete is 1 from deleteClock and 0 from a tap
     * or the Stop option.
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
     * Updates the in-memory row, saves it with updateStopwatchData and rebinds only that item; on
     * an empty list it does nothing.
     */
    private void updateNote(int status,int position) {
        if (clockList!=null && !clockList.isEmpty()) {
            Log.e("positionval", "updateNote: "+clockList.size() );
            Model_Stopwatch n = clockList.get(position);
            n.setTimer_status(status);



            // saving the new status
            db.updateStopwatchData(n);

            // refreshing the list
            mAdapter.notifyItemChanged(position);
        }
    }
    /**
     * Uses "stopwatch_"-prefixed extras for the model, index and action, and
     * startForegroundService from API 26 (O). The status is set to 1 right after the request is
     * sent, not on any reply from the service.
     */
    public void method_startFloatingClockService(Model_Stopwatch model_stopwatch,int position) {
        Intent intent = new Intent(getActivity(), TempFloatingStopwatchService.class);
        intent.putExtra("stopwatch_model", model_stopwatch);
        intent.putExtra("stopwatch_pos",position);
        intent.putExtra("stopwatch_action","show");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(intent);
        } else {
            getActivity().startService(intent);
        }
        updateNote(1,position);
        // Logs the start under the stopwatch's id, using the clock_init string as the entry text.
        db.insertStopwatchLogData(getResources().getString(R.string.clock_init),model_stopwatch.getTimer_id());
        CommonUtils.flag_experience =1;
    }

    /**
     * Sends action "hide" and stops there, leaving the status and log unchanged; the row shows a
     * new status only after a reload such as the one triggered by the "fromstopwatchservice"
     * broadcast.
     */
    public void method_stopFloatingClockService(int position,int isfromdelete) {

        Model_Stopwatch model_stopwatch = clockList.get(position);

        Intent intent = new Intent(getActivity(), TempFloatingStopwatchService.class);
        intent.putExtra("stopwatch_model", model_stopwatch);
        intent.putExtra("stopwatch_pos",position);
        intent.putExtra("stopwatch_action","hide");
        intent.putExtra("stopwatch_isfromdelete",isfromdelete);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(intent);
        } else {
            getActivity().startService(intent);
        }
    }
}
