/*
 * Lets the current user change their password. When OK is tapped, the fields are checked in order:
 * the old password, then the new one, then its confirmation. The first failed check shows a toast,
 * focuses that field and opens the keyboard. Only when every check passes are both passwords
 * encrypted with DesCipher and sent with the user id. On success, the stored login response gets
 * the new password and the screen closes.
 */
package com.talvolin.yyd.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.resp.LoginResp;
import com.talvolin.yyd.util2.DesCipher;
import com.talvolin.yyd.util2.KeyboardUtil;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.view.TopTitleBar;
import com.yolanda.nohttp.rest.Request;

//密码修改
public class ModifyPwdActivity extends BaseActivity {
    @BindView(R.id.ttb)
    TopTitleBar mTtb;
    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_new_pwd1)
    EditText mEtNewPwd1;
    @BindView(R.id.et_new_pwd2)
    EditText mEtNewPwd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
        mTtb.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only btn_ok is handled. The checks stop at the first failure, so at most one toast appears
     * per tap.
     */
    @OnClick({R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                //提交
                final String oldPwd = mEtOldPwd.getText().toString().trim();
                if (TextUtils.isEmpty(oldPwd)) {
                    // An empty old password is reported by showing the field's own hint text as
                    // the toast.
                    ToastUtil.show(mEtOldPwd.getHint().toString());
                    mEtOldPwd.requestFocus();
                    KeyboardUtil.showKeyboard(mEtOldPwd);
                } else if (oldPwd.length() < 6) {
                    ToastUtil.show("请输入6-12位密码");
                    mEtOldPwd.requestFocus();
                    KeyboardUtil.showKeyboard(mEtOldPwd);
                } else {
                    final String newPwd = mEtNewPwd1.getText().toString().trim();
                    if (TextUtils.isEmpty(newPwd)) {
                        ToastUtil.show("请输入新密码");
                        mEtNewPwd1.requestFocus();
                        KeyboardUtil.showKeyboard(mEtNewPwd1);
                    } else if (newPwd.length() < 6) {
                        ToastUtil.show("请输入6-12位新密码");
                        mEtNewPwd1.requestFocus();
                        KeyboardUtil.showKeyboard(mEtNewPwd1);
                    } else if (newPwd.equals(oldPwd)) {
                        ToastUtil.show("新旧密码不能相同");
                        mEtNewPwd1.requestFocus();
                        KeyboardUtil.showKeyboard(mEtNewPwd1);
                    } else {
                        // The confirmation is trimmed too before it is compared with the new
                        // password.
                        if (!newPwd.equals(mEtNewPwd2.getText().toString().trim())) {
                            ToastUtil.show("两次输入的新密码不致");
                            mEtNewPwd2.requestFocus();
                            KeyboardUtil.showKeyboard(mEtNewPwd2);
                        } else {
                            // Request building, including encryption, is inside the try. Any
                            // exception there is only printed and the tap has no visible effect.
                            try {
                                Request<BaseResp> request = RequestFactory.UserRequests.alterPassword();
                                request.add("userId", "" + UserSession.getInstance().getUserId());
                                // The server expects the encrypted old password as oldPwd and the
                                // encrypted new password as nowPwd.
                                request.add("oldPwd", DesCipher.encrypt(oldPwd));
                                request.add("nowPwd", DesCipher.encrypt(newPwd));
                                doRequest(1, request, new DefaultResponseCallback<BaseResp>() {
                                    @Override
                                    public void onSucceed(int what, BaseResp result) {
                                        // The server's message is shown on both success and
                                        // failure; on failure the screen stays open.
                                        ToastUtil.show(result.getMessage());
                                        if (result.success()) {
                                            //修改成功，更新本地保存的loginResp
                                            LoginResp resp = UserSession.getInstance().getLoginResp();
                                            // The stored password is replaced with the unencrypted
                                            // new one only if a password was stored before, so a
                                            // session saved without one stays without one.
                                            if (!TextUtils.isEmpty(resp.getData().getPassword())) {
                                                resp.getData().setPassword(newPwd);
                                            }
                                            // The changed response is written back to the session,
                                            // so later reads of the login data see the new
                                            // password.
                                            UserSession.getInstance().setLoginResp(resp);
                                            finish();
                                        }
                                    }
                                },false,true);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
        }
    }
}
