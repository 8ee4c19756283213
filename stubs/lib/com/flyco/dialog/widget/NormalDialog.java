// Stand-in for FlycoDialog's NormalDialog (com.flyco.dialog.widget), own code written from the app's calls: a
// centred alert dialog (optional title, a content text, one to three bottom buttons) set up through chained
// calls. Its look is applied in setUiBeforShow(), which a subclass may extend (the app's BackgroundColorDialog
// repaints the buttons there). A button with a listener calls it and stays open; one without closes the dialog.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.utils.CornerUtils;

public class NormalDialog extends Dialog {

    public static final int STYLE_ONE = 0;
    public static final int STYLE_TWO = 1;

    protected LinearLayout mLlContainer;
    protected TextView mTvTitle, mTvContent, mTvBtnLeft, mTvBtnRight, mTvBtnMiddle;
    /** Number of buttons: 1 = middle only, 2 = left and right, 3 = all. */
    protected int mBtnNum = 2;
    protected int mBtnPressColor = Color.parseColor("#E3E3E3");
    /** Corner radius in dp. */
    protected float mCornerRadius = 3;
    protected int mBgColor = Color.WHITE;
    protected int mStyle = STYLE_ONE;

    private float mWidthScale = 0.88f;
    private boolean mIsTitleShow = true;
    private String mTitle = "温馨提示";
    private float mTitleTextSize = 22;
    private String mContent = "";
    private int mContentGravity = Gravity.CENTER_VERTICAL;
    private final String[] mBtnTexts = {"取消", "确定", "继续"};
    private final int[] mBtnTextColors = {Color.parseColor("#8a000000"), Color.parseColor("#8a000000"), Color.parseColor("#8a000000")};
    private final float[] mBtnTextSizes = {15, 15, 15};
    /** Listeners of the left, right and middle buttons. */
    private final OnBtnClickL[] mListeners = new OnBtnClickL[3];

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLlContainer = new LinearLayout(context);
        mLlContainer.setOrientation(LinearLayout.VERTICAL);
        mTvTitle = new TextView(context);
        mTvContent = new TextView(context);
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#DCDCDC"));
        LinearLayout buttons = new LinearLayout(context);
        mTvBtnLeft = button(buttons, 0);
        mTvBtnMiddle = button(buttons, 2);
        mTvBtnRight = button(buttons, 1);
        mLlContainer.addView(mTvTitle);
        mLlContainer.addView(mTvContent);
        mLlContainer.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mLlContainer.addView(buttons);
    }

    private TextView button(LinearLayout row, final int index) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListeners[index] != null) mListeners[index].onBtnClick();
                else dismiss();
            }
        });
        row.addView(tv, new LinearLayout.LayoutParams(0, dp2px(45), 1));
        return tv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mLlContainer);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * mWidthScale),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setUiBeforShow();
    }

    /** Applies the settings to the views; called when the dialog is created. */
    public void setUiBeforShow() {
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextSize(mTitleTextSize);
        mTvTitle.setGravity(mStyle == STYLE_TWO ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        mTvTitle.setPadding(dp2px(20), dp2px(10), dp2px(20), 0);
        mTvContent.setText(mContent);
        mTvContent.setGravity(mContentGravity);
        if (mStyle == STYLE_TWO) mTvContent.setPadding(dp2px(15), dp2px(7), dp2px(15), dp2px(20));
        else mTvContent.setPadding(dp2px(20), dp2px(10), dp2px(20), dp2px(20));
        TextView[] buttons = {mTvBtnLeft, mTvBtnRight, mTvBtnMiddle};
        for (int i = 0; i < 3; i++) {
            buttons[i].setText(mBtnTexts[i]);
            buttons[i].setTextColor(mBtnTextColors[i]);
            buttons[i].setTextSize(mBtnTextSizes[i]);
        }
        // No btnNum setter exists here, unlike FlycoDialog's btnNum(int), so mBtnNum stays 2
        // unless a subclass changes it.
        mTvBtnLeft.setVisibility(mBtnNum == 1 ? View.GONE : View.VISIBLE);
        mTvBtnRight.setVisibility(mBtnNum == 1 ? View.GONE : View.VISIBLE);
        mTvBtnMiddle.setVisibility(mBtnNum == 2 ? View.GONE : View.VISIBLE);

        float radius = dp2px(mCornerRadius);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(mBgColor);
        bg.setCornerRadius(radius);
        mLlContainer.setBackgroundDrawable(bg);
        mTvBtnLeft.setBackgroundDrawable(CornerUtils.btnSelector(radius, mBgColor, mBtnPressColor, 0));
        mTvBtnRight.setBackgroundDrawable(CornerUtils.btnSelector(radius, mBgColor, mBtnPressColor, 1));
        mTvBtnMiddle.setBackgroundDrawable(CornerUtils.btnSelector(mBtnNum == 1 ? radius : 0, mBgColor, mBtnPressColor, -1));
    }

    public int dp2px(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    /** Dialog width as a share of the screen width. */
    public NormalDialog widthScale(float widthScale) {
        mWidthScale = widthScale;
        return this;
    }

    public NormalDialog titleTextSize(float textSizeSp) {
        mTitleTextSize = textSizeSp;
        return this;
    }

    /** STYLE_ONE or STYLE_TWO (centred title, tighter content padding). */
    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }

    public NormalDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public NormalDialog contentGravity(int gravity) {
        mContentGravity = gravity;
        return this;
    }

    /** Texts of the shown buttons, left to right (one value: the middle button). */
    public NormalDialog btnText(String... texts) {
        set(texts.length, texts, mBtnTexts);
        return this;
    }

    /** Text colours of the shown buttons, left to right; one value applies to every button. */
    public NormalDialog btnTextColor(int... colors) {
        for (int i = 0; i < 3; i++) {
            int k = colors.length == 1 ? 0 : order(colors.length, i);
            if (k >= 0) mBtnTextColors[i] = colors[k];
        }
        return this;
    }

    /** Text sizes (sp) of the shown buttons, left to right; one value applies to every button. */
    public NormalDialog btnTextSize(float... sizes) {
        for (int i = 0; i < 3; i++) {
            int k = sizes.length == 1 ? 0 : order(sizes.length, i);
            if (k >= 0) mBtnTextSizes[i] = sizes[k];
        }
        return this;
    }

    public NormalDialog btnPressColor(int color) {
        mBtnPressColor = color;
        return this;
    }

    /** Listeners of the shown buttons, left to right (with one button: the middle one). */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        set(listeners.length, listeners, mListeners);
    }

    /** Index into a left-to-right list of n values for button i (0 left, 1 right, 2 middle); -1 if none. */
    private static int order(int n, int i) {
        // A count outside [1, 3] is not rejected: zero values set nothing and more than three use
        // the first three, while FlycoDialog throws IllegalStateException.
        if (n <= 0) return -1;
        if (n == 1) return i == 2 ? 0 : -1;
        if (n == 2) return i == 2 ? -1 : i;
        return i == 0 ? 0 : i == 1 ? 2 : 1;
    }

    private static <V> void set(int n, V[] values, V[] target) {
        for (int i = 0; i < 3; i++) {
            int k = order(n, i);
            if (k >= 0) target[i] = values[k];
        }
    }
}
