// Stand-in for SwipeToLoadLayout's load-more callback (com.aspsine:swipetoloadlayout), written from the app's calls.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
