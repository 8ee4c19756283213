/*
 * Shows a player's profile, editable for the signed-in user and read-only when another screen
 * passes a non-zero key_user_id extra. The profile is loaded by user id. When it is the signed-in
 * user's own profile, it refreshes UserSession and shows the captain or member controls. The
 * signed-in user can pick and upload a new avatar; the returned URL is kept in mIvHead's tag until
 * the form is submitted. From here the user can also submit the edited details, leave or dissolve
 * the team, or open TransferActivity to hand over the captaincy. Submitting, leaving and
 * transferring each write back into UserSession's login response, so other screens see the change.
 * While the session's ball number is invalid, both the title-bar back button and the hardware back
 * key are blocked.
 */
package com.talvolin.yyd.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvolin.yyd.ActivityStack;
import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.core.RequestLoader;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.resp.GameRoleResp;
import com.talvolin.yyd.resp.LoginResp;
import com.talvolin.yyd.resp.UploadImgResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.util2.KeyboardUtil;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.view.TopTitleBar;
import com.talvolin.yyd.view.WrapEmptyLayout;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.rest.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.ttb) TopTitleBar mTtb;
    @BindView(R.id.wrapEmptyLayout) WrapEmptyLayout mWrapEmptyLayout;
    @BindView(R.id.fl_head) FrameLayout mFlHead;
    @BindView(R.id.iv_head) ImageView mIvHead;
    @BindView(R.id.et_my_num) EditText mEtMyNum;
    @BindView(R.id.my_num_parent_view) View myNumParentView;
    @BindView(R.id.tv_teanName) TextView mTvTeamName;
    @BindView(R.id.tem_name_parent_view) View teanNameParentView;
    @BindView(R.id.et_name) EditText mEtName;
    @BindView(R.id.tv_in_location) EditText mTvInLocation;
    @BindView(R.id.et_height) EditText mEtHeight;
    @BindView(R.id.et_weight) EditText mEtWeight;
    @BindView(R.id.et_skilled) EditText mEtSkilled;
    @BindView(R.id.btn_submit) Button mBtnSubmit;
    @BindView(R.id.ll_transfer) LinearLayout mLlTransfer;
    @BindView(R.id.tv_transfer) TextView mTvTransfer;
    @BindView(R.id.tv_exit) TextView mTvExit;
    @BindView(R.id.ll_exit) LinearLayout mLlExit;

    /**
     * Set from the session once the user's own profile loads, and cleared after a successful
     * transfer.
     */
    private boolean isTeamLeader;//是否是队长
    private List<GameRoleResp.Data> roles = new ArrayList<>();

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        mTtb.setOnBackClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        // The title-bar back is hidden under the same condition that makes onKeyDown swallow the
        // back key. Together they keep the user on this screen until the ball number becomes
        // valid.
        if (UserSession.getInstance().isBallNumInvalid()) {
            mTtb.setBackVisible(false);
        }
        // 0 means no id was passed. Any non-zero id gives the read-only view, even when it equals
        // the signed-in user's id.
        userId = getIntent().getIntExtra("key_user_id",0);
        if (userId != 0) {//若是从别的界面跳过来，则不可编辑
            mLlTransfer.setVisibility(View.GONE);
            mLlExit.setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.GONE);
            mFlHead.setEnabled(false);
            mTvInLocation.setHint("");
            // TYPE_NULL with no key listener keeps each field from taking typed input. Hints are
            // cleared so empty fields show nothing.
            mEtMyNum.setInputType(InputType.TYPE_NULL);
            mEtMyNum.setOnKeyListener(null);
            mEtMyNum.setHint("");
            mEtMyNum.setInputType(InputType.TYPE_NULL);
            mEtMyNum.setOnKeyListener(null);
            mEtName.setHint("");
            mEtName.setInputType(InputType.TYPE_NULL);
            mEtName.setOnKeyListener(null);
            mEtHeight.setHint("");
            mEtHeight.setInputType(InputType.TYPE_NULL);
            mEtHeight.setOnKeyListener(null);
            mEtWeight.setHint("");
            mEtWeight.setInputType(InputType.TYPE_NULL);
            mEtWeight.setOnKeyListener(null);
            mEtSkilled.setHint("");
            mEtSkilled.setInputType(InputType.TYPE_NULL);
            mEtSkilled.setOnKeyListener(null);
        }else {
            // Own-profile mode: the request below loads the signed-in user.
            userId = UserSession.getInstance().getUserId();
        }
        new RequestLoader<LoginResp>(this, mWrapEmptyLayout) {
            @Override protected Request<LoginResp> createRequest() {
                Request<LoginResp> request = RequestFactory.UserRequests.findUserById();
                request.add("userId", "" + userId);//用户id
                return request;
            }

            @Override protected void onDataLoaded(LoginResp response) {
                LoginResp.Data data = response.getData();
                // Only the user's own profile updates the session. The loaded response's phone and
                // password are replaced with the session's values, with null turned into "". This
                // keeps the credentials when the response replaces the stored login, and only then
                // is the captain check read from the refreshed session.
                if (data.getUserId() == UserSession.getInstance().getUserId()) {
                    //手机号和密码使用UserSession中的
                    String phone = UserSession.getInstance().getLoginResp().getData().getPhone();
                    String password = UserSession.getInstance().getLoginResp().getData().getPassword();
                    data.setPhone(phone == null ? "" : phone);
                    data.setPassword(password == null ? "" : password);
                    UserSession.getInstance().setLoginResp(response);//更新用户信息
                    isTeamLeader = UserSession.getInstance().isCaptain();//判断是否是队长
                    // A captain sees the transfer row, and the exit label changes to dissolve the
                    // team. The tv_exit handler sends the same request whatever the label says.
                    if (isTeamLeader) {
                        mLlTransfer.setVisibility(View.VISIBLE);
                        mTvExit.setText("解散球队");
                    } else {
                        mTvExit.setText("退出球队");
                    }
                }
                UiUtils.loadImageWithLog(UserInfoActivity.this, mIvHead, data.getDetailsImg());
                // The tag carries the current image URL to btn_ok submission. An upload in
                // onActivityResult overwrites it.
                mIvHead.setTag(data.getDetailsImg());
                //负数表示没有球号
                int num = Integer.parseInt(TextUtils.isEmpty(data.getDetailsBallNum()) ? "-1" : data.getDetailsBallNum());
                if (num >= 0) {
                    mEtMyNum.setText("" + num);
                }
                mTvTeamName.setText(data.getTeamName());
                mEtName.setText(data.getDetailsName());
                mTvInLocation.setText(data.getDetailsPlace());
                // A height or weight of 0 or less is shown as an empty field rather than "0".
                mEtHeight.setText(data.getDetailsStature() > 0 ? "" + data.getDetailsStature() : "");
                mEtWeight.setText(data.getDetailsWeight() > 0 ? "" + data.getDetailsWeight() : "");
                mEtSkilled.setText(data.getUserAdept());
            }
        }.load();
    }
    /**
     * Set in onCreate before load() and read by the loader's createRequest.
     */
    int userId;
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exit:
                // The prompt is built from the label set during loading, so it names leaving or
                // dissolving as appropriate.
                UiUtils.showConfirmDialog(this, "确定" + mTvExit.getText().toString().trim() + "?",
                        new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Request<BaseResp> request = RequestFactory.UserRequests.deleteTeam();
                                request.add("userId", "" + UserSession.getInstance().getUserId());//用户id
                                doRequest(1, request,
                                        new DefaultResponseCallback<BaseResp>() {
                                @Override
                                    public void onSucceed(int what, BaseResp response) {
                            ToastUtil.show(response.getMessage());
                            // On success the session loses its team: teamId and teamName become
                            // "", joinTeam becomes "0", and the ball number becomes "-1", the same
                            // "no number" value onDataLoaded treats as blank. The create-or-join
                            // screen is started before ActivityStack.finishAll() runs.
                            if (response.success()) {//更新用户信息
                                LoginResp loginResp = UserSession.getInstance().getLoginResp();
                                loginResp.getData().setTeamId("");
                                loginResp.getData().setTeamName("");
                                loginResp.getData().setJoinTeam("0");
                                loginResp.getData().setDetailsBallNum("-1");
                                UserSession.getInstance().setLoginResp(loginResp);
                                startActivity(new Intent(UserInfoActivity.this,
                                        CreateOrJoinTeamActivity.class));
                                ActivityStack.finishAll();
                            }
                        }
                                }, false, true);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.fl_head:
                //打开图片选择器选择头像
                PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(false).setPreviewEnabled(true).start(this, PhotoPicker.REQUEST_CODE);
                break;
            case R.id.btn_submit:
                // Fields are checked in a fixed order. The first empty or out-of-range one shows a
                // toast, opens the keyboard on it, and stops the submit.
                final String num = mEtMyNum.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    ToastUtil.show("请输入球号");
                    mEtMyNum.requestFocus();
                    KeyboardUtil.showKeyboard(mEtMyNum);
                    return;
                }
                final String name = mEtName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show("请输入姓名");
                    mEtName.requestFocus();
                    KeyboardUtil.showKeyboard(mEtName);
                    return;
                }
                final String inLocation = mTvInLocation.getText().toString().trim();
                if (TextUtils.isEmpty(inLocation)) {
                    ToastUtil.show("请输入位置");
                    KeyboardUtil.showKeyboard(mTvInLocation);
                    return;
                }
                final String height = mEtHeight.getText().toString().trim();
                if (TextUtils.isEmpty(height)) {
                    ToastUtil.show("请输入身高");
                    mEtHeight.requestFocus();
                    KeyboardUtil.showKeyboard(mEtHeight);
                    return;
                }
                // Height is read as an integer, so "250" passes and "251" is rejected. Weight
                // below is read as a double, so "300" passes and "300.5" is rejected.
                if (Integer.parseInt(height) > 250) {
                    ToastUtil.show("请输入正常的身高");
                    mEtHeight.requestFocus();
                    KeyboardUtil.showKeyboard(mEtHeight);
                    return;
                }
                final String weight = mEtWeight.getText().toString().trim();
                if (TextUtils.isEmpty(weight)) {
                    ToastUtil.show("请输入体重");
                    mEtWeight.requestFocus();
                    KeyboardUtil.showKeyboard(mEtWeight);
                    return;
                }
                if (Double.parseDouble(weight) > 300) {
                    ToastUtil.show("请输入正常的体重");
                    mEtWeight.requestFocus();
                    KeyboardUtil.showKeyboard(mEtWeight);
                    return;
                }
                final String skilled = mEtSkilled.getText().toString().trim();
                if (TextUtils.isEmpty(skilled)) {
                    ToastUtil.show("请输入擅长");
                    mEtSkilled.requestFocus();
                    KeyboardUtil.showKeyboard(mEtSkilled);
                    return;
                }
                // Sends the trimmed field values as entered, plus the signed-in user's id. This
                // path is reachable only in own-profile mode, because btn_submit is hidden
                // otherwise.
                Request<BaseResp> request = RequestFactory.UserRequests.updateUser();
                request.add("userId", "" + UserSession.getInstance().getUserId());

                request.add("detailsStature", height);//身高
                request.add("detailsWeight", weight);//体重
                request.add("detailsName", name);//名字
                request.add("detailsPlace", inLocation);//场上位置
                request.add("userAdept", skilled);//擅长
                // The tag holds the URL of the most recent successful upload, else the loaded
                // profile's picture.
                final String imageUrl = mIvHead.getTag() == null ?
                        "" : mIvHead.getTag().toString();
                request.add("detailsImg", imageUrl);
                request.add("detailsBallNum", num);//编号
                doRequest(1, request, new DefaultResponseCallback<BaseResp>() {
                    @Override public void onSucceed(int what, BaseResp response) {
                        ToastUtil.show(response.getMessage());
                        // After the server accepts, the same strings are copied into the session's
                        // login data, with height as an int and weight as a float. The screen then
                        // returns RESULT_OK and closes.
                        if (response.success()) {
                            LoginResp loginResp = UserSession.getInstance().getLoginResp();
                            LoginResp.Data data = loginResp.getData();
                            data.setDetailsStature(Integer.parseInt(height));//身高
                            data.setDetailsWeight(Float.parseFloat(weight));//体重
                            data.setDetailsName(name);//名字
                            data.setDetailsPlace(inLocation);//场上位置
                            data.setUserAdept(skilled);//擅长
                            data.setDetailsBallNum(num);
                            data.setDetailsImg(imageUrl);
                            UserSession.getInstance().setLoginResp(loginResp);//更新用户信息
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }, false, true);
                break;

            case R.id.ll_transfer:
                // Request code 101 is the value onActivityResult checks to detect a completed
                // transfer.
                startActivityForResult(new Intent(this,TransferActivity.class),101);
                break;

            case R.id.ll:
                // Tapping ll dismisses the soft keyboard.
                KeyboardUtil.hideKeyboard(this);
                break;

            default:
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TransferActivity returns RESULT_OK only after the server accepts the handover. The
        // session role id is set to "3", and the captain-only controls are removed without
        // reloading.
        if (resultCode == RESULT_OK&&requestCode==101){//转让成功
            LoginResp loginResp = UserSession.getInstance().getLoginResp();
            loginResp.getData().setRoleId("3");
            UserSession.getInstance().setLoginResp(loginResp);
            isTeamLeader = false;
            mLlTransfer.setVisibility(View.GONE);
            mTvExit.setText("退出球队");
        }else {
            super.onActivityResult(requestCode, resultCode, data);
            // Every other result goes to the superclass and to PhotoPickUtils, which reports the
            // avatar pick through the handler below.
            me.iwf.photopicker.PhotoPickUtils.onActivityResult(requestCode, resultCode, data, new me.iwf.photopicker.PhotoPickUtils.PickHandler() {
                @Override
                public void onPickSuccess(ArrayList<String> result) {
                    // Uploads the first picked file. On success the returned URL is both shown and
                    // stored in the tag. It is saved to the profile only when btn_submit is used.
                    Request<UploadImgResp> request = RequestFactory.uploadImg();//图片上传接口
                    request.add("file", new FileBinary(new File(result.get(0))));
                    doRequest(1, request,
                            new DefaultResponseCallback<UploadImgResp>() {
                                @Override
                                public void onSucceed(int what, UploadImgResp response) {
                                    ToastUtil.show(response.getMessage());
                                    if (response.success()) {
                                        UiUtils.loadImageWithLog(UserInfoActivity.this,mIvHead, response.getData());//赋值图片，留着提交用户信息时用
                                        mIvHead.setTag(response.getData());
                                    }
                                }
                            }, false, true);
                }

                @Override
                public void onPreviewBack(ArrayList<String> result) {

                }

                @Override
                public void onPickFail(String error) {
                    ToastUtil.show(error);
                }

                @Override
                public void onPickCancle() {
                    ToastUtil.show("取消选择");
                }
            });
        }
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity stays open while the ball number
        // is invalid.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//球号无效时禁止返回
            if (UserSession.getInstance().isBallNumInvalid()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
