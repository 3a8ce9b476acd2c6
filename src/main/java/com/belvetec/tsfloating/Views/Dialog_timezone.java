/*
 * Title-less picker dialog that shows a caller-supplied adapter as a vertical timezone list,
 * scrolls it to a given row and closes on cancel. The search box, the no-results view and listdata
 * are public so outside code can reach them. The two views are looked up in onCreate, which Dialog
 * runs on the first show(), so they stay null until the dialog has been shown.
 */
package com.belvetec.tsfloating.Views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetec.tsfloating.R;

import java.util.ArrayList;

public class Dialog_timezone extends Dialog {
    public Activity activity;
    public Dialog dialog;
    LinearLayout ll_cancel;
    public LinearLayout nodatafoundsearch;
    RecyclerView rvtimexone;
    public EditText edit_search;
    RecyclerView.Adapter adapter;
    /**
     * Index of the row to reveal when the list opens.
     */
    int scrolltiposition;
    /**
     * Holds the caller's list reference, not a copy, so later changes the caller makes to that
     * list are visible here.
     */
    public ArrayList<String> listdata;

    public Dialog_timezone(Context context, int themeResId) {
        super(context, themeResId);
    }

    public Dialog_timezone(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public Dialog_timezone(Activity activity, RecyclerView.Adapter adapter, int scrolltiposition
            , ArrayList<String> data) {
        super(activity);
        this.activity = activity;
        this.adapter = adapter;
        this.scrolltiposition = scrolltiposition;
        this.listdata = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_timezonepicker);

        ll_cancel = findViewById(R.id.dialog_cancel);
        nodatafoundsearch = findViewById(R.id.nodatafoundsearch);
        edit_search = findViewById(R.id.edit_search);
        rvtimexone = findViewById(R.id.recyclerView_timezonepicker);
        rvtimexone.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rvtimexone.setAdapter(adapter);
        // Jumps without animation once the adapter is attached; for example, scrolltiposition 12
        // brings row 12 into view.
        rvtimexone.scrollToPosition(scrolltiposition);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the cancel row calls dismiss here; back presses and outside touches keep
                // Dialog's default handling.
                dismiss();
            }
        });
    }
}
