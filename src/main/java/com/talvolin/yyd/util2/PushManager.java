/*
 * Sets the JPush alias through a Handler so that a timed-out attempt can retry itself: setAlias
 * posts message 1001, the handler calls JPushInterface.setAlias with aliasCallback, and a 6002
 * result posts the same message again after 60 seconds. Retries continue until another code comes
 * back. stopPush and resumePush pass straight to JPush with the application context.
 */
package com.talvolin.yyd.util2;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.talvolin.yyd.AppContext;

import java.util.Set;

public class PushManager {
    private static final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set alias successalias" + alias;
                    com.orhanobut.logger.Logger.i(logs);
                    break;
                case 6002:
                    logs = "Failed to set alias  due to timeout. Try again after 60s.";
                    com.orhanobut.logger.Logger.i(logs);
                    aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(1001, alias), 1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("GifHeaderParser", logs);
            }
        }
    };


    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that first
     * loads this class, which must have one, such as the main thread.
     */
    static final Handler aliasHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String logs;
            switch (msg.what) {
                case 1001:
                    logs = "Set alias in handler.";
                    Log.d("GifHeaderParser", logs);
                    JPushInterface.setAlias(AppContext.getInstance(), (String) msg.obj, aliasCallback);
                    break;

                default:
                    Log.i("GifHeaderParser", "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * The deviceId becomes msg.obj and is cast back to String by the handler.
     */
    public static void setAlias(String deviceId) {
        aliasHandler.sendMessage(aliasHandler.obtainMessage(1001, deviceId));
    }

    public static void stopPush() {
        JPushInterface.stopPush(AppContext.getInstance());
    }

    public static void resumePush() {
        JPushInterface.resumePush(AppContext.getInstance());
    }
}
