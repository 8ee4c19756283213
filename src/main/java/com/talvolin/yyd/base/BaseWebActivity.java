/*
 * Shows the URL passed in the WEBVIEW_URL_KEY extra in a WebView under a title bar whose back
 * button finishes the activity. onCreate binds the views, applies initWebSettings and installs
 * both clients before loading, so the first page already uses these settings. The chrome client
 * copies each received page title into the title bar. WebViewClientImpl clears the title when a
 * page starts, keeps navigation inside this WebView, and when a page finishes sets pageLoaded,
 * hides the empty layout and lifts the network-image block set in initWebSettings.
 */
package com.talvolin.yyd.base;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.EmptyLayout;
import com.talvolin.yyd.view.TopTitleBar;

public class BaseWebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.ttb)
    TopTitleBar mTtb;

    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;

    /**
     * Kept as a field so onPageFinished can turn network images back on.
     */
    public WebSettings settings;

    //页面是否加载完毕
    public boolean pageLoaded = false;

    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            mTtb.setTitle(title);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baseweb);
        ButterKnife.bind(this);

        mTtb.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initWebSettings();

        String url = getIntent().getStringExtra("WEBVIEW_URL_KEY");

        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(new WebViewClientImpl());

        // With a null or empty URL nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    public void initWebSettings() {
        settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(false);
        //保存表单数据
        settings.setSaveFormData(true);
        //是否支持缩放，默认为true
        settings.setSupportZoom(true);
        //设置内置的缩放控件
        settings.setBuiltInZoomControls(true);
        //隐藏缩放控件
        settings.setDisplayZoomControls(false);
        // 开启应用程序缓存
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //扩大比例的缩放
        settings.setUseWideViewPort(true);
        //解决缩放至屏幕的大小
        mWebView.setInitialScale(1);
        //JavaScript可用
        settings.setJavaScriptEnabled(true);

        //页面加载完成前不加载网络图片
        settings.setBlockNetworkImage(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportMultipleWindows(false);
        // api 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //设置字体缩放
        settings.setTextZoom(100);
    }

    public class WebViewClientImpl extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mTtb.setTitle("");
            mEmptyLayout.setErrorMessage("加载失败");
        }

        /**
         * Loading the URL here and returning true keeps every link inside this WebView instead of
         * passing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pageLoaded = true;
            mEmptyLayout.dismiss();
            // Images were blocked during loading, so they are fetched only after the page
            // finishes.
            settings.setBlockNetworkImage(false);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The bundled error page from assets replaces the failed content in the same WebView.
            mWebView.loadUrl("file:///android_asset/load_error.html");
            mEmptyLayout.setErrorMessage("加载失败");
        }
    }


}
