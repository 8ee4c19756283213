/*
 * Lets a subclass show a paged list from a request after it calls setupRecyclerView with its
 * layout's SwipeToLoadLayout and RecyclerView. A pull down runs onRefresh, which goes back to page
 * 1, and scrolling to the end runs onLoadMore, which moves to the next page; both call
 * requestData. requestData sends createRequest's request through doRequest and hands a good
 * response to handleResponse. hasMore then decides whether loading more stays possible. dataList,
 * pageIndex and request are shared by these steps, and a failed page is rolled back so the same
 * page is asked for again.
 */
package com.talvolin.yyd.base;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvolin.yyd.decoration.DividerItemDecoration;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.util2.DensityUtils;
import com.talvolin.yyd.util2.ToastUtil;
import com.yolanda.nohttp.rest.Request;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity with a pull-to-refresh, load-more list (SwipeToLoadLayout + RecyclerView); the
 * activity counterpart of BaseListFragment. Pages are counted from 1.
 */
public abstract class BaseListActivity<R extends BaseResp, T> extends BaseActivity
        implements OnRefreshListener, OnLoadMoreListener {

    /**
     * The adapter is built over this same list object, so rows must be changed in place (clear,
     * add) and never by assigning a new list.
     */
    protected List<T> dataList = new ArrayList<>();
    protected CommonAdapter<T> adapter;
    /**
     * Page of the request in flight or of the last one loaded: onLoadMore raises it before sending
     * and a failed load-more lowers it back.
     */
    protected int pageIndex = 1;

    private SwipeToLoadLayout swipeLayout;
    /**
     * The last request sent, kept so that cancelLoading can cancel it; null until the first
     * request.
     */
    private Request<R> request;

    protected void setupRecyclerView(SwipeToLoadLayout stl, RecyclerView rv) {
        swipeLayout = stl;
        rv.setHasFixedSize(false);
        rv.setLayoutManager(new LinearLayoutManager(this));
        if (hasDivider()) {
            rv.addItemDecoration(createDivider());
        }

        swipeLayout.setSwipeStyle(1);
        swipeLayout.setRefreshHeaderView(getLayoutInflater().inflate(com.talvolin.yyd.R.layout.layout_google_hook_header, swipeLayout, false));
        swipeLayout.setLoadMoreFooterView(getLayoutInflater().inflate(com.talvolin.yyd.R.layout.layout_google_hook_footer, swipeLayout, false));
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        // Loading more stays off until a successful response lets hasMore turn it on.
        swipeLayout.setLoadMoreEnabled(false);

        // Each row is handed on to this class's abstract convert, so subclasses never see the
        // adapter type.
        adapter = new CommonAdapter<T>(this, getItemLayoutId(), dataList) {
            @Override
            protected void convert(ViewHolder holder, T item, int position) {
                BaseListActivity.this.convert(holder, item, position);
            }
        };
        rv.setAdapter(adapter);
    }

    private void requestData() {
        request = createRequest(pageIndex);
        // Sent with what 1, no progress dialog and tagged with this activity, so BaseActivity
        // cancels it when the activity is destroyed.
        doRequest(1, request, new DefaultResponseCallback<R>() {
            @Override
            public void onSucceed(int what, R response) {
                // A reply whose status is not 200 is handled like a network failure, including the
                // page rollback.
                if (!response.success()) {
                    handleFailure(response.getMessage());
                } else {
                    // Page 1 replaces the rows and later pages append. For example, a refresh
                    // after three pages clears them all before handleResponse adds the new first
                    // page.
                    if (pageIndex == 1) {
                        dataList.clear();
                    }
                    handleResponse(response, dataList);
                    adapter.notifyDataSetChanged();
                    // Only the indicator that started this request is stopped: the footer for
                    // pages above 1, the header for page 1.
                    if (pageIndex > 1) {
                        swipeLayout.setLoadingMore(false);
                    } else {
                        swipeLayout.setRefreshing(false);
                        if (dataList.isEmpty()) showNoData();
                    }
                    swipeLayout.setLoadMoreEnabled(hasMore(response));
                }
            }

            @Override
            public void onFailed(int what, String msg) {
                handleFailure(msg);
            }

            private void handleFailure(String msg) {
                showMessage(msg);
                // A failed page 3 sets pageIndex back to 2, so the next load-more asks for page 3
                // again. A failed page 1 leaves the list empty.
                if (pageIndex > 1) {
                    pageIndex--;
                    swipeLayout.setLoadingMore(false);
                } else {
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    swipeLayout.setRefreshing(false);
                }
            }
        }, false, false);
    }

    /**
     * Shows the refresh header, which loads the first page.
     */
    protected void startRefreshing() {
        // Posted to the view's queue, so the header is switched on after the code now running on
        // the UI thread has returned.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Cancels the running request and stops the refresh and load-more indicators.
     */
    protected void cancelLoading() {
        // request is still null if nothing has been sent yet.
        if (request != null) {
            request.cancel();
        }
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }

    protected void showMessage(String msg) {
        ToastUtil.show(msg);
    }

    protected void showNoData() {
        ToastUtil.show("无数据");
    }

    /**
     * Whether the list gets the divider from createDivider.
     */
    public boolean hasDivider() {
        return true;
    }

    @NonNull
    protected DividerItemDecoration createDivider() {
        // Orientation 0 gives a horizontal line below each row, 1 dp high, in the line color.
        return new DividerItemDecoration(this, 0, DensityUtils.dp2px(this, 1.0F),
                ActivityCompat.getColor(this, com.talvolin.yyd.R.color.line));
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        requestData();
    }

    /**
     * Creates the request for the given page.
     */
    protected abstract Request<R> createRequest(int page);

    /**
     * Layout of one row.
     */
    protected abstract int getItemLayoutId();

    /**
     * Whether another page can be loaded after this response.
     */
    protected abstract boolean hasMore(R response);

    /**
     * Adds the response's rows to the list.
     */
    protected abstract void handleResponse(R response, List<T> data);

    /**
     * Fills one row.
     */
    protected abstract void convert(ViewHolder holder, T item, int position);
}
