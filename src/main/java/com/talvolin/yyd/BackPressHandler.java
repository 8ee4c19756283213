package com.talvolin.yyd;

import android.view.KeyEvent;

import com.talvolin.yyd.util2.ToastUtil;

/**
 * "Press back twice to exit": the first back press shows a hint, a second one within 2 seconds
 * closes every activity.
 */
public class BackPressHandler {

    private long lastBackTime;

    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = System.currentTimeMillis();
        // lastBackTime starts at 0, so the first press always lands here. Only a press within 2000
        // ms of the last armed one exits.
        if (now - lastBackTime > 2000) {
            lastBackTime = now;
            ToastUtil.show("再按一次退出程序");
        } else {
            ActivityStack.finishAll();
        }
        // Every back key is consumed, including the first press that only shows the hint.
        return true;
    }
}
