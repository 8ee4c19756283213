/*
 * Shows one month's day grid and marks days from a server schedule. newInstance stores the year,
 * month and choice mode as arguments, which onCreate reads back; onViewCreated builds the dates
 * with MonthDateFactory, wraps them in CalendarGridAdapter, then requests the user's schedule for
 * that month and copies each matching status into the dates before redrawing. Today's cell, as
 * reported by the host, is checked and reported after the first layout and each time the page
 * becomes visible, and choices are cleared when it becomes invisible.
 */
package com.talvolin.yyd.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.base.BaseFragment;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.UserPactSchResp;
import com.talvolin.yyd.resp.datebean.CalendarDate;
import com.yolanda.nohttp.rest.Request;

import java.util.List;

public class CalendarViewFragment extends BaseFragment {
    private int year;
    private int month;
    private boolean singleChoice;//是否是单选模式

    public static CalendarViewFragment newInstance(int year, int month, boolean singleChoiceMode) {
        CalendarViewFragment fragment = new CalendarViewFragment();
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", month);
        args.putBoolean("choice_mode_single", singleChoiceMode);
        fragment.setArguments(args);
        return fragment;
    }

    private OnDateClickListener dayClickListener;

    private OnDateCancelListener dateCancelListener;

    private OnCurrentDateListener currentDateListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener interfaces; a failed cast is rethrown with
        // a message naming them.
        try {
            currentDateListener = (OnCurrentDateListener) context;
            dayClickListener = (OnDateClickListener) context;
            if (!singleChoice) {
                dateCancelListener = (OnDateCancelListener) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + "must implement OnDateClickListener and OnDateCancelListener and OnCurrentDateListener");
        }
    }

    public interface OnDateClickListener {
        void onDateClick(CalendarDate clickDate);
    }

    public interface OnDateCancelListener {

    }

    /**
     * Supplies the date that selectToday looks for.
     */
    public interface OnCurrentDateListener {
        int getYear();

        int getMonth();

        int getDay();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            year = getArguments().getInt("year");
            month = getArguments().getInt("month");
            singleChoice = getArguments().getBoolean("choice_mode_single", false);
        }
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_calendar, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // this.dates, the adapter's list and the local copy below are one list object, so type
        // changes made in the response callback appear in the grid.
        dates = MonthDateFactory.buildMonth(year, month);

        adapter = new CalendarGridAdapter(dates);
        mGridView.setAdapter(adapter);

        final List<CalendarDate> dates = this.dates;

        if (singleChoice) {
            mGridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);//单选
        } else {
            mGridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);//多选
        }
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CalendarDate clickDate = ((CalendarGridAdapter) mGridView.getAdapter()).getDates().get(position);
                if (singleChoice) {
                    // In single-choice mode a click on a day outside the month is undone: the grid
                    // has already checked that cell, so it is unchecked and the listener is not
                    // told; in multiple-choice mode clicks change only the grid's own checked
                    // state.
                    if (dates.get(position).isInThisMonth()) {
                        dayClickListener.onDateClick(clickDate);
                        clickDate.setSelect(true);
                    } else {
                        mGridView.setItemChecked(position, false);
                        clickDate.setSelect(false);
                    }
                    ((CalendarGridAdapter) mGridView.getAdapter()).notifyDataSetChanged();
                }
            }
        });

        Request scheduleReq = RequestFactory.UserRequests.getUserPactSchedule();
        scheduleReq.add("userId", UserSession.getInstance().getUserId());
        // The month is zero-padded, so year 2016 month 3 is sent as "2016-03".
        scheduleReq.add("time", month < 10 ? year + "-0" + month : year + "-" + month);
        ((BaseActivity) getActivity()).doRequest(22, scheduleReq, new DefaultResponseCallback<UserPactSchResp>() {
            @Override
            public void onSucceed(int what, UserPactSchResp data) {
                // Each returned item is compared with every date by equality of the solar date
                // string and its pactStartTime; a match takes the pactStatus as its type, which
                // CalendarGridAdapter turns into a background, and a later item overwrites an
                // earlier one for the same day.
                for (UserPactSchResp.DataBean dataBean : data.getData()) {
                    for (CalendarDate date : CalendarViewFragment.this.dates) {
                        if (date.getSolar().getDateTime().equals(dataBean.getPactStartTime())) {
                            date.setType(dataBean.getPactStatus());
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }, true, false);

        // Posting waits until the grid has laid out its cells, since selectToday skips any
        // position whose child view is still null.
        mGridView.post(new Runnable() {
            @Override
            public void run() {
                selectToday();
            }
        });

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        selectToday();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Leaves no checked cell while the page is off-screen; onVisible checks today again.
        mGridView.clearChoices();
    }

    CalendarGridAdapter adapter;

    private void selectToday() {
        List<CalendarDate> dates = ((CalendarGridAdapter) mGridView.getAdapter()).getDates();
        int dateSize = dates.size();
        for (int j = 0; j < dateSize; j++) {
            // A cell matches only when its solar year, month and day equal the listener's, it is
            // in the displayed month and its view exists, so a trailing day from a neighbouring
            // month is left to that month's page.
            if (dates.get(j).getSolar().solarDay == currentDateListener.getDay() && dates.get(j).getSolar().solarMonth == currentDateListener.getMonth() && dates.get(j).getSolar().solarYear == currentDateListener.getYear() && mGridView.getChildAt(j) != null
                    && dates.get(j).isInThisMonth()) {
                dayClickListener.onDateClick(dates.get(j));
                mGridView.setItemChecked(j, true);
            }
        }
    }

    List<CalendarDate> dates;

    @BindView(R.id.gv_calendar)
    GridView mGridView;

}
