/*
 * Backs a create-or-edit form for a team: onCreate fills the fields from the team passed in the
 * intent, if any, and onClick validates the name and sends either a create request or an update
 * request. Picking a logo runs through PhotoPicker into onActivityResult, which uploads the chosen
 * file and stores the returned URL in logoUrl. addParams then sends that URL with the form fields.
 * logoUrl is the state the upload callback and the submit path share, so a submit sent before an
 * upload succeeds carries the previous logo.
 */
package com.talvolin.yyd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.resp.TeamResp;
import com.talvolin.yyd.resp.UpdateTeamResp;
import com.talvolin.yyd.resp.UploadImgResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.util2.KeyboardUtil;
import com.talvolin.yyd.util2.PhotoPickerCallback;
import com.talvolin.yyd.util2.PhotoResultHandler;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.view.TopTitleBar;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.rest.Request;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

/**
 * 球队信息: without "key_team_data" it creates a team and answers UpdateTeamResp.Data; with a
 * TeamResp.Data it edits that team and answers the edited TeamResp.Data, both under
 * "key_team_data".
 */
public class TeamInfoActivity extends BaseActivity implements View.OnClickListener {
    ImageView mIvTeamPic;
    EditText mEtTeamName;
    EditText mEtHomeCourt;
    EditText mEtTeamDescribe;
    /**
     * Non-null means edit mode; on a successful update this same object is changed in place and
     * handed back as the result.
     */
    TeamResp.Data teamData;
    /**
     * Starts empty in create mode, takes the passed team's logo in edit mode, and is replaced only
     * by a successful upload.
     */
    String logoUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_info);
        ((TopTitleBar) findViewById(R.id.ttb)).setOnBackClickListener(v -> finish());
        mIvTeamPic = (ImageView) findViewById(R.id.iv_team_pic);
        mEtTeamName = (EditText) findViewById(R.id.et_team_name);
        mEtHomeCourt = (EditText) findViewById(R.id.et_home_court);
        mEtTeamDescribe = (EditText) findViewById(R.id.et_team_describe);
        mIvTeamPic.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        // A missing extra gives null here, which selects create mode for the rest of the screen.
        teamData = (TeamResp.Data) getIntent().getSerializableExtra("key_team_data");
        if (teamData != null) {
            logoUrl = teamData.getTeamLogo();
            UiUtils.loadImageWithLog(this, mIvTeamPic, logoUrl);
            mEtTeamName.setText(teamData.getTeamName());
            mEtHomeCourt.setText(teamData.getHomeCourt());
            mEtTeamDescribe.setText(teamData.getTeamDescribe());
        }
    }

    @Override
    public void onClick(View view) {
        // Only the picture and the submit button register this listener, so any click that is not
        // the picture is handled as submit.
        if (view.getId() == R.id.iv_team_pic) {
            // One photo at most; the result comes back to onActivityResult under
            // PhotoPicker.REQUEST_CODE.
            PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(false).setPreviewEnabled(true).start(this, PhotoPicker.REQUEST_CODE);
            return;
        }
        final String name = mEtTeamName.getText().toString().trim();
        // The name is required after trimming, so input of only spaces also fails; the field's own
        // hint text is shown as the message.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(mEtTeamName.getHint().toString());
            mEtTeamName.requestFocus();
            KeyboardUtil.showKeyboard(mEtTeamName);
            return;
        }
        final String court = mEtHomeCourt.getText().toString().trim();
        final String describe = mEtTeamDescribe.getText().toString().trim();
        // Create mode, with no teamId; court and description may be empty strings.
        if (teamData == null) {
            Request<UpdateTeamResp> request = RequestFactory.updateTeam();
            addParams(request, name, court, describe);
            doRequest(1, request, new DefaultResponseCallback<UpdateTeamResp>() {
                @Override
                public void onSucceed(int what, UpdateTeamResp response) {
                    ToastUtil.show(response.getMessage());
                    if (response.success()) {
                        // Create mode returns the server's data for the new team, not a locally
                        // built object.
                        setResult(RESULT_OK, new Intent().putExtra("key_team_data", response.getData()));
                        finish();
                    }
                }
            }, false, true);
        } else {
            Request<BaseResp> request = RequestFactory.updateTeamInfo();
            // Edit mode sends the existing team's id along with the same shared fields.
            request.add("teamId", teamData.getTeamId());
            addParams(request, name, court, describe);
            doRequest(2, request, new DefaultResponseCallback<BaseResp>() {
                @Override
                public void onSucceed(int what, BaseResp response) {
                    ToastUtil.show(response.getMessage());
                    if (response.success()) {
                        // The local team is updated only after the server reports success, so a
                        // failed update leaves the caller's data unchanged.
                        teamData.setTeamName(name);
                        teamData.setTeamLogo(logoUrl);
                        teamData.setHomeCourt(court);
                        teamData.setTeamDescribe(describe);
                        setResult(RESULT_OK, new Intent().putExtra("key_team_data", teamData));
                        finish();
                    }
                }
            }, false, true);
        }
    }

    private void addParams(Request<?> request, String name, String court, String describe) {
        // The user id is turned into text by string concatenation.
        request.add("userId", "" + UserSession.getInstance().getUserId());
        request.add("teamName", name);
        // A null logo, for example from a team with no logo, is sent as an empty string.
        request.add("teamLogo", logoUrl == null ? "" : logoUrl);
        request.add("homeCourt", court);
        request.add("teamDescribe", describe);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to the superclass alone.
        if (requestCode != PhotoPicker.REQUEST_CODE) return;
        PhotoResultHandler.handleResult(requestCode, resultCode, data, new PhotoPickerCallback() {
            @Override
            public void onPickSuccess(ArrayList<String> photos) {
                Request<UploadImgResp> request = RequestFactory.uploadImg();
                // Only the first path is uploaded; setPhotoCount(1) limits the pick to one.
                request.add("file", new FileBinary(new File(photos.get(0))));
                doRequest(3, request, new DefaultResponseCallback<UploadImgResp>() {
                    @Override
                    public void onSucceed(int what, UploadImgResp response) {
                        ToastUtil.show(response.getMessage());
                        if (response.success()) {
                            // A failed upload keeps the previous logo URL and picture.
                            logoUrl = response.getData();
                            UiUtils.loadImageWithLog(TeamInfoActivity.this, mIvTeamPic, logoUrl);
                        }
                    }
                }, false, true);
            }
        });
    }
}
