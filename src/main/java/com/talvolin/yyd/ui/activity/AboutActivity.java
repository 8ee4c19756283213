/*
 * About screen. It binds its views, makes the back button finish the activity, and picks the
 * agreement label by whether the session is in user mode. A tap on the label opens the matching
 * page in BaseWebActivity, passing the URL under WEBVIEW_URL_KEY.
 */
package com.talvolin.yyd.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.base.BaseWebActivity;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.view.TopTitleBar;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.ttb)
    TopTitleBar topTitleBar;
    @BindView(R.id.user_must_know)
    TextView userKnowView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        // The label is hidden here, though its text, underline and click handler are still set up.
        userKnowView.setVisibility(View.GONE);
        topTitleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // User mode shows the user terms label; otherwise the referee agreement label is shown.
        if (UserSession.getInstance().isUserMode())
            userKnowView.setText("用户条例");
        else
            userKnowView.setText("裁判协议");
        userKnowView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Declared with no ids; the binding attaches it to the user_must_know label only.
     */
    @OnClick
    public void onClick(View view) {
        Intent intent = new Intent(this, BaseWebActivity.class);
        // Chooses the page by the same user-mode test as onCreate, read again at click time.
        if (UserSession.getInstance().isUserMode())
            intent.putExtra("WEBVIEW_URL_KEY", "http://www.app-host.example/file/resources/matchAgreement.html");
        else
            intent.putExtra("WEBVIEW_URL_KEY", "http://www.app-host.example/file/resources/caipan.html");
        startActivity(intent);
    }
}
