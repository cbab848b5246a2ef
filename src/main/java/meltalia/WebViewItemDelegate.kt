/*
 * Embeds a web page in a list row. The first bind for an itemId builds a web layout, loads the URL
 * and stores the layout in WebViewRegistry; later binds move that stored layout into the row, so
 * the page is not reloaded.
 */
package meltalia

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FrameBinding
import app.ui2.NightModeUtils
import app.util4.WebViewRegistry
import app.util5.dpToPx
import search.SearchItemBinder
import com.ch999.soldalin.base.vew.widget.web.NeoX5WebViewFrameLayout

class WebViewItemDelegate : SearchItemBinder<FrameBinding, WebViewItem>(
    itemDataClass = WebViewItem::class.java,
    onCreateViewBinding = WebViewBindingInflater
) {

    override fun bind(
        binding: FrameBinding,
        item: WebViewItem,
    ) {
        val url = item.url.orEmpty()
        // The query separator depends on the URL: page?a=1 gets &darkMode=…, page gets
        // ?darkMode=…, and a null url becomes an empty string that gets ?darkMode=….
        val separator = if (url.contains("?")) "&" else "?"
        val nightModeParam =
            "${separator}darkMode=${NightModeUtils.isNightModeActive(binding.root.context)}"
        val cachedLayout = WebViewRegistry.getLayout(item.itemId)
        if (cachedLayout == null) {
            val layout = NeoX5WebViewFrameLayout(context).apply {
                // The minimum height of 150dp keeps the row from collapsing before the page has
                // any content.
                minimumHeight = 150.dpToPx()
            }
            binding.root.removeAllViews()
            binding.root.addView(
                layout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layout.loadUrl(
                "${url}${nightModeParam}&timestamp=${System.currentTimeMillis()}"
            )
            WebViewRegistry.putLayout(item.itemId, layout)
        } else {
            // A view can have only one parent, so the cached layout is removed from its previous
            // row before it is added here.
            binding.root.removeAllViews()
            (cachedLayout.parent as? ViewGroup)?.removeView(cachedLayout)
            binding.root.addView(cachedLayout)
        }
    }

    object WebViewBindingInflater : (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FrameBinding {

        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            root: Boolean
        ): FrameBinding {
            return FrameBinding.inflate(
                inflater,
                parent,
                root,
            )
        }

    }

}
