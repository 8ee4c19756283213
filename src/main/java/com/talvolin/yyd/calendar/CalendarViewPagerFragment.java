/*
 * Shows a ViewPager of month pages built by CalendarPagerAdapter through the child fragment
 * manager. newInstance stores the single-choice flag in the arguments, onCreate reads it back, and
 * onViewCreated passes it to the adapter. onAttach takes the listener from the host context. The
 * pager starts on the current month, and each later page change reports that page's year and month
 * to the host.
 */
package com.talvolin.yyd.calendar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseFragment;

/**
 * Pages of month calendars (CalendarViewFragment), opened at the current month. Every page change
 * is reported to the hosting activity, which must implement OnCalendarPageListener.
 */
public class CalendarViewPagerFragment extends BaseFragment {

    /**
     * CalendarPagerAdapter puts the current month at this position.
     */
    private static final int CURRENT_MONTH_POSITION = 100;

    /**
     * Bound by BaseFragment's onCreateView, which runs before onViewCreated, so it is set when the
     * adapter is attached.
     */
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private boolean singleChoice;
    private OnCalendarPageListener pageListener;

    public interface OnCalendarPageListener {
        void onCalendarPage(int year, int month, int day);
    }

    public static CalendarViewPagerFragment newInstance(boolean singleChoiceMode) {
        CalendarViewPagerFragment fragment = new CalendarViewPagerFragment();
        Bundle args = new Bundle();
        args.putBoolean("choice_mode_single", singleChoiceMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that lacks the interface fails at attach time with a message naming the host,
        // instead of later on the first page change.
        try {
            pageListener = (OnCalendarPageListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnCalendarPageListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, or without the key, the fragment uses multiple choice (false).
            singleChoice = getArguments().getBoolean("choice_mode_single", false);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_calendar_viewpager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager is used because each month page is a fragment nested inside
        // this one.
        final CalendarPagerAdapter adapter = new CalendarPagerAdapter(getChildFragmentManager(), singleChoice);
        viewPager.setAdapter(adapter);
        // Set after the adapter so the position exists. It is set before the listener is added, so
        // this first jump to the current month is not reported to the host.
        viewPager.setCurrentItem(CURRENT_MONTH_POSITION);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page is a whole month; its first day is reported.
                pageListener.onCalendarPage(adapter.getYearAt(position), adapter.getMonthAt(position), 1);
            }
        });
    }
}
