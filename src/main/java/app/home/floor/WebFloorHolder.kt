/*
 * Loads a floor's link into a WebView once, appending a timestamp query parameter and marking the
 * floor so later binds skip it.
 */
package app.home.floor

import app.databinding.WebViewBinding
import app.home.viewholder.HomeClickListener
import com.ch999.soldalin.base.bean.HomeFloorBean

class WebFloorHolder(val binding: WebViewBinding, itemClickListener: HomeClickListener) :
    BaseFloorHolder(binding.root.context, binding.root, itemClickListener) {
    override fun bindFloor(floor: HomeFloorBean.Floor?) {
        if (floor == null) {
            return
        }
        // notLoadWeb is set after loading, so rebinding the same floor object does not reload the
        // page.
        if (floor.notLoadWeb) {
            return
        }
        // The timestamp is joined with "&" when a query already exists, so "a?x=1" becomes
        // "a?x=1&timestamp=…".
        binding.webView.loadUrl(floor.link + (if (floor.link.contains("?")) "&" else "?") + "timestamp=" + System.currentTimeMillis())
        floor.notLoadWeb = true
    }
}
