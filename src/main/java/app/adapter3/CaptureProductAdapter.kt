/*
 * Shows one product row per CaptureProductInfoData. The name and color are joined into a label
 * whose first line is indented to clear the action button. The price is a two-size span with a ¥
 * prefix, and the count is plain text. The name is set in a posted block after the button is
 * measured, while the price and count are set at once during binding.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.StaffRankListBinding
import app.multitype.ViewBindingAdapter
import app.res.ViewIds
import app.android.util.DensityUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.soldalin.base.bean.CaptureProductInfoData

class CaptureProductAdapter(data: List<CaptureProductInfoData>) :
    ViewBindingAdapter<StaffRankListBinding, CaptureProductInfoData>(data.toMutableList()) {
    init {
        // The delete, minus, plus and gift view ids are passed to addChildClickViewIds once, at
        // construction, before any row is bound.
        addChildClickViewIds(
            ViewIds.PRODUCT_DELETE,
            ViewIds.PRODUCT_MINUS,
            ViewIds.PRODUCT_PLUS,
            ViewIds.PRODUCT_GIFT
        )
    }
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): StaffRankListBinding {
        return StaffRankListBinding.inflate(inflater, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        binding: StaffRankListBinding,
        item: CaptureProductInfoData
    ) {

        // The button is made visible before the post so that it takes part in layout and has a
        // width when the posted block reads it.
        binding.actionButton.visibility = View.VISIBLE
        // 延迟到布局稳定后计算，确保宽度是最新的
        binding.actionButton.post {
            // 明确：只给名称加缩进
            val extra = DensityUtils.dp2px(4)  // px：按钮右侧与文字的“额外空隙”
            // Example: a 60 px button plus 4 dp of gap (12 px at density 3) gives 72 px, which
            // becomes the first-line indent.
            val buttonWidth = binding.actionButton.width + extra

            // 只给名称加缩进
            binding.labelView.text = buildIndentedName(
                fullWidthpx = buttonWidth,
                "${item.productName}${item.productColor}"
            )


        }
        // Each setFontSize applies to the segment appended just before it, so ¥ is drawn at 12 sp
        // and the price at 16 sp; create() puts the result into hintView.
        SpanUtils.with(binding.hintView)
            .append("¥")
            .setFontSize(12,true) // 单位稍小
            .append(item.sellPrice.toString())
            .setFontSize(16,true)
            .create()
        binding.valueView.text = item.counts.toString()
    }
    private fun buildIndentedName(
        fullWidthpx: Int,   // 预留给按钮的总宽度（按钮宽 + 右侧空隙）
        text: String
    ): SpannableString {
        // LeadingMarginSpan.Standard(first, rest) indents only the first line by fullWidthpx, so
        // wrapped lines start at 0 and flow under the button.
        val span = SpannableString(text)
        // 仅对“名称”这一段应用首行缩进
        span.setSpan(
            LeadingMarginSpan.Standard(fullWidthpx, 0),
            0, text.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return span
    }

}
