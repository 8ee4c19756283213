// Stands in for NoHttp's NotFoundCacheError: a cache-only request found no cache (never raised here: the app sets no cache mode).
package com.yolanda.nohttp.error;

public class NotFoundCacheError extends Exception {

    public NotFoundCacheError(String message) {
        super(message);
    }
}
