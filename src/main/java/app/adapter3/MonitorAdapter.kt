/*
 * Binds camera tiles. A statusCode of 0 hides the offline overlay, shows the play button and
 * clears the status text. Any other code shows the overlay and the status description, or a fixed
 * fallback text when it is null. Play taps reach the child-click listener.
 */
package app.adapter3

import app.image.ImageLoader
import home.res.ColorIds
import home.res.LayoutIds
import home.res.ViewIds
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.home.bean.Monitor
import com.chad.library.adapter.base.BaseQuickAdapter

class MonitorAdapter(list: MutableList<Monitor>): BaseQuickAdapter<Monitor, BaseViewHolder>(LayoutIds.item_monitor,list) {
    init {
        addChildClickViewIds(ViewIds.iv_play)
    }

    override fun convert(holder: BaseViewHolder, item: Monitor) {
        holder.setText(ViewIds.tv_name,item.name)
            .setGone(ViewIds.layout_offline, item.statusCode == 0)
            .setGone(ViewIds.iv_play, item.statusCode != 0)
            .setText(ViewIds.tv_status,if (item.statusCode == 0) "" else item.statusDescription ?:"摄像头已离线")
        // With no image URL the placeholder resource is loaded directly. Otherwise the URL is
        // loaded with that same placeholder shown while it loads.
        if (item.image.isNullOrEmpty()) {
            ImageLoader.loadResource(ColorIds.image_placeholder,holder.getView(ViewIds.iv_cover))
        } else {
            ImageLoader.loadUrlWithPlaceholder(item.image,holder.getView(ViewIds.iv_cover),ColorIds.image_placeholder)
        }
    }
}
