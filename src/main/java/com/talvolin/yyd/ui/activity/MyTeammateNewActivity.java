/*
 * Lists the members of a team in pages of 15 and, for the captain viewing their own team, offers
 * swipe actions to assign a match role or expel a player. A null teamId means the user's own team
 * from the session. When extras are present, teamId and teamName come from them and swiping is
 * turned off. A role action first fetches the team's roles into gameRoles, and only after that
 * opens AppointDialog, which picks roles by index from that list. The appoint and expel requests
 * then update the clicked row in place rather than reloading the list.
 */
package com.talvolin.yyd.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.NewBaseListActivity;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.util2.ShareUtil;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.resp.GameRoleResp;
import com.talvolin.yyd.resp.TeamUserResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.ui.dialog.AppointDialog;
import com.talvolin.yyd.view.TopTitleBar;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

public class MyTeammateNewActivity extends NewBaseListActivity<TeamUserResp,TeamUserResp.Data> {
    @BindView(R.id.ttb)
    TopTitleBar mTtb;
    @BindView(R.id.swipeToLoadLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Swipe menus (appoint or expel) are open only to the captain, and only on their own
     * team; onCreate turns them off whenever extras are present.
     */
    private boolean canLeftSwipe = UserSession.getInstance().isCaptain();
    /**
     * Null unless the activity was opened with extras; a null value makes requests use the
     * session's team id.
     */
    String teamId;
    String teamName;

    /**
     * Filled by fetchGameRoles and read by position in the dialog, so it must match the list that
     * the open dialog shows.
     */
    private List<GameRoleResp.Data> gameRoles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_teammate_new);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            teamId = bundle.getString("teamId");
            teamName = bundle.getString("teamName");
            // Showing another team's members turns off the swipe menu, even for a captain.
            canLeftSwipe = false;
            mTtb.setTitle(teamName);
        }

        mTtb.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.share(MyTeammateNewActivity.this, "23live app， 用户可以随时随地与同城任何球队进行约赛，还在为没有球队可以进行约赛而烦恼吗？快", "23live等你来开启篮球生涯", "/icon/4c2696f7fcfd4da397f7ffc0787f6536.png"
                        , "load/page/load.html");
            }
        });
        // The recycler must be set up before autoRefresh starts the first page load.
        setupRecycler(swipeRefreshLayout, recyclerView);
        //启动自动刷新
        autoRefresh();
    }

    /**
     * Reloads the team's roles on every swipe-button click and opens the dialog only when the
     * request succeeds with a non-empty list. A failure shows the server message, an empty list
     * shows a toast, and in both cases no dialog opens.
     */
    private void fetchGameRoles(final TeamUserResp.Data member, final int position) {
        Request request = RequestFactory.findAllGameRoles();
        request.add("teamId", teamId == null ? "" + UserSession.getInstance().getTeamId() : teamId);
        doRequest(1, request, new DefaultResponseCallback<GameRoleResp>() {
            @Override
            public void onSucceed(int what, GameRoleResp response) {
                if (!response.success()) {
                    ToastUtil.show(response.getMessage());
                    return;
                }
                if (response.getData().isEmpty()) {
                    ToastUtil.show("暂无比赛任命列表");
                    return;
                }

                // Clears the list before adding, so roles from an earlier click do not pile up.
                gameRoles.clear();
                gameRoles.addAll(response.getData());

                showRoleDialog(member, position);
            }
        }, false, true);
    }
    /**
     * Kept in a field so the request callbacks inside the listener can dismiss it after they
     * finish.
     */
    AppointDialog appointDialog;
    private void showRoleDialog(final TeamUserResp.Data member, final int position) {
        // Captured when the dialog opens, so the comparison below uses the role the member had at
        // that moment.
        final String roleName = member.getRoleName();
        final int userId = member.getUserId();

        appointDialog = new AppointDialog(this,gameRoles, roleName).build().show();
        appointDialog.setOnAppointListener(new AppointDialog.OnAppointListener() {
            @Override
            public void onItemSelected(int which) {
                final GameRoleResp.Data data = gameRoles.get(which);
                // The picked role name has the substring "首发" removed before it is compared with
                // the member's current role. If they match, the dialog just closes and no request
                // is sent.
                String role2 = data.getName().replace("首发", "");
                Request request = RequestFactory.updateUserPosition();
                if (!role2.equals(roleName)) {
                    // teamUserId is the logged-in user and userId is the member being changed;
                    // position is the chosen role's id.
                    request.add("teamUserId", UserSession.getInstance().getUserId() + "");
                    request.add("userId", userId + "");
                    request.add("position", data.getId() + "");

                    doRequest(1, request, new DefaultResponseCallback<BaseResp>() {
                        @Override
                        public void onSucceed(int what, BaseResp response) {
                            appointDialog.dismiss();
                            ToastUtil.show("设置成功");
                            // Stores the full role name, including any "首发", and redraws every
                            // row, because the list is not reloaded.
                            member.setRoleName(data.getName());
                            getAdapter().notifyDataSetChanged();
                        }
                    }, true, true);
                } else {
                    appointDialog.dismiss();
                }
            }

            @Override
            public void onSubViewClick() {
                // Expelling yourself is refused before the dialog closes, so the dialog stays
                // open.
                if (userId == UserSession.getInstance().getUserId()) {
                    ToastUtil.show("不能踢出自己");
                    return;
                }
                appointDialog.dismiss();

                UiUtils.showConfirmDialog(MyTeammateNewActivity.this, "是否踢出该球员?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Request request = RequestFactory.expelPlayers();
                        request.add("playerId", member.getUserId());
                        request.add("userId", UserSession.getInstance().getUserId());
                        // The row is removed at the position captured when the swipe button was
                        // clicked; the list is not reloaded.
                        doRequest(2, request, new DefaultResponseCallback<BaseResp>() {
                            @Override
                            public void onSucceed(int what, BaseResp response) {
                                appointDialog.dismiss();
                                getAdapter().remove(position);
                                ToastUtil.show("踢出成功");
                            }
                        }, true, true);
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected Request<TeamUserResp> createRequest(int page) {
        Request request = RequestFactory.findTeamUsers();
        request.add("teamId", teamId == null ? "" + UserSession.getInstance().getTeamId() : teamId);
        request.add("pageNo", page + "");
        request.add("pageSize", "15");
        request.add("teamStruts", "1");
        return request;
    }

    @Override
    protected boolean hasMorePages(TeamUserResp model) {
        // A full page of 15 means there may be more. For example, 15 results request another page
        // and 7 stop. When the total is an exact multiple of 15, one last empty page is fetched.
        return model.getData().size() == 15;
    }

    @Override
    protected void handleResponse(TeamUserResp respBean, List<TeamUserResp.Data> list) {
        List<TeamUserResp.Data> dataList = respBean.getData();
        for (int i = 0; i < dataList.size();i++ ){
            list.add(dataList.get(i));
        }
    }

    @Override
    public boolean hasDivider() {
        return false;
    }

    @Override
    protected int itemLayoutId() {
        return R.layout.item_my_teammate_new;
    }

    @Override
    protected void convertItem(final BaseViewHolder viewHolder, final TeamUserResp.Data member) {
        final String roleName = member.getRoleName();


        viewHolder.setText(R.id.me_user_name_tv, member.getDetailsName())
                 .setText(R.id.me_user_place_tv, roleName);
        UiUtils.loadImageWithLog(MyTeammateNewActivity.this, (ImageView) viewHolder.getView(R.id.team_head_img), member.getDetailsImg());

        ((EasySwipeMenuLayout)viewHolder.getView(R.id.easySwipe)).setCanLeftSwipe(canLeftSwipe);
        viewHolder.getView(R.id.btn_create_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's position is read at click time, not at bind time, so it reflects any
                // rows removed since binding.
                fetchGameRoles(member, viewHolder.getLayoutPosition());
            }
        });

        viewHolder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("userId",member.getUserId());
                UiUtils.startActivity(MyTeammateNewActivity.this, UserInfoNewActivity.class,bundle);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for request code 101 cancels any ongoing load and reloads the list; every
        // other result goes to the base class.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            cancelLoading();
            autoRefresh();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
