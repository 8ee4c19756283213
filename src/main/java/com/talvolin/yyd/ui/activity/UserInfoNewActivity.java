/*
 * Shows one player's profile. It reads a userId from the launching intent, requests that user's
 * record, and fills the head image, name, place, height, weight, number, title and a five-value
 * radar chart from the response. The anonymous RequestLoader supplies both the request and the
 * callback, load() starts it, and the loader is also given mWrapEmptyLayout. Views must be bound
 * before load() because onDataLoaded writes to them.
 */
package com.talvolin.yyd.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.core.RequestLoader;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.LoginResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.view.RadarView;
import com.talvolin.yyd.view.TopTitleBar;
import com.talvolin.yyd.view.WrapEmptyLayout;
import com.talvolin.yyd.widget.CircleImageView;
import com.yolanda.nohttp.rest.Request;

public class UserInfoNewActivity extends BaseActivity {

    @BindView(R.id.wrapEmptyLayout)
    WrapEmptyLayout mWrapEmptyLayout;
    @BindView(R.id.ttb)
    TopTitleBar ttb;

    @BindView(R.id.radarView)
    RadarView radarView;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.me_user_name_tv)
    TextView meUserNameTv;
    @BindView(R.id.team_place_tv)
    TextView teamPlaceTv;
    @BindView(R.id.team_user_height_tv)
    TextView teamUserHeightTv;
    @BindView(R.id.team_user_weight_tv)
    TextView teamUserWeightTv;
    @BindView(R.id.team_user_number_tv)
    TextView teamUserNumberTv;

    /**
     * Read in onCreate from the "userId" int extra, which UserRankListActivity puts in its bundle;
     * Bundle.getInt gives 0 when the key is absent.
     */
    int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_new);
        // This must come before the loader is created, since onDataLoaded writes to the bound
        // fields.
        ButterKnife.bind(this);
        userId = getIntent().getExtras().getInt("userId");
        ttb.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // createRequest builds the lookup for userId, and onDataLoaded receives the parsed
        // LoginResp and fills the views from it.
        new RequestLoader<LoginResp>(this, mWrapEmptyLayout) {
            @Override
            protected Request<LoginResp> createRequest() {
                Request<LoginResp> request = RequestFactory.UserRequests.findUserById();
                // The id is sent as a string parameter, so 42 becomes "42".
                request.add("userId", userId + "");
                return request;
            }

            @Override
            protected void onDataLoaded(LoginResp data) {
                LoginResp.Data loginData = data.getData();
                UiUtils.loadImageWithLog(UserInfoNewActivity.this, ivHead, loginData.getDetailsImg());
                // An empty or negative number leaves the field with its layout text.
                int number = Integer.parseInt(TextUtils.isEmpty(loginData.getDetailsBallNum()) ? "-1" : loginData.getDetailsBallNum());
                if (number >= 0)
                    teamUserNumberTv.setText(number + "");
                int lib = (int) Double.parseDouble(TextUtils.isEmpty(data.getData().getPersonaLability()) ? "0" : data.getData().getPersonaLability());
                // Each text field falls back to "" when the value is empty, so an earlier or
                // layout text is replaced with a blank.
                ttb.setTitle(TextUtils.isEmpty(loginData.getTeamName()) ? "" : loginData.getTeamName());
                meUserNameTv.setText(TextUtils.isEmpty(loginData.getDetailsName()) ? "" : loginData.getDetailsName());
                teamPlaceTv.setText(TextUtils.isEmpty(loginData.getBallPlace()) ? "" : loginData.getBallPlace());
                // A value of zero or less counts as unset: 180 shows "180CM", and 0 leaves the
                // field blank.
                teamUserHeightTv.setText(loginData.getDetailsStature() > 0 ? loginData.getDetailsStature() + "CM" : "");
                teamUserWeightTv.setText(loginData.getDetailsWeight() > 0 ? loginData.getDetailsWeight() + "KG" : "");
                // RadarView takes the values by position: the individual, assist, block, steal and
                // rebound records, in that order, with each blank value sent as "0".
                String[] numbers = new String[]{
                        TextUtils.isEmpty(data.getData().getRecordIndividual()) ? "0" : data.getData().getRecordIndividual(),
                        TextUtils.isEmpty(data.getData().getRecordAssist()) ? "0" : data.getData().getRecordAssist(),
                        TextUtils.isEmpty(data.getData().getRecordBlockshot()) ? "0" : data.getData().getRecordBlockshot(),//盖帽
                        TextUtils.isEmpty(data.getData().getSteals()) ? "0" : data.getData().getSteals(),//抢断(抄截)
                        TextUtils.isEmpty(data.getData().getRecordRebound()) ? "0" : data.getData().getRecordRebound(),//篮板
                };
                radarView.setNumber(numbers);
            }
        }.load();
    }

}
