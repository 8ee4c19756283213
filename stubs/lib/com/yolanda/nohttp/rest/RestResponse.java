// Stands in for NoHttp's RestResponse<T>: the plain Response implementation (public, the app builds one).
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Headers;

public class RestResponse<T> implements Response<T> {

    private final Request<?> request;
    private final boolean fromCache;
    private final Headers headers;
    private final T result;
    private final long millis;
    private final Exception exception;

    public RestResponse(Request<?> request, boolean isFromCache, Headers headers, T result, long millis, Exception e) {
        this.request = request;
        this.fromCache = isFromCache;
        this.headers = headers;
        this.result = result;
        this.millis = millis;
        this.exception = e;
    }

    @Override
    public int responseCode() {
        return headers == null ? -1 : headers.getResponseCode();
    }

    @Override
    public T get() {
        return result;
    }

    @Override
    public Request<?> request() {
        return request;
    }

    @Override
    public boolean isFromCache() {
        return fromCache;
    }

    @Override
    public Headers getHeaders() {
        return headers;
    }

    @Override
    public long getNetworkMillis() {
        return millis;
    }

    @Override
    public Exception getException() {
        return exception;
    }
}
