/*
 * Shows toasts with a custom layout holding a message and an optional icon, with all overloads
 * funnelling into the String version. That version drops a message equal, ignoring case, to the
 * last one shown within two seconds, using two static fields as its only memory.
 */
package com.talvolin.yyd.util2;

import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvolin.yyd.AppContext;
import com.talvolin.yyd.R;

public class ToastUtil {

    private static long lastShowTime;
    private static String lastMessage = "";

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT, 0, Gravity.BOTTOM);
    }

    public static void show(@StringRes int resId){
        show(resId, Toast.LENGTH_SHORT, 0);
    }

    public static void show(@StringRes int resId, int duration, int iconResId){
        show(resId, duration, iconResId, Gravity.BOTTOM);
    }

    public static void show(@StringRes int resId, int duration, int iconResId, int gravity) {
        show(AppContext.getInstance().getString(resId), duration, iconResId, gravity);
    }

    public static void show(String msg, int duration, int iconResId, int gravity) {
        // Null or empty messages show nothing and leave the duplicate tracking unchanged.
        if (!TextUtils.isEmpty(msg)) {
            long now = System.currentTimeMillis();
            // Only the previous message is tracked: "A" at 0 ms and again at 1500 ms shows once,
            // while A, B, A shows all three.
            if (msg.equalsIgnoreCase(lastMessage) && Math.abs(now - lastShowTime) <= 2000)
                return;// 短时间内不显示相同消息
            View view = LayoutInflater.from(AppContext.getInstance()).inflate(R.layout.view_toast, null);
            TextView messageTv = (TextView) view.findViewById(R.id.title_tv);
            messageTv.setText(msg);
            if (iconResId != 0) {
                ((ImageView)view.findViewById(R.id.icon_iv)).setImageResource(iconResId);
                view.findViewById(R.id.icon_iv).setVisibility(View.VISIBLE);
            }
            Toast toast = new Toast(AppContext.getInstance());
            toast.setView(view);
            // Centered toasts sit exactly centered; other gravities are offset 35 pixels along y.
            if (gravity == Gravity.CENTER) {
                toast.setGravity(gravity, 0, 0);
            } else {
                toast.setGravity(gravity, 0, 35);
            }
            toast.setDuration(duration);
            toast.show();
            lastMessage = msg;
            lastShowTime = System.currentTimeMillis();
        }
    }
}
