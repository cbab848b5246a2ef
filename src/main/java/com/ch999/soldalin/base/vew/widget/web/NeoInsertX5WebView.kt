package com.ch999.soldalin.base.vew.widget.web

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web page a home floor inserts into the list; the floor's page runs scripts, so they are on.
 */
@SuppressLint("SetJavaScriptEnabled")
class NeoInsertX5WebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
