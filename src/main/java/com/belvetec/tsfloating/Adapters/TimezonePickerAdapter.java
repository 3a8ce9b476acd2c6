/*
 * Shows a filterable list of timezone names as selectable cards and reports the one the user taps.
 * The adapter keeps the index of the highlighted row in selectedtimezone. onBindViewHolder colours
 * each card by comparing its position to that index. A row click stores the new index, passes the
 * name and index to the listener, then redraws all rows. filterList swaps in a new list and
 * redraws.
 */
package com.belvetec.tsfloating.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetec.tsfloating.Interfaces.TextTimezonePositionListener;
import com.belvetec.tsfloating.R;

import java.util.ArrayList;

public class TimezonePickerAdapter extends RecyclerView.Adapter<TimezonePickerAdapter.ViewHolder> {

    private LayoutInflater inflater;
    public ArrayList<String> listdata;

    /**
     * Holds a position in the current listdata, not a timezone name; the constructor sets the
     * starting highlight.
     */
    public int selectedtimezone = 0;
    public TextTimezonePositionListener textTimezonePositionListener;
    private Context context;

    public TimezonePickerAdapter(Context context, ArrayList<String> listdata, int selectedtimezone, TextTimezonePositionListener textTimezonePositionListener) {
        this.context = context;
        this.listdata = listdata;
        this.selectedtimezone = selectedtimezone;
        inflater = LayoutInflater.from(context);

        this.textTimezonePositionListener = textTimezonePositionListener;
    }

    @Override
    public TimezonePickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = inflater.inflate(R.layout.rowlayout_timezonepicker, parent, false);
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    // Involves populating data into the item through holder

    @Override
    public void onBindViewHolder(final TimezonePickerAdapter.ViewHolder holder, final int position) {
        if (selectedtimezone == position) {
            holder.cardview.setCardBackgroundColor(context.getResources().getColor(R.color.dialog_selectedfont));
        } else {
            holder.cardview.setCardBackgroundColor(context.getResources().getColor(R.color.dialog_deselectedfont));
        }

        holder.textview_font.setText(listdata.get(position));

        // The click handler uses the position from this bind, so rows must be rebound after any
        // list change; filterList and the click itself both call notifyDataSetChanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedtimezone = position;
                // The listener is optional; when it is null, only the callback is skipped.
                if (textTimezonePositionListener != null)
                    textTimezonePositionListener.onTimezoneClick(listdata.get(position), position);
                // Redrawing every row after the index changes also clears the highlight from the
                // card that was selected before.
                notifyDataSetChanged();
            }
        });

    }


    // Return the total count of items
    @Override
    public int getItemCount() {
        return listdata.size();
    }

    /**
     * selectedtimezone is not reset here, so the same index is highlighted in the new list: with 3
     * selected, the fourth filtered entry shows as selected.
     */
    public void filterList(ArrayList<String> filterdataList) {
        listdata = filterdataList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textview_font;
        CardView cardview;

        public ViewHolder(View itemView) {
            super(itemView);
            textview_font = (TextView) itemView.findViewById(R.id.textview_timezone);
            cardview = (CardView) itemView.findViewById(R.id.cardview);

        }
    }
}
