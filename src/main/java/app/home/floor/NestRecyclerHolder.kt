/*
 * Loads a floor's link into a web view once per floor object, then wires the view's reset,
 * intercept and scroll-to-top callbacks to ScanCallbacks and the home click listener.
 */
package app.home.floor

import app.databinding.NestRecyclerBinding
import app.home.viewholder.HomeClickListener
import app.upload2.ScanCallbacks
import com.ch999.soldalin.base.bean.HomeFloorBean

class NestRecyclerHolder(private val binding: NestRecyclerBinding, itemClickListener: HomeClickListener) : BaseFloorHolder(binding.root.context, binding.root, itemClickListener) {

    override fun bindFloor(floor: HomeFloorBean.Floor?) {
        val floorData = floor ?: return
        if (floorData.notLoadWeb) {
            return // 防止刷新重复加载webView
        }
        val recyclerWebView = binding.recyclerView
        // Appends the timestamp with & when the link already has a query, e.g. page?a=1 becomes
        // page?a=1&timestamp=…, so each load requests a distinct URL.
        recyclerWebView.loadUrl(floorData.link + (if (floorData.link.contains("?")) "&" else "?") + "timestamp=" + System.currentTimeMillis())
        // The flag is set only after the load is issued, so rebinding the same floor object
        // returns at the notLoadWeb check.
        floorData.notLoadWeb = true

        val resetCallback = { recyclerWebView.scrollTo(0, 0) }
        // ScanCallbacks receives a reset that scrolls the web view back to its top-left origin.
        ScanCallbacks.setRefreshCallback(resetCallback)
        // Intercept state goes to whichever result callback ScanCallbacks holds when it fires; if
        // none is held, nothing happens.
        recyclerWebView.interceptStateCallback = { intercept -> ScanCallbacks.getResultCallback()?.invoke(intercept) }
        recyclerWebView.scrollToTopCallback = {
            itemClickListener.onClickMore()
        }
    }

}
