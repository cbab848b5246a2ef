/*
 * Binds device rows in one of two modes, fixed at construction by isCutter (default true). Cutter
 * rows show accent-tinted settings and battery icons and the device status icons. Other rows drop
 * those label icons, use the status icon pair, tint the status image only when online and recolour
 * the battery text. Settings and battery taps are registered as child clicks for the adapter's
 * child-click listener.
 */
package app.device.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseRecyclerAdapter
import app.res.ColorRes
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.ViewIds
import app.util5.ColorUtils
import com.ch999.device.cut.model.bean.DeviceInfoBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CutDeviceAdapter(
    data: MutableList<DeviceInfoBean>,
    private val isCutter: Boolean = true
) : BaseRecyclerAdapter<DeviceInfoBean, BaseViewHolder>(LayoutIds.item_cut_device, data) {

    init {
        // Clicks on tv_settings and tv_battery reach the adapter's child-click listener only after
        // these ids are registered here.
        addChildClickViewIds(ViewIds.tv_settings)
        addChildClickViewIds(ViewIds.tv_battery)
    }

    override fun convert(holder: BaseViewHolder, item: DeviceInfoBean) {
        val settingsDrawable: Drawable?
        val batteryDrawable: Drawable?
        var offlineIcon: Int = DrawableRes.ic_device_offline
        var onlineIcon: Int = DrawableRes.ic_device_online
        val iconColor = ColorUtils.getColor(context, ColorRes.color_accent)
        // isCutter never changes for an adapter, so every row takes the same branch and a recycled
        // view cannot keep the other mode's tint, filter or text colour.
        if (isCutter) {
            // SRC_ATOP paints the accent colour over the drawable's opaque pixels only, so the
            // icon keeps its shape.
            settingsDrawable = ColorUtils.getDrawable(context, DrawableRes.ic_settings)?.apply {
                colorFilter = PorterDuffColorFilter(
                    iconColor,
                    PorterDuff.Mode.SRC_ATOP
                )
            }
            batteryDrawable = ColorUtils.getDrawable(context, DrawableRes.ic_battery)?.apply {
                colorFilter = PorterDuffColorFilter(
                    iconColor,
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        } else {
            settingsDrawable = null
            batteryDrawable = null
            offlineIcon = DrawableRes.ic_status_offline
            onlineIcon = DrawableRes.ic_status_online

            val imgIcon = holder.getView<ImageView>(ViewIds.iv_device_status)
            // Example: an online device gets ic_status_online with the accent filter, while an
            // offline one gets ic_status_offline with the filter cleared so it keeps its own
            // colours.
            if (item.online) {
                imgIcon.setColorFilter(iconColor)
            } else {
                imgIcon.clearColorFilter()
            }

            val tvBattery = holder.getView<TextView>(ViewIds.tv_battery)
            tvBattery.setTextColor(
                ContextCompat.getColor(
                    tvBattery.context,
                    ColorRes.text_battery
                )
            )
        }
        // In the non-cutter branch both drawables are null, which clears any left icon so the
        // labels show text only.
        holder.getView<TextView>(ViewIds.tv_settings).setCompoundDrawablesWithIntrinsicBounds(settingsDrawable, null, null, null)

        holder.getView<TextView>(ViewIds.tv_battery)
            .setCompoundDrawablesWithIntrinsicBounds(batteryDrawable, null, null, null)

        // The identity label reads 设备标识：<identity> in cutter mode and 设备ID：<identity> otherwise.
        holder.setText(ViewIds.tv_device_name, item.deviceName)
            .setText(
                ViewIds.tv_device_identity,
                "设备${if (isCutter) "标识" else "ID"}：${item.deviceIdentity}"
            )
            .setImageResource(
                ViewIds.iv_device_status,
                if (item.online) onlineIcon else offlineIcon
            )
    }
}
