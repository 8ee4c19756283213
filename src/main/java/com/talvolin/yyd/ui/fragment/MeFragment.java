/*
 * Shows the signed-in user's profile screen: avatar, name, team name, a five-value radar chart, a
 * progress view and entries that open other screens. bindListeners fills the header from the login
 * response cached in UserSession. loadUserData runs on first visibility and on every
 * pull-to-refresh; it fetches the user again, writes the result back into UserSession and redraws
 * the header and radar. Pull-to-refresh is allowed only while the scroll view is at its top.
 * refreshTeamName reads the session rather than the network, so it shows whatever was stored last.
 */
package com.talvolin.yyd.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.base.BaseFragment;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.net.ResponseCallback;
import com.talvolin.yyd.resp.LoginResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.ui.activity.MessageActivity;
import com.talvolin.yyd.ui.activity.MyScheduleActivity;
import com.talvolin.yyd.ui.activity.MyTeammateNewActivity;
import com.talvolin.yyd.ui.activity.SettingActivity;
import com.talvolin.yyd.ui.activity.UserInfoActivity;
import com.talvolin.yyd.ui.activity.UserRankListActivity;
import com.talvolin.yyd.view.MViewOne;
import com.talvolin.yyd.view.RadarView;
import com.talvolin.yyd.view.TopTitleBar;
import com.yolanda.nohttp.rest.Request;

public class MeFragment extends BaseFragment {
    @BindView(R.id.ttb)
    TopTitleBar mTtb;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.me_user_name_tv)
    TextView mTvName;
    @BindView(R.id.tv_team_name)
    TextView mTvTeamName;
    @BindView(R.id.ll_my_imageview)
    ImageView ll_my_imageview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.radarView)
    RadarView radarView;
    @BindView(R.id.mviewOne)
    MViewOne mviewOne;


    /**
     * Inflates with a null parent, so the root is neither attached nor given parent layout params
     * here; the lint warning for that is suppressed.
     */
    @SuppressLint("InflateParams")
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, null);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void bindListeners() {
        // Refresh is enabled only at scrollY 0. After scrolling down to 200, a downward drag
        // scrolls the content back up instead of starting a refresh.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                swipeRefreshLayout.setEnabled(scrollY == 0);
            }
        });
        // Each pull starts a new request. The callbacks in loadUserData turn the spinner off
        // whether the request succeeds, fails or is cancelled.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUserData();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.top_title_bar, R.color.google_red);
        mTtb.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到消息中心;
                UiUtils.startActivity(activity, MessageActivity.class);
            }
        });
        // Requires UserSession to already hold a login response with non-null data, because each
        // getter in this chain is called without a check.
        LoginResp.Data data = UserSession.getInstance().getLoginResp().getData();
        UiUtils.loadImageWithLog(activity, mIvHead, data.getDetailsImg());
        mTvName.setText(data.getDetailsName());
        mTvTeamName.setText(data.getTeamName());

        //更改数值
        mviewOne.setProgress(60);
    }

    /**
     * Requests the session user by id through the host activity's doRequest with what code 110, so
     * the fragment must be attached to a BaseActivity when this runs.
     */
    private void loadUserData() {
        Request request = RequestFactory.UserRequests.findUserById();
        request.add("userId", UserSession.getInstance().getUserId());
        ((BaseActivity) getActivity()).doRequest(110, request, new ResponseCallback<LoginResp>() {
            @Override
            public void onSucceed(int what, LoginResp loginResp) {
                swipeRefreshLayout.setRefreshing(false);
                // Replaces the cached response so later reads, such as refreshTeamName, see the
                // fresh values.
                UserSession.getInstance().setLoginResp(loginResp);
                mTvName.setText(loginResp.getData().getDetailsName());
                mTvTeamName.setText(loginResp.getData().getTeamName());
                UiUtils.loadImageWithLog(activity, mIvHead, loginResp.getData().getDetailsImg());
                // Radar values go in a fixed order: individual record, assist, block shot, steals,
                // rebound. A null or empty field becomes "0", so recordAssist "" yields strings[1]
                // = "0".
                String[] strings = new String[5];
                strings[0] = TextUtils.isEmpty(loginResp.getData().getRecordIndividual()) ? "0" : loginResp.getData().getRecordIndividual();
                strings[1] = TextUtils.isEmpty(loginResp.getData().getRecordAssist()) ? "0" : loginResp.getData().getRecordAssist();
                strings[2] = TextUtils.isEmpty(loginResp.getData().getRecordBlockshot()) ? "0" : loginResp.getData().getRecordBlockshot();
                strings[3] = TextUtils.isEmpty(loginResp.getData().getSteals()) ? "0" : loginResp.getData().getSteals();
                strings[4] = TextUtils.isEmpty(loginResp.getData().getRecordRebound()) ? "0" : loginResp.getData().getRecordRebound();
                radarView.setNumber(strings);
            }

            @Override
            public void onFailed(int what, String errorMessage) {
                // On failure the spinner is cleared and the header keeps its previous values.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onCancel() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, true, false);

    }

    @Override
    protected void onFirstVisible() {
        // This first load is the initial fetch; after it, loads come only from pull-to-refresh.
        super.onFirstVisible();
        loadUserData();
    }

    /**
     * Opens the screen matching the clicked view's id. An id without a case falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.iv_head, R.id.ll_my_teammate, R.id.ll_setting, R.id.ll_schedule, R.id.ll_my_score, R.id.mvp_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head: //点击头像
                UiUtils.startActivity(activity, UserInfoActivity.class);
                break;
            case R.id.ll_my_teammate: //点击我的队友
                UiUtils.startActivity(activity, MyTeammateNewActivity.class);
                break;
            case R.id.ll_my_score: //点击我的积分
                UiUtils.startActivity(activity, UserRankListActivity.class);
                break;
            case R.id.ll_schedule: //点击我的赛程
                UiUtils.startActivity(activity, MyScheduleActivity.class);
                break;
            case R.id.ll_setting: //点击设置按钮
                UiUtils.startActivity(activity, SettingActivity.class);
                break;
        }
    }

    /**
     * Updates only the team name, from the session cache. Callers must store the new response in
     * UserSession before calling.
     */
    public void refreshTeamName() {
        mTvTeamName.setText(UserSession.getInstance().getLoginResp().getData().getTeamName());
    }
}
