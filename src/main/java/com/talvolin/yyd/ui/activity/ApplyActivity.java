/*
 * Shows the teams the current user has applied to join, using BaseListActivity's refresh and
 * paging flow. onCreate binds the views, passes the swipe layout and list to setupRecyclerView,
 * then starts a refresh. createRequest sends only the user id, and handleResponse does one of two
 * things: if the server reports status "1" it updates the cached login data and moves to
 * MainActivity, otherwise it adds the teams to the list. Tapping a row opens that team's page. The
 * logout button asks for confirmation, sends an exit request and ends the local session without
 * waiting for a reply.
 */
package com.talvolin.yyd.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseListActivity;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.ApplyResp;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.resp.LoginResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.util2.AppPrefs;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.view.TopTitleBar;
import com.yolanda.nohttp.rest.Request;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ApplyActivity extends BaseListActivity<ApplyResp, ApplyResp.DataBean.TeamsBean> {

    @BindView(R.id.ttb)
    TopTitleBar mTtb;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        ButterKnife.bind(this);
        mTtb.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupRecyclerView(mSwipeToLoadLayout, mRecyclerView);
        startRefreshing();
    }

    @Override
    public boolean hasDivider() {
        return false;
    }

    @Override
    protected Request<ApplyResp> createRequest(int page) {
        Request<ApplyResp> request = RequestFactory.getApplyingTeams();
        request.add("userId", UserSession.getInstance().getUserId());
        return request;
    }

    @Override
    protected boolean hasMore(ApplyResp response) {
        // Another page is requested only when a response holds exactly 15 teams. For example, 14
        // teams ends paging and 15 asks for more.
        return response.getData().getTeams().size() == 15;
    }

    @Override
    protected void handleResponse(ApplyResp response, List<ApplyResp.DataBean.TeamsBean> list) {
        // Status "1" means the user has been accepted into a team. The cached LoginResp is changed
        // in place and saved back, so later screens reading UserSession see joinTeam "1" and the
        // new team id. This screen is then replaced by MainActivity, and the list is not filled in
        // this branch.
        if (response.getData().getStatusX().equals("1")) {
            ToastUtil.show("加入球队成功");
            LoginResp loginResp = UserSession.getInstance().getLoginResp();
            LoginResp.Data data = loginResp.getData();
            data.setJoinTeam("1");
            data.setTeamId(response.getData().getTeamId());
            UserSession.getInstance().setLoginResp(loginResp);
            UiUtils.startActivityAndFinish(this, MainActivity.class);
        } else {
            list.addAll(response.getData().getTeams());
        }

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_apply;
    }

    @Override
    protected void convert(ViewHolder holder, final ApplyResp.DataBean.TeamsBean item, int position) {
        // The row text is a fixed prefix followed by the team name. The click listener is set
        // again on every bind, so a recycled row always opens the team it now shows.
        holder.setText(R.id.item_apply_text, "已申请球队:" + item.getTeamName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // OtherTeamActivity receives the team under the "teamId" key.
                bundle.putString("teamId", item.getTeamId());
                UiUtils.startActivity(ApplyActivity.this, OtherTeamActivity.class, bundle);
            }
        });
    }

    @OnClick
    public void onClick(View view) {
        // The binding wires only logout_btn to this handler, so view is not checked. Cancelling
        // just closes the dialog and leaves the session as it was.
        UiUtils.showConfirmDialog(this, "确定退出账号?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The stored "typeId" preference is cleared before the server is told about the
                // logout.
                AppPrefs.putValue("typeId", "");
                Request request = RequestFactory.UserRequests.exitLogin();
                request.add("userId", "" + UserSession.getInstance().getUserId());
                // The exit request's callback is empty and its result is ignored. The local logout
                // below runs straight away, whether or not the request succeeds.
                doRequestSilently(1, request, new DefaultResponseCallback<BaseResp>() {
                    @Override
                    public void onSucceed(int what, BaseResp response) {
                    }
                }, false, false);

                UserSession.getInstance().logout(ApplyActivity.this);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
