package com.ch999.soldalin.base.vew.widget

import android.content.Context
import android.util.AttributeSet
import com.ch999.lib.helper.web.FixedScrollIssueWebView

/**
 * The app's X5 web view, used from layouts and by [PreloadableX5WebView]; it refuses the scroll
 * jumps that X5 asks for on behalf of children that are no longer attached.
 */
open class X5WebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FixedScrollIssueWebView(context, attrs)
