package com.talvolin.yyd.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;

import com.flyco.dialog.c.a_2;

/**
 * Extends the library dialog so that the three bottom backgrounds use a configurable colour
 * instead of a fixed one.
 */
@SuppressWarnings("unchecked")
public class BackgroundColorDialog extends a_2 {

    private int style = 0;
    protected int backgroundColor = Color.parseColor("#ffffff");

    public BackgroundColorDialog(Context context) {
        super(context);
    }

    @Override
    public void a() {
        super.a();

        // Style 1 adds 15/20 dp padding. The style is recorded through setStyle, which is also how
        // the overridden c() stores it.
        if (style == 1) {
            r.setPadding(b(15.0F), b(20.0F), b(15.0F), b(20.0F));
        }

        float radius = b(O);
        y.setBackgroundDrawable(com.flyco.dialog.b.a.a(radius, backgroundColor, K, 0));
        z.setBackgroundDrawable(com.flyco.dialog.b.a.a(radius, backgroundColor, K, 1));
        // Only this drawable takes the radius when w is 1, and no radius otherwise.
        A.setBackgroundDrawable(com.flyco.dialog.b.a.a(w == 1 ? radius : 0, backgroundColor, K, -1));
    }

    @Override
    public a_2 c(int style) {
        return setStyle(style);
    }

    public BackgroundColorDialog setStyle(int style) {
        this.style = style;
        super.c(style);
        return this;
    }

    public BackgroundColorDialog setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }
}
