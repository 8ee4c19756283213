// Stands in for NoHttp's Request<T>: the request members the app calls. Every instance is a RestRequest.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.FileBinary;

public interface Request<T> {

    /** Adds a form parameter; the same key may be added more than once. */
    void add(String key, String value);

    void add(String key, int value);

    void add(String key, long value);

    void add(String key, float value);

    void add(String key, double value);

    /** Makes the request a multipart/form-data upload. */
    void add(String key, FileBinary value);

    /** The "what" given to RequestQueue.add. */
    int what();

    void setCancelSign(Object sign);

    /** A queued request is dropped; a running one gets no onSucceed/onFailed. */
    void cancel();
}
