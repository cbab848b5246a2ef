/*
 * Binds each question record to a detail card: title, status and answer-status badges, check and
 * answer times, category, and total score. Empty times, category and score are shown as "-". Badge
 * and score colours come from colour strings passed through parseColorOrDefault. Clicking the card
 * either shows the record's status message or opens its link.
 */
package ai.qa.list

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.view.isVisible
import app.multitype.BindingProviderAdapter
import app.res3.ToastHelper
import app.sales.assistant.AiSalesAssistantManager
import app.sales.assistant.ColorRes
import app.util3.parseColorOrDefault
import app.android.util.DensityUtils
import app.util4.PageRouter
import app.util5.setTextOrHide
import com.ch999.sales.ai.common.model.data.AISalesAssistantQaData
import app.binding9.DetailInfoBinding
import ui.spans.RichTextBuilder
import widget.drawable.ShapeFactory

/// 问题列表 Adapter
class QaAdapter : BindingProviderAdapter<DetailInfoBinding, AISalesAssistantQaData>(
    DetailInfoBinding::inflate
) {

    override fun convertItem(
        binding: DetailInfoBinding,
        item: AISalesAssistantQaData
    ) {
        binding.noteText.text = item.title

        // The listener calls the root's click handler, so clicks on the title follow the same
        // toast-or-link rule as the rest of the card.
        AiSalesAssistantManager.setTextViewsClickListener(binding.noteText) { view ->
            binding.root.callOnClick()
        }

        binding.nameText.setTextOrHide(
            item.status
        )

        // Colours are applied only when setTextOrHide has left the badge visible.
        if (binding.nameText.isVisible) {
            binding.nameText.setTextColor(item.statusColor.parseColorOrDefault())
            binding.nameText.background = ShapeFactory.createRoundedDrawable(
                DensityUtils.dpToPxFloat(4), item.statusBgColor.parseColorOrDefault()
            )
        }

        binding.statusText.text = "检核时间：" + item.checkTime.let { if (it.isNullOrEmpty()) "-" else it }
        binding.phoneText.text = RichTextBuilder("答题时间：") {
            appendColorRes(
                ColorRes.valueColor,
                item.answerTime.let { if (it.isNullOrEmpty()) "-" else it }
            )
        }
        binding.amountText.setTextOrHide(
            item.answerStatus,
        )

        if (binding.amountText.isVisible) {
            binding.amountText.setTextColor(item.answerStatusColor.parseColorOrDefault())
            binding.amountText.background = ShapeFactory.createRoundedDrawable(
                DensityUtils.dpToPxFloat(4), item.answerStatusBgColor.parseColorOrDefault()
            )
        }

        binding.addressText.text = RichTextBuilder("分类：") {
            appendColorRes(
                ColorRes.valueColor,
                item.category.let { if (it.isNullOrEmpty()) "-" else it }
            )
        }
        binding.dateText.text = RichTextBuilder("总分：") {
            appendColorRes(
                ColorRes.valueColor,
                item.score.let { if (it.isNullOrEmpty()) "-" else it }
            )

            // The status is appended, after a space and in its own colour, only when it is
            // non-empty. For example, score 90 with status "pass" reads "90 pass" after the label.
            if (!item.scoreStatus.isNullOrEmpty()) {
                appendChar(' ')
                appendColor(
                    item.scoreStatusColor.parseColorOrDefault(),
                    item.scoreStatus,
                )
            }
        }

        // The background is set even without a score status. It fades from white on the left to
        // scoreStatusBgColor on the right.
        binding.dateText.background = ShapeFactory.createOrientedGradient(
            DensityUtils.dpToPxFloat(4),
            GradientDrawable.Orientation.LEFT_RIGHT,
            Color.WHITE,
            item.scoreStatusBgColor.parseColorOrDefault()
        )

        // A non-empty statusMessage takes precedence: it is shown as a toast and the link is not
        // opened.
        binding.root.setOnClickListener {
            if (!item.statusMessage.isNullOrEmpty()) {
                ToastHelper.show(item.statusMessage)
            } else {
                PageRouter.openUrl(it.context, item.link)
            }
        }
    }
}
