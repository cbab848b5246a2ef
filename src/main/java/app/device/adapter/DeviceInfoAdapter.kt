/*
 * Binds device rows that carry both a device status image and a companion status image, in a mode
 * fixed by isCutter. In cutter mode the settings and battery labels get accent-tinted left icons
 * and both images use the device icon pair. Otherwise the labels lose their icons, both images
 * switch to the status pair, each is tinted only while its own online flag is set, and the battery
 * text is recoloured. Settings and battery taps arrive as child clicks.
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

class DeviceInfoAdapter(
    data: MutableList<DeviceInfoBean>,
    private val isCutter: Boolean
) : BaseRecyclerAdapter<DeviceInfoBean, BaseViewHolder>(LayoutIds.item_device_info, data) {

    init {
        addChildClickViewIds(ViewIds.tv_settings)
        addChildClickViewIds(ViewIds.tv_battery)
    }

    override fun convert(holder: BaseViewHolder, item: DeviceInfoBean) {
        // Starting at null lets the non-cutter branch leave both labels iconless without assigning
        // them again.
        var settingsDrawable: Drawable? = null
        var batteryDrawable: Drawable? = null
        var offlineIcon: Int = DrawableRes.ic_device_offline
        var onlineIcon: Int = DrawableRes.ic_device_online
        val iconColor = ColorUtils.getColor(context, ColorRes.color_accent)
        // isCutter is fixed per adapter, so all rows share one branch and recycled views never mix
        // the two modes' styling.
        if (isCutter) {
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
            offlineIcon = DrawableRes.ic_status_offline
            onlineIcon = DrawableRes.ic_status_online

            val imgCutter = holder.getView<ImageView>(ViewIds.iv_device_status)
            if (item.online) {
                imgCutter.setColorFilter(iconColor)
            } else {
                imgCutter.clearColorFilter()
            }

            // The companion image follows companionOnline on its own: with online true and
            // companionOnline false, the device image is tinted and the companion image is not.
            val imgCompanion = holder.getView<ImageView>(ViewIds.iv_companion_status)
            if (item.companionOnline) {
                imgCompanion.setColorFilter(iconColor)
            } else {
                imgCompanion.clearColorFilter()
            }

            // The battery text colour is set only in this mode; cutter rows keep the layout's
            // colour.
            val tvBattery = holder.getView<TextView>(ViewIds.tv_battery)
            tvBattery.setTextColor(
                ContextCompat.getColor(
                    tvBattery.context,
                    ColorRes.text_battery
                )
            )
        }
        holder.getView<TextView>(ViewIds.tv_settings).setCompoundDrawablesWithIntrinsicBounds(settingsDrawable, null, null, null)

        holder.getView<TextView>(ViewIds.tv_battery)
            .setCompoundDrawablesWithIntrinsicBounds(batteryDrawable, null, null, null)

        // Both status images take the same mode's icon pair, each picked by its own flag. In
        // cutter mode neither image has a filter set here.
        holder.setText(ViewIds.tv_device_name, item.deviceName)
            .setText(
                ViewIds.tv_device_identity,
                "设备${if (isCutter) "标识" else "ID"}：${item.deviceIdentity}"
            )
            .setImageResource(
                ViewIds.iv_device_status,
                if (item.online) onlineIcon else offlineIcon
            )
            .setImageResource(
                ViewIds.iv_companion_status,
                if (item.companionOnline) onlineIcon else offlineIcon
            )
    }
}
