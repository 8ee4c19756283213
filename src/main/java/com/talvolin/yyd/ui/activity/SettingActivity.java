/*
 * Offers three actions from the settings list. Two of them open other screens, and the exit button
 * asks for confirmation before logging out. Logging out clears the stored typeId, sends an exit
 * request for the current user id without using its answer, and then ends the session through
 * UserSession.logout.
 */
package com.talvolin.yyd.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.util2.AppPrefs;
import com.talvolin.yyd.view.TopTitleBar;
import com.yolanda.nohttp.rest.Request;

/**
 * 设置: change password, about, log out.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TopTitleBar) findViewById(R.id.ttb)).setOnBackClickListener(v -> finish());
        for (int id : new int[]{R.id.tv_modify_pwd, R.id.tv_about, R.id.btn_exit}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_pwd:
                UiUtils.startActivity(this, ModifyPwdActivity.class);
                break;
            case R.id.tv_about:
                UiUtils.startActivity(this, AboutActivity.class);
                break;
            case R.id.btn_exit:
                // The same logout as ApplyActivity's.
                UiUtils.showConfirmDialog(this, "确定退出账号?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Emptied before the server call, so the local value is cleared whatever
                        // the request's outcome.
                        AppPrefs.putValue("typeId", "");
                        Request<BaseResp> request = RequestFactory.UserRequests.exitLogin();
                        // The user id is read here, before the logout below, while the session
                        // still holds it.
                        request.add("userId", "" + UserSession.getInstance().getUserId());
                        // The callback is empty, so the reply is ignored. The logout below runs
                        // right after the request is queued, not after the reply arrives.
                        doRequestSilently(1, request, new DefaultResponseCallback<BaseResp>() {
                            @Override
                            public void onSucceed(int what, BaseResp response) {
                            }
                        }, false, false);
                        UserSession.getInstance().logout(SettingActivity.this);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog; nothing is cleared and no request is
                        // sent.
                        dialog.dismiss();
                    }
                });
                break;
        }
    }
}
