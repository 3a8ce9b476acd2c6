/*
 * Binds a list of timer log entries to RecyclerView rows, one row per entry in list order.
 * onCreateViewHolder inflates the row layout, and ViewHolder looks up its status, time, date and
 * background views once. onBindViewHolder then fills those views for the entry at the given
 * position. It shades each row by whether its position is even or odd, and splits the entry's
 * stored timestamp into a 12-hour time and a date. The row count is read from the shared public
 * list, so changes to that list need a notify call before they show.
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
import com.belvetec.tsfloating.database.model.Model_TimerLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TimerLogAdapter extends RecyclerView.Adapter<TimerLogAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Public and held by reference, so the caller and the adapter share the same list object.
     */
    public ArrayList<Model_TimerLog> listdata;
    public int selectedfont = -1;
    private Context context;

    public TimerLogAdapter(Context context, ArrayList<Model_TimerLog> listdata) {
        this.context = context;
        this.listdata = listdata;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TimerLogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = inflater.inflate(R.layout.rowlayout_clocklog, parent, false);
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    // Involves populating data into the item through holder

    @Override
    public void onBindViewHolder(final TimerLogAdapter.ViewHolder holder, final int position) {
        // Alternate row colours
        if (position % 2 == 0) {
            holder.cardview.setBackgroundColor(context.getResources().getColor(R.color.log_even));
        } else {
            holder.cardview.setBackgroundColor(context.getResources().getColor(R.color.log_odd));
        }
        Model_TimerLog mLog = listdata.get(position);

        holder.textview_status.setText(mLog.getClockstatus());

        // Logs every bound timestamp at error level under the tag datetimelist.
        Log.e("datetimelist", "onBindViewHolder: "+mLog.getTimestamp() );
        try {
            // The stored timestamp must match yyyy-MM-dd HH:mm:ss; if it does not, the catch
            // leaves the time and date views holding whatever text they already had.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(mLog.getTimestamp());

            // The pattern hh with a gives 12-hour time, so 14:07:09 shows as 02:07:09 PM in an
            // English locale.
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm:ss a");
            holder.textview_time.setText(formatter.format(date));

            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
            holder.textview_date.setText(formatter1.format(date));
        } catch (ParseException e) {

        }

    }


    // Return the total count of items
    @Override
    public int getItemCount() {
        return listdata.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding does not repeat
     * findViewById for every row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textview_status, textview_time, textview_date;
        LinearLayout cardview;

        public ViewHolder(View itemView) {
            super(itemView);
            textview_status = (TextView) itemView.findViewById(R.id.textview_status);
            textview_time = (TextView) itemView.findViewById(R.id.textview_time);
            textview_date = (TextView) itemView.findViewById(R.id.textview_date);
            cardview = (LinearLayout) itemView.findViewById(R.id.cardview);

        }
    }
}
