/*
 * The start screen for choosing the type of client. Both the referee tile and the player tile open
 * LoginActivity, and they differ only in the key_is_user flag: false for referee, true for player.
 * The overrides switch off BaseActivity's auto check and network listening for this screen.
 */
package com.talvolin.yyd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.ui.UiUtils;

public class ClientSelectActivity extends BaseActivity {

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
        setContentView(R.layout.activity_client_select);
        ButterKnife.bind(this);
    }

    @OnClick()
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_referee:
                Intent referee = new Intent(ClientSelectActivity.this, LoginActivity.class);
                referee.putExtra("key_is_user", false);
                UiUtils.startActivity(ClientSelectActivity.this, referee);
                break;
            case R.id.ll_player:
                Intent player = new Intent(ClientSelectActivity.this, LoginActivity.class);
                player.putExtra("key_is_user", true);
                UiUtils.startActivity(ClientSelectActivity.this, player);
                break;
        }
    }
}
