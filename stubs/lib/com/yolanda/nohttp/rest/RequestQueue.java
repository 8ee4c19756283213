// Stands in for NoHttp's RequestQueue: runs requests on worker threads, callbacks on the main thread.
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {

    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<RestRequest<?>> pending = Collections.synchronizedSet(new HashSet<RestRequest<?>>());

    public RequestQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, r -> {
            Thread t = new Thread(r, "NoHttp-request");
            t.setDaemon(true);
            return t;
        });
    }

    /**
     * Queues the request. A request cancelled before it starts gets no callback; otherwise onStart,
     * then onSucceed or onFailed (skipped if cancelled meanwhile), then onFinish.
     */
    public <T> void add(final int what, Request<T> request, final OnResponseListener<T> listener) {
        final RestRequest<T> r = (RestRequest<T>) request;
        r.setWhat(what);
        pending.add(r);
        executor.execute(() -> {
            if (r.isCanceled()) {
                pending.remove(r);
                return;
            }
            mainHandler.post(() -> listener.onStart(what));
            final Response<T> response = r.execute();
            mainHandler.post(() -> {
                pending.remove(r);
                if (!r.isCanceled()) {
                    if (response.getException() == null) listener.onSucceed(what, response);
                    else listener.onFailed(what, response);
                }
                listener.onFinish(what);
            });
        });
    }

    /** Cancels every queued or running request whose cancel sign is this object. */
    public void cancelBySign(Object sign) {
        synchronized (pending) {
            for (RestRequest<?> r : pending) {
                if (r.getCancelSign() == sign) r.cancel();
            }
        }
    }
}
