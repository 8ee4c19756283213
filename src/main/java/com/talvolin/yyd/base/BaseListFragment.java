/*
 * Base fragment for a paged list with pull-to-refresh and load-more. A subclass calls
 * setupRecycler with its SwipeToLoadLayout and RecyclerView, and after that the layout's refresh
 * and load-more callbacks drive requestData. Refresh resets page to 1 and load-more increments it.
 * requestData asks the subclass for a request for that page, sends it through the host activity,
 * and on success lets the subclass add parsed items to the shared data list behind the adapter.
 * The page counter, data list and swipe layout are shared by these callbacks, so setupRecycler
 * must run before any refresh, load-more or autoRefresh.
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
import com.talvolin.yyd.util2.DensityUtils;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.resp.BaseResp;
import com.yolanda.nohttp.rest.Request;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>带有下拉刷新列表的Fragment基类<p/>
 */
public abstract class BaseListFragment<R extends BaseResp, T> extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Backing list, handed by reference to the inner adapter. requestData changes it in place, and
     * notifyDataSetChanged then makes the list show the changes.
     */
    private List<T> data = new ArrayList<>();
    private com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<T> adapter;

    /**
     * One-based page of the latest request. onLoadMore raises it, onRefresh resets it, and
     * handleFailure steps it back when a later page fails.
     */
    private int page = 1;
    private SwipeToLoadLayout swipeLayout;

    private Request<R> request;

    protected void setupRecycler(SwipeToLoadLayout stl, RecyclerView rv) {
        swipeLayout = stl;
        rv.setHasFixedSize(false);
        rv.setLayoutManager(createLayoutManager());
        rv.addItemDecoration(createItemDecoration());

        swipeLayout.setSwipeStyle(1);
        swipeLayout.setRefreshHeaderView(activity.getLayoutInflater().inflate(com.talvolin.yyd.R.layout.layout_google_hook_header, swipeLayout, false));
        swipeLayout.setLoadMoreFooterView(activity.getLayoutInflater().inflate(com.talvolin.yyd.R.layout.layout_google_hook_footer, swipeLayout, false));
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a successful response makes checkLoadMore return true.
        swipeLayout.setLoadMoreEnabled(false);

        // The inner adapter draws each row from itemLayoutId through convertItem. The EmptyWrapper
        // around it is what the RecyclerView and onAdapterSet receive.
        CommonAdapter<T> innerAdapter = new CommonAdapter<T>(activity, itemLayoutId(), data) {
            @Override
            protected void convert(ViewHolder holder, T entity, int position) {
                convertItem(holder, entity, position);
            }
        };
        adapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(innerAdapter);
        // Hook for subclasses to configure the wrapper before it is attached to the RecyclerView.
        onAdapterSet(adapter);
        rv.setAdapter(adapter);
    }

    private void requestData() {
        request = createRequest(page);
        activity.doRequest(1, request, new DefaultResponseCallback<R>() {
            @Override
            public void onSucceed(int what, R response) {
                if (!response.success()) {
                    handleFailure(response.getMessage());
                } else {
                    // A successful first page replaces the list contents, while later pages are
                    // appended by handleResponse.
                    if (page == 1) {
                        data.clear();
                    }
                    handleResponse(response, data);
                    adapter.notifyDataSetChanged();
                    // Stops the indicator that started this request: the footer for page 2 and
                    // above, the header for page 1.
                    if (page > 1) {
                        swipeLayout.setLoadingMore(false);
                    } else {
                        swipeLayout.setRefreshing(false);
                        if (data.isEmpty()) showNoData();
                    }
                    // 判断是否显示加载更多
                    swipeLayout.setLoadMoreEnabled(checkLoadMore(response));
                }
            }

            @Override
            public void onFailed(int what, String msg) {
                handleFailure(msg);
            }

            // Failure undoes the page step, so a retry asks for the same page. For example, if
            // page 3 fails, page drops back to 2 and the next load-more requests 3 again. A failed
            // first page instead empties the list.
            private void handleFailure(String msg) {
                BaseListFragment.this.showMessage(msg);
                if (page > 1) {
                    page--;
                    swipeLayout.setLoadingMore(false);
                } else {
                    data.clear();
                    adapter.notifyDataSetChanged();
                    swipeLayout.setRefreshing(false);
                }
            }
        }, false, false);
    }

    protected void showMessage(String msg) {
        ToastUtil.show(msg);
    }

    protected void showNoData() {
        ToastUtil.show("无数据");
    }

    /**
     * 是否可以加载更多
     */
    protected boolean canLoadMore() {
        return true;
    }

    /**
     * More pages can load only when the subclass allows it and the response reports further pages.
     */
    private boolean checkLoadMore(R response) {
        return canLoadMore() && hasMorePages(response);
    }

    protected void onAdapterSet(com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<T> adapter) {

    }

    /**
     * Posted to the view's queue so the header change runs later on the UI thread, not during the
     * current call.
     */
    protected void autoRefresh() {
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });
    }

    @NonNull
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @NonNull
    protected DividerItemDecoration createItemDecoration() {
        // Divider 1 dp thick, drawn in the line colour.
        return new DividerItemDecoration(activity, 0, DensityUtils.dp2px(activity, 1.0F),
                ActivityCompat.getColor(activity, com.talvolin.yyd.R.color.line));
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        page++;
        requestData();
    }

    /**
     * 根据页码创建网络请求对象
     *
     * @param page 页码
     */
    protected abstract Request<R> createRequest(int page);

    /**
     * 处理返回的数据
     *
     * @param response 响应
     * @param data     数据源
     */
    protected abstract void handleResponse(R response, List<T> data);

    /**
     * 获取布局Id
     */
    protected abstract int itemLayoutId();

    /**
     * 将数据填充到Item
     */
    protected abstract void convertItem(ViewHolder holder, T entity, int position);

    /**
     * 根据返回的数据判断是否还有更多数据
     *
     * @param response 响应
     */
    protected abstract boolean hasMorePages(R response);

}
