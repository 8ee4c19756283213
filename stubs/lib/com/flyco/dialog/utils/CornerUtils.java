// Stand-in for FlycoDialog's CornerUtils (com.flyco.dialog.utils), own code written from the app's calls:
// the pressed/normal background of a dialog button, rounded at the dialog's bottom corners.
package com.flyco.dialog.utils;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class CornerUtils {

    /**
     * @param radius   corner radius in px
     * @param position 0 = left button (bottom-left corner rounded), 1 = right button (bottom-right),
     *                 -1 = single or middle button (both bottom corners)
     */
    public static StateListDrawable btnSelector(float radius, int normalColor, int pressColor, int position) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, corner(radius, pressColor, position));
        selector.addState(new int[]{}, corner(radius, normalColor, position));
        return selector;
    }

    private static GradientDrawable corner(float radius, int color, int position) {
        float left = position == 0 || position == -1 ? radius : 0;
        float right = position == 1 || position == -1 ? radius : 0;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, right, right, left, left});
        return drawable;
    }
}
