/*
 * Shows a list of Model_Clock entries in a RecyclerView and relays row taps and per-row menu
 * choices to an I_OnClockClick listener. Each row shows the clock's name and description and is
 * coloured by whether its clock_status is 1. Tapping a row reports its position, records it in the
 * static selectedposition and rebinds every row. Tapping the row's option area opens a popup next
 * to that area with six entries. Each entry stores a string-resource label in type, passes it with
 * the row position to onOptionClick, then closes the popup.
 */
package com.belvetec.tsfloating.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetec.tsfloating.Interfaces.I_OnClockClick;
import com.belvetec.tsfloating.R;
import com.belvetec.tsfloating.database.model.Model_Clock;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ClockAdapter extends RecyclerView.Adapter<ClockAdapter.MyViewHolder> {

    private Context context;
    /**
     * clockList supplies every row and sets the item count; selected_clockList is only stored by
     * the constructor.
     */
    public List<Model_Clock> clockList,selected_clockList;
    /**
     * Static, so one value is shared by every ClockAdapter instance; it stays -1 until a row is
     * tapped.
     */
    public static int selectedposition = -1;
    /**
     * Holds the label of the popup entry tapped last and is overwritten just before each
     * onOptionClick call.
     */
    public String type;

    /**
     * May be null; every callback checks it first, so a null listener makes taps only update
     * selection state and close popups.
     */
    I_OnClockClick i_onClockClick;

    public ClockAdapter(Context context, List<Model_Clock> clockList, List<Model_Clock> selected_clockList, I_OnClockClick i_onClockClick) {
        this.context = context;
        this.clockList = clockList;
        this.i_onClockClick = i_onClockClick;
        this.selected_clockList = selected_clockList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rowlayout_clock, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final Model_Clock clockdata = clockList.get(position);
        // A name equal to the eclock_sh_name resource is replaced by the clocknameinadpter text;
        // any other name is shown as stored.
        if (clockdata.getClock_cname().equals(context.getResources().getString(R.string.eclock_sh_name))) {
            holder.clock_name.setText(context.getResources().getString(R.string.clocknameinadpter));
        } else {
            holder.clock_name.setText(clockdata.getClock_cname());
        }


        // Same substitution for the description, comparing against eclock_sh_desc and showing
        // clockdescinadpter instead.
        if (clockdata.getClock_description().equals(context.getResources().getString(R.string.eclock_sh_desc))) {
            holder.timestamp.setText(context.getResources().getString(R.string.clockdescinadpter));
        } else {
            holder.timestamp.setText(clockdata.getClock_description());
        }

        // A status of 1 gets the selected colours, and any other value the deselected ones. Both
        // branches set all five colours so a recycled holder never keeps the previous row's look.
        if (clockdata.isClock_status() == 1) {

            Log.e("helloooo", "isclockstatus: if");
            holder.root_cardview.setCardBackgroundColor(context.getResources().getColor(R.color.selected_clock));
            holder.timestamp.setTextColor(context.getResources().getColor(R.color.selectclocklistitem));
            holder.clock_name.setTextColor(context.getResources().getColor(R.color.selectclocklistitem));
            holder.imageview.setColorFilter(context.getResources().getColor(R.color.selectclocklistitem));
            holder.option_menu.setColorFilter(context.getResources().getColor(R.color.selectclocklistitem));

        } else {
            Log.e("helloooo", "isclockstatus: else");
            holder.root_cardview.setCardBackgroundColor(context.getResources().getColor(R.color.deselected_clock));
            holder.timestamp.setTextColor(context.getResources().getColor(R.color.deselectclocklistitemgrey));
            holder.clock_name.setTextColor(context.getResources().getColor(R.color.deselectclocklistitem));
            holder.imageview.setColorFilter(context.getResources().getColor(R.color.deselectclocklistitem));
            holder.option_menu.setColorFilter(context.getResources().getColor(R.color.deselectclocklistitem));
        }


        holder.option_menu_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Fills location with the option area's top-left in screen pixels, which
                // showStatusPopup then shifts by its fixed offsets.
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                Point point = new Point();
                point.x = location[0];
                point.y = location[1];

                // position and clockdata are the values captured when this row was bound.
                showStatusPopup(context, point, position, clockdata);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before selectedposition changes, and notifyDataSetChanged
                // then rebinds every visible row.
                if (i_onClockClick != null)
                    i_onClockClick.onClockClick(position);
                selectedposition = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return clockList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CardView root_cardview;
        public TextView clock_name, timestamp;
        public ImageView option_menu, imageview;
        public LinearLayout option_menu_ll;

        public MyViewHolder(View view) {
            super(view);
            root_cardview = (CardView) view.findViewById(R.id.root_cardview);
            clock_name = (TextView) view.findViewById(R.id.clock_name);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            option_menu = (ImageView) view.findViewById(R.id.option_menu);
            imageview = (ImageView) view.findViewById(R.id.imageView);
            option_menu_ll = (LinearLayout) view.findViewById(R.id.option_menu_ll);
        }
    }


    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and reformats it as an abbreviated month name followed
     * by the day number, both in the default locale. It returns an empty string if parsing fails.
     */
    private String formatDate(String dateStr) {
        try {
            DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = fmt.parse(dateStr);
            SimpleDateFormat fmtOut = new SimpleDateFormat("MMM d");
            return fmtOut.format(date);
        } catch (ParseException pe) {
            return "";
        }
    }

    /**
     * Inflates the clock menu layout, sets its first entry from the clock's status and shows it as
     * a focusable popup near point p. It then wires all six entries to report PopupPosition to the
     * listener.
     */
    private void showStatusPopup(final Context context, Point p, final int PopupPosition, Model_Clock clockdata) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.menulayout_clock, null);
        LinearLayout ll1 = layout.findViewById(R.id.ll1);
        LinearLayout ll2 = layout.findViewById(R.id.ll2);
        LinearLayout ll3 = layout.findViewById(R.id.ll3);
        LinearLayout ll4 = layout.findViewById(R.id.ll4);
        LinearLayout ll5 = layout.findViewById(R.id.ll5);
        LinearLayout ll6 = layout.findViewById(R.id.ll6);
        TextView menu1 = layout.findViewById(R.id.menu1);
        ImageView menu1img = layout.findViewById(R.id.menu1img);

        // With status 1 the first entry reads as stop with a stop icon; otherwise it reads as
        // start with a play icon.
        if (clockdata.isClock_status() == 1) {
            menu1.setText(context.getResources().getString(R.string.clock_stop));
            menu1img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_stop));
        } else {
            menu1.setText(context.getResources().getString(R.string.clock_start));
            menu1img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play));
        }


        final PopupWindow changeStatusPopUp = new PopupWindow(context);
        changeStatusPopUp.setContentView(layout);
        changeStatusPopUp.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        changeStatusPopUp.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // setElevation exists only from Lollipop onward, so older versions show the popup without
        // a shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            changeStatusPopUp.setElevation(5.0f);
        }
        // A transparent background lets the inflated layout draw its own shape, and setting focus
        // lets the popup take key input.
        changeStatusPopUp.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        changeStatusPopUp.setFocusable(true);
        // Pixel offsets from the option area's corner, so an area at (300, 800) places the popup's
        // top-left at (320, 815).
        int OFFSET_X = 20;
        int OFFSET_Y = 15;
        // With NO_GRAVITY the x and y values are measured from the screen's top-left.
        changeStatusPopUp.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + OFFSET_Y);

        // The first entry sends the clock_stop label.
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                type = context.getResources().getString(R.string.clock_stop);

                if (i_onClockClick != null)
                    i_onClockClick.onOptionClick(PopupPosition, type);
                changeStatusPopUp.dismiss();
            }
        });


        // Edit entry; it follows the same set-type, notify, dismiss order as the others.
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = context.getResources().getString(R.string.clock_edit);

                if (i_onClockClick != null)
                    i_onClockClick.onOptionClick(PopupPosition, type);
                changeStatusPopUp.dismiss();

            }
        });
        // Delete entry.
        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                type = context.getResources().getString(R.string.clock_delete);

                if (i_onClockClick != null)
                    i_onClockClick.onOptionClick(PopupPosition, type);
                changeStatusPopUp.dismiss();
            }
        });
        // Share entry.
        ll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                type = context.getResources().getString(R.string.clock_share);
                if (i_onClockClick != null)
                    i_onClockClick.onOptionClick(PopupPosition, type);
                changeStatusPopUp.dismiss();
            }
        });
        // Place-on-home entry.
        ll5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = context.getResources().getString(R.string.clock_placehome);

                if (i_onClockClick != null)
                    i_onClockClick.onOptionClick(PopupPosition, type);
                changeStatusPopUp.dismiss();
            }
        });


        // Show-log entry; on this and every other entry, dismissing after the callback closes the
        // popup even when the listener is null.
        ll6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = context.getResources().getString(R.string.clock_showlog);
                if (i_onClockClick != null)
                    i_onClockClick.onOptionClick(PopupPosition, type);
                changeStatusPopUp.dismiss();
            }
        });
    }
}
