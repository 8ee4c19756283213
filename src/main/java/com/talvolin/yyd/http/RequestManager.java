/*
 * Holds one lazily created request queue behind a synchronized singleton and a separate static
 * download queue, and wraps the callback of each request passed to add in a
 * CallbackResponseListener carrying the activity and the cancelable and loading flags.
 */
package com.talvolin.yyd.http;

import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.net.CallbackResponseListener;
import com.talvolin.yyd.net.ResponseCallback;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

public class RequestManager {
    private static RequestManager instance;

    private static DownloadQueue downloadQueue;

    private RequestQueue requestQueue;


    private RequestManager() {
        requestQueue = NoHttp.newRequestQueue();
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }

        return instance;
    }

    /**
     * Created on first use with two download threads and reused by later callers such as
     * DownloadNotifier.
     */
    public static DownloadQueue getDownloadQueue() {
        if (downloadQueue == null)
            downloadQueue = NoHttp.newDownloadQueue(2);
        return downloadQueue;
    }

    public <T>  void add(BaseActivity activity, int what, Request<T> request, ResponseCallback<T> callback, boolean cancelable, boolean showLoading) {
        requestQueue.add(what, request, new CallbackResponseListener<T>(activity, request, callback, cancelable, showLoading));
    }

    /**
     * 根据sign取消请求
     */
    public void cancel(Object sign) {
        // Cancels the queued requests whose sign matches this object.
        requestQueue.cancelBySign(sign);
    }
}
