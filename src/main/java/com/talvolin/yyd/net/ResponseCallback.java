/*
 * Receives a request's outcome: decoded result, user-facing error text, or cancellation.
 */
package com.talvolin.yyd.net;

public interface ResponseCallback<T> {

    void onSucceed(int what, T t);

    void onFailed(int what, String msg);

    void onCancel();
}
