/*
 * Shows an H5 page inside a row, keeping one web view per webId in WebViewPool. The first bind for
 * a webId creates the view, attaches it, loads the URL and stores it in the pool. Later binds only
 * detach that view from its old parent and attach it to the current frame, so the page is not
 * reloaded.
 */
package contacts.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding8.LinearFrameBinding
import app.ui2.NightModeUtils
import app.android.util.DensityUtils
import app.webview.WebViewPool
import com.ch999.soldalin.base.vew.widget.web.NeoX5WebViewFrameLayout
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailWebData

/**
 * H5 内容适配器：复用已缓存的 WebView，URL 追加深色模式参数
 */
internal class WebContentAdapter : MultiItemBindingAdapter<LinearFrameBinding, ContactsDetailWebData>(54) {

    override val itemClass: Class<ContactsDetailWebData> = ContactsDetailWebData::class.java

    override fun bindItem(binding: LinearFrameBinding, item: ContactsDetailWebData) {
        val url = item.url
        // 若 url 已带参数用 & 否则用 ?，并追加深色模式标记
        val finalUrl = url + (if (url.contains("?")) "&" else "?") + "darkMode=${NightModeUtils.isNightModeActive(context)}"
        val webView = WebViewPool.getWebViews()[item.webId] as NeoX5WebViewFrameLayout?
        if (webView == null) {
            // 首次加载：新建 WebView 并加载
            NeoX5WebViewFrameLayout(context).apply {
                minimumHeight = DensityUtils.dpToPx(150) // 最小高度
                binding.frame.removeAllViews()
                binding.frame.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // finalUrl always contains a query by now, so "&" is correct. The timestamp makes
                // every first load a distinct URL.
                loadUrl(finalUrl + "&timestamp=${System.currentTimeMillis()}") // 追加时间戳
                WebViewPool.getWebViews()[item.webId] = this
            }
        } else {
            // 复用：将已有 WebView 迁移到新 frame
            binding.frame.removeAllViews()
            (webView.parent as? ViewGroup)?.removeView(webView)
            // A view can have only one parent, so it is removed from the old one before this add.
            // A reused view keeps its loaded page, so a changed URL or night mode for the same
            // webId is not applied here.
            binding.frame.addView(webView)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): LinearFrameBinding {
        return LinearFrameBinding.inflate(inflater, parent, false)
    }
}
