/*
 * Binds Wi-Fi rows, tinting the Wi-Fi and check icons with the accent colour on every bind. The
 * selected network's name turns accent and its check is shown, while other names use the primary
 * text colour with the check hidden. In isCutter mode the Wi-Fi icon is hidden on every row.
 */
package app.device.adapter

import android.widget.ImageView
import app.base.BaseRecyclerAdapter
import app.res.ColorRes
import app.res.LayoutIds
import app.res.ViewIds
import app.util5.ColorUtils
import com.ch999.device.base.model.bean.WifiInfoData
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WifiInfoAdapter(
    data: MutableList<WifiInfoData>,
    private val isCutter: Boolean
) : BaseRecyclerAdapter<WifiInfoData, BaseViewHolder>(LayoutIds.item_wifi_info, data) {

    override fun convert(holder: BaseViewHolder, item: WifiInfoData) {
        holder.getView<ImageView>(ViewIds.iv_wifi)
            .setColorFilter(ColorUtils.getColor(context, ColorRes.color_accent))

        holder.getView<ImageView>(ViewIds.iv_selected)
            .setColorFilter(ColorUtils.getColor(context, ColorRes.color_accent))

        // setGone hides a view when its flag is true, so iv_selected shows only on the selected
        // item and iv_wifi only when isCutter is false.
        holder.setText(ViewIds.tv_wifi_name, item.wifiName)
            .setTextColor(
                ViewIds.tv_wifi_name,
                ColorUtils.getColor(context, if (item.isSelected) ColorRes.color_accent else ColorRes.text_primary)
            )
            .setGone(ViewIds.iv_selected, !item.isSelected)
            .setGone(ViewIds.iv_wifi, isCutter)
    }
}
