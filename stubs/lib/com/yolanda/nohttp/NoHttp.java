// Stands in for NoHttp's NoHttp entry class (com.yolanda.nohttp, not served by any registry):
// factories for queues and requests, plus the HTTP plumbing the two queues share.
package com.yolanda.nohttp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.download.DownloadRequest;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.StringRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

public class NoHttp {

    private static Context context;

    /** Optional: with a context, "no network" is reported as NetworkError before connecting. */
    public static void initialize(Context c) {
        context = c.getApplicationContext();
        keepCookies();
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue(3);
    }

    public static DownloadQueue newDownloadQueue(int threadPoolSize) {
        return new DownloadQueue(threadPoolSize);
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }

    public static DownloadRequest createDownloadRequest(String url, String fileFolder, String fileName,
                                                        boolean isRange, boolean isDeleteOld) {
        // isRange is ignored in this stub, so every download starts from byte zero; NoHttp resumes
        // a partial file with a Range request when it is true.
        return new DownloadRequest(url, fileFolder, fileName, isDeleteOld);
    }

    // ---- shared by RequestQueue and DownloadQueue (not called by the app) ----

    private static synchronized void keepCookies() {
        if (CookieHandler.getDefault() == null) CookieHandler.setDefault(new CookieManager());
    }

    /** Opens a connection (10 s connect/read timeouts); cookies go through the default CookieManager. */
    public static HttpURLConnection open(String url, RequestMethod method) throws Exception {
        keepCookies();
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) throw new NetworkError("No network");
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        c.setRequestMethod(method.name());
        return c;
    }

    /** Maps a transport failure to the error type the app checks for; others pass unchanged. */
    public static Exception translate(Exception e) {
        if (e instanceof MalformedURLException) return new URLError(e.getMessage());
        if (e instanceof UnknownHostException) return new UnKnownHostError(e.getMessage());
        if (e instanceof SocketTimeoutException) return new TimeoutError(e.getMessage());
        return e;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) return out.toByteArray();
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
