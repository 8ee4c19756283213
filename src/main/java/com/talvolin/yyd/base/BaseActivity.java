package com.talvolin.yyd.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.talvolin.yyd.http.RequestManager;
import com.talvolin.yyd.net.ResponseCallback;
import com.talvolin.yyd.util2.Logger2;
import com.yolanda.nohttp.rest.Request;

/**
 * Base of every activity: sends requests through RequestManager and cancels the ones it started
 * when it is destroyed.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Screen width in pixels, set when any activity is created.
     */
    public static int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwritten on every create, so it holds the width seen by the most recently created
        // activity.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Hook; screens that come before login or before a team return false.
     */
    protected boolean isAutoCheckEnabled() {
        return true;
    }

    /**
     * Hook; screens that come before login or before a team return false.
     */
    protected boolean isNetworkListening() {
        return true;
    }

    /**
     * Sends a request tagged with this activity, so it is cancelled when the activity is
     * destroyed.
     *
     * @param cancelable  whether the progress dialog can be cancelled
     * @param showLoading whether a progress dialog is shown
     */
    public <T> void doRequest(int what, Request<T> request, ResponseCallback<T> callback, boolean cancelable, boolean showLoading) {
        Logger2.info("request:" + this.getClass().getName());
        // This tag is what cancel(this) in onDestroy matches. doRequestSilently skips it.
        request.setCancelSign(this);
        RequestManager.getInstance().add(this, what, request, callback, cancelable, showLoading);
    }

    /**
     * Same as doRequest, but the request is not tagged with this activity, so it still completes
     * after the activity is destroyed (fire and forget, e.g. the logout call).
     */
    public <T> void doRequestSilently(int what, Request<T> request, ResponseCallback<T> callback, boolean cancelable, boolean showLoading) {
        // The activity is still passed as the host; only the cancel tag is left out.
        RequestManager.getInstance().add(this, what, request, callback, cancelable, showLoading);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, while the activity is still intact.
        RequestManager.getInstance().cancel(this);
        super.onDestroy();
    }
}
