/*
 * Returns false for every URL, so each navigation loads inside the same WebView.
 */
package com.soldalin.library.view.fragment

import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class DocumentWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return false
    }
}
