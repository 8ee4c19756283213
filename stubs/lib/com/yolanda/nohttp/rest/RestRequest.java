// Stands in for NoHttp's RestRequest<T>: a request over HttpURLConnection whose body a subclass parses.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.error.ParseError;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sends the request and reads its whole reply on the calling worker thread, then hands the status,
 * headers and body to parseResponse. A GET carries the parameters in the query string; a POST
 * carries them in a form-encoded or multipart body.
 */
public abstract class RestRequest<T> implements Request<T> {

    private final String url;
    private final RequestMethod method;
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private int what;
    private Object cancelSign;
    private volatile boolean canceled;

    public RestRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /** Called on the worker thread with the response; the result becomes Response.get(). */
    public abstract T parseResponse(Headers responseHeaders, byte[] responseBody) throws Throwable;

    @Override
    public void add(String key, String value) {
        params.add(new AbstractMap.SimpleEntry<String, Object>(key, value));
    }

    @Override
    public void add(String key, int value) {
        add(key, String.valueOf(value));
    }

    @Override
    public void add(String key, long value) {
        add(key, String.valueOf(value));
    }

    @Override
    public void add(String key, float value) {
        add(key, String.valueOf(value));
    }

    @Override
    public void add(String key, double value) {
        add(key, String.valueOf(value));
    }

    @Override
    public void add(String key, FileBinary value) {
        params.add(new AbstractMap.SimpleEntry<String, Object>(key, value));
    }

    @Override
    public int what() {
        return what;
    }

    void setWhat(int what) {
        this.what = what;
    }

    @Override
    public void setCancelSign(Object sign) {
        this.cancelSign = sign;
    }

    Object getCancelSign() {
        return cancelSign;
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Runs the exchange on the calling (worker) thread. Any HTTP status counts as a transport success. */
    Response<T> execute() {
        long start = System.currentTimeMillis();
        Headers headers = null;
        T result = null;
        Exception error = null;
        try {
            String query = method == RequestMethod.GET ? urlEncoded() : "";
            String target = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
            HttpURLConnection c = NoHttp.open(target, method);
            if (method == RequestMethod.POST) writeBody(c);
            int code = c.getResponseCode();
            headers = new Headers(code, c.getHeaderFields());
            byte[] body = NoHttp.readAll(code >= 400 ? c.getErrorStream() : c.getInputStream());
            c.disconnect();
            try {
                result = parseResponse(headers, body);
            } catch (Throwable t) {
                error = new ParseError("Parse data error: " + t.getMessage());
            }
        } catch (Exception e) {
            error = NoHttp.translate(e);
        }
        // NoHttp can answer a request from its own cache and report that through isFromCache, but
        // this stub has no cache, so it always passes false.
        return new RestResponse<T>(this, false, headers, result, System.currentTimeMillis() - start, error);
    }

    private String urlEncoded() throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> p : params) {
            if (sb.length() > 0) sb.append('&');
            Object v = p.getValue();
            sb.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(v == null ? "" : v.toString(), "UTF-8"));
        }
        return sb.toString();
    }

    /** Form URL-encoded body, or multipart/form-data when a FileBinary was added. */
    private void writeBody(HttpURLConnection c) throws Exception {
        boolean multipart = false;
        for (Map.Entry<String, Object> p : params) multipart |= p.getValue() instanceof FileBinary;
        c.setDoOutput(true);
        if (!multipart) {
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            OutputStream out = c.getOutputStream();
            out.write(urlEncoded().getBytes("UTF-8"));
            out.close();
            return;
        }
        String boundary = "----NoHttpStub" + System.currentTimeMillis();
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = c.getOutputStream();
        for (Map.Entry<String, Object> p : params) {
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(p.getKey()).append('"');
            if (p.getValue() instanceof FileBinary) {
                FileBinary file = (FileBinary) p.getValue();
                head.append("; filename=\"").append(file.getFile().getName()).append("\"\r\n")
                        .append("Content-Type: ").append(file.getMimeType()).append("\r\n\r\n");
                out.write(head.toString().getBytes("UTF-8"));
                InputStream in = new FileInputStream(file.getFile());
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                in.close();
            } else {
                Object v = p.getValue();
                head.append("\r\nContent-Type: text/plain; charset=utf-8\r\n\r\n").append(v == null ? "" : v);
                out.write(head.toString().getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
    }
}
