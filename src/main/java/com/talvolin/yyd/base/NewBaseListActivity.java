/*
 * Activity base for a paged list, using SwipeRefreshLayout for pull-to-refresh and
 * BaseQuickAdapter's own footer for load-more. After setupRecycler wires both, a swipe sets page
 * to 1 and a footer request increments it. Each then calls requestData, which builds a request for
 * the current page through the subclass, sends it with doRequest and lets the subclass fill
 * dataList. The two triggers exclude each other: a swipe during load-more is stopped at once, and
 * load-more is ignored while refreshing.
 */
package com.talvolin.yyd.base;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.talvolin.yyd.R;
import com.talvolin.yyd.decoration.DividerItemDecoration;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.util2.DensityUtils;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.resp.BaseResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>带有下拉刷新列表的Activity基类<p/>
 */
public abstract class NewBaseListActivity<BR extends BaseResp, T> extends BaseActivity
        implements OnRefreshListener, OnLoadMoreListener {

    SwipeRefreshLayout refreshLayout;
    BaseQuickAdapter adapter;

    /**
     * Backing list, passed by reference to the adapter. It is cleared on any first-page result and
     * appended to by handleResponse.
     */
    public List<T> dataList = new ArrayList<>();
    /**
     * One-based page of the request in flight or the one last completed.
     */
    public int page = 1;

    private Request<BR> request;

    protected void setupRecycler(SwipeRefreshLayout stl, RecyclerView recyclerView) {
        refreshLayout = stl;
        refreshLayout.setColorSchemeResources(R.color.top_title_bar, R.color.google_red);

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(createLayoutManager());
        // Subclasses turn the divider off by overriding hasDivider to return false.
        if (hasDivider()) {
            recyclerView.addItemDecoration(createItemDecoration());
        }
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh is refused while a load-more is pending, so the two never change page
                // at the same time.
                if (adapter.isLoading()) {
                    refreshLayout.setRefreshing(false);
                } else {
                    page = 1;
                    requestData();
                }
            }
        });

        adapter = new BaseQuickAdapter<T, BaseViewHolder>(itemLayoutId(), dataList) {
            @Override
            protected void convert(BaseViewHolder holder, T item) {
                convertItem(holder, item);
            }
        };

        // Library footer view that shows the loading, failed and end states.
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        recyclerView.setAdapter(adapter);
        // Passing the RecyclerView lets the adapter call this listener itself when the list
        // scrolls to its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!refreshLayout.isRefreshing()) {
                    page++;
                    requestData();
                }
            }
        }, recyclerView);
    }

    public boolean hasDivider() {
        return true;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    private void requestData() {
        request = createRequest(page);
        doRequest(1, request, new DefaultResponseCallback<BR>() {
            @Override
            public void onSucceed(int what, BR response) {
                if (!response.success()) {
                    handleFailure(response.getMessage());
                } else {
                    if (page == 1) {
                        dataList.clear();
                    }
                    handleResponse(response, dataList);
                    adapter.notifyDataSetChanged();

                    // Page 2 and above close the footer with loadMoreComplete. Page 1 stops the
                    // swipe indicator and reports an empty result.
                    if (page > 1) {
                        adapter.loadMoreComplete();
                    } else {
                        refreshLayout.setRefreshing(false);
                        if (dataList.isEmpty()) showNoData();
                    }
                    // 判断是否显示加载更多
                    adapter.setEnableLoadMore(hasMoreData(response));
                }
            }

            @Override
            public void onFailed(int what, final String msg) {
                handleFailure(msg);
            }

            // On failure a later page is stepped back and the footer shows its fail state, so a
            // retry asks for the same page. For example, a failed page 4 leaves page at 3, and the
            // next load-more requests 4 again. A failed page 1 instead empties the list.
            private void handleFailure(String msg) {
                NewBaseListActivity.this.showMessage(msg);
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                } else {
                    dataList.clear();
                    refreshLayout.setRefreshing(false);
                    adapter.notifyDataSetChanged();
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

    private boolean hasMoreData(BR response) {
        return canLoadMore() && hasMorePages(response);
    }

    /**
     * 取消当前请求
     */
    protected void cancelLoading() {
        // Cancels the last request, if one exists, and stops both indicators. page is left
        // unchanged.
        if (request != null) {
            request.cancel();
        }
        refreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
    }

    protected void autoRefresh() {
        // SwipeRefreshLayout.setRefreshing(true) does not call the refresh listener, so the first
        // page is requested here directly. The post runs this later on the UI thread's queue.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                page = 1;
                requestData();
            }
        });
    }

    @NonNull
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @NonNull
    protected DividerItemDecoration createItemDecoration() {
        return new DividerItemDecoration(this, 0, DensityUtils.dp2px(this, 1.0F),
                ActivityCompat.getColor(this, R.color.line));
    }

    @Override
    public void onRefresh() {
        // Same page handling as the swipe listener in setupRecycler, but without its check for a
        // pending load-more.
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
    protected abstract Request<BR> createRequest(int page);

    /**
     * 处理返回的数据
     *
     * @param response 响应
     * @param data     数据源
     */
    protected abstract void handleResponse(BR response, List<T> data);

    /**
     * 获取布局Id
     */
    protected abstract int itemLayoutId();

    /**
     * 将数据填充到Item
     */
    protected abstract void convertItem(BaseViewHolder holder, T entity);

    /**
     * 根据返回的数据判断是否还有更多数据
     *
     * @param response 响应
     */
    protected abstract boolean hasMorePages(BR response);

}
