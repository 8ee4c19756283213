/*
 * Shows a non-cancelable centered dialog whose whole content view is one tap target: a tap
 * dismisses it and moves to CreateOrJoinTeamActivity through UiUtils.startActivityAndFinish.
 * build() must run before show(), which otherwise does nothing. Because the handler casts the
 * stored context to Activity, the context passed in must be an Activity.
 */
package com.talvolin.yyd.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talvolin.yyd.R;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.ui.activity.CreateOrJoinTeamActivity;

public class OutTeamDialog {

    public Context context;
    private Dialog dialog;

    public OutTeamDialog(Context context) {
        this.context = context;
    }

    public OutTeamDialog build() {
        dialog = new Dialog(context, R.style.Base_Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_out_team, null);
        dialog.setContentView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before switching screens; a context that is not an
                // Activity fails this cast with ClassCastException.
                UiUtils.startActivityAndFinish((Activity) context,CreateOrJoinTeamActivity.class);
            }
        });

        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.CENTER);
        // Width is 4/5 of the screen, e.g. 1080 px gives 864 px.
        lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        // The back key cannot close it, so tapping the content is the only way out.
        dialog.setCancelable(false);
        return this;
    }

    public void show() {
        if (dialog!=null && !dialog.isShowing()) dialog.show();
    }
}
