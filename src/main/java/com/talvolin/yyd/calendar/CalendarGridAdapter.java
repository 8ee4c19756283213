/*
 * Renders one month of CalendarDate entries as grid cells. getView inflates item_cal only when no
 * recycled cell is given, caches its day TextView in a ViewHolder stored as the view tag, then
 * sets the day number, a background chosen by the entry's type and a text colour chosen by whether
 * the day is in the displayed month. The list is held by reference, so a caller that changes
 * entries and then calls notifyDataSetChanged sees the new state drawn.
 */
package com.talvolin.yyd.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvolin.yyd.R;
import com.talvolin.yyd.resp.datebean.CalendarDate;

import java.util.ArrayList;
import java.util.List;

public class CalendarGridAdapter extends BaseAdapter {

    private List<CalendarDate> dates = new ArrayList<>();

    public CalendarGridAdapter(List<CalendarDate> dates) {
        // Keeps the caller's list object itself, replacing the empty default list.
        this.dates = dates;
    }

    public List<CalendarDate> getDates() {
        return dates;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the CalendarDate; entries are read through getDates.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder = null;

        final CalendarDate date = dates.get(i);

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) viewGroup.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_cal, viewGroup, false);

            holder = new ViewHolder(convertView);

            /** 设置 tag */
            convertView.setTag(holder);
        } else {
            /** 取出 holder */
            holder = (ViewHolder) convertView.getTag();
        }

        // Concatenating with "" turns the int day into text; passing the int alone would be taken
        // as a string resource id.
        holder.dayText.setText(date.getSolar().solarDay + "");

        if (date.getType() == 1) {
            holder.dayText.setBackgroundResource(R.drawable.icon_doed);
        } else if (date.getType() == 0) {
            holder.dayText.setBackgroundResource(R.drawable.icon_notdo);
        } else {
            // Every branch sets a background, and both colour branches below set a text colour, so
            // a recycled cell never keeps what it showed for an earlier entry.
            holder.dayText.setBackgroundColor(convertView.getContext().getResources().getColor(android.R.color.transparent));
        }

        if (dates.get(i).isInThisMonth()) {
            holder.dayText.setTextColor(Color.parseColor("#000000"));
        } else {
            holder.dayText.setTextColor(Color.parseColor("#D7D7D7"));
        }
        return convertView;
    }

    public static class ViewHolder {
        private TextView dayText;

        public ViewHolder(View view) {
            dayText = (TextView) view.findViewById(R.id.tv_day);
        }


    }
}
