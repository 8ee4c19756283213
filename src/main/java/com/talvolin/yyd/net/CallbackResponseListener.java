/*
 * Adapts nohttp's OnResponseListener to the app's ResponseCallback for one request, and can show a
 * progress dialog while that request runs. Each event is ignored unless its what matches the bound
 * request's what, so the listener reacts only to its own request. Responses with code 200 or 304
 * pass their parsed body to the callback. Any other code is rewrapped as a ParseError response and
 * sent through onFailed, which maps the exception type to a localized message before calling the
 * callback.
 */
package com.talvolin.yyd.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.talvolin.yyd.AppContext;
import com.talvolin.yyd.R;
import com.talvolin.yyd.ui.dialog.ProgressDialogs;
import com.yolanda.nohttp.Logger;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.ParseError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.RestResponse;

import java.net.ConnectException;
import java.net.ProtocolException;

/**
 * T is the parsed body type that reaches callback.onSucceed.
 */
public class CallbackResponseListener<T> implements OnResponseListener<T> {

    /**
     * May be null; then no dialog is built and onFailed reads its strings from the application
     * context instead.
     */
    private Activity activity;
    /**
     * Its what() is the filter checked at the top of every listener method.
     */
    private Request<?> request;
    /**
     * Null unless an activity was given and progress was requested; every use checks for null
     * first.
     */
    private Dialog progressDialog;
    private ResponseCallback<T> callback;

    /**
     * cancelable only matters when a dialog is created; with progress false or a null activity, no
     * dialog exists at all.
     */
    public CallbackResponseListener(Activity activity, Request<?> request, final ResponseCallback<T> callback, boolean cancelable, boolean progress) {
        this.activity = activity;
        this.request = request;
        if (activity != null && progress) {
            progressDialog = ProgressDialogs.create(activity);
            progressDialog.setCancelable(cancelable);
            // Cancelling the dialog cancels the network request first and then tells the callback.
            // The callback field is read at cancel time, so assigning it after this listener is
            // set up still works.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    CallbackResponseListener.this.request.cancel();
                    CallbackResponseListener.this.callback.onCancel();
                }
            });
        }
        this.callback = callback;
    }

    @Override
    public void onStart(int what) {
        if (what == request.what()) {
            // Does not show the dialog on an activity that is already finishing.
            if (progressDialog != null && !activity.isFinishing()) {
                // Guards against a second show if onStart fires again while the dialog is still
                // visible.
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        }
    }

    @Override
    public void onFinish(int what) {
        if (what == request.what()) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        if (what == request.what()) {
            // With no callback the response is dropped, including non-success codes, which then
            // never reach onFailed.
            if (callback != null) {
                int responseCode = response.responseCode();
                // 304 (not modified) is treated the same as 200.
                if (responseCode == 200 || responseCode == 304) {
                    // 请求成功，响应码：200、304
                    callback.onSucceed(what, response.get());

                } else {
                    // Example: code 500 builds a response with a null result and this ParseError,
                    // which onFailed turns into the error_parse_data_error text.
                    Exception exception = new ParseError("数据错误");
                    Response<T> error = new RestResponse<T>(response.request(), response.isFromCache(), response.getHeaders(), null, response.getNetworkMillis(), exception);
                    this.onFailed(what, error);
                }
            }
        }
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        if (what == request.what()) {
            String errMsg;
            // Falls back to the application context so that messages can still be resolved when no
            // activity was given.
            Context context = activity != null ? activity : AppContext.getInstance();

            Exception exception = response.getException();
            // This default text stays when the exception matches none of the types below. The
            // checks run in order and the first match wins.
            errMsg = context.getString(R.string.error_unknow);
            if (exception instanceof NetworkError) {// 网络不好
                errMsg = context.getString(R.string.error_please_check_network);
            } else if (exception instanceof TimeoutError) {// 请求超时
                errMsg = context.getString(R.string.error_timeout);
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                errMsg = context.getString(R.string.error_not_found_server);
            } else if (exception instanceof URLError) {// URL是错的
                errMsg = context.getString(R.string.error_url_error);
            } else if (exception instanceof NotFoundCacheError) {
                errMsg = context.getString(R.string.error_not_found_cache);
            } else if (exception instanceof ProtocolException) {
                errMsg = context.getString(R.string.error_system_unsupport_method);
            } else if (exception instanceof ConnectException) {
                errMsg = context.getString(R.string.error_connect_to_server);
            } else if (exception instanceof ParseError) {
                errMsg = exception.getMessage();
                errMsg = context.getString(R.string.error_parse_data_error);
            }
            // Logs the exception message and class name whichever branch chose the text.
            Logger.e("Exception：" + exception.getMessage() + "|" + exception.getClass().getName());
            if (callback != null) {
                callback.onFailed(what, errMsg);
            }
        }
    }
}
