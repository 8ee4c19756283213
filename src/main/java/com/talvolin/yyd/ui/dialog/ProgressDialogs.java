/*
 * Static factory for a loading dialog showing one line of text. The shorter overloads funnel into
 * the three-argument form: with no arguments beyond the context the dialog is cancelable and the
 * default text is shown. The caller owns the returned Dialog and must show and dismiss it.
 */
package com.talvolin.yyd.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvolin.yyd.R;

public class ProgressDialogs {


    public static Dialog create(Context context){
        return create(context,true);
    }
    public static Dialog create(Context context, boolean cancelable){
        return create(context,null,cancelable);
    }
    public static Dialog create(Context context,String msg, boolean cancelable) {

        View v = LayoutInflater.from(context).inflate(R.layout.wait_progress_dialog,null);

        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        TextView tipTextView = (TextView) v.findViewById(R.id.waiting_text);

        // Null or empty msg both fall back to the default loading text.
        if (TextUtils.isEmpty(msg)) {
            tipTextView.setText("加载中,请稍侯...");
        }else tipTextView.setText(msg);

        Dialog loadingDialog = new Dialog(context, R.style.CustomDialog);
        // cancelable governs the back key only; touches outside never close the dialog.
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(false);

        // The content is sized to wrap its text in both directions.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return loadingDialog;

    }
}
