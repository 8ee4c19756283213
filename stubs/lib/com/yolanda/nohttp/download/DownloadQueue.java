// Stands in for NoHttp's DownloadQueue: GETs a URL into a file on worker threads, callbacks on the main thread.
package com.yolanda.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches each request's URL into a file on a fixed pool of daemon threads and posts every
 * listener callback to the main thread; the file is streamed into a ".part" file, which then
 * replaces the target.
 */
public class DownloadQueue {

    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, r -> {
            Thread t = new Thread(r, "NoHttp-download");
            t.setDaemon(true);
            return t;
        });
    }

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        executor.execute(() -> download(what, request, listener));
    }

    private void download(final int what, DownloadRequest request, final DownloadListener listener) {
        final File target = new File(request.fileFolder, request.fileName);
        try {
            if (target.exists() && !request.deleteOld) {
                final long length = target.length();
                final Headers none = new Headers(0, Collections.<String, List<String>>emptyMap());
                mainHandler.post(() -> {
                    listener.onStart(what, false, 0, none, length);
                    listener.onProgress(what, 100, length);
                    listener.onFinish(what, target.getAbsolutePath());
                });
                return;
            }
            HttpURLConnection c = NoHttp.open(request.url, RequestMethod.GET);
            int code = c.getResponseCode();
            final Headers headers = new Headers(code, c.getHeaderFields());
            if (code >= 400) throw new IOException("Download failed, HTTP " + code);
            final long total = c.getContentLength();
            // Unlike NoHttp, which can resume a partial file with a range request, this stub
            // always fetches the whole body from the start, so onStart always reports isResume
            // false and rangeSize 0.
            mainHandler.post(() -> listener.onStart(what, false, 0, headers, total));

            target.getParentFile().mkdirs();
            File temp = new File(request.fileFolder, request.fileName + ".part");
            InputStream in = c.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            byte[] buf = new byte[8192];
            long count = 0;
            int lastPercent = -1;
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                count += n;
                final int percent = total > 0 ? (int) (count * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    final long soFar = count;
                    mainHandler.post(() -> listener.onProgress(what, percent, soFar));
                }
            }
            out.close();
            in.close();
            c.disconnect();
            target.delete();
            if (!temp.renameTo(target)) throw new IOException("Cannot write " + target);
            mainHandler.post(() -> listener.onFinish(what, target.getAbsolutePath()));
        } catch (Exception e) {
            final Exception error = NoHttp.translate(e);
            mainHandler.post(() -> listener.onDownloadError(what, error));
        }
    }
}
