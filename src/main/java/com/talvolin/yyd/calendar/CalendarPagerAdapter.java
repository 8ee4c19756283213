/*
 * Pages through 200 months around the current one, creating a CalendarViewFragment for each
 * position with the year and month derived from it and adding each created fragment to the
 * fragments list.
 */
package com.talvolin.yyd.calendar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talvolin.yyd.util2.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class CalendarPagerAdapter extends FragmentPagerAdapter {

    /**
     * Months counted from year 0, so position 100 is the current month; with startIndex 24190,
     * position 5 gives 24195 / 12 = 2016 and 24195 % 12 + 1 = 4.
     */
    private int currentMonthIndex = DateUtil.getCurrentYear() * 12 + DateUtil.getCurrentMonth() - 1;
    private int startIndex = currentMonthIndex - 100;
    private boolean singleChoice;

    public CalendarPagerAdapter(FragmentManager fm, boolean singleChoiceMode) {
        super(fm);
        singleChoice = singleChoiceMode;
    }

    @Override
    public int getCount() {
        return 200;
    }

    @Override
    public Fragment getItem(int position) {
        CalendarViewFragment mFragment = CalendarViewFragment.newInstance(getYearAt(position), getMonthAt(position), singleChoice);
        fragments.add(mFragment);
        return mFragment;
    }

    List<CalendarViewFragment> fragments = new ArrayList<>();

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page whenever notifyDataSetChanged
        // is called.
        return POSITION_NONE;
    }

    public int getYearAt(int position) {
        return (startIndex + position) / 12;
    }

    public int getMonthAt(int position) {
        return (startIndex + position) % 12 + 1;
    }
}
