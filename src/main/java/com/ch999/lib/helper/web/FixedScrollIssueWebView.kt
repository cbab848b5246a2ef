/*
 * Wraps the Tencent SDK WebView so that a child's request to scroll a rectangle on screen can be
 * refused before normal handling.
 */
package com.ch999.lib.helper.web

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.tencent.smtt.sdk.WebView
import app.webview3.WebViewChildChecker

/**
 * 由 WebViewChildChecker 判断是否拦截子 View 请求滚动到可见区域的 WebView
 */
open class FixedScrollIssueWebView : WebView {
    private val webViewScrollHelper = WebViewChildChecker()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun requestChildRectangleOnScreen(child: View, rectangle: Rect?, immediate: Boolean): Boolean {
        // When the checker reports the child as detached, false is returned and the superclass
        // scroll never runs.
        if (webViewScrollHelper.isChildDetached(this, child, rectangle, immediate)) return false
        return super.requestChildRectangleOnScreen(child, rectangle, immediate)
    }
}
