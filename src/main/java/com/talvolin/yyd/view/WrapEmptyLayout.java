package com.talvolin.yyd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Frame around some content with an EmptyLayout laid over it (added after the XML children, so
 * it is on top).
 */
public class WrapEmptyLayout extends FrameLayout {

    private EmptyLayout emptyLayout;

    public WrapEmptyLayout(Context context) {
        this(context, null);
    }

    public WrapEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created here so getEmptyLayout() works at once. It only joins the view tree in
        // onFinishInflate.
        emptyLayout = new EmptyLayout(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after the XML children are added, so the overlay is the last child and drawn
        // above them. Only inflation from XML calls it.
        addView(emptyLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public EmptyLayout getEmptyLayout() {
        return emptyLayout;
    }

    public void setErrorType(int type) {
        emptyLayout.setErrorType(type);
    }
}
