/*
 * Collects a player's profile, checks it field by field, and posts it with the target team id as a
 * join application. On success it copies the same values into the cached login data, marks the
 * player as applying and moves on. Picking a head image is a separate path: onClick starts the
 * photo picker, onActivityResult uploads the chosen file, and the returned path is kept in
 * imageUrl. The later join request reads imageUrl from there.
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
import com.talvolin.yyd.resp.LoginResp;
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
 * The profile a first application to the team "teamId" sends (JoinTeamActivity sends the stored
 * one otherwise); then on to ApplyActivity.
 */
public class JoinTeamUserInfoActivity extends BaseActivity implements View.OnClickListener {
    ImageView mIvHead;
    EditText mEtMyNum, mEtName, mTvInLocation, mEtHeight, mEtWeight, mEtSkilled;
    /**
     * Stays empty until an upload succeeds, and it is sent as detailsImg whatever it holds at
     * submit time.
     */
    String imageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_team_user_info);
        ((TopTitleBar) findViewById(R.id.ttb)).setOnBackClickListener(v -> finish());
        mIvHead = (ImageView) findViewById(R.id.iv_head);
        mEtMyNum = (EditText) findViewById(R.id.et_my_num);
        mEtName = (EditText) findViewById(R.id.et_name);
        mTvInLocation = (EditText) findViewById(R.id.tv_in_location);
        mEtHeight = (EditText) findViewById(R.id.et_height);
        mEtWeight = (EditText) findViewById(R.id.et_weight);
        mEtSkilled = (EditText) findViewById(R.id.et_skilled);
        mIvHead.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    /**
     * The trimmed text, or null after asking for it when it is empty.
     */
    private String required(EditText et, String hint) {
        // Trimming first means input made only of spaces counts as empty, and the returned value
        // carries no surrounding spaces into the request.
        String text = et.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show(hint);
            et.requestFocus();
            KeyboardUtil.showKeyboard(et);
            return null;
        }
        return text;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_head) {
            PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(false).setPreviewEnabled(true).start(this, PhotoPicker.REQUEST_CODE);
            return;
        }
        // The same checks as UserInfoActivity's profile form.
        final String num = required(mEtMyNum, "请输入球号");
        // Each check runs only if the one before it passed, so only the first empty field shows
        // its hint and takes focus. For example, with both the number and the name empty, only the
        // number hint appears.
        final String name = num == null ? null : required(mEtName, "请输入姓名");
        final String place = name == null ? null : required(mTvInLocation, "请输入位置");
        final String height = place == null ? null : required(mEtHeight, "请输入身高");
        if (height == null) return;
        // Only an upper bound is checked: 250 passes and 251 is rejected. The text must parse as
        // an integer.
        if (Integer.parseInt(height) > 250) {
            ToastUtil.show("请输入正常的身高");
            mEtHeight.requestFocus();
            return;
        }
        final String weight = required(mEtWeight, "请输入体重");
        if (weight == null) return;
        // Weight may have decimals: 72.5 passes, and so does exactly 300. 300.1 is rejected.
        if (Double.parseDouble(weight) > 300) {
            ToastUtil.show("请输入正常的体重");
            mEtWeight.requestFocus();
            return;
        }
        final String skilled = required(mEtSkilled, "请输入擅长");
        if (skilled == null) return;
        Request<BaseResp> request = RequestFactory.UserRequests.joinTeam();
        // Requires the starting intent to carry the teamId string extra.
        request.add("teamId", getIntent().getExtras().getString("teamId"));
        request.add("userId", UserSession.getInstance().getUserId() + "");
        request.add("detailsStature", height);
        request.add("detailsWeight", weight);
        request.add("detailsName", name);
        request.add("detailsPlace", place);
        request.add("userAdept", skilled);
        request.add("detailsImg", imageUrl);
        request.add("detailsBallNum", num);
        // Request id 1 is the join call and 2 is the image upload in onActivityResult. The
        // trailing flags are passed through to BaseActivity.doRequest.
        doRequest(1, request, new DefaultResponseCallback<BaseResp>() {
            @Override
            public void onSucceed(int what, BaseResp response) {
                // The server message is shown whether or not the request succeeded.
                ToastUtil.show(response.getMessage());
                if (response.success()) {
                    // The cached login data is changed in place and stored again, so later screens
                    // see the new profile without a new login. Height is stored as an int and
                    // weight as a float, both parsed from texts that were already checked.
                    LoginResp loginResp = UserSession.getInstance().getLoginResp();
                    LoginResp.Data data = loginResp.getData();
                    data.setDetailsStature(Integer.parseInt(height));
                    data.setDetailsWeight(Float.parseFloat(weight));
                    data.setDetailsName(name);
                    data.setDetailsPlace(place);
                    data.setUserAdept(skilled);
                    data.setDetailsImg(imageUrl);
                    data.setDetailsBallNum(num);
                    // "2" marks a pending application. On the next login, LoginActivity.onLoggedIn
                    // sends such a user to ApplyActivity.
                    data.setJoinTeam("2");
                    UserSession.getInstance().setLoginResp(loginResp);
                    UiUtils.startActivityAndFinish(JoinTeamUserInfoActivity.this, ApplyActivity.class);
                }
            }
        }, false, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are handled only by super.
        if (requestCode != PhotoPicker.REQUEST_CODE) return;
        PhotoResultHandler.handleResult(requestCode, resultCode, data, new PhotoPickerCallback() {
            @Override
            public void onPickSuccess(ArrayList<String> photos) {
                Request<UploadImgResp> request = RequestFactory.uploadImg();
                // Only the first picked path is used, matching the picker's photo count of one.
                request.add("file", new FileBinary(new File(photos.get(0))));
                doRequest(2, request, new DefaultResponseCallback<UploadImgResp>() {
                    @Override
                    public void onSucceed(int what, UploadImgResp response) {
                        ToastUtil.show(response.getMessage());
                        if (response.success()) {
                            // Assigned only after a successful upload, so a failed upload leaves
                            // the previous path in place.
                            imageUrl = response.getData();
                            UiUtils.loadImageWithLog(JoinTeamUserInfoActivity.this, mIvHead, imageUrl);
                        }
                    }
                }, false, true);
            }
        });
    }
}
