/*
 * Shows a paged ranking list of teams by filling in the hooks of BaseListActivity: a request for
 * each page number, a test for whether more pages exist, a step that appends a page's rows, and a
 * renderer for each row. onCreate binds the views, sets the title and back button, hands the
 * refresh layout and RecyclerView to setupRecyclerView, then starts the first load. Each row adds
 * its win and loss counters together and works out a whole-number win percentage. The first three
 * rows are drawn in bold italic. Tapping any row opens OtherTeamActivity for that team.
 */
package com.talvolin.yyd.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseListActivity;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.decoration.DividerItemDecoration;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.RankResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.util2.DensityUtils;
import com.talvolin.yyd.view.TopTitleBar;
import com.yolanda.nohttp.rest.Request;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 排行榜
 */

public class RankinglistActivity extends BaseListActivity<RankResp, RankResp.DataBean> {

    @BindView(R.id.ttb)
    TopTitleBar mTtb;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @BindView(R.id.titleView)
    View titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);

        mTtb.setTitle("球队积分排行榜");
        titleView.setVisibility(View.VISIBLE);
        mTtb.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The views are null until ButterKnife.bind runs, so this call has to come after the bind.
        setupRecyclerView(mSwipeToLoadLayout, mRecyclerView);

        startRefreshing();
    }



    @NonNull
    @Override
    protected DividerItemDecoration createDivider() {
        // dp2px of 0 dp is 0 px at any screen density.
        return new DividerItemDecoration(this, 0, DensityUtils.dp2px(this, 0.0F), ActivityCompat.getColor(this, R.color.line));
    }

    @Override
    protected Request<RankResp> createRequest(int pageNo) {
        Request<RankResp> req = RequestFactory.getRank();
        req.add("id", "" + UserSession.getInstance().getUserId());
        // The page size of 15 must match the constant in hasMore, or paging stops too early or
        // runs too long.
        req.add("pageSize", "" + 15);
        req.add("pageNo", "" + pageNo);
        return req;
    }

    @Override
    protected boolean hasMore(RankResp result) {
        // A full page means there may be more. For example, 15 rows ask for the next page and 14
        // end the list. If the last page holds exactly 15 rows, one more request returns a shorter
        // page, which stops paging.
        return result.getData().size() == 15;
    }

    @Override
    protected void handleResponse(RankResp result, List<RankResp.DataBean> data) {
        // The page's rows are appended to the list passed in, in server order, so a row's position
        // gives its rank.
        data.addAll(result.getData());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rank_list;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final RankResp.DataBean item, int position) {
        TextView rank = (TextView) viewHolder.getView(R.id.item_rank_tv1);
        TextView teamName = (TextView) viewHolder.getView(R.id.item_rank_tv2);
        TextView win = (TextView) viewHolder.getView(R.id.item_rank_tv3);
        TextView lose = (TextView) viewHolder.getView(R.id.item_rank_tv4);
        TextView totalScore = (TextView) viewHolder.getView(R.id.item_rank_tv5);
        TextView winRate = (TextView) viewHolder.getView(R.id.item_rank_tv6);
        // Every counter arrives as a string. A null or non-numeric value makes Integer.parseInt
        // throw NumberFormatException.
        int winN = Integer.parseInt(item.getVictory()) + Integer.parseInt(item.getLaunchVictory());
        int loseN = Integer.parseInt(item.getLaunchFail()) + Integer.parseInt(item.getFail());
        // The score column adds the victory score and the fail score together.
        int scoreN = Integer.parseInt(item.getVictoryScore()) + Integer.parseInt(item.getFailScore());
        // Positions 0 to 2 are the top three ranks. Their text is styled, but the total score
        // stays plain in both branches.
        if(position < 3) {
            rank.setText(makeBoldSpan((position+1) + ""));
            teamName.setText(makeBoldSpan(item.getTeamName()));
            win.setText(makeBoldSpan(winN + ""));
            lose.setText(makeBoldSpan(loseN + ""));
            // A team with no games would divide by zero, so it shows 0%.
            if(winN + loseN == 0) {
                winRate.setText(makeBoldSpan("0%"));
            } else {
                // Integer division truncates. For example, 2 wins and 1 loss give 200 / 3 = 66%.
                winRate.setText(makeBoldSpan(winN * 100 / (winN + loseN) + "%"));
            }
            totalScore.setText(scoreN + "");

        } else {
            // Every row shows its rank in bold italic, and only the other columns are plain.
            rank.setText(makeBoldSpan((position+1) + ""));
            teamName.setText(item.getTeamName());
            win.setText(winN + "");
            lose.setText(loseN + "");
            totalScore.setText(scoreN + "");
            if(winN + loseN == 0) {
                winRate.setText("0%");
            } else {
                winRate.setText(winN * 100 / (winN + loseN) + "%");
            }
        }

        // The listener is set again on every bind because view holders are reused. It captures
        // this row's item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("teamId", item.getTeamId());
                UiUtils.startActivity(RankinglistActivity.this,OtherTeamActivity.class,bundle);
            }
        });
    }

    /**
     * Applies Typeface.BOLD_ITALIC over the whole string. SPAN_EXCLUSIVE_INCLUSIVE means text
     * later added at the end also takes the style. An empty string gets a zero-length span.
     */
    public SpannableString makeBoldSpan(String content) {
        SpannableString spannableString = new SpannableString(content);
        StyleSpan span = new StyleSpan(Typeface.BOLD_ITALIC);
        spannableString.setSpan(span, 0 , content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

}
