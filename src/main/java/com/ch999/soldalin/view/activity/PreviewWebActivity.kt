/*
 * Shows a page in a WebView from the url and title extras, decoding the url first. It also offers
 * an open button that hands the document elsewhere. For a wrapped preview link the embedded
 * address goes to PreviewFacade, and anything else opens in the browser.
 */
package com.ch999.soldalin.view.activity

import android.os.Bundle
import binding.WebViewPreviewBinding
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import app.ui4.FileOpener.openUrlInBrowser
import filepreview.PreviewFacade
import java.net.URLDecoder

class PreviewWebActivity : SoldalinBaseActivity() {

    /**
     * Extras are read once, on first access, and are null when missing; an empty or missing title
     * leaves the layout's own text in place.
     */
    private val urlLazy by lazy { intent?.getStringExtra("url") }
    private val titleLazy by lazy { intent?.getStringExtra("title") }
    private lateinit var binding: WebViewPreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val title = previewTitle()
        if (!title.isNullOrEmpty()) {
            binding.tvTitle.text = title
        }
        val url = previewUrl()
        if (!url.isNullOrEmpty()) {
            // The extra arrives URL-encoded, and the decoded form is both loaded and used by the
            // open button.
            val realUrl = URLDecoder.decode(url, "utf-8")
            binding.webView.loadUrl(realUrl)
            binding.tvOpen.setOnClickListener {
                if (realUrl.contains("https://docs.example/onlinePreview?url=")) {
                    val real = realUrl.split("https://docs.example/onlinePreview?url=").getOrNull(1)
                    // An empty remainder, or one not starting with http, falls back to opening the
                    // full decoded URL in the browser.
                    if (!real.isNullOrEmpty() && real.startsWith("http")) {
                        PreviewFacade.previewAuto(null, real)
                    } else {
                        openUrlInBrowser(this, realUrl)
                    }
                } else {
                    openUrlInBrowser(this, realUrl)
                }
            }
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    fun previewTitle(): String? = titleLazy

    fun previewUrl(): String? = urlLazy
}
