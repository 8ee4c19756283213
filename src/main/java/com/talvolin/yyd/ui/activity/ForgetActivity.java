/*
 * Lets a user reset a password by phone: a send-code tap checks the number, asks the server for a
 * verification code and starts a 60-second countdown, and a submit tap checks phone, code and
 * password, then sends the encrypted password with the code. The countdown comes from the
 * time-service base class, and onTimeUpdate receives the remaining milliseconds that drive the
 * send-code label. After a successful reset, the phone and password go back to the caller as the
 * activity result and the screen closes.
 */
package com.talvolin.yyd.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.TimeBaseActivity;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.util2.DesCipher;
import com.talvolin.yyd.util2.KeyboardUtil;
import com.talvolin.yyd.util2.Logger2;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.view.TopTitleBar;
import com.yolanda.nohttp.rest.Request;

public class ForgetActivity extends TimeBaseActivity {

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
        mTtb.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Comes after ButterKnife.bind, so mTvCode is already set for any onTimeUpdate call.
        bindTimeService();
    }

    @Override
    @SuppressLint("SetTextI18n")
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

    @OnClick({R.id.ll, R.id.tv_code, R.id.btn_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                // A blank phone shows the field's own hint as the toast, then moves focus and the
                // keyboard to the field.
                final String phone = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(mEtNum.getHint().toString());
                    mEtNum.requestFocus();
                    KeyboardUtil.showKeyboard(mEtNum);
                    return;
                }
                // Only two rules are checked: the number starts with 1 and is exactly 11
                // characters long, so 12345678901 passes and 2345678901 fails.
                if (!phone.startsWith("1") || phone.length() != 11) {
                    ToastUtil.show("请输入正确的手机号");
                    mEtNum.requestFocus();
                    KeyboardUtil.showKeyboard(mEtNum);
                    return;
                }
                Request request = RequestFactory.UserRequests.updateVerifyCode();
                request.add("detailsPhone", phone);
                // Request code 1 marks the send-code call. onSucceed starts the countdown without
                // checking response.success(), so any delivered response starts it and toasts its
                // message.
                doRequest(1, request, new DefaultResponseCallback<BaseResp>() {
                    @Override
                    public void onSucceed(int what, BaseResp response) {
                        ToastUtil.show(response.getMessage());
                        // start the 60-second resend countdown
                        onTimeUpdate(60 * 1000L);
                        setCountdown(60 * 1000L);
                    }
                }, true, true);
                break;


            case R.id.btn_forget:
                // Validation runs in field order (phone, code, then password) and stops at the
                // first failure, with focus on that field.
                final String phone2 = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(phone2)) {
                    ToastUtil.show(mEtNum.getHint().toString());
                    mEtNum.requestFocus();
                    KeyboardUtil.showKeyboard(mEtNum);
                    return;
                }
                if (!phone2.startsWith("1") || phone2.length() != 11) {
                    ToastUtil.show("请输入正确的手机号");
                    mEtNum.requestFocus();
                    KeyboardUtil.showKeyboard(mEtNum);
                    return;
                }
                final String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(mEtCode.getHint().toString());
                    mEtCode.requestFocus();
                    KeyboardUtil.showKeyboard(mEtCode);
                    return;
                }
                // Codes shorter than 6 characters are rejected before any request is sent.
                if (code.length() < 6) {
                    ToastUtil.show("请输入6位数字验证码");
                    mEtCode.requestFocus();
                    KeyboardUtil.showKeyboard(mEtCode);
                    return;
                }
                final String password = mEtPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show("请输入密码");
                    mEtPassword.requestFocus();
                    KeyboardUtil.showKeyboard(mEtPassword);
                    return;
                }
                if (password.length() < 6) {
                    ToastUtil.show("请输入6-12位密码");
                    mEtPassword.requestFocus();
                    KeyboardUtil.showKeyboard(mEtPassword);
                    return;
                }
                Request request2 = RequestFactory.UserRequests.updatePassword();
                request2.add("detailsPhone", phone2);
                // If DesCipher.encrypt throws, the stack trace is printed and the request is still
                // sent, but without detailsPwd.
                try {
                    request2.add("detailsPwd", DesCipher.encrypt(password));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                request2.add("VerifyCode", code);
                doRequest(2, request2, new DefaultResponseCallback<BaseResp>() {
                    @Override
                    public void onSucceed(int what, BaseResp response) {
                        ToastUtil.show(response.getMessage());
                        // Only a successful response returns a result; otherwise the toast is the
                        // only feedback and the screen stays open.
                        if (response.success()) {
                            Intent intent = new Intent();
                            intent.putExtra("key_phone", phone2);
                            // The caller receives the password as typed, not the encrypted value
                            // sent to the server.
                            intent.putExtra("key_pwd", password);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }, false, true);
                break;

            case R.id.ll:
                // Tapping the ll view dismisses the soft keyboard.
                KeyboardUtil.hideKeyboard(this);
                break;
        }
    }
}
