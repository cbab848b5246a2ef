/*
 * Fills a DetailPanelBinding panel from one CallTaskDetailData record. The panel shows the phone
 * number, location, blacklist marker, handling status button, level icon, labeled business fields,
 * remarks and a grid of customer feature labels. Labeled text goes through SpanTextHelper. Editing
 * the call remark is handed to the callback passed to the constructor. Tapping the phone number
 * routes to a member detail page with that number.
 */
package call.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.MultiItemBindingAdapter
import app.binding.DetailPanelBinding
import app.call.list.SpecialLabelItemProvider
import app.calling.ui.SpanTextHelper
import app.image.ImageLoader
import app.res.ColorRes
import app.res.ResIds
import app.util4.PageRouter
import app.ui2.ColorUtils2
import app.util5.dp
import com.soldalin.call.calling.model.data.CallTaskDetailData

/**
 * editRemarkCallback receives the current call remark, or an empty string when it is null, each
 * time the edit icon beside the remark is tapped.
 */
class CallTaskDetailAdapter(private val editRemarkCallback: (String) -> Unit) :
    MultiItemBindingAdapter<DetailPanelBinding, CallTaskDetailData>(1) {

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup) =
        DetailPanelBinding.inflate(layoutInflater, parent, false)

    override fun bindBinding(binding: DetailPanelBinding, item: CallTaskDetailData) {
        //客户号码
        binding.boldText.text = item.userMobile ?: ""

        // The location is wrapped in full-width parentheses only when non-empty; null or empty
        // sets an empty string instead of leaving the previous text in place.
        binding.detailFirstText.text = if (item.mobileBelong.isNullOrEmpty()) {
            ""
        } else {
            "（${item.mobileBelong}）"
        }

        //是否为黑名单
        binding.detailLinearLayout.visibility = if (item.black) View.VISIBLE else View.GONE

        binding.actionButton.apply {
            text = item.handleStatusName ?: ""
            // Status 0 gets the highlight colour; every other value gets the active colour.
            val color = if (item.handleStatus == 0) ColorRes.colorHighlight else ColorRes.colorActive
            setBackgroundColor(ColorUtils2.getColor(color))
        }

        binding.detailSecondText.text = item.userName ?: ""

        //等级图标
        if (item.levelPath.isNullOrEmpty()) {
            // Without a level path the default icon is loaded directly; with one, the same icon is
            // passed as the placeholder for the URL load.
            ImageLoader.loadResource(ResIds.defaultLevelIcon, binding.detailImage)
        } else {
            ImageLoader.loadUrlWithPlaceholder(item.levelPath, binding.detailImage, ResIds.defaultLevelIcon)
        }

        //创建时间
        binding.detailThirdText.text = "${item.createTime ?: ""}创建"

        SpanTextHelper.run {
            appendTitleSpan(binding.detailFourthText, "业务名称：", item.businessName)
            appendTitleSpan(binding.detailFifthText, "套餐档位：", item.grade)
            appendTitleSpan(binding.detailSixthText, "是否宽带：", item.broadbandName)

            appendTitleSpan(binding.detailSeventhText, "来源：", item.source)
            appendTitleSpan(binding.detailEighthText, "套餐开始时间：", item.startTime)
            appendTitleSpan(binding.detailNinthText, "套餐结束时间：", item.endTime)
            appendTitleSpan(
                binding.detailTenthText,
                "套餐费用：",
                item.comboFee,
                ColorUtils2.getColor(ColorRes.colorHighlight)
            )
            appendTitleSpan(binding.detailEleventhText, "月均消费：", item.monthlyCost)

            appendDashedText(binding.detailTwelfthText, item.remark)

            appendClickableText(binding.detailThirteenthText, item.callRemark, ResIds.editIcon, 12.dp) {
                editRemarkCallback(item.callRemark ?: "")
            }
        }
        //客户特征标签
        binding.detailRecyclerView.run {
            // A new label adapter and a two-column grid manager are created on every bind. setList
            // still receives the list when it is null or empty; only the visibility hides it.
            val adapter = SpecialLabelItemProvider()
            visibility = if (item.customerFields.isNullOrEmpty()) View.GONE else View.VISIBLE
            layoutManager = GridLayoutManager(context, 2)
            adapter.setList(item.customerFields)
            setAdapter(adapter)
        }

        binding.boldText.setOnClickListener {
            Bundle().run {
                // The route receives the raw userMobile under key tel, which can be null, unlike
                // the displayed text that falls back to an empty string.
                putString("tel", item.userMobile)
                PageRouter.openUrlWithParams(context, "app/memberDetail", this)
            }
        }
    }

    override fun getDataClass(): Class<CallTaskDetailData> {
        return CallTaskDetailData::class.java
    }

}
