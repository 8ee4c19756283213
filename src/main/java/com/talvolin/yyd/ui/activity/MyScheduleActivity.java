/*
 * Shows the user's matches for one chosen day, using a paging calendar above a pull-to-refresh
 * list. The year, month and day fields hold the selected date. They start at today, change when a
 * calendar day is clicked, and feed both the header text and the list request. The base list class
 * drives loading: it calls createRequest, then handleResponse, and it builds each row through
 * convert using getItemLayoutId. Only one page is ever loaded, and any match without exactly two
 * teams is dropped before display.
 */
package com.talvolin.yyd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseListActivity;
import com.talvolin.yyd.calendar.CalendarViewFragment;
import com.talvolin.yyd.calendar.CalendarViewPagerFragment;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.decoration.DividerItemDecoration;
import com.talvolin.yyd.util2.DateUtil;
import com.talvolin.yyd.util2.DensityUtils;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.MyScheduleListResp;
import com.talvolin.yyd.resp.datebean.CalendarDate;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.view.TopTitleBar;
import com.yolanda.nohttp.rest.Request;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Iterator;
import java.util.List;

public class MyScheduleActivity extends BaseListActivity<MyScheduleListResp, MyScheduleListResp.Data> implements
        CalendarViewFragment.OnCurrentDateListener,
        CalendarViewFragment.OnDateCancelListener,
        CalendarViewFragment.OnDateClickListener,
        CalendarViewPagerFragment.OnCalendarPageListener {

    @BindView(R.id.ttb)
    TopTitleBar mTtb;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * The selected date; createRequest sends it, and getYear, getMonth and getDay return it.
     */
    private int year, month, day;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_schedule);
        ButterKnife.bind(this);

        mTtb.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        year = DateUtil.getCurrentYear();
        month = DateUtil.getCurrentMonth();
        day = DateUtil.getCurrentDay();

        // The header shows year and month joined by a dash with no zero padding, so a single-digit
        // month shows as one digit.
        mTvDate.setText(year + "-" + month);
        replaceCalendarFragment();
        setupRecyclerView(mSwipeToLoadLayout, mRecyclerView);

        // Binding, the calendar and the list must all be set up before this first load, because
        // the request reads the date fields.
        startRefreshing();
    }

    /**
     * Puts a new calendar pager fragment into the fl_content container, replacing any fragment
     * already there.
     */
    private void replaceCalendarFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment calendarView = CalendarViewPagerFragment.newInstance(true);
        ft.replace(R.id.fl_content, calendarView);
        ft.commit();
    }

    @Override
    public void onDateClick(CalendarDate calendarDate) {
        int tempYear = calendarDate.getSolar().solarYear;
        int tempMonth = calendarDate.getSolar().solarMonth;
        int tempDay = calendarDate.getSolar().solarDay;
        // Clicking the day that is already selected does nothing, so there is no duplicate reload.
        if (tempYear != year || tempMonth != month || tempDay != day) {
            year = tempYear;
            month = tempMonth;
            day = tempDay;
            mTvDate.setText(year + "-" + month);

            // Loading is cancelled before the refresh starts so the reload runs for the newly
            // stored date.
            cancelLoading();
            startRefreshing();
        }
    }

    @Override
    public void onCalendarPage(int year, int month, int day) {
        mTvDate.setText(year + "-" + month);
    }

    /**
     * These three overrides return the selected date held in the fields.
     */
    @Override
    public int getYear() {
        return year;
    }

    @Override
    public int getMonth() {
        return month;
    }

    @Override
    public int getDay() {
        return day;
    }

    @NonNull
    @Override
    protected DividerItemDecoration createDivider() {
        // Uses a 10dp size, converted to pixels for the screen density, and the gray background
        // color.
        return new DividerItemDecoration(this, 0,
                DensityUtils.dp2px(this, 10.0F),ActivityCompat.getColor(this, R.color.gray_bg));
    }

    @Override
    protected Request<MyScheduleListResp> createRequest(int nextPage) {
        Request request = RequestFactory.UserRequests.findUserPacts();
        request.add("userId", UserSession.getInstance().getUserId()+"");
        request.add("time", year + "-" + month + "-" + day);
        return request;
    }

    @Override
    protected boolean hasMore(MyScheduleListResp list) {
        return false;
    }

    @Override
    protected void handleResponse(MyScheduleListResp respBean, List<MyScheduleListResp.Data> list) {
        List<MyScheduleListResp.Data> respList = respBean.getData();
        Iterator<MyScheduleListResp.Data> iterator= respList.iterator();
        while (iterator.hasNext()){
            MyScheduleListResp.Data data = iterator.next();
            if (data.getTeams().size() != 2){
                iterator.remove();
            }
        }
        list.addAll(respList);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_my_schedule;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final MyScheduleListResp.Data entity, int position) {
        // Only a pactFinish value of exactly "8" counts as finished; any other value shows the
        // unfinished layout.
        final boolean finished = entity.getPactFinish().equals("8");

        final TextView tvName1 = viewHolder.getView(R.id.tv1);
        final TextView tvInfo1 = viewHolder.getView(R.id.tv2);
        final TextView tvName2 = viewHolder.getView(R.id.tv3);
        final TextView tvInfo2 = viewHolder.getView(R.id.tv4);
        final ImageView ivLogo1 = viewHolder.getView(R.id.iv1);
        final ImageView ivLogo2 = viewHolder.getView(R.id.iv2);
        final ImageView ivMark = viewHolder.getView(R.id.iv3);

        MyScheduleListResp.Data.Team team1 = entity.getTeams().get(0);
        tvName1.setText(team1.getName());
        UiUtils.loadImageWithLog(MyScheduleActivity.this, ivLogo1, team1.getImg());


        MyScheduleListResp.Data.Team team2 = entity.getTeams().get(1);
        tvName2.setText(team2.getName());
        UiUtils.loadImageWithLog(this, ivLogo2, team2.getImg());

        // Both branches set the color, the mark visibility and both texts, because row views are
        // reused and would otherwise keep the values of an earlier match. A finished match shows
        // scores; any other shows start dates.
        if (finished) {
            tvInfo2.setTextColor(ActivityCompat.getColor(this, R.color.red_txt));
            ivMark.setVisibility(View.VISIBLE);
            tvInfo1.setText(team1.getScore());
            tvInfo2.setText(team2.getScore());
        } else {
            tvInfo2.setTextColor(ActivityCompat.getColor(this, R.color.black_txt));
            // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift.
            ivMark.setVisibility(View.INVISIBLE);
            tvInfo1.setText(team1.getStartDate());
            tvInfo2.setText(team2.getStartDate());
        }

        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finished matches open the match record screen, with the pact id passed
                // under "key_pact_id". An unfinished match just shows a toast.
                if (finished) {
                    Intent intent = new Intent(MyScheduleActivity.this, MatchRecordNewActivity.class);
                    intent.putExtra("key_pact_id",entity.getPactId());
                    UiUtils.startActivity(MyScheduleActivity.this,intent);
                } else {
                    ToastUtil.show("比赛未完成");
                }
            }
        });
    }
}
