/*
 * Lists Model_Timer items in a RecyclerView, colours each row by its timer status and passes row
 * taps and menu choices to an I_OnClockClick callback. onCreateViewHolder inflates
 * rowlayout_timer, and MyViewHolder finds its child views once; onBindViewHolder fills them from
 * clockList and attaches two click listeners per row. A row tap calls onClockClick, records the
 * position in the static selectedposition and rebinds every row. A tap on the options area opens
 * showStatusPopup, whose six entries set type, call onOptionClick with the bound position and
 * close the popup.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetec.tsfloating.Interfaces.I_OnClockClick;
import com.belvetec.tsfloating.R;
import com.belvetec.tsfloating.database.model.Model_Timer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TimerAdapter extends RecyclerView.Adapter<TimerAdapter.MyViewHolder> {
    private Context context;
    /**
     * Rows are read from this list by adapter position, and its size is the item count; the
     * constructor stores the caller's list itself, so changes appear only after the adapter is
     * notified.
     */
    public List<Model_Timer> clockList;
    public List<Model_Timer> selected_clockList;
    /**
     * Holds the string of the last popup entry chosen; each entry sets it right before calling
     * onOptionClick.
     */
    public String type;
    /**
     * Static, so all TimerAdapter instances share it, separately from StopwatchAdapter's field of
     * the same name; it is -1 until a row is tapped. Row colours come from the timer status, not
     * from this value.
     */
    public static int selectedposition=-1;

    /**
     * May be null; each call site checks it, so taps and menu entries still work without a
     * listener.
     */
    I_OnClockClick i_onClockClick;




    /**
     * Finds each row's child views once, at inflation, so binding a recycled row only assigns
     * values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CardView root_cardview;
        public TextView clock_name, timestamp;
        public LinearLayout option_menu_ll;
        public ImageView option_menu,imageview;

        public MyViewHolder(View view) {
            super(view);

            root_cardview = (CardView) view.findViewById(R.id.root_cardview);
            clock_name = (TextView) view.findViewById(R.id.clock_name);
            timestamp = view.findViewById(R.id.timestamp);
            option_menu = view.findViewById(R.id.option_menu);
            imageview = view.findViewById(R.id.imageView);
            option_menu_ll = view.findViewById(R.id.option_menu_ll);

        }
    }


    public TimerAdapter(Context context, List<Model_Timer> clockList, List<Model_Timer> selected_clockList, I_OnClockClick i_onClockClick) {
        this.context = context;
        this.clockList = clockList;
        this.i_onClockClick = i_onClockClick;
        this.selected_clockList = selected_clockList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rowlayout_timer, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // position is within 0..clockList.size()-1, as reported by getItemCount.
        final Model_Timer clockdata = clockList.get(position);

        // A name equal to the eclock_sh_name resource string shows the timernameinadpter label
        // instead; other names are shown unchanged. getTimer_cname must be non-null because equals
        // is called on it.
        if (clockdata.getTimer_cname().equals(context.getResources().getString(R.string.eclock_sh_name))) {
            holder.clock_name.setText(context.getResources().getString(R.string.timernameinadpter));
        } else {
            holder.clock_name.setText(clockdata.getTimer_cname());
        }

        // A description equal to eclock_sh_desc is replaced by timerdescinadpter; any other
        // description is shown as stored.
        if (clockdata.getTimer_description().equals(context.getResources().getString(R.string.eclock_sh_desc))) {
            holder.timestamp.setText(context.getResources().getString(R.string.timerdescinadpter));
        } else {
            holder.timestamp.setText(clockdata.getTimer_description());
        }

        // Status 1 selects the highlighted palette and any other value the deselected one. Each
        // branch sets all five colours, so a recycled row cannot carry over the previous item's
        // look.
        if (clockdata.getTimer_status()==1){
            Log.e("helloooo", "isclockstatus: if" );
            holder.root_cardview.setCardBackgroundColor(context.getResources().getColor(R.color.selected_clock));
            holder.timestamp.setTextColor(context.getResources().getColor(R.color.selectclocklistitem));
            holder.clock_name.setTextColor(context.getResources().getColor(R.color.selectclocklistitem));
            holder.imageview.setColorFilter(context.getResources().getColor(R.color.selectclocklistitem));
            holder.option_menu.setColorFilter(context.getResources().getColor(R.color.selectclocklistitem));
        }else {
            Log.e("helloooo", "isclockstatus: else" );
            holder.root_cardview.setCardBackgroundColor(context.getResources().getColor(R.color.deselected_clock));
            holder.timestamp.setTextColor(context.getResources().getColor(R.color.deselectclocklistitemgrey));
            holder.clock_name.setTextColor(context.getResources().getColor(R.color.deselectclocklistitem));
            holder.imageview.setColorFilter(context.getResources().getColor(R.color.deselectclocklistitem));
            holder.option_menu.setColorFilter(context.getResources().getColor(R.color.deselectclocklistitem));
        }



        // A new listener is built on each bind and captures that bind's position and clockdata,
        // which the popup then acts on.
        holder.option_menu_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] coords = new int[2];
                // Gets the options area's absolute screen coordinates; the popup appears there,
                // shifted by a fixed offset.
                view.getLocationOnScreen(coords);
                Point point = new Point();
                point.x = coords[0];
                point.y = coords[1];
                showStatusPopup(context, point, position,clockdata);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before selectedposition is updated, so reading that field
                // inside the callback gives the previous selection.
                if (i_onClockClick != null) {
                    i_onClockClick.onClockClick(position);
                }

                selectedposition = position;
                // Rebinds all visible rows, which also renews the positions captured by their
                // listeners.
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        // An empty clockList gives zero rows.
        return clockList.size();
    }


    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" string to an abbreviated month name and an unpadded day;
     * returns an empty string if parsing fails.
     */
    private String formatDate(String dateStr) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = fmt.parse(dateStr);
            SimpleDateFormat fmtOut = new SimpleDateFormat("MMM d");
            return fmtOut.format(date);
        } catch (ParseException e) {

        }

        return "";
    }


    /**
     * Creates a fresh PopupWindow from menulayout_clock on each call. The first entry is labelled
     * stop or start from the item's status, and each of the six entries reports its action string
     * for position.
     */
    private void showStatusPopup(final Context context, Point p, final int position, Model_Timer clockdata) {
        // Inflate the clock options menu
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is given because the view becomes the popup's content, not a child of the
        // list.
        View layout = layoutInflater.inflate(R.layout.menulayout_clock, null);

        LinearLayout ll1 = (LinearLayout) layout.findViewById(R.id.ll1);
        LinearLayout ll2 = (LinearLayout) layout.findViewById(R.id.ll2);
        LinearLayout ll3 = (LinearLayout) layout.findViewById(R.id.ll3);
        LinearLayout ll4 = (LinearLayout) layout.findViewById(R.id.ll4);
        LinearLayout ll5 = (LinearLayout) layout.findViewById(R.id.ll5);
        LinearLayout ll6 = (LinearLayout) layout.findViewById(R.id.ll6);
        TextView menu1 = (TextView) layout.findViewById(R.id.menu1);
        ImageView menu1img = (ImageView) layout.findViewById(R.id.menu1img);

        // Status 1 shows the stop label and icon; any other status shows start.
        if (clockdata.getTimer_status()==1){
            menu1.setText(context.getResources().getString(R.string.clock_stop));
            menu1img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_stop));
        }else {
            menu1.setText(context.getResources().getString(R.string.clock_start));
            menu1img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play));
        }

        // Creating the PopupWindow
        final PopupWindow changeStatusPopUp = new PopupWindow(context);
        changeStatusPopUp.setContentView(layout);
        changeStatusPopUp.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        changeStatusPopUp.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setElevation exists only from API 21, so earlier devices skip the shadow.
            changeStatusPopUp.setElevation(5.0f);
        }
        // A background drawable combined with setFocusable(true) lets an outside touch or the back
        // key dismiss the popup; transparency keeps the menu layout's own styling.
        changeStatusPopUp.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        changeStatusPopUp.setFocusable(true);

        // Displaying the popup at the specified location, + offsets.
        changeStatusPopUp.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + 20, p.y + 15);

        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first entry always sends the clock_stop string, even when menu1 reads start,
                // so the callback must use the item's status to decide the action.
                type = context.getResources().getString(R.string.clock_stop);
                if (i_onClockClick != null) {
                    i_onClockClick.onOptionClick(position,type);
                }
                // Every entry dismisses the popup after the callback, with or without a listener.
                changeStatusPopUp.dismiss();
            }
        });

        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ll2 to ll6 differ only in the string they send: clock_edit, clock_delete,
                // clock_share, clock_placehome and clock_showlog.
                type = context.getResources().getString(R.string.clock_edit);
                if (i_onClockClick != null) {
                    i_onClockClick.onOptionClick(position,type);
                }
                changeStatusPopUp.dismiss();
            }
        });

        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = context.getResources().getString(R.string.clock_delete);
                if (i_onClockClick != null) {
                    i_onClockClick.onOptionClick(position,type);
                }
                changeStatusPopUp.dismiss();
            }
        });

        ll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = context.getResources().getString(R.string.clock_share);
                if (i_onClockClick != null) {
                    i_onClockClick.onOptionClick(position,type);
                }
                changeStatusPopUp.dismiss();
            }
        });

        ll5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = context.getResources().getString(R.string.clock_placehome);
                if (i_onClockClick != null) {
                    i_onClockClick.onOptionClick(position,type);
                }
                changeStatusPopUp.dismiss();
            }
        });

        ll6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = context.getResources().getString(R.string.clock_showlog);
                if (i_onClockClick != null) {
                    i_onClockClick.onOptionClick(position,type);
                }
                changeStatusPopUp.dismiss();
            }
        });



    }

}
