/*
 * Binds work order rows: the data-binding object receives the item, then the adapter adjusts
 * visibility, styled status text and priority colours on top of it. Rows without a handler name
 * hide the handler field and show status alone in valueThree, while rows with one show the handler
 * in valueThree and status in labelFive. Not-followed-up hours are hidden when they read "0" or
 * "0.0". The priority name picks one of three text and background colour pairs for actionTwo.
 */
package app.menu

import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import app.ui2.ColorUtils2
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.menu.bean.WorkOrderListNewData
import app.binding6.WorkOrderItemBinding
import app.ui4.StyledGradientDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import app.resources.ids.ResColor
import app.resources.ids.ViewIds
import app.android.util.DensityUtils

class WorkOrderListAdapter(layoutId: Int, dataList: MutableList<WorkOrderListNewData>) :
    BaseQuickAdapter<WorkOrderListNewData, BaseViewHolder>(layoutId, dataList) {
    override fun convert(
        holder: BaseViewHolder,
        item: WorkOrderListNewData
    ) {
        val binding =
            DataBindingUtil.bind<WorkOrderItemBinding>(holder.itemView)
        if (binding != null) {
            binding.setData(item)
        }
        // Exact string comparison: "0" and "0.0" hide both fields, while "0.00" or a null value
        // still shows them.
        val isGone = TextUtils.equals(item.notFollowedUpHour, "0")
        val textIsGone = isGone || TextUtils.equals(
            item.notFollowedUpHour,
            "0.0"
        )
        holder
            .setGone(ViewIds.handlerName, TextUtils.isEmpty(item.ch999Name))
            .setGone(ViewIds.notFollowedUpLabel, textIsGone)
            .setGone(ViewIds.notFollowedUpValue, textIsGone)

        // Gives topDivider a fresh background with a 4 dp corner radius, filled with the given
        // colour, on every bind.
        fun topBg(@androidx.annotation.ColorInt color: Int) {
            val drawable = StyledGradientDrawable()
            drawable.setColor(color)
            drawable.setCornerRadius(DensityUtils.dpToPx(4).toFloat())
            binding?.topDivider?.background = drawable
        }
        topBg(ColorUtils2.getColor(ResColor.tagBackground))


        // Without a handler name, valueThree shows only the status. Otherwise the two-line form
        // below is used.
        if (binding != null && TextUtils.isEmpty(item.ch999Name)) {
            val statusName = item.statusName
            // Each setForegroundColor applies to the segment appended just before it, so the label
            // and the status get different colours.
            SpanUtils.with(binding.valueThree).append("状态：")
                .setForegroundColor(ColorUtils2.getColor(ResColor.labelText)).append(statusName)
                .setForegroundColor(ColorUtils2.getColor(ResColor.valueText)).create()
            binding.valueThree.visibility = View.VISIBLE


            // labelFive is hidden because the status already appears in valueThree.
            binding.labelFive.visibility = View.GONE
        } else {
            // Same two-colour pattern as above, with the handler name in valueThree and the status
            // moved to labelFive.
            SpanUtils.with(binding?.valueThree).append("处理人: ")
                .setForegroundColor(ColorUtils2.getColor(ResColor.labelText)).append(item.ch999Name)
                .setForegroundColor(ColorUtils2.getColor(ResColor.valueText)).create()
            SpanUtils.with(binding?.labelFive).append("状态: ")
                .setForegroundColor(ColorUtils2.getColor(ResColor.labelText)).append(item.statusName)
                .setForegroundColor(ColorUtils2.getColor(ResColor.valueText)).create()

            binding?.valueThree?.visibility = View.VISIBLE
            binding?.labelFive?.visibility = View.VISIBLE


        }


        val priorityLevelName =
            item.priorityLevelName
        val color: Int
        val mBackColor: Int
        // Two fixed priority names map to their own colour pairs; any other name, including null,
        // uses the normal pair.
        if ("重要" == priorityLevelName) {
            color = ColorUtils2.getColor(ResColor.importantText)
            mBackColor = ColorUtils2.getColor(ResColor.importantBackground)
        } else if ("紧急" == priorityLevelName) {
            color = ColorUtils2.getColor(ResColor.urgentText)
            mBackColor = ColorUtils2.getColor(ResColor.urgentBackground)
        } else {
            color = ColorUtils2.getColor(ResColor.normalText)
            mBackColor = ColorUtils2.getColor(ResColor.normalBackground)
        }

        binding?.actionTwo?.setBackgroundColor(mBackColor)
        binding?.actionTwo?.setTextColor(color)
    }
}
