package com.talvolin.yyd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView whose scrolling is mirrored by the view given to setScrollView.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    /**
     * Set each view as the other's partner for two-way mirroring. Null stops it.
     */
    private SyncHorizontalScrollView scrollView;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollView(SyncHorizontalScrollView view) {
        scrollView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The partner goes to the same pixel offsets. scrollTo clamps them to its own range, so
        // the offsets only line up when both views have equal content widths.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollView != null) {
            // scrollTo does nothing when the position is unchanged, so two paired views stop here.
            scrollView.scrollTo(l, t);
        }
    }
}
