/*
 * Lets a referee enter scores for the two teams in a match and send them to the server, either as
 * the final result or as an interim save. onCreate reads the match and team details from intent
 * extras and shows both team names. A click checks the input and opens a confirm dialog. Both
 * dialog listeners send the same updateTotalScore request and differ only in the pactFinish flag.
 * Only the final submit, when it succeeds, sets result 110 and closes the screen.
 */
package com.talvolin.yyd.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.view.TopTitleBar;
import com.yolanda.nohttp.rest.Request;

/**
 * 裁判记分界面
 */

public class RefereeRecordActivity extends BaseActivity {
    @BindView(R.id.ttb)
    TopTitleBar topTitleBar;
    @BindView(R.id.et_team1_name)
    TextView etTeam1Name;
    @BindView(R.id.et_team1_record)
    EditText etTeam1Record;
    @BindView(R.id.et_team2_name)
    TextView etTeam2Name;
    @BindView(R.id.et_team2_record)
    EditText etTeam2Record;
    @BindView(R.id.save_tv)
    TextView saveTv;
    /**
     * These fields are filled from intent extras in onCreate and are null when an extra is absent.
     */
    private String teamOneName;
    private String pactId;
    private String invitedTeamName;
    private String invitedTeamId;
    private String launchTeamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referee_record_new);
        ButterKnife.bind(this);
        topTitleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        teamOneName = getIntent().getStringExtra("key_team_name");
        pactId = getIntent().getStringExtra("key_pact_id");
        //对方球队名称
        invitedTeamName = getIntent().getStringExtra("key_invited_name");
        invitedTeamId = getIntent().getStringExtra("invitedTeamId");
        launchTeamId = getIntent().getStringExtra("launchTeamId");
        // Concatenating with "" turns a missing name into the text "null" instead of throwing.
        etTeam1Name.setText(teamOneName+"");
        etTeam2Name.setText(invitedTeamName+"");



    }

    @OnClick
    public void onViewClicked() {
        // The scores are read when the user clicks and kept final so the dialog listeners can use
        // them later.
        final String score1 = etTeam1Record.getText().toString();
        final String score2 = etTeam2Record.getText().toString();

        // Input is rejected only when both scores are empty. A single score is allowed, and then
        // only that team's id and score are sent.
        if (TextUtils.isEmpty(score1) && TextUtils.isEmpty(score2)) {
            ToastUtil.show("比分不能为空");
            return;
        }
        UiUtils.showConfirmDialog(this, "是否是最终录入数据？", "确认",
                "保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Request<BaseResp> request = RequestFactory.JudgeRequests.updateTotalScore();
                        request.add("pactId", pactId);
                        request.add("userId", UserSession.getInstance().getUserId());
                        // Score a is paired with the launching team's id, and score b with the
                        // invited team's id.
                        if(!TextUtils.isEmpty(score1)) {
                            request.add("pactScorea", score1);
                            request.add("teamIda",launchTeamId);
                        }
                        if(!TextUtils.isEmpty(score2)) {
                            request.add("teamIdb", invitedTeamId);
                            request.add("pactScoreb", score2);
                        }
                        // "1" marks the result as final.
                        request.add("pactFinish", "1");
                        // The dialog closes before the request runs. The second listener does the
                        // same steps in a different order.
                        dialog.dismiss();
                        doRequest(1, request, new DefaultResponseCallback<BaseResp>() {
                            @Override
                            public void onSucceed(int what, BaseResp response) {
                                ToastUtil.show(response.getMessage());
                                // The server message is shown whether or not the call succeeded.
                                // Only a success sets result 110 and finishes.
                                if (!response.success()) return;
                                RefereeRecordActivity.this.setResult(110);
                                RefereeRecordActivity.this.finish();
                            }
                        }, true, true);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Request<BaseResp> request = RequestFactory.JudgeRequests.updateTotalScore();
                        request.add("pactId", pactId);
                        request.add("userId", UserSession.getInstance().getUserId());
                        if(!TextUtils.isEmpty(score1)) {
                            request.add("pactScorea", score1);
                            request.add("teamIda",launchTeamId);
                        }
                        if(!TextUtils.isEmpty(score2)) {
                            request.add("teamIdb", invitedTeamId);
                            request.add("pactScoreb", score2);
                        }

                        // "0" saves the scores without finishing the match. The screen stays open,
                        // so the scores can be changed and sent again.
                        request.add("pactFinish", "0");
                        doRequest(1, request, new DefaultResponseCallback<BaseResp>() {
                            @Override
                            public void onSucceed(int what, BaseResp response) {
                                ToastUtil.show(response.getMessage());
                            }
                        }, true, true);
                    }
                });
    }
}
