// Stands in for NoHttp's Response<T>: the outcome of a request as handed to OnResponseListener.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Headers;

public interface Response<T> {

    /** HTTP status, or -1 when no response arrived. */
    int responseCode();

    T get();

    Request<?> request();

    boolean isFromCache();

    Headers getHeaders();

    long getNetworkMillis();

    /** Null on success; otherwise the transport or parse failure. */
    Exception getException();
}
