// Stands in for NoHttp's DownloadListener: download callbacks, all run on the main thread.
package com.yolanda.nohttp.download;

import com.yolanda.nohttp.Headers;

public interface DownloadListener {

    void onDownloadError(int what, Exception exception);

    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    /** progress: percent 0-100; fileCount: bytes written so far. */
    void onProgress(int what, int progress, long fileCount);

    void onFinish(int what, String filePath);

    /** Part of the interface; this stand-in never cancels a download (the app has no way to ask). */
    void onCancel(int what);
}
