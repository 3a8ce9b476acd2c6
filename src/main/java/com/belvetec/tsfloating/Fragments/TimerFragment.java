/*
 * Shows the saved timers in a two-column grid and lets the user start, stop, edit, delete or open
 * the log of each one. Tapping a card or choosing an option sends an intent to
 * TempFloatingTimerService with the action "show" or "hide". A start also sets the timer's status
 * to 1 in the list and the database and writes a log row. clockList is the same object the adapter
 * holds, so every change to it is followed by an adapter notification. A local broadcast from the
 * service reloads the whole list from the database.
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

import com.belvetec.tsfloating.Activity.LogTimerActivity;
import com.belvetec.tsfloating.Adapters.TimerAdapter;
import com.belvetec.tsfloating.Interfaces.I_OnClockClick;
import com.belvetec.tsfloating.R;
import com.belvetec.tsfloating.Services.TempFloatingTimerService;
import com.belvetec.tsfloating.Utils.CommonUtils;
import com.belvetec.tsfloating.database.DatabaseHelper;
import com.belvetec.tsfloating.database.model.Model_Timer;

import java.util.ArrayList;
import java.util.List;

public class TimerFragment extends Fragment implements View.OnClickListener, I_OnClockClick, View.OnCreateContextMenuListener {

    /**
     * Set each time onCreateView runs, so getInstance returns null until the first view has been
     * inflated.
     */
    public static TimerFragment instance = null;
    public DatabaseHelper db;
    /**
     * Handed to TimerAdapter by reference, so it is refilled in place with clear/addAll rather
     * than reassigned; the positions passed to the click callbacks index into this list.
     */
    public List<Model_Timer> clockList = new ArrayList();
    public List<Model_Timer> selected_clockList = new ArrayList();
    Context context;
    View view;
    private RecyclerView rv_clock;
    private LinearLayout empty_clock_view, instruct_ll;
    public TimerAdapter mAdapter;
    BroadcastReceiver mMessageReceiver;


    public boolean isclockstarted = false;

    public boolean isMultiSelect = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_timer, container, false);
        instance = this;
        // Taken from the inflated view and later used for the toast in onOptionClick.
        context = view.getContext();
        return view;
    }

    public static TimerFragment getInstance() {
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * init must run before toggleEmptyClock touches the views, and initiateDB must run before any
     * db call; this ordering keeps both safe from null fields.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        initiateDB();

        // The list is a field that outlives a destroyed view, so it is cleared first; otherwise a
        // recreated view would show every timer twice.
        clockList.clear();
        clockList.addAll(db.getAllTimerData());

        mAdapter = new TimerAdapter(getActivity(), clockList, selected_clockList, this);

        // Two columns, so with five timers the grid shows three rows.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        rv_clock.setLayoutManager(mLayoutManager);
        rv_clock.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        toggleEmptyClock();


        // Reloads the timer list when the timer service reports a change
        mMessageReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {

                // Broadcasts on this action must carry a "key_timer" string extra, and only the
                // value "fromtimerservice" triggers a reload.
                String key_store_instruction = intent.getStringExtra("key_timer");
                // Defaults to -1 when the extra is absent; the value is only logged.
                int position_store_instruction = intent.getIntExtra("positionvalue_timer", -1);
                Log.e("positionval", "positionval: " + position_store_instruction);
                if (key_store_instruction.equals("fromtimerservice")) {

                    clockList.clear();
                    clockList.addAll(db.getAllTimerData());
                    rv_clock.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();

                    Log.e("positionval", "onRecieve: " + clockList.size());
                }
            }
        };

        // Only local broadcasts with the "intentKey_timer" action reach this receiver. It is
        // unregistered when the view is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter("intentKey_timer"));


    }




    /**
     * The row is removed from the database first. A running timer (status 1) is then sent a "hide"
     * with isFromDelete 1 while it is still in the list, because method_stopFloatingClockService
     * reads the model at this position. Does nothing on a null or empty list.
     */
    private void deleteClock(int position) {
        if (clockList != null) {
            if (!clockList.isEmpty()) {
                db.deleteTimerData(clockList.get(position).getTimer_id());

                if (clockList.get(position).getTimer_status() == 1) {

                    // Behind the overlay-permission check in stopFloatingClockService, so without
                    // that permission only the settings screen opens, while the row is still
                    // deleted.
                    stopFloatingClockService(position, 1);


                }

                clockList.remove(position);
                mAdapter.notifyItemRemoved(position);
                // Rebinds the cards after the removed one so they pick up their shifted positions;
                // removing index 1 of four timers leaves three and rebinds from position 1.
                mAdapter.notifyItemRangeChanged(position, clockList.size());
                toggleEmptyClock();
            }
        }
    }

    private void initiateDB() {
        db = new DatabaseHelper((getActivity()));

    }

    /**
     * Goes by the database count, not by clockList, so the empty view is shown only when the table
     * has no timers.
     */
    private void toggleEmptyClock() {


        if (db.getTimerDataCount() > 0) {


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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated; a new receiver is created for each view.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }


    private void init(View view) {

        empty_clock_view = view.findViewById(R.id.empty_clock_view);
        rv_clock = view.findViewById(R.id.rv_clock);
        instruct_ll = view.findViewById(R.id.instruct_ll);


    }

    @Override
    public void onClick(View view) {

        view.getId();

    }


    /**
     * Status 0 starts the floating timer; any other status sends a "hide" with isFromDelete 0.
     */
    @Override
    public void onClockClick(int position) {

        if (clockList.get(position).getTimer_status() == 0) {

            startFloatingClockService(position);

        } else {

            stopFloatingClockService(position, 0);
        }

    }

    @Override
    public void onOptionClick(int position, String option) {

        // An option label that matches none of these cases runs no action.
        switch (option) {

            // Behaves like a card tap, so this option also starts a timer that is stopped.
            case "Stop":

                if (clockList.get(position).getTimer_status() == 0) {

                    startFloatingClockService(position);

                } else {

                    stopFloatingClockService(position, 0);
                }
                break;

            case "Edit":
                // Only a stopped timer (status 0) can be edited; a running one gets a toast
                // instead.
                if (clockList.get(position).getTimer_status() == 0) {

                    CommonUtils.intentToEditTimerMethod(getActivity(),true,position);
                } else {
                    Toast.makeText(context, getResources().getString(R.string.toast_notedit_t), Toast.LENGTH_SHORT).show();
                }

                break;

            case "Place on home screen":

                break;

            case "Share":
                break;
            case "Delete":

                // The dialog cannot be cancelled by back or outside touches, so only the two
                // buttons close it, and only the OK button deletes.
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_removeclock);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCancelable(false);
                dialog.show();

                final LinearLayout dialog_ok = (LinearLayout) dialog.findViewById(R.id.dialog_ok);
                final LinearLayout dialog_cancel = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);

                TextView txt_dialog = (TextView) dialog.findViewById(R.id.txt_dialog);
                TextView dialog_subtext = (TextView) dialog.findViewById(R.id.dialog_subtext);

                TextView dialogyes = (TextView) dialog.findViewById(R.id.dialogyes);
                TextView dialogno = (TextView) dialog.findViewById(R.id.dialogno);

                txt_dialog.setText(getResources().getString(R.string.dialog_removetimer));
                dialog_subtext.setText(getResources().getString(R.string.dialog_textremovetimer));

                dialogyes.setText(getResources().getString(R.string.dialog_yes));
                dialogno.setText(getResources().getString(R.string.dialog_no));


                dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteClock(position);
                        dialog.cancel();
                    }

                });

                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });


                break;
            case "Show log":

                Intent intent = new Intent(getActivity(), LogTimerActivity.class);
                // LogTimerActivity gets the timer's id under "timertb_timerid" to pick which log
                // to show.
                intent.putExtra("timertb_timerid", clockList.get(position).getTimer_id());
                startActivity(intent);
                break;

        }

    }


    /**
     * On API 23 and up without overlay permission, this shows a toast and opens the system overlay
     * settings for this package with request code 0. The timer is not started, so the user must
     * tap again after granting. Below API 23 no check is made.
     */
    public void startFloatingClockService(int position) {


        Model_Timer model_clock = clockList.get(position);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getActivity())) {

                Toast.makeText(getActivity(), "Please grant permission to display floating window", Toast.LENGTH_SHORT).show();
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getActivity().getPackageName())), 0);
            } else {
                method_startFloatingClockService(model_clock, position);
            }
        } else {
            method_startFloatingClockService(model_clock, position);
        }

    }


    /**
     * Uses the same overlay-permission gate as the start path. isFromDelete is 1 when called from
     * deleteClock and 0 otherwise, and is forwarded to the service unchanged.
     */
    public void stopFloatingClockService(int position, int isFromDelete) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getActivity())) {

                Toast.makeText(getActivity(), "Please grant permission to display floating window", Toast.LENGTH_SHORT).show();
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getActivity().getPackageName())), 0);
            } else {


                method_stopFloatingClockService(position, isFromDelete);


            }
        } else {

            method_stopFloatingClockService(position, isFromDelete);

        }
    }


    /**
     * Writes the new status to the list's model and to the database, then redraws only that card.
     * The position must be valid for clockList; a null or empty list makes this a no-op.
     */
    private void updateNote(int clickStatus, int position) {

        if (clockList != null) {
            if (!clockList.isEmpty()) {

                Log.e("positionval", "updateNote: " + clockList.size());

                Model_Timer n = clockList.get(position);

                // updating timer status
                n.setTimer_status(clickStatus);

                // updating timer in db
                db.updateTimerData(n);

                // refreshing the list
                mAdapter.notifyItemChanged(position);
            }
        }


    }

    /**
     * Sends the model, its position and the "show" action to the service. From Android O on it is
     * started as a foreground service, which then must call startForeground within the platform's
     * time limit. After the start request the timer is marked as running (status 1), a clock_init
     * log entry is written for its id, and CommonUtils.flag_experience is set to 1.
     */
    public void method_startFloatingClockService(Model_Timer clock, int pos) {

        Intent serviceIntent = new Intent(getActivity(), TempFloatingTimerService.class);
        serviceIntent.putExtra("timer_model", clock);
        serviceIntent.putExtra("timer_pos", pos);
        serviceIntent.putExtra("timer_action", "show");


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(serviceIntent);
        } else {
            getActivity().startService(serviceIntent);
        }


        updateNote(1, pos);

        db.insertTimerLogData(getResources().getString(R.string.clock_init), clock.getTimer_id());

        CommonUtils.flag_experience = 1;

    }

    /**
     * Sends the "hide" action with the model, its position and the delete flag. Nothing here
     * changes the timer's status in the list or the database.
     */
    public void method_stopFloatingClockService(int position, int isFromDelete) {


        Model_Timer model_clock = clockList.get(position);

        Intent serviceIntent = new Intent(getActivity(), TempFloatingTimerService.class);
        serviceIntent.putExtra("timer_model", model_clock);
        serviceIntent.putExtra("timer_pos", position);
        serviceIntent.putExtra("timer_action", "hide");
        serviceIntent.putExtra("timer_isfromdelete", isFromDelete);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(serviceIntent);
        } else {
            getActivity().startService(serviceIntent);
        }

    }


}
