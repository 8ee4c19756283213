/*
 * Shows the result of a referee's review, chosen by the "locked" int extra. The inline comments
 * mark 1 as under review, 2 as approved and 3 as rejected. In the approved state the back arrow is
 * hidden, the button opens MainActivity2, and the back key is handled by BackPressHandler. In the
 * other states the button and the back key simply close the screen.
 */
package com.talvolin.yyd.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvolin.yyd.BackPressHandler;
import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.view.TopTitleBar;

public class AuditResultActivity extends BaseActivity {
    @BindView(R.id.topTitle_bar)
    TopTitleBar topTitleBar;
    @BindView(R.id.hint_tv)
    TextView hintTv;
    @BindView(R.id.next_btn)
    Button nextBtn;

    /**
     * This stays 0 until onCreate reads the extra. A value outside 1 to 3 leaves the layout
     * unchanged, and the button then just calls finish.
     */
    int lockState = 0;
    /**
     * This is created only when lockState is 2, and onKeyDown uses it only in that case, so it is
     * never read while null.
     */
    private BackPressHandler exitHandler;

    @OnClick()
    public void onViewClicked() {
        if (lockState == 2) {
            UiUtils.startActivityAndFinish(AuditResultActivity.this, MainActivity2.class);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_success);
        ButterKnife.bind(this);

        // getExtras() must not be null here. A missing "locked" key gives 0.
        lockState = getIntent().getExtras().getInt("locked");

        topTitleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (lockState == 2) {
            //通过
            topTitleBar.setBackVisible(false);
            hintTv.setText("友情提示\n恭喜你，你已通过审核正式成为23live裁判员");
            nextBtn.setText("完成");
            exitHandler = new BackPressHandler();
        } else if (lockState == 3) {
            //未通过
            topTitleBar.setBackVisible(true);
            hintTv.setText("友情提示\n抱歉！你的审核未通过请重新上传资料");
            nextBtn.setText("返回修改");
        } else if (lockState == 1) {
            //审核中
            topTitleBar.setBackVisible(true);
            // While the review is pending the button is hidden, so only the back arrow and the
            // back key can leave the screen.
            nextBtn.setVisibility(View.GONE);
            hintTv.setText("友情提示\n请您耐心等待,工作人员会在2个工作日内完成审核");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In the approved state the back key goes to exitHandler, and its return value decides
        // whether the key is consumed. All other keys and states use the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (lockState == 2)
                return exitHandler.handleBackKey(keyCode, event);
            else
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

}
