/*
 * Lists font asset paths, showing each row in its own typeface and highlighting the row at
 * selectedfont. A tap moves the selection to that row and passes the path and position to a
 * TextFontPositionListener. It then rebinds every row so only the new row keeps the highlight.
 */
package com.belvetec.tsfloating.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetec.tsfloating.Interfaces.TextFontPositionListener;
import com.belvetec.tsfloating.R;

import java.util.ArrayList;

public class FontstyleAdapter extends RecyclerView.Adapter<FontstyleAdapter.ViewHolder> {

    /**
     * Reassigned on every bind, so it only ever holds the typeface of the row bound most recently.
     */
    Typeface applyfontstyle;
    public ArrayList<String> listdata;
    /**
     * Index of the highlighted row, first set from the constructor; a value outside the list's
     * range highlights no row.
     */
    public int selectedfont = 0;
    public TextFontPositionListener textFontpositionListener;
    private LayoutInflater inflater;
    private Context context;

    // data is passed into the constructor
    public FontstyleAdapter(Context context, ArrayList<String> listdata, int selectedfont, TextFontPositionListener textFontpositionListener) {
        this.context = context;
        this.listdata = listdata;
        this.selectedfont = selectedfont;
        this.inflater = LayoutInflater.from(context);
        this.textFontpositionListener = textFontpositionListener;

    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rowlayout_fontstyle, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    // binds the data to TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Each bind sets both colours, so a recycled card drops its old highlight.
        if (selectedfont == position) {
            holder.cardview.setCardBackgroundColor(context.getResources().getColor(R.color.dialog_selectedfont));
        } else {
            holder.cardview.setCardBackgroundColor(context.getResources().getColor(R.color.dialog_deselectedfont));
        }

        // Each list entry is a path inside the app's assets, and a new typeface is loaded from it
        // on every bind.
        applyfontstyle = Typeface.createFromAsset(context.getAssets(), listdata.get(position));
        if (applyfontstyle != null) {
            holder.textview_font.setTypeface(applyfontstyle);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedfont changes before the listener runs, so a call back into this adapter
                // already sees the new index.
                selectedfont = position;
                if (textFontpositionListener != null) {
                    textFontpositionListener.onFontStyleClick(listdata.get(position), position);
                }
                // Rebinding all rows is what clears the previous row's highlight.
                notifyDataSetChanged();
            }
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return listdata.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textview_font;
        CardView cardview;

        public ViewHolder(View itemView) {
            super(itemView);
            textview_font = itemView.findViewById(R.id.textview_font);
            cardview = itemView.findViewById(R.id.cardview);
        }
    }

}
