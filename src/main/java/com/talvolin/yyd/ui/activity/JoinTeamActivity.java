/*
 * Shows a paged, searchable list of teams and lets the user either pick one or ask to join one.
 * The base list activity drives paging through createRequest, hasMore and handleResponse, and it
 * renders rows through convert. The search field issues its own page-1 request with the same
 * parameters and replaces the list. An intent flag chooses between two modes. In select mode,
 * tapping a row returns that team as the result. In join mode, a confirm dialog either sends a
 * join request built from the logged-in profile or opens a profile form for that team.
 */
package com.talvolin.yyd.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseListActivity;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.resp.LoginResp;
import com.talvolin.yyd.resp.TeamListResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.util2.KeyboardUtil;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.view.TopTitleBar;
import com.yolanda.nohttp.rest.Request;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The type arguments are the page response and the row item kept in dataList.
 */
public class JoinTeamActivity extends BaseListActivity<TeamListResp, TeamListResp.Data> {

    @BindView(R.id.ttb)
    TopTitleBar mTtb;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.et_search)
    EditText etSearchEdt;
    @BindView(R.id.tv_cancel)
    TextView cancelTv;
    @BindView(R.id.search_icon)
    ImageView searchIcon;

    /**
     * Read once from key_is_select_team. When true, it changes the title and makes the right side
     * of each row return the team instead of joining it.
     */
    private boolean selectMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectMode = getIntent().getBooleanExtra("key_is_select_team", false);
        setContentView(R.layout.activity_join_team);
        ButterKnife.bind(this);
        searchIcon.setColorFilter(Color.WHITE);
        mTtb.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (selectMode) {
            mTtb.setTitle("选择球队");
        }
        // The list is set up before the first refresh starts.
        setupRecyclerView(mSwipeToLoadLayout, mRecyclerView);
        startRefreshing();
        etSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty query is rejected with a toast. The text is not trimmed, so a query
                    // of spaces is sent as is.
                    if (TextUtils.isEmpty(etSearchEdt.getText().toString())) {
                        ToastUtil.show("请输入战队名");
                    } else {
                        KeyboardUtil.hideKeyboard(JoinTeamActivity.this);
                        // Resetting to page 1 makes the callback below clear the list, so a search
                        // replaces the results instead of appending to them.
                        pageIndex = 1;
                        Request request = RequestFactory.findTeams();
                        request.add("pageNo", "1");
                        request.add("pageSize", 15);
                        // Same filter as createRequest: teamId is added only when joinTeam is "1"
                        // and a team id is stored.
                        if (UserSession.getInstance().getLoginResp().getData().getJoinTeam().equals("1")) {
                            if (!TextUtils.isEmpty(UserSession.getInstance().getTeamId()))
                                request.add("teamId", UserSession.getInstance().getTeamId());
                        }
                        request.add("teamName", etSearchEdt.getText().toString());
                        doRequest(1, request, new DefaultResponseCallback<TeamListResp>() {
                            @Override
                            public void onSucceed(int what, TeamListResp response) {
                                if (!response.success()) {
                                    handleFailure(response.getMessage());
                                } else {
                                    // A page-1 result clears dataList before appending. Later
                                    // pages append and stop the load-more spinner instead of the
                                    // refresh spinner.
                                    if (pageIndex == 1) {
                                        dataList.clear();
                                    }
                                    dataList.addAll(response.getData());
                                    adapter.notifyDataSetChanged();
                                    if (pageIndex > 1) {
                                        mSwipeToLoadLayout.setLoadingMore(false);
                                    } else {
                                        mSwipeToLoadLayout.setRefreshing(false);
                                        if (dataList.isEmpty()) {

                                            showNoData();
                                        }
                                    }
                                    // Load more is enabled only when this page came back full.
                                    // Later pages then continue the same search, because
                                    // createRequest reads the search field.
                                    mSwipeToLoadLayout.setLoadMoreEnabled(hasMore(response));
                                }
                            }

                            @Override
                            public void onFailed(int what, String failedMsg) {
                                handleFailure(failedMsg);

                            }

                            // On a later page, the index is stepped back so the next load-more
                            // asks for the same page again. On page 1, the list is emptied and
                            // refreshing stops.
                            private void handleFailure(String failedMsg) {
                                showMessage(failedMsg);
                                if (pageIndex > 1) {
                                    pageIndex--;
                                    mSwipeToLoadLayout.setLoadingMore(false);
                                } else {
                                    dataList.clear();
                                    adapter.notifyDataSetChanged();
                                    mSwipeToLoadLayout.setRefreshing(false);
                                }
                            }
                        }, false, false);
                    }
                }
                // Returning false leaves the editor action unconsumed.
                return false;
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }

    @Override
    protected Request<TeamListResp> createRequest(int pageIndex) {
        // Builds the request for any page from the current state: pageNo as a string, a fixed
        // pageSize of 15, the optional teamId filter, and whatever is in the search field. This is
        // why paging after a search keeps that query.
        Request request = RequestFactory.findTeams();
        request.add("pageNo", pageIndex + "");
        request.add("pageSize", 15);
        if (UserSession.getInstance().getLoginResp().getData().getJoinTeam().equals("1")) {
            if (!TextUtils.isEmpty(UserSession.getInstance().getTeamId()))
                request.add("teamId", UserSession.getInstance().getTeamId());
        }
        request.add("teamName", etSearchEdt.getText().toString());
        return request;
    }

    @Override
    protected boolean hasMore(TeamListResp response) {
        // A full page of 15 means more may follow, so 15 items keep load-more on and 9 turn it
        // off. A last page of exactly 15 costs one extra request before load-more turns off.
        return response.getData().size() == 15;
    }

    @Override
    protected void handleResponse(TeamListResp response, List<TeamListResp.Data> dataList) {
        // Both branches append every team of the page in order, so select mode lists the same
        // teams as join mode.
        if (selectMode) {
            List<TeamListResp.Data> dataList2 = response.getData();
            for (int i = 0; i < dataList2.size(); i++) {
                dataList.add(dataList2.get(i));
            }
        } else {
            dataList.addAll(response.getData());

        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_join_team;
    }

    public void showTrophies(int medal, ImageView item_trophy_image1, ImageView item_trophy_image2, ImageView item_trophy_image3, ImageView item_trophy_image4, ImageView item_trophy_image5) {
        // All five trophies are hidden first because rows are recycled, and a previous team's
        // trophies would otherwise stay visible. Then the first min(medal, 5) are shown, so medal
        // 3 shows images 1 to 3 and a medal of 0 or less shows none.
        item_trophy_image1.setVisibility(View.GONE);
        item_trophy_image2.setVisibility(View.GONE);
        item_trophy_image3.setVisibility(View.GONE);
        item_trophy_image4.setVisibility(View.GONE);
        item_trophy_image5.setVisibility(View.GONE);
        if (medal > 0) {
            item_trophy_image1.setVisibility(View.VISIBLE);
        }
        if (medal > 1) {
            item_trophy_image2.setVisibility(View.VISIBLE);
        }
        if (medal > 2) {
            item_trophy_image3.setVisibility(View.VISIBLE);
        }
        if (medal > 3) {
            item_trophy_image4.setVisibility(View.VISIBLE);
        }
        if (medal > 4) {
            item_trophy_image5.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void convert(ViewHolder holder, final TeamListResp.Data item, final int position) {

        UiUtils.loadImageWithLog(this, (ImageView) holder.getView(R.id.iv), item.getTeamLogo());
        holder.setText(R.id.tv1, item.getTeamName());
        holder.setText(R.id.tv2, item.getTeamDescribe());
        holder.setText(R.id.tv3, item.getHomeCourt());
        // Listeners are set again on every bind, so a recycled row acts on its current item. The
        // left part of the row opens that team's page by teamId.
        holder.getView(R.id.left_parent_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("teamId", item.getTeamId());
                UiUtils.startActivity(JoinTeamActivity.this, OtherTeamActivity.class, bundle);
            }
        });
        ImageView item_trophy_image1 = (ImageView) holder.getView(R.id.item_trophy_image1);
        ImageView item_trophy_image2 = (ImageView) holder.getView(R.id.item_trophy_image2);
        ImageView item_trophy_image3 = (ImageView) holder.getView(R.id.item_trophy_image3);
        ImageView item_trophy_image4 = (ImageView) holder.getView(R.id.item_trophy_image4);
        ImageView item_trophy_image5 = (ImageView) holder.getView(R.id.item_trophy_image5);

        showTrophies(item.getMedal(), item_trophy_image1, item_trophy_image2, item_trophy_image3, item_trophy_image4, item_trophy_image5);
        holder.getView(R.id.right_parent_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In select mode, the tapped team goes into the result intent under
                // key_select_team and the screen closes without any request.
                if (selectMode) {
                    Intent intent = new Intent();
                    intent.putExtra("key_select_team", item);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    UiUtils.showConfirmDialog(JoinTeamActivity.this, "确定加入球队[" + item.getTeamName() + "]", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            final LoginResp loginResp = UserSession.getInstance().getLoginResp();
                            final LoginResp.Data data = loginResp.getData();
                            // A joinTeam of "2" sends the join request directly, using the profile
                            // already held in the session. Any other value opens
                            // JoinTeamUserInfoActivity for this team and closes this list.
                            if (data.getJoinTeam().equals("2")) {
                                Request request = RequestFactory.UserRequests.joinTeam();
                                request.add("teamId", item.getTeamId());
                                request.add("userId", UserSession.getInstance().getUserId() + "");
                                request.add("detailsStature", data.getDetailsStature());
                                request.add("detailsWeight", data.getDetailsWeight());
                                request.add("detailsName", data.getDetailsName());
                                request.add("detailsPlace", data.getDetailsPlace());
                                request.add("userAdept", data.getUserAdept());
                                request.add("detailsImg", data.getDetailsImg());
                                request.add("detailsBallNum", data.getDetailsBallNum());
                                doRequest(1, request, new DefaultResponseCallback<BaseResp>() {
                                    @Override
                                    public void onSucceed(int what, BaseResp response) {
                                        ToastUtil.show(response.getMessage());
                                        if (response.success()) {
                                            // On success, the session's login data gets joinTeam
                                            // "2" and the whole response is stored back before
                                            // ApplyActivity opens. This list stays open
                                            // underneath.
                                            data.setJoinTeam("2");
                                            UserSession.getInstance().setLoginResp(loginResp);
                                            UiUtils.startActivity(JoinTeamActivity.this, ApplyActivity.class);
                                        }
                                    }
                                }, false, true);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("teamId", item.getTeamId());
                                UiUtils.startActivityAndFinish(JoinTeamActivity.this, JoinTeamUserInfoActivity.class, bundle);
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                }
            }
        });
    }
}
