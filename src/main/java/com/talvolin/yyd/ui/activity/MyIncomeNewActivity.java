/*
 * Shows the current user's income as a header total above a paged list of income entries. The base
 * list class drives loading: createRequest asks for 15 entries per page, hasMorePages checks
 * whether a full page came back, and handleResponse updates the header total and appends the
 * entries. convertItem fills each row with its time, place and signed amount.
 */
package com.talvolin.yyd.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.NewBaseListActivity;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.RefreeInComeResp;
import com.talvolin.yyd.view.TopTitleBar;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yolanda.nohttp.rest.Request;

import java.util.List;

public class MyIncomeNewActivity extends NewBaseListActivity<RefreeInComeResp,RefreeInComeResp.DataBean.IncomDetailBean.ResultsBean> {

    @BindView(R.id.ttb)
    TopTitleBar ttb;
    @BindView(R.id.swipeToLoadLayout)
    SwipeRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    /**
     * The header's text view, which handleResponse overwrites with the total on every page.
     */
    TextView totalIncomeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_newincome);
        ButterKnife.bind(this);
        ttb.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupRecycler(swipeToLoadLayout,recyclerView);
        // Inflated against the RecyclerView for layout params but not attached, because the
        // adapter adds it as a header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_income_header,recyclerView,false);
        totalIncomeView = (TextView) headerView.findViewById(R.id.tv);
        // The header and totalIncomeView must exist before autoRefresh, because the first response
        // writes into that view.
        getAdapter().addHeaderView(headerView);
        autoRefresh();

    }

    @Override
    protected Request<RefreeInComeResp> createRequest(int page) {
        Request<RefreeInComeResp> req = RequestFactory.JudgeRequests.findRefereeIncome();
        req.add("userId", UserSession.getInstance().getUserId());
        req.add("pageSize", "15");
        req.add("pageNo", "" + page);
        return req;
    }

    @Override
    protected boolean hasMorePages(RefreeInComeResp result) {
        // A page of exactly 15 results means more may follow; fewer, such as 7, ends paging.
        return result.getData().getIncomDetail().getResults().size()==15;
    }

    @Override
    protected void handleResponse(RefreeInComeResp result, List<RefreeInComeResp.DataBean.IncomDetailBean.ResultsBean> allData) {
        // The total comes from the latest response, so a later page replaces the header value
        // shown by an earlier one.
        totalIncomeView.setText(""+result.getData().getTotalIncome());
        allData.addAll(result.getData().getIncomDetail().getResults());
    }

    @Override
    protected int itemLayoutId() {
        return R.layout.item_my_income;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, RefreeInComeResp.DataBean.IncomDetailBean.ResultsBean item) {
        // Positive amounts get a "+" prefix, so 12.5 shows as "+12.5". Zero shows as "0.0", and
        // negative amounts such as -3.0 keep their own minus sign.
        helper.setText(R.id.tv1,"时间："+item.getEndTime())
                .setText(R.id.tv2,"地点:"+item.getPactAddress())
                .setText(R.id.tv3,item.getMoney()>0.0 ?"+"+item.getMoney():""+item.getMoney());
    }


}
