/*
 * Drives one request-and-display cycle over an EmptyLayout. load shows the loading state and asks
 * the activity to send the subclass's request. A successful response dismisses the layout and goes
 * to onDataLoaded; otherwise an error message is shown. Tapping the layout calls load again, so
 * the error state also works as a retry. Subclasses supply createRequest and onDataLoaded.
 */
package com.talvolin.yyd.core;

import android.view.View;

import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.view.EmptyLayout;
import com.talvolin.yyd.view.WrapEmptyLayout;
import com.yolanda.nohttp.rest.Request;

public abstract class RequestLoader<R extends BaseResp> {

    /**
     * Starts at 0 and is pre-incremented on every load, including retries, so the first request
     * passes 1 and each later one a higher number.
     */
    private int page;
    private BaseActivity activity;
    private EmptyLayout emptyLayout;

    public RequestLoader(BaseActivity activity, WrapEmptyLayout wrapEmptyLayout) {
        this.activity = activity;
        this.emptyLayout = wrapEmptyLayout.getEmptyLayout();
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
    }

    public void load() {
        // 2: loading state
        emptyLayout.setErrorType(EmptyLayout.TYPE_LOADING);
        // createRequest is called again on every attempt, including retries triggered by tapping
        // the layout.
        activity.doRequest(++page, createRequest(),
                new DefaultResponseCallback<R>() {
                    @Override
                    public void onSucceed(int what, R resp) {
                        // A response can arrive without a transport failure yet report failure
                        // itself; its message is then both toasted and shown with a fixed suffix
                        // in the layout.
                        if (!resp.success()) {
                            ToastUtil.show(resp.getMessage());
                            // 1: error state
                            emptyLayout.setErrorType(EmptyLayout.TYPE_ERROR);
                            emptyLayout.setErrorMessage(resp.getMessage() + ",\u70b9\u51fb\u91cd\u8bd5");
                        } else {
                            emptyLayout.dismiss();
                            onDataLoaded(resp);
                        }
                    }

                    @Override
                    public void onFailed(int what, String message) {
                        emptyLayout.setErrorType(EmptyLayout.TYPE_ERROR);
                        emptyLayout.setErrorMessage(message + ",\u70b9\u51fb\u91cd\u8bd5");
                    }
                },
                false, false);
    }

    protected abstract void onDataLoaded(R resp);

    protected abstract Request<R> createRequest();
}
