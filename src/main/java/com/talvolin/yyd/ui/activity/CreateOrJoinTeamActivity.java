/*
 * Lets a user who has no team either create one, through the team info screen with request 101, or
 * join one through JoinTeamActivity with request 102. When a create returns RESULT_OK with team
 * data, the cached login data is updated with joined "1", role "1", and the team id and name.
 * MainActivity is then started and ActivityStack is cleared. A successful join result is taken
 * here but leads to no action.
 */
package com.talvolin.yyd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvolin.yyd.ActivityStack;
import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.resp.LoginResp;
import com.talvolin.yyd.resp.UpdateTeamResp;
import com.talvolin.yyd.ui.UiUtils;

public class CreateOrJoinTeamActivity extends BaseActivity {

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
        setContentView(R.layout.activity_create_or_join_team);
        ButterKnife.bind(this);
    }


    @OnClick()
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_create:
                UiUtils.startTeamInfoForResult(this, null, 101);
                break;
            case R.id.btn_join:
                startActivityForResult(new Intent(this, JoinTeamActivity.class), 102);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // OK results for request 101 or 102 return without calling super. Cancelled results and
        // other request codes go to the default handling.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                // data is assumed to be non-null whenever the result is OK. If key_team_data is
                // missing, the create result is ignored and the user stays on this screen.
                UpdateTeamResp.Data serializableExtra = (UpdateTeamResp.Data) data.getSerializableExtra("key_team_data");
                if (serializableExtra != null) {

                    LoginResp loginResp = UserSession.getInstance().getLoginResp();
                    loginResp.getData().setJoinTeam("1");
                    loginResp.getData().setRoleId("1");
                    loginResp.getData().setTeamId(serializableExtra.getTeamId());
                    loginResp.getData().setTeamName(serializableExtra.getTeamName());
                    UserSession.getInstance().setLoginResp(loginResp);
                    UiUtils.startActivityAndFinish(this, MainActivity.class);
                    ActivityStack.clear();
                }

                return;
            } else if (requestCode == 102) {
                return;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
