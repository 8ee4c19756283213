/*
 * Signs in either a player or a referee with phone and password. The mode comes from the launching
 * intent and is stored in UserSession before anything else; it selects the title and the typeId
 * sent. After local checks the password is DES-encrypted and the login request is posted. On
 * success the reply, together with the raw phone and password, is cached before onLoggedIn routes
 * by role, lock state and team membership. The register and forgot-password screens return a phone
 * and password through onActivityResult to prefill the form.
 */
package com.talvolin.yyd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.LoginResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.util2.DesCipher;
import com.talvolin.yyd.util2.KeyboardUtil;
import com.talvolin.yyd.util2.PushManager;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.view.TopTitleBar;
import com.yolanda.nohttp.rest.Request;

/**
 * 登录: key_is_user picks the player (true) or referee (false) client.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    EditText mEtNum;
    EditText mEtPassword;
    boolean isUser;

    @Override
    protected boolean isAutoCheckEnabled() {
        return false;
    }

    @Override
    protected boolean isNetworkListening() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Defaults to false, so an intent without the extra opens the referee login.
        isUser = getIntent().getBooleanExtra("key_is_user", false);
        UserSession.getInstance().setUserMode(isUser);
        TopTitleBar ttb = (TopTitleBar) findViewById(R.id.ttb);
        ttb.setTitle(isUser ? "球员登录" : "裁判登录");
        ttb.setOnBackClickListener(v -> finish());
        mEtNum = (EditText) findViewById(R.id.et_num);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        for (int id : new int[]{R.id.ll, R.id.btn_login, R.id.tv_register, R.id.tv_forget}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll:
                KeyboardUtil.hideKeyboard(this);
                break;
            case R.id.tv_register:
                // Request codes 101 and 102 both end in the prefill branch of onActivityResult;
                // 103 is used for the profile screen.
                startActivityForResult(new Intent(this, RegisterActivity.class).putExtra("mIsUser", isUser), 101);
                break;
            case R.id.tv_forget:
                startActivityForResult(new Intent(this, ForgetActivity.class), 102);
                break;
            case R.id.btn_login:
                final String phone = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(mEtNum.getHint().toString());
                    mEtNum.requestFocus();
                    KeyboardUtil.showKeyboard(mEtNum);
                    return;
                }
                // Passes only an 11-character string beginning with 1. Strings of 10 or 12
                // characters fail, and the characters themselves are not checked to be digits.
                if (!phone.startsWith("1") || phone.length() != 11) {
                    ToastUtil.show("请输入正确的手机号");
                    mEtNum.requestFocus();
                    KeyboardUtil.showKeyboard(mEtNum);
                    return;
                }
                final String password = mEtPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show("请输入密码");
                    mEtPassword.requestFocus();
                    KeyboardUtil.showKeyboard(mEtPassword);
                    return;
                }
                // Only the minimum length is checked: 6 characters pass and 5 fail.
                if (password.length() < 6) {
                    ToastUtil.show("请输入6-12位密码");
                    mEtPassword.requestFocus();
                    KeyboardUtil.showKeyboard(mEtPassword);
                    return;
                }
                Request<LoginResp> request = RequestFactory.UserRequests.login();
                request.add("detailsPhone", phone);
                // "1" is sent for players and "2" for referees, following the mode stored in
                // onCreate.
                request.add("typeId", isUser ? "1" : "2");
                // A failure in encryption is only logged; the request is then sent without a
                // detailsPwd field.
                try {
                    request.add("detailsPwd", DesCipher.encrypt(password));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                doRequest(1, request, new DefaultResponseCallback<LoginResp>() {
                    @Override
                    public void onSucceed(int what, LoginResp response) {
                        // On failure only the server message is shown. On success nothing is
                        // toasted.
                        if (!response.success()) {
                            ToastUtil.show(response.getMessage());
                            return;
                        }
                        LoginResp.Data data = response.getData();
                        // ModifyPwdActivity and UserInfoActivity read the raw phone and password back.
                        data.setPhone(phone);
                        data.setPassword(password);
                        UserSession.getInstance().setLoginResp(response);
                        // Registers the user id, turned into a String, as the push alias right
                        // after the session is stored.
                        PushManager.setAlias("" + data.getUserId());
                        onLoggedIn(data);
                    }
                }, false, true);
                break;
        }
    }

    /**
     * Routes by role. A referee goes to MainActivity2 only when locked is 2, and to the audit
     * screen otherwise. A player with joinTeam "1" goes home unless the ball number is invalid, in
     * which case the profile screen opens first with request code 103. joinTeam "2" opens
     * ApplyActivity, and any other value, null included, opens CreateOrJoinTeamActivity.
     */
    private void onLoggedIn(LoginResp.Data data) {
        if (!isUser) {
            UiUtils.startActivityAndFinish(this, data.getLocked() == 2 ? MainActivity2.class : AuditMessageActivity.class);
        } else if ("1".equals(data.getJoinTeam())) {
            if (UserSession.getInstance().isBallNumInvalid()) {
                // This activity stays open so that a RESULT_OK for 103 can later finish it into
                // MainActivity.
                UiUtils.startUserInfoForResult(this, 103);
            } else {
                UiUtils.startActivityAndFinish(this, MainActivity.class);
            }
        } else {
            UiUtils.startActivityAndFinish(this, "2".equals(data.getJoinTeam()) ? ApplyActivity.class : CreateOrJoinTeamActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 103) {
            UiUtils.startActivityAndFinish(this, MainActivity.class);
        } else if (data != null) {
            mEtNum.setText(data.getStringExtra("key_phone"));
            mEtPassword.setText(data.getStringExtra("key_pwd"));
        }
    }
}
