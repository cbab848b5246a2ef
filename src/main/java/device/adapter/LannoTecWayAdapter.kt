/*
 * Binds a list that mixes way rows and device rows, choosing the layout by item type. Way rows
 * show a name. Device rows add an identity label, online state and outfield markers. Both kinds
 * highlight chosen items in the selected colour and show the check icon. tv_outfield is registered
 * for child-click callbacks, and device rows re-anchor the check icon on every bind.
 */
package device.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util5.ColorUtils
import com.ch999.device.cut.model.bean.LannoTecWayBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import y8.ColorRes
import y8.DrawableRes
import y8.LayoutIds
import y8.ViewIds

class LannoTecWayAdapter(data: MutableList<LannoTecWayBean>) :
    BaseMultiItemQuickAdapter<LannoTecWayBean, BaseViewHolder>(data) {

    /**
     * These values must match the item type each bean reports, since BaseMultiItemQuickAdapter
     * picks the layout from it.
     */
    companion object {
        const val TYPE_DEVICE = 0
        const val TYPE_CHILD = 1
    }

    init {
        addItemType(TYPE_DEVICE, LayoutIds.item_cut_film_way)
        addItemType(TYPE_CHILD, LayoutIds.item_cut_film_way_device)
        // Taps on tv_outfield go to the adapter's child-click listener rather than the item-click
        // listener.
        addChildClickViewIds(ViewIds.tv_outfield)
    }

    override fun convert(holder: BaseViewHolder, item: LannoTecWayBean) {
        when (holder.itemViewType) {
            TYPE_DEVICE -> {
                // Unchosen items use the fixed dark grey #FF333333, and each chained setter
                // returns the holder.
                holder.setText(ViewIds.tv_way_name, item.deviceName)
                    .setTextColor(
                        ViewIds.tv_way_name,
                        if (item.choose) ColorUtils.getColor(context, ColorRes.color_selected)
                        else Color.parseColor("#FF333333")
                    )
                    .setGone(ViewIds.iv_choose, !item.choose)

            }
            TYPE_CHILD -> {
                holder.setText(ViewIds.tv_device_name, item.deviceName)
                    .setTextColor(
                        ViewIds.tv_device_name,
                        if (item.choose) ColorUtils.getColor(context, ColorRes.color_selected)
                        else Color.parseColor("#FF333333")
                    )
                    .setText(ViewIds.tv_device_identity, "设备标识：${item.deviceIdentity}")
                    .setGone(ViewIds.iv_choose, !item.choose)
                    .setGone(ViewIds.tv_outfield, !item.outfield)
                    .setGone(ViewIds.view_outfield, !item.outfield)
                    .setImageResource(
                        ViewIds.iv_online,
                        if (item.online) DrawableRes.ic_online
                        else DrawableRes.ic_offline
                    )
                val ivChoose = holder.getView<ImageView>(ViewIds.iv_choose)
                val tvAction = holder.getView<TextView>(ViewIds.tv_action)
                val layoutParams = ivChoose.layoutParams as ConstraintLayout.LayoutParams
                // 外场设备时与 tvAction 垂直对齐
                layoutParams.topToTop = if (item.outfield) tvAction.id else 0
                layoutParams.bottomToBottom = if (item.outfield) tvAction.id else 0
                // Reassigning layoutParams requests a new layout pass, so the changed constraints
                // take effect.
                ivChoose.layoutParams = layoutParams
            }
        }
    }
}
