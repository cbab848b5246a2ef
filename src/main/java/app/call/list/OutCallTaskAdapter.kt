/*
 * Binds each outbound-call task into a row through DetailPanelBinding: the mobile number, its
 * location in full-width brackets, a status button coloured by handle state, a panel shown only
 * for black-flagged items, and labelled detail lines built by SpanTextHelper. BaseQuickAdapter
 * calls convert once each time a row is bound, and the adapter keeps no state between calls.
 */
package app.call.list

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import app.binding.DetailPanelBinding
import app.calling.ui.SpanTextHelper
import com.blankj.utilcode.util.ColorUtils
import callresources.ColorRes
import callresources.LayoutIds
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.call.calling.model.data.OutCallTaskItemData

class OutCallTaskAdapter : BaseQuickAdapter<OutCallTaskItemData, BaseViewHolder>(
    LayoutIds.outCallTaskItem
) {

    override fun convert(holder: BaseViewHolder, item: OutCallTaskItemData) {
        // The binding is rebuilt from the recycled itemView on every call, so each field below
        // must be set on every call.
        val binding = DetailPanelBinding.bind(holder.itemView)
        binding.boldText.text = item.userMobile
        // A null or empty location gives "" rather than being skipped, so a recycled row does not
        // keep the previous item's text. For example, "X" becomes "（X）".
        binding.detailFirstText.text = item.mobileBelong.takeIf { !it.isNullOrEmpty() }?.let { "（${item.mobileBelong}）" } ?: ""
        binding.actionButton.text = item.handleStatusName ?: ""
        // Only handleStatus 0 gets the unhandled text colour. Any other value gets the accent
        // colour. The background on the next statement follows the same test.
        binding.actionButton.setTextColor(ColorUtils.getColor(if (item.handleStatus == 0) {
            ColorRes.unhandledText
        } else {
            ColorRes.accentText
        }))
        binding.actionButton.setBackgroundColor(ColorUtils.getColor(if (item.handleStatus == 0) {
            ColorRes.unhandledBackground
        } else {
            ColorRes.accentBackground
        }))
        // GONE also removes the panel's space from the layout, so rows without the flag collapse.
        binding.detailLinearLayout.visibility = if (item.black) View.VISIBLE else View.GONE

        // The two count lines pass an explicit value colour. The descriptive lines below omit the
        // colour argument.
        SpanTextHelper.appendTitleSpan(
            binding.detailSecondText,
            "呼叫次数：",
            item.callCounts,
            ColorUtils.getColor(ColorRes.countValueText)
        )
        SpanTextHelper.appendTitleSpan(
            binding.detailThirdText,
            "接通次数：",
            item.connectCounts,
            ColorUtils.getColor(ColorRes.countValueText)
        )
        SpanTextHelper.appendTitleSpan(binding.detailFourthText, "业务名称：", item.businessName)
        SpanTextHelper.appendTitleSpan(binding.detailFifthText, "套餐档位：", item.grade)
        SpanTextHelper.appendTitleSpan(binding.detailSixthText, "是否宽带：", item.broadbandName)
        SpanTextHelper.appendTitleSpan(binding.detailSeventhText, "任务组：", item.taskName)
        SpanTextHelper.appendTitleSpan(binding.detailEighthText, "套餐开始时间：", item.startTime)
        SpanTextHelper.appendTitleSpan(binding.detailNinthText, "套餐结束时间：", item.endTime)
        SpanTextHelper.appendTitleSpan(binding.detailTenthText, "导入备注：", item.remark)
        // The last-call line passes null as the fourth argument and appends the connect-state name
        // in brackets. Its colour is lastCallStateText when lastCallConnectState is 0 and accent
        // otherwise.
        SpanTextHelper.appendTitleAndValue(
            binding.detailEleventhText,
            "上次呼叫时间：",
            item.lastCallTime,
            null,
            "（${item.lastCallConnectStateName}）",
            ColorUtils.getColor(if (item.lastCallConnectState == 0) ColorRes.lastCallStateText else ColorRes.accentText)
        )
    }
}
