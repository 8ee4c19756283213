// Stand-in for BaseRecyclerViewAdapterHelper 2.x's LoadMoreView (com.chad.library.adapter.base.loadmore), own
// code: the footer row of a BaseQuickAdapter, shown in one of the load-more states.
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

public abstract class LoadMoreView {

    /**
     * There is no end state here, while BRVAH 2.x also has STATUS_END, 4.
     */
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;

    /** Creates the footer view. */
    public abstract View createView(ViewGroup parent);

    /** Shows the given state on a view made by createView. */
    public abstract void showStatus(View view, int status);
}
