// Stand-in for SwipeToLoadLayout (com.aspsine:swipetoloadlayout 1.0.x), own code written from the app's calls:
// a layout holding a content view (the child with id swipe_target, else the first other child), an optional
// refresh header shown at the top and an optional load-more footer shown at the bottom. Pulling down at the
// top of the content starts a refresh, pulling up at its end (or scrolling a RecyclerView to its end) starts
// a load-more. setRefreshing(true) / setLoadingMore(true) also call the listener, as the callers expect.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private View header, footer, target;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loadingMore, loadMoreEnabled = true;
    private int swipeStyle;
    private final int touchSlop;
    private float downY;
    /** 1 = pulling down (refresh), -1 = pulling up (load more), 0 = no drag. */
    private int dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Recorded only: the header is always drawn above the content, at its top. */
    public void setSwipeStyle(int style) {
        swipeStyle = style;
    }

    public void setRefreshHeaderView(View view) {
        header = replace(header, view, Gravity.TOP);
    }

    public void setLoadMoreFooterView(View view) {
        footer = replace(footer, view, Gravity.BOTTOM);
    }

    private View replace(View old, View view, int gravity) {
        if (old != null) removeView(old);
        if (view != null) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        }
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** true shows the header and calls onRefresh(); false ends the refresh. */
    public void setRefreshing(boolean refresh) {
        if (refresh && (refreshing || loadingMore)) return;
        refreshing = refresh;
        // Only the header's visibility changes in this stub; the library also animates the content
        // and calls the header's SwipeTrigger callbacks.
        if (header != null) header.setVisibility(refresh ? VISIBLE : GONE);
        if (refresh && refreshListener != null) refreshListener.onRefresh();
    }

    /** true shows the footer and calls onLoadMore(); false ends the load. */
    public void setLoadingMore(boolean loadMore) {
        if (loadMore && (refreshing || loadingMore)) return;
        loadingMore = loadMore;
        if (footer != null) footer.setVisibility(loadMore ? VISIBLE : GONE);
        if (loadMore && loadMoreListener != null) loadMoreListener.onLoadMore();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target();
    }

    private View target() {
        if (target == null) {
            int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
            View first = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child == header || child == footer) continue;
                if (first == null) first = child;
                if (id != 0 && child.getId() == id) target = child;
            }
            if (target == null) target = first;
            if (target instanceof RecyclerView) {
                ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView rv, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && canLoadMore() && !rv.canScrollVertically(1)) {
                            setLoadingMore(true);
                        }
                    }
                });
            }
        }
        return target;
    }

    private boolean canLoadMore() {
        return loadMoreEnabled && loadMoreListener != null && !refreshing && !loadingMore;
    }

    /** Decides from the vertical distance whether a pull starts. */
    private void startDrag(float dy) {
        View t = target();
        if (dragging != 0 || t == null || refreshing || loadingMore) return;
        if (dy > touchSlop && refreshListener != null && !t.canScrollVertically(-1)) dragging = 1;
        else if (dy < -touchSlop && canLoadMore() && !t.canScrollVertically(1)) dragging = -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDrag(ev.getY() - downY);
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float pulled = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev.getY() - downY);
                if (dragging != 0) target.setTranslationY(dragging > 0 ? Math.max(0, pulled) : Math.min(0, pulled));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) target.setTranslationY(0);
                boolean far = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(pulled) >= 64 * getResources().getDisplayMetrics().density;
                if (far && dragging > 0) setRefreshing(true);
                else if (far && dragging < 0) setLoadingMore(true);
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
