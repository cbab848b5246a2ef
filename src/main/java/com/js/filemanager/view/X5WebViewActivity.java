/*
 * Shows a web page in a Tencent X5 WebView that is created in code and added to a container in the
 * layout. onCreate first styles the title bar from the WEB_TITLE, WEB_IS_BLACK_BACK,
 * WEB_TITLE_BG_COLOR and WEB_TITLE_COLOR extras. It then builds the WebView only if WEB_URL is
 * non-empty, applies its settings and both clients, and loads the address. The back button and the
 * system back action both reach handleBack, which steps back through the history and, when none is
 * left, destroys the WebView and finishes. onDestroy then calls destroyWebView again, and the null
 * check reduces that second call to clearing the container.
 */
package com.js.filemanager.view;

import resources.LayoutIds;
import resources.SearchRows;
import resources.ViewIds;
import resources.ColorValues;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * @description 基于X5内核的WebView
 */
public class X5WebViewActivity extends AppCompatActivity {

    public FrameLayout container;
    /**
     * Null until initWebView runs with a non-empty URL, and null again after destroyWebView; every
     * method here that uses it checks for null first.
     */
    public WebView webView;
    public ImageView backButton;
    public RelativeLayout titleBar;
    public TextView titleText;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * 销毁WebView
     */
    public final void destroyWebView() {
        // Destroys the WebView, clears its child views and drops the field, then empties the
        // container. container is read without a null check, so initViews must have run.
        if (webView != null) {
            webView.destroy();
            webView.removeAllViews();
            webView = null;
        }
        container.removeAllViews();
    }

    /**
     * 处理返回键
     */
    public final void handleBack() {
        // For example, with one earlier page in history, the first back returns to it and the
        // second destroys the WebView and closes the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            destroyWebView();
            finish();
        }
    }

    /**
     * 初始化view
     */
    public final void initViews() {
        container = findViewById(ViewIds.container);
        backButton = findViewById(ViewIds.x5BackButton);
        // The lambda calls onBackPressed, which this class overrides to call handleBack, so the
        // button and system back behave the same.
        backButton.setOnClickListener(view -> onBackClicked(view));
        titleBar = findViewById(ViewIds.titleBar);
        titleText = findViewById(ViewIds.titleText);
        String title = getIntent().getStringExtra("WEB_TITLE");
        // The title text comes only from this extra; the chrome client below does not replace it
        // with the page title.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        boolean isBlack = getIntent().getBooleanExtra("WEB_IS_BLACK_BACK", false);
        // The same flag also sets dark status bar font below, so the icon choice and the font
        // colour always match.
        if (isBlack) {
            backButton.setImageResource(SearchRows.blackBackIcon);
        } else {
            backButton.setImageResource(SearchRows.whiteBackIcon);
        }
        String bgColor = getIntent().getStringExtra("WEB_TITLE_BG_COLOR");
        // Colour strings go through Color.parseColor, which throws IllegalArgumentException on
        // text it cannot parse; a value such as "#FFFFFF" is accepted.
        if (!TextUtils.isEmpty(bgColor)) {
            titleBar.setBackgroundColor(Color.parseColor(bgColor));
            ImmersionBar.with(this)
                    .statusBarColor(bgColor)
                    .statusBarDarkFont(isBlack)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(ColorValues.defaultStatusBar)
                    .statusBarDarkFont(isBlack)
                    .fitsSystemWindows(true)
                    .init();
        }

        String color = getIntent().getStringExtra("WEB_TITLE_COLOR");
        if (!TextUtils.isEmpty(color)) {
            titleText.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * 配置chrome-client
     */
    public final void configureChromeClient() {
        // Returns early when initWebView did not create a WebView; each override only defers to
        // the superclass.
        if (webView == null) return;
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });
    }

    /**
     * 初始化WebView
     */
    public final void initWebView() {
        String url = getIntent().getStringExtra("WEB_URL");
        // Without a URL no WebView is created, so the container stays empty and webView stays
        // null.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The WebView is added to the container before its settings are applied.
        webView = new WebView(this);
        container.addView(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // LOAD_NO_CACHE makes loads skip the HTTP cache, even though app cache and DOM storage are
        // turned on.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Both clients are attached before loadUrl, so the first page already goes through them.
        configureWebViewClient();
        configureChromeClient();
        webView.loadUrl(url);
    }

    /**
     * 配置web-client
     */
    public final void configureWebViewClient() {
        if (webView == null) return;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is never called here, so the activity finishes only through handleBack once the
        // history is used up.
        handleBack();
    }

    @Override
    public void onDestroy() {
        // Runs even when handleBack already destroyed the WebView; the null check then skips the
        // WebView part and only the container is cleared.
        destroyWebView();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.x5WebViewLayout);
        initViews();
        // initViews must come first, because initWebView adds the WebView to container.
        initWebView();
    }
}
