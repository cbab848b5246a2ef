/*
 * Binds one practice entry to a text grid row. It fills in the titles, the pass and fail counts
 * and an action button that opens link. Only entries already practiced show the last practice time
 * and a score line, with a colored result and a tinted background. A row tap opens detailLink for
 * those and link for the rest.
 */
package practice

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.multitype.BindingProviderAdapter
import app.sales.assistant.AiSalesAssistantManager
import app.sales.assistant.ColorRes
import app.util3.parseColorOrDefault
import app.util3.withAlphaFraction
import app.android.util.DensityUtils
import app.util4.PageRouter
import com.ch999.sales.ai.common.model.data.AISalesAssistantPracticeData
import app.binding9.TextGridBinding
import ui.spans.RichTextBuilder
import widget.drawable.ShapeFactory

class PracticeItemBinder :
    BindingProviderAdapter<TextGridBinding, AISalesAssistantPracticeData>(
        TextGridBinding::inflate
    ) {

    override fun bindItem(
        binding: TextGridBinding,
        item: AISalesAssistantPracticeData
    ) {
        binding.boldText.text = item.title
        binding.dateText.text = item.subTitle
        binding.priceText.text = item.desc
        // Taps on the three texts are passed on to the row's click listener set at the end of this
        // method, so they open the same page.
        AiSalesAssistantManager.setTextViewsClickListener(
            binding.boldText,
            binding.dateText,
            binding.priceText
        ) {
            binding.root.callOnClick()
        }
        // A null count shows as empty text, e.g. "共人演练过"; the wording depends on whether
        // AiSalesAssistantManager is enabled.
        binding.titleText.text = if (AiSalesAssistantManager.isEnabled()) "共${item.practiceCount ?: ""}人已演练" else "共${item.practiceCount ?: ""}人演练过"
        binding.statusText.text = "合格次数：${item.passCount ?: ""}"
        binding.noteText.text = "不合格次数：${item.unpassCount ?: ""}"
        binding.nameText.text = item.buttonText
        binding.nameText.setOnClickListener { v: View ->
            PageRouter.openUrl(
                v.context,
                item.link
            )
        }
        val hasPracticed = item.hasPracticed
        // Both views are hidden when there is no practice; their texts and background are then
        // left unchanged.
        binding.subtitleText.visibility = if (hasPracticed) View.VISIBLE else View.GONE
        binding.countText.visibility = if (hasPracticed) View.VISIBLE else View.GONE
        if (hasPracticed) {
            binding.subtitleText.text = RichTextBuilder("上次演练时间：") {
                val lastPracticeTime = item.lastPracticeTime
                appendColorRes(
                    ColorRes.hint,
                    if (lastPracticeTime.isNullOrEmpty()) "-" else lastPracticeTime
                )
            }
            binding.countText.text = RichTextBuilder("总分：") {
                val totalScoreRaw = item.totalScore
                appendText(if (totalScoreRaw.isNullOrEmpty()) "-" else totalScoreRaw)
                // The result follows after one space, in the color parsed from resultColor by
                // parseColorOrDefault.
                if (!item.result.isNullOrEmpty()) {
                    appendChar(' ')
                    val color = item.resultColor.parseColorOrDefault()
                    appendColor(color, item.result)
                }
            }
            // With no resultColor the background is removed; otherwise it is a left-to-right
            // gradient from white to the result color with alpha fraction 0.1.
            binding.countText.background = if (item.resultColor.isNullOrEmpty()) null else ShapeFactory.createOrientedGradient(
                DensityUtils.dpToPxFloat(4),
                GradientDrawable.Orientation.LEFT_RIGHT,
                Color.WHITE,
                item.resultColor.parseColorOrDefault().withAlphaFraction(0.1f),
            )
        }
        // Uses the same link as the button when not practiced.
        binding.root.setOnClickListener { v: View ->
            if (hasPracticed) {
                PageRouter.openUrl(
                    v.context,
                    item.detailLink
                )
            } else {
                PageRouter.openUrl(
                    v.context,
                    item.link
                )
            }
        }
    }
}
