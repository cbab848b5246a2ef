/*
 * Shows a web page in the platform WebView, with a progress bar and a title taken from the page.
 * onCreate binds the views, configures the settings and clients, then loads WEB_URL, wrapped in
 * the online Office viewer address when IS_OFFICE is true. The on-screen back button and the
 * hardware back key both go through handleBack, which walks back through the page history before
 * it closes the activity.
 */
package com.js.filemanager.view;

import resources.LayoutIds;
import resources.ViewIds;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * @description 系统WebView
 */
public class WebViewActivity extends AppCompatActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public TextView titleText;
    public ImageView backButton;

    /**
     * Goes one page back while history exists, otherwise finishes. For example, after following
     * two links, two back presses return to the first page and a third closes the activity.
     */
    public final void handleBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public final void initViews() {
        progressBar = findViewById(ViewIds.progressBar);
        webView = findViewById(ViewIds.webView);
        backButton = findViewById(ViewIds.webBackButton);
        titleText = findViewById(ViewIds.webTitleText);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });
    }

    /**
     * Needs initViews to run first, because it reads webView and the clients use progressBar and
     * titleText. LOAD_NO_CACHE makes loads skip the HTTP cache, even though app cache and DOM
     * storage are turned on.
     */
    public final void configureWebView() {
        WebSettings webSettings = webView.getSettings();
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
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the request, so a page with an invalid certificate
                // does not load.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // At 100 the bar hides; any lower value updates the bar and shows it again, so a
                // new navigation brings it back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (s == null || !s.contains("http") && !s.contains("https")) {
                    titleText.setText(s);
                }
            }
        });
    }

    public final void loadPage() {
        String url = getIntent().getStringExtra("WEB_URL");
        boolean isOffice = getIntent().getBooleanExtra("IS_OFFICE", false);
        // The document address is percent-encoded into the viewer's src parameter, so its own "?"
        // and "&" characters stay inside that one parameter value.
        if (isOffice) {
            url = "http://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(url);
        }
        webView.loadUrl(url);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.webViewLayout);
        initViews();
        configureWebView();
        loadPage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //捕捉返回键

        // Consumes the back key so it goes through handleBack instead of closing the activity at
        // once; other keys fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
