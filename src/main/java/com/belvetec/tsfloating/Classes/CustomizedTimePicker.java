/*
 * Builds its whole title-less layout in the constructor, so the pickers exist as soon as the
 * dialog does and setTimerPicker can preset them before it is shown. OK passes the three picked
 * values to the listener given at construction.
 */
package com.belvetec.tsfloating.Classes;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.belvetec.tsfloating.Interfaces.OnTimerSetListener;
import com.belvetec.tsfloating.R;

/**
 * Dialog with hour, minute and second pickers. OK hands the picked duration to the listener and
 * closes; cancel only closes.
 */
public class CustomizedTimePicker extends Dialog {
    private OnTimerSetListener onTimerSetListener;
    private NumberPicker picker_hour, picker_min, picker_sec;

    public CustomizedTimePicker(Context context, OnTimerSetListener onTimerSetListener, boolean cancelable) {
        super(context);
        this.onTimerSetListener = onTimerSetListener;
        // Window features must be requested before setContentView, hence this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_timepicker);
        setCancelable(cancelable);
        picker_hour = findViewById(R.id.picker_hour);
        picker_min = findViewById(R.id.picker_min);
        picker_sec = findViewById(R.id.picker_sec);
        // Only maximums are set, so with NumberPicker's default minimum of 0 hours run 0 to 23 and
        // minutes and seconds 0 to 59.
        picker_hour.setMaxValue(23);
        picker_min.setMaxValue(59);
        picker_sec.setMaxValue(59);

        findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read when OK is tapped, e.g. 1, 30 and 0 for an hour and a half;
                // the listener is called before the dialog closes.
                onTimerSetListener.onTimerSet(picker_hour.getValue(), picker_min.getValue(), picker_sec.getValue());
                dismiss();
            }
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Presets the three pickers, e.g. to an already stored duration, before the dialog is shown.
     */
    public void setTimerPicker(int hour, int min, int sec) {
        picker_hour.setValue(hour);
        picker_min.setValue(min);
        picker_sec.setValue(sec);
    }
}
