package com.ch999.soldalin.base.vew.widget.web

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A frame holding one page view, kept by the pools (WebViewPool, WebViewRegistry) so that a list
 * row can take an already loaded page back.
 */
class NeoX5WebViewFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val webView = NeoInsertX5WebView(context).also {
        addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun loadUrl(url: String) = webView.loadUrl(url)

    /** Detaches and destroys the page; the frame is not used again. */
    fun release() {
        (parent as? ViewGroup)?.removeView(this)
        removeView(webView)
        webView.destroy()
    }
}
