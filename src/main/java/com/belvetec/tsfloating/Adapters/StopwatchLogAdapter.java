/*
 * Lists Model_StopwatchLog entries in a RecyclerView, on alternating background colours. Each row
 * shows the entry's status text and splits its timestamp into a 12-hour time and a date. The
 * adapter reads the caller's listdata directly, so its size sets the row count.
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
import com.belvetec.tsfloating.database.model.Model_StopwatchLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class StopwatchLogAdapter extends RecyclerView.Adapter<StopwatchLogAdapter.ViewHolder> {


    /**
     * Created once in the constructor from the given context and reused for every row inflation.
     */
    private LayoutInflater inflater;

    public ArrayList<Model_StopwatchLog> listdata;
    private Context context;
    public int selectedfont =-1;


    public StopwatchLogAdapter(Context context, ArrayList<Model_StopwatchLog> listdata) {
        this.context = context;
        this.listdata = listdata;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View row = inflater.inflate(R.layout.rowlayout_clocklog, parent, false);
        ViewHolder holder = new ViewHolder(row);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Even positions get log_even and odd ones get log_odd, so position 0 uses log_even and
        // position 1 uses log_odd. Setting the colour on every bind repaints recycled rows.
        if (position%2==0){
            holder.cardview.setBackgroundColor(context.getResources().getColor(R.color.log_even));
        }else {
            holder.cardview.setBackgroundColor(context.getResources().getColor(R.color.log_odd));
        }

        Model_StopwatchLog modellist = listdata.get(position);
        // Shows the status string exactly as the log entry stores it.
        holder.textview_status.setText(modellist.getClockstatus());

        Log.e("datetimelist", "onBindViewHolder: "+modellist.getTimestamp());
        // The timestamp is parsed with "yyyy-MM-dd HH:mm:ss" and then shown as "hh:mm:ss a" and
        // "yyyy-MM-dd". On ParseException both views keep the text they already had.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = sdf.parse(modellist.getTimestamp());

            // "hh" is the 12-hour clock with an AM/PM marker, so 14:05:09 is shown as 02:05:09 PM
            // in an English locale.
            sdf = new SimpleDateFormat("hh:mm:ss a");
            holder.textview_time.setText(sdf.format(d));

            // Keeps only the date part of the parsed value.
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            holder.textview_date.setText(sdf.format(d));

        } catch (ParseException ex) {
        }


    }

    @Override
    public int getItemCount() {
        // An empty listdata gives zero rows.
        return listdata.size();
    }

    /**
     * Finds the status, time and date text views and the coloured container once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout cardview;
        TextView textview_status, textview_time,textview_date;

        public ViewHolder(View itemView) {
            super(itemView);
            textview_status = (TextView) itemView.findViewById(R.id.textview_status);
            textview_time = (TextView) itemView.findViewById(R.id.textview_time);
            textview_date = (TextView) itemView.findViewById(R.id.textview_date);
            cardview = (LinearLayout) itemView.findViewById(R.id.cardview);
        }
    }
}
