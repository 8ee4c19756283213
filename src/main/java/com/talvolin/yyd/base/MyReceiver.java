/*
 * Receives JPush broadcasts, logs every extra, and acts only when the user opens a notification.
 * Registration, custom-message and notification-received actions are only logged. When a
 * notification is opened, the receiver brings forward a screen chosen from the top activity on
 * ActivityStack and the UserSession state. If no activity is on the stack, it starts the app from
 * its launch intent instead. In both cases it then cancels all of the app's notifications.
 */
package com.talvolin.yyd.base;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.talvolin.yyd.ActivityStack;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.ui.activity.MainActivity;
import com.talvolin.yyd.ui.activity.MainActivity2;
import com.talvolin.yyd.ui.activity.MessageActivity;
import com.talvolin.yyd.util2.AppPrefs;
import com.orhanobut.logger.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    /**
     * Looked up on the first broadcast and reused by later calls on the same receiver instance.
     */
    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (notificationManager == null)
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        // Logging runs first for every action, so the connection-state preference written in
        // bundleToString is saved even for unhandled actions.
        Logger.i(bundleToString(intent.getExtras()));
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.v("TalkReceiver", "JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
                .getAction())) {
            Log.v("TalkReceiver", "接受到推送下来的自定义消息");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
                .getAction())) {
            Log.v("TalkReceiver", "接受到推送下来的通知");

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
                .getAction())) {
            Log.v("TalkReceiver", "用户点击打开了通知");
            Activity topAct = ActivityStack.getInstance().currentActivity();
            Intent intentTo;

            // Target choice: a logged-in user in user mode gets MessageActivity if MainActivity is
            // open. A logged-in user in the other mode gets MainActivity2 if that is open. Every
            // other case reopens the top activity's own class.
            if (topAct != null) {
                if (UserSession.getInstance().getUserId() != 0) {
                    if (UserSession.getInstance().isUserMode()) {
                        if (ActivityStack.isActivityOpen(MainActivity.class)) {
                            intentTo = new Intent(topAct, MessageActivity.class);
                        } else {
                            intentTo = new Intent(topAct, topAct.getClass());
                        }
                    } else {
                        if (ActivityStack.isActivityOpen(MainActivity2.class)) {
                            intentTo = new Intent(topAct, MainActivity2.class);
                        } else {
                            intentTo = new Intent(topAct, topAct.getClass());
                        }
                    }
                } else {
                    intentTo = new Intent(topAct, topAct.getClass());
                }

                // CLEAR_TOP finishes the activities above an existing instance of the target in
                // its task, instead of stacking another copy.
                intentTo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                topAct.startActivity(intentTo);
            } else {
                launchApp(context);
            }
            notificationManager.cancelAll();
        } else {
            Log.v("TalkReceiver", "Unhandled intent - " + intent.getAction());
        }
    }

    public void launchApp(Context context) {
        // Uses the launch intent of the app's own package, the same intent the launcher would
        // fire.
        Intent i = context.getPackageManager().getLaunchIntentForPackage("com.talvolin.yyd");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(i);
    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each extra is read with the getter that fits its key: the notification id as int, the
        // connection change as boolean, the JSON extra expanded key by key, and anything else as a
        // string.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
                // Side effect: the latest connection state is stored under push_key.
                AppPrefs.putValue("push_key", bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Log.i("TalkReceiver", "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(
                            bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each JSON entry is logged under the outer extra key. For example,
                        // {"type":"1"} adds a line ending in value: [type - 1].
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - "
                                + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged and skipped, and the remaining extras are still
                    // printed.
                    Log.e("TalkReceiver", "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
