/*
 * Enables static transformations so that, while drawing, Gallery asks getChildStaticTransformation
 * about each child. The scale is derived from how far the child's centre lies from this view's
 * centre, measured in child widths.
 */
package com.talvolin.yyd.widget.coverflow;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Horizontal cover flow: a Gallery whose items shrink the further they are from the centre.
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

    /**
     * Scale of an item one item-width or more away from the centre.
     */
    private static final float MIN_SCALE = 0.75f;

    public FancyCoverFlow(Context context) {
        this(context, null);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.galleryStyle);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this, getChildStaticTransformation is never consulted and items draw unscaled.
        setStaticTransformationsEnabled(true);
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int width = child.getWidth();
        // An unmeasured child gets no transform, which also avoids dividing by a zero width.
        if (width == 0) {
            return false;
        }
        float centre = getWidth() / 2f;
        float childCentre = child.getLeft() + width / 2f;
        // Clamped to 1, e.g. width 200 and a centre 100 px away gives 0.5 and scale 1 - 0.25*0.5 =
        // 0.875; 200 px or more gives 0.75.
        float offset = Math.min(1f, Math.abs(childCentre - centre) / width);
        float scale = 1f - (1f - MIN_SCALE) * offset;

        t.clear();
        t.setTransformationType(Transformation.TYPE_MATRIX);
        Matrix matrix = t.getMatrix();
        // The pivot is the child's own centre, so it shrinks in place rather than toward its
        // corner.
        matrix.setScale(scale, scale, width / 2f, child.getHeight() / 2f);
        return true;
    }

    /**
     * Lets adapters size items with the cover flow's own LayoutParams type.
     */
    public static class LayoutParams extends Gallery.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
