/*
 * Lets the user set each player's match role for one match message. onCreate reads the message id
 * and an optional versus text from the intent, builds the adapter over users, and loads the match
 * through RequestLoader; showMatchInfo then fills the header and the player list. Tapping a
 * player's role label calls loadRoles, which fetches the roles for this message and the user's
 * team and opens AppointDialog. Picking a different role calls assignRole, which sends the change
 * and, on success, writes the new role name into that player and redraws the list. roles and users
 * are shared with these callbacks.
 */
package com.talvolin.yyd.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.core.RequestLoader;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.decoration.DividerItemDecoration;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.resp.GameInfoResp;
import com.talvolin.yyd.resp.GameRoleResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.ui.dialog.AppointDialog;
import com.talvolin.yyd.util2.DensityUtils;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.view.TopTitleBar;
import com.talvolin.yyd.view.WrapEmptyLayout;
import com.yolanda.nohttp.rest.Request;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AppointActivity extends BaseActivity {

    @BindView(R.id.ttb)
    TopTitleBar mTtb;
    @BindView(R.id.wrapEmptyLayout)
    WrapEmptyLayout mWrapEmptyLayout;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_vs)
    TextView mTvVs;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    private String msgId;
    /**
     * When this is not empty, it replaces the team name from the server in the header.
     */
    String vsMessage;
    private CommonAdapter<GameInfoResp.Data.User> adapter;
    /**
     * The list is refilled on every successful role load. The dialog's item positions index into
     * it, so it is read when an item is picked.
     */
    private List<GameRoleResp.Data> roles = new ArrayList<>();
    /**
     * This same list instance is the adapter's data, so rows appear by adding to it and then
     * calling notifyDataSetChanged.
     */
    private List<GameInfoResp.Data.User> users = new ArrayList<>();
    AppointDialog roleDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint);
        ButterKnife.bind(this);

        mTtb.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        msgId = getIntent().getStringExtra("key_msg_id");
        vsMessage = getIntent().getStringExtra("vsMsg");

        adapter = new CommonAdapter<GameInfoResp.Data.User>(this, R.layout.item_appoint, users) {
            @Override
            protected void convert(ViewHolder holder, final GameInfoResp.Data.User user, int p) {
                UiUtils.loadImageWithLog(AppointActivity.this, (ImageView) holder.getView(R.id.iv), user.getImg());

                holder.setText(R.id.tv1, user.getName());
                holder.setText(R.id.tv4, user.getPlace());
                holder.setText(R.id.tv5, user.getStature() + "cm");
                holder.setText(R.id.tv6, user.getWeight() + "kg");

                TextView tv2 = holder.getView(R.id.tv2);
                TextView tv3 = holder.getView(R.id.tv3);
                String gamePlace = user.getGamePlace();

                // With no role yet, tv2 is hidden and tv3 is shown; otherwise tv2 shows the
                // current role. Both labels open the same role picker. Both visibilities are set
                // on every bind because rows are recycled.
                if (TextUtils.isEmpty(gamePlace)) {
                    tv2.setVisibility(View.GONE);
                    tv3.setVisibility(View.VISIBLE);

                    tv3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadRoles(user);
                        }
                    });
                } else {
                    tv2.setVisibility(View.VISIBLE);
                    tv3.setVisibility(View.GONE);

                    tv2.setText(gamePlace);
                    tv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadRoles(user);
                        }
                    });
                }
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A transparent 5dp decoration that separates the rows.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 0, DensityUtils.dp2px(this, 5), ActivityCompat.getColor(this, R.color.transparent)));
        mRecyclerView.setAdapter(adapter);

        // The loader is given the activity and mWrapEmptyLayout. load() sends the request from
        // createRequest and passes the parsed response to onDataLoaded.
        new RequestLoader<GameInfoResp>(this, mWrapEmptyLayout) {
            @Override
            protected Request<GameInfoResp> createRequest() {
                Request<GameInfoResp> request = RequestFactory.findGame();
                request.add("mesId", msgId);
                return request;
            }

            @Override
            protected void onDataLoaded(GameInfoResp response) {
                showMatchInfo(response);
            }
        }.load();
    }

    private void loadRoles(final GameInfoResp.Data.User user) {
        Request role = RequestFactory.findGameRole();
        role.add("mesId", msgId);
        // Roles are fetched for this message and the current user's team.
        role.add("teamId", UserSession.getInstance().getTeamId());

        doRequest(1, role, new DefaultResponseCallback<GameRoleResp>() {
            @Override
            public void onSucceed(int what, GameRoleResp response) {
                // The dialog opens only when the request succeeds and returns at least one role. A
                // failure shows the server message, and an empty list shows a fixed toast.
                if (!response.success()) {
                    ToastUtil.show(response.getMessage());
                } else if (response.getData().isEmpty()) {
                    ToastUtil.show("暂无比赛任命列表");
                } else {
                    roles.clear();
                    roles.addAll(response.getData());
                    showRoleDialog(user);
                }
            }
        }, false, true);
    }

    private void showRoleDialog(final GameInfoResp.Data.User user) {
        // The current role is captured when the dialog is built, and the later comparison uses
        // this captured value.
        final String gamePlace = user.getGamePlace();

        roleDialog = new AppointDialog(AppointActivity.this, roles, gamePlace).setSubViewVisible(false).build().show();
        roleDialog.setOnAppointListener(new AppointDialog.OnAppointListener() {
            @Override
            public void onSubViewClick() {

            }

            @Override
            public void onItemSelected(int pos) {
                GameRoleResp.Data data = roles.get(pos);

                roleDialog.dismiss();

                String newRole = data.getName();
                // Picking the role the player already has sends nothing. If gamePlace is null,
                // equals is false, so any pick is sent.
                if (!newRole.equals(gamePlace)) {
                    assignRole(user, data);
                }

            }
        });
        roleDialog.show();
    }

    private void assignRole(final GameInfoResp.Data.User user, final GameRoleResp.Data role) {
        Request request = RequestFactory.updateGameRole();
        request.add("mesId", msgId);
        request.add("roleId", role.getId());
        request.add("userId", user.getId());

        doRequest(1, request, new DefaultResponseCallback<BaseResp>() {
            @Override
            public void onSucceed(int what, BaseResp response) {
                // The server message is shown in both cases, but the player's role is changed
                // locally only on success. This updates the row without reloading the match.
                ToastUtil.show(response.getMessage());
                if (response.success()) {
                    user.setGamePlace(role.getName());
                    adapter.notifyDataSetChanged();
                }
            }
        }, false, true);
    }

    @SuppressLint("SetTextI18n")
    private void showMatchInfo(GameInfoResp response) {
        mTvAddress.setText("地点:" + response.getData().getAddress());
        // The versus text from the intent wins over the server's team name when it is not empty.
        mTvVs.setText("比赛球队:" + (!TextUtils.isEmpty(vsMessage) ? vsMessage : response.getData().getName()));
        mTvTime.setText("时间:" + response.getData().getDate());
        // Players are added to the list, not replacing it. This works because the match is loaded
        // once in onCreate.
        users.addAll(response.getData().getUsers());
        adapter.notifyDataSetChanged();
    }

}
