package app.call.list

import android.view.View
import adapter.BaseListAdapter
import app.binding.DetailPanelBinding
import app.calling.ui.SpanTextHelper
import app.ui2.ColorSpec
import callresources.ColorRes
import callresources.LayoutIds
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.call.calling.model.data.OutCallTaskItemData

class OutCallTaskAdapter : BaseListAdapter<OutCallTaskItemData, BaseViewHolder>(
    LayoutIds.outCallTaskItem
) {

    /**
     * Rows are recycled, so every field is set on each bind, with empty strings for missing
     * values, so no text is left over from an earlier item.
     */
    override fun convert(holder: BaseViewHolder, item: OutCallTaskItemData) {
        val binding = DetailPanelBinding.bind(holder.itemView)
        binding.ratingView.text = item.userMobile
        // A null or empty mobileBelong shows nothing rather than an empty pair of parentheses.
        binding.statusText.text = item.mobileBelong.takeIf { !it.isNullOrEmpty() }?.let { "（${item.mobileBelong}）" } ?: ""
        binding.actionButton.text = item.handleStatusName ?: ""
        // A handleStatus of 0 gets the unhandled colour; every other value shares the accent
        // colour. The background below follows the same split.
        binding.actionButton.setTextColor(ColorSpec.getColor(if (item.handleStatus == 0) {
            ColorRes.unhandledText
        } else {
            ColorRes.accentText
        }))
        binding.actionButton.setBackgroundColor(ColorSpec.getColor(if (item.handleStatus == 0) {
            ColorRes.unhandledBackground
        } else {
            ColorRes.accentBackground
        }))
        // GONE rather than INVISIBLE, so the layout closes up when the flag is false.
        binding.llBlackPhoneNum.visibility = if (item.black) View.VISIBLE else View.GONE

        SpanTextHelper.appendTitleSpan(
            binding.tvCallCount,
            "呼叫次数：",
            item.callCounts,
            ColorSpec.getColor(ColorRes.countValueText)
        )
        SpanTextHelper.appendTitleSpan(
            binding.tvCallConnectedCount,
            "接通次数：",
            item.connectCounts,
            ColorSpec.getColor(ColorRes.countValueText)
        )
        SpanTextHelper.appendTitleAndValue(binding.tvBusinessName, "业务名称：", item.businessName)
        SpanTextHelper.appendTitleAndValue(binding.tvSetMealName, "套餐档位：", item.grade)
        SpanTextHelper.appendTitleAndValue(binding.tvBroadBand, "是否宽带：", item.broadbandName)
        SpanTextHelper.appendTitleAndValue(binding.tvTaskGroup, "任务组：", item.taskName)
        SpanTextHelper.appendTitleAndValue(binding.tvSetMealStartTime, "套餐开始时间：", item.startTime)
        SpanTextHelper.appendTitleAndValue(binding.tvSetMealEndTime, "套餐结束时间：", item.endTime)
        SpanTextHelper.appendTitleAndValue(binding.tvImportRemark, "导入备注：", item.remark)
        // The suffix after the last call time is coloured by lastCallConnectState: 0 uses
        // lastCallStateText, and any other value uses the accent colour.
        SpanTextHelper.appendTitleValueWithSuffix(
            binding.tvLastCallTime,
            "上次呼叫时间：",
            item.lastCallTime,
            null,
            "（${item.lastCallConnectStateName}）",
            ColorSpec.getColor(if (item.lastCallConnectState == 0) ColorRes.lastCallStateText else ColorRes.accentText)
        )
    }
}
