/*
 * Shows player score rows from a paged scores endpoint through NewBaseListActivity. The base class
 * calls createRequest with a page number, handleResponse to add that page's items, hasMorePages to
 * decide whether to fetch another page, and convertItem to fill each item_user_rank_list row. Rows
 * are numbered from 1 by position, and the first three are in bold italic. Tapping a row opens
 * UserInfoNewActivity with that player's userId.
 */
package com.talvolin.yyd.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.NewBaseListActivity;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.PlayerScoreResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.view.TopTitleBar;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yolanda.nohttp.rest.Request;

import java.util.List;

public class UserRankListActivity extends NewBaseListActivity<PlayerScoreResp, PlayerScoreResp.DataBean> {
    @BindView(R.id.ttb)
    TopTitleBar ttb;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeRefreshLayout swipeToLoadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_teammate_new);
        ButterKnife.bind(this);
        ttb.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ttb.setTitle("个人得分生涯榜");
        ttb.setRightVisible(false);

        // This uses the bound views, so it has to follow ButterKnife.bind.
        setupRecycler(swipeToLoadLayout, recyclerView);

        // The toast appears on every open, whatever the load result.
        ToastUtil.show("敬请期待");
    }

    @Override
    protected Request<PlayerScoreResp> createRequest(int page) {
        Request<PlayerScoreResp> request = RequestFactory.getPlayerScores();
        request.add("pageNo", page);
        // The size 105 must match the count checked in hasMorePages. If only one changes, paging
        // stops early or never stops.
        request.add("pageSize", "105");
        return request;
    }

    @Override
    public boolean hasDivider() {
        return false;
    }

    @Override
    protected boolean hasMorePages(PlayerScoreResp data) {
        // A full page means more may follow: 105 rows requests the next page and 60 stops. A total
        // that is an exact multiple of 105 costs one extra request that returns no rows.
        return data.getData().size() == 105;
    }

    @Override
    protected void handleResponse(PlayerScoreResp response, List<PlayerScoreResp.DataBean> items) {
        // Copies this page's rows into the list supplied by the base class.
        items.addAll(response.getData());
    }

    @Override
    protected int itemLayoutId() {
        return R.layout.item_user_rank_list;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, final PlayerScoreResp.DataBean item) {
        // The 0-based adapter position decides the colour and style. Position 0 is shown as rank 1
        // in circe_red, positions 1 and 2 in black, and 3 onward in gray_txt.
        int position = helper.getAdapterPosition();
        TextView title = (TextView) helper.getView(R.id.item_index_tv);
        ImageView img = (ImageView) helper.getView(R.id.item_imageview);
        TextView playerName = (TextView) helper.getView(R.id.item_userName_tv);
        TextView playerScore = (TextView) helper.getView(R.id.item_score_tv);
        title.setText(helper.getAdapterPosition() + "");
        if (position == 0) {
            title.setTextColor(getResources().getColor(R.color.circe_red));
        } else if (position < 3) {
            title.setTextColor(getResources().getColor(R.color.black));
        } else {
            title.setTextColor(getResources().getColor(R.color.gray_txt));
        }
        // Only ranks 1 to 3 get bold italic on the number, name and "pts" score.
        if (position < 3) {
            title.setText(makeBold((position + 1) + ""));
            playerName.setText(makeBold(item.getDetailsName()));
            playerScore.setText(makeBold(item.getTotalIndividual() + "pts"));
        } else {
            title.setText((position + 1) + "");
            playerName.setText(item.getDetailsName());
            playerScore.setText(item.getTotalIndividual() + "pts");
        }
        UiUtils.loadImageWithLog(this, img, item.getDetailsImg());
        // The listener is set again on every bind, so a recycled row opens the player it now
        // shows. This is why item is final, so the listener can capture it.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("userId", item.getUserId());
                UiUtils.startActivity(UserRankListActivity.this, UserInfoNewActivity.class, bundle);
            }
        });
    }


    /**
     * Spans the whole string in bold italic. SPAN_EXCLUSIVE_INCLUSIVE extends the style to text
     * appended at the end, and an empty string gets a zero-length span.
     */
    public SpannableString makeBold(String string) {
        SpannableString sb = new SpannableString(string);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD_ITALIC);
        sb.setSpan(boldSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return sb;
    }

}
