/*
 * Registers an account from a phone number, an SMS verification code and a password, either as a
 * regular user or as a referee depending on the "mIsUser" extra. Tapping the code label validates
 * the phone, requests a code and starts a 60-second countdown via setCountdown; the overridden
 * onTimeUpdate shows the remaining time on the label. Tapping register repeats the phone check,
 * then checks the code, the password and the agreement box. It then sends the encrypted password
 * to the matching endpoint and, on success, returns the phone and the plain password to the caller
 * as the activity result.
 */
package com.talvolin.yyd.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseWebActivity;
import com.talvolin.yyd.base.TimeBaseActivity;
import com.talvolin.yyd.util2.DesCipher;
import com.talvolin.yyd.util2.KeyboardUtil;
import com.talvolin.yyd.util2.Logger2;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.view.TopTitleBar;
import com.yolanda.nohttp.rest.Request;

/**
 * 用户注册
 */
public class RegisterActivity extends TimeBaseActivity {
    @BindView(R.id.ttb)
    TopTitleBar mTtb;
    @BindView(R.id.et_num)
    EditText mEtNum;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;

    /**
     * Defaults to false when the extra is absent, which selects the referee registration request.
     */
    boolean isUser;//是用户吗？

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        isUser = getIntent().getBooleanExtra("mIsUser", false);
        mTtb.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The underline makes the agreement text read as a link, and tapping it opens the
        // agreement page.
        mTvAgree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The box starts checked, so registration is blocked only if the user unticks it.
        mCbAgree.setChecked(true);

        bindTimeService();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onTimeUpdate(long remainTime) {
        Logger2.info("remainTime:" + remainTime);
        if (remainTime == 0) {
            mTvCode.setEnabled(true);
            mTvCode.setText("获取验证码");
        } else {
            mTvCode.setEnabled(false);
            mTvCode.setText(remainTime / 1000 + "秒");
        }
    }

    /**
     * One handler serves four views and dispatches on the clicked view's id, so each id listed
     * here needs a matching case.
     */
    @OnClick({R.id.ll, R.id.tv_code, R.id.tv_agree, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll:
                //隐藏键盘
                KeyboardUtil.hideKeyboard(this);
                break;
            //获取验证码
            case R.id.tv_code:
                final String phone = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    // The field's hint doubles as the error message when the phone field is empty.
                    ToastUtil.show(mEtNum.getHint().toString());
                    mEtNum.requestFocus();
                    KeyboardUtil.showKeyboard(mEtNum);
                    break;
                }
                // Accepts only an 11-character string starting with "1". For example, "1" followed
                // by ten more characters passes, while a 10-character string or one starting with
                // "2" is rejected.
                if (!phone.startsWith("1") || phone.length() != 11) {
                    ToastUtil.show("请输入正确的手机号");
                    mEtNum.requestFocus();
                    KeyboardUtil.showKeyboard(mEtNum);
                    break;
                }
                // Passes request id 1, which keeps this request apart from the registration
                // requests that use id 2.
                Request<BaseResp> request = RequestFactory.UserRequests.vCode();
                request.add("detailsPhone", phone);
                doRequest(1, request, new DefaultResponseCallback<BaseResp>() {
                    @Override
                    public void onSucceed(int what, BaseResp baseResp) {
                        ToastUtil.show(baseResp.getMessage());
                        // Called directly, so the label shows "60秒" and is disabled at once,
                        // before the countdown's own updates arrive.
                        onTimeUpdate(60000);
                        setCountdown(60000);
                    }
                }, true, true);
                break;
            //查看协议
            case R.id.tv_agree:
                //打开网页
                Intent intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra("WEBVIEW_URL_KEY", "http://www.courtapp.example/file/resources/user.html");
                startActivity(intent);
                break;
            //注册
            case R.id.btn_register:
                // The phone is validated again because the field may have been edited after the
                // code was requested.
                final String phone_ = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(phone_)) {
                    ToastUtil.show(mEtNum.getHint().toString());
                    mEtNum.requestFocus();
                    KeyboardUtil.showKeyboard(mEtNum);
                    break;
                }
                if (!phone_.startsWith("1") || phone_.length() != 11) {
                    ToastUtil.show("请输入正确的手机号");
                    mEtNum.requestFocus();
                    KeyboardUtil.showKeyboard(mEtNum);
                    break;
                }
                String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(mEtCode.getHint().toString());
                    mEtCode.requestFocus();
                    KeyboardUtil.showKeyboard(mEtCode);
                    break;
                }
                // Rejects codes shorter than six characters. Longer codes pass this check.
                if (code.length() < 6) {
                    ToastUtil.show("请输入6位数字验证码");
                    mEtCode.requestFocus();
                    KeyboardUtil.showKeyboard(mEtCode);
                    break;
                }
                final String password = mEtPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show("请输入密码");
                    mEtPassword.requestFocus();
                    KeyboardUtil.showKeyboard(mEtPassword);
                    break;
                }
                // Rejects passwords shorter than six characters.
                if (password.length() < 6) {
                    ToastUtil.show("请输入6-12位密码");
                    mEtPassword.requestFocus();
                    KeyboardUtil.showKeyboard(mEtPassword);
                    break;
                }
                if (!mCbAgree.isChecked()) {
                    ToastUtil.show("请勾选同意《注册协议》");
                    break;
                }
                // The user and referee branches send the same three parameters and handle the
                // response the same way. Only the request factory method differs.
                if (isUser) {
                    Request<BaseResp> request1 = RequestFactory.UserRequests.register();
                    request1.add("detailsPhone", phone_);
                    try {
                        // If DesCipher.encrypt throws, the stack trace is printed and the request
                        // is still sent, without a detailsPwd parameter.
                        request1.add("detailsPwd", DesCipher.encrypt(password));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    request1.add("VerifyCode", code);
                    doRequest(2, request1, new DefaultResponseCallback<BaseResp>() {
                        @Override
                        public void onSucceed(int what, BaseResp baseResp) {
                            // The server message is shown whether or not the call succeeded. Only
                            // a successful response returns a result and closes the screen.
                            ToastUtil.show(baseResp.getMessage());
                            if (baseResp.success()) {
                                Intent intent = new Intent();
                                intent.putExtra("key_phone", phone_);
                                // The caller receives the plain password as typed, not the
                                // encrypted form sent to the server.
                                intent.putExtra("key_pwd", password);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }, true, true);
                } else {
                    // Referee registration, taken whenever mIsUser was false or absent.
                    Request<BaseResp> request2 = RequestFactory.JudgeRequests.registerJudge();
                    request2.add("detailsPhone", phone_);
                    try {
                        request2.add("detailsPwd", DesCipher.encrypt(password));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    request2.add("VerifyCode", code);
                    doRequest(2, request2, new DefaultResponseCallback<BaseResp>() {
                        @Override
                        public void onSucceed(int what, BaseResp baseResp) {
                            ToastUtil.show(baseResp.getMessage());
                            if (baseResp.success()) {
                                Intent intent = new Intent();
                                intent.putExtra("key_phone", phone_);
                                intent.putExtra("key_pwd", password);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }, true, true);
                }
        }
    }
}
