/*
 * Shows clock log entries, one row each, with the status text and the time and date taken from a
 * stored timestamp string. Rows alternate between two background colours by position.
 */
package com.belvetec.tsfloating.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetec.tsfloating.R;
import com.belvetec.tsfloating.database.model.Model_ClockLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ClockLogAdapter extends RecyclerView.Adapter<ClockLogAdapter.ViewHolder> {
    public ArrayList<Model_ClockLog> listdata;
    /**
     * Starts at -1 and is not read anywhere in this class.
     */
    public int selectedfont = -1;
    private LayoutInflater inflater;
    private Context context;

    // data is passed into the constructor
    public ClockLogAdapter(Context context, ArrayList<Model_ClockLog> listdata) {
        this.context = context;
        this.listdata = listdata;
        this.inflater = LayoutInflater.from(context);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rowlayout_clocklog, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    // binds the data to TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Position 0 and every even position use log_even; odd positions use log_odd.
        if (position % 2 == 0) {
            holder.cardview.setBackgroundColor(context.getResources().getColor(R.color.log_even));
        } else {
            holder.cardview.setBackgroundColor(context.getResources().getColor(R.color.log_odd));
        }

        final Model_ClockLog item = listdata.get(position);
        // The status string is shown exactly as stored in the log entry.
        holder.textview_status.setText(item.getClockstatus());


        Log.e("datetimelist", "onBindViewHolder: "+item.getTimestamp());


        // The timestamp must match "yyyy-MM-dd HH:mm:ss"; "14:05:09" is shown as "02:05:09" with a
        // locale-dependent AM/PM marker, and the date part as "yyyy-MM-dd".
        SimpleDateFormat fmt1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date t = null;
        try {
            // Parsing is attempted only once; both the time and the date views are filled from
            // that single parsed Date.
            t = fmt1.parse(item.getTimestamp());

            SimpleDateFormat format_time = new SimpleDateFormat("hh:mm:ss a");
            holder.textview_time.setText(format_time.format(t));

            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            holder.textview_date.setText(fmt.format(t));

        } catch (ParseException e) {
        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return listdata.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textview_status, textview_time, textview_date;
        LinearLayout cardview;

        public ViewHolder(View itemView) {
            super(itemView);
            textview_status = itemView.findViewById(R.id.textview_status);
            textview_time = itemView.findViewById(R.id.textview_time);
            textview_date = itemView.findViewById(R.id.textview_date);
            cardview = itemView.findViewById(R.id.cardview);
        }
    }

}
