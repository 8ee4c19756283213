/*
 * Extends the flyco NormalDialog so its buttons are drawn with a configurable fill color, white by
 * default, and so STYLE_TWO content gets extra padding. Every style change goes through setStyle,
 * which records the style here and passes it on to the parent. setUiBeforShow runs the parent's
 * setup first and then replaces the button backgrounds, so both settings must be made before the
 * dialog is shown.
 */
package com.talvolin.yyd.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;

import com.flyco.dialog.widget.NormalDialog;

@SuppressWarnings("unchecked")
public class BackgroundColorDialog extends NormalDialog {

    /**
     * Local copy of the chosen style, kept in step by setStyle and read in setUiBeforShow.
     */
    private int style = STYLE_ONE;
    protected int backgroundColor = Color.parseColor("#ffffff");

    public BackgroundColorDialog(Context context) {
        super(context);
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();

        // STYLE_TWO adds 15/20 dp padding. The style is recorded through setStyle, which is also how
        // the overridden style() stores it.
        if (style == STYLE_TWO) {
            mTvContent.setPadding(dp2px(15.0F), dp2px(20.0F), dp2px(15.0F), dp2px(20.0F));
        }

        // The corner radius is converted from dp to pixels once and shared by all three button
        // drawables.
        float radius = dp2px(mCornerRadius);
        // Left and right buttons share the fill and press colors and differ only in the position
        // argument passed to btnSelector.
        mTvBtnLeft.setBackgroundDrawable(com.flyco.dialog.utils.CornerUtils.btnSelector(radius, backgroundColor, mBtnPressColor, 0));
        mTvBtnRight.setBackgroundDrawable(com.flyco.dialog.utils.CornerUtils.btnSelector(radius, backgroundColor, mBtnPressColor, 1));
        // Only this drawable takes the radius when mBtnNum is 1, and no radius otherwise.
        mTvBtnMiddle.setBackgroundDrawable(com.flyco.dialog.utils.CornerUtils.btnSelector(mBtnNum == 1 ? radius : 0, backgroundColor, mBtnPressColor, -1));
    }

    /**
     * Routes the parent's style(...) through setStyle so the local style field cannot drift from
     * what the parent received.
     */
    @Override
    public NormalDialog style(int style) {
        return setStyle(style);
    }

    public BackgroundColorDialog setStyle(int style) {
        this.style = style;
        super.style(style);
        return this;
    }

    /**
     * Stored only; it takes effect when setUiBeforShow builds the button drawables.
     */
    public BackgroundColorDialog setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }
}
