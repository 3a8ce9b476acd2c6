/*
 * Title-less dialog that shows a caller-supplied RecyclerView adapter as a vertical font list,
 * with a cancel row that closes it. The activity and adapter are set only by the (Activity,
 * Adapter) constructor. The other two constructors leave both null, so onCreate then attaches no
 * adapter and the list stays empty.
 */
package com.belvetec.tsfloating.Views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetec.tsfloating.R;

public class Dialog_fontstlye extends Dialog {

    /**
     * Kept so onCreate can build the layout manager with it.
     */
    public Activity activity;
    public Dialog dialog;
    LinearLayout ll_cancel_font;
    RecyclerView rvfont;
    /**
     * Owned by the caller; the dialog only attaches it, so row clicks and data updates are handled
     * inside the adapter.
     */
    RecyclerView.Adapter adapter;

    public Dialog_fontstlye(Context context, int themeResId) {
        super(context, themeResId);
    }

    public Dialog_fontstlye(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public Dialog_fontstlye(Activity activity, RecyclerView.Adapter adapter) {
        super(activity);
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fontpicker);

        // Lookups work only after setContentView has inflated dialog_fontpicker.
        ll_cancel_font = findViewById(R.id.dialog_cancel);
        rvfont = findViewById(R.id.recyclerView_fontstyle);
        rvfont.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rvfont.setAdapter(adapter);

        ll_cancel_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing hides the dialog but leaves the passed adapter untouched.
                dismiss();
            }
        });
    }
}
