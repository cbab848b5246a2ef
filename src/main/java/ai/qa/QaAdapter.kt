/*
 * Binds question-and-answer rows. Each item's title can carry a score badge, an answer line
 * appears only when an answer exists, and a playback line appears only when a recording address
 * exists. Tapping the playback line hands that address to the audioPlayer callback. Row views are
 * recycled, so each optional line sets its visibility on every bind before its text and listener
 * are filled in.
 */
package ai.qa

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import app.assistant.StringCallback
import app.multitype.BindingProviderAdapter
import app.sales.assistant.AiSalesAssistantManager
import app.sales.assistant.ColorRes
import app.android.util.DensityUtils
import com.ch999.sales.ai.common.model.data.AISalesAssistantQaQuestionData
import app.binding9.PriceRowBinding
import ui.spans.RichTextBuilder
import widget.drawable.ShapeFactory

class QaAdapter(val audioPlayer: StringCallback) : BindingProviderAdapter<PriceRowBinding, AISalesAssistantQaQuestionData>(
    PriceRowBinding::inflate) {

    override fun bindItem(binding: PriceRowBinding, item: AISalesAssistantQaQuestionData) {
        binding.unitText.text = RichTextBuilder(item.title) {
            // The badge and the space before it are added only for a non-empty score, and the
            // badge sizes itself to that score text.
            if (!item.score.isNullOrEmpty()) {
                appendChar(' ')
                appendDrawable(
                    TextBadgeDrawable(
                        text = item.score,
                        textSize = DensityUtils.dpToPxFloat(12f),
                        textColor = Color.parseColor("#F15643"),
                        backgroundColor = Color.parseColor("#1AF15643"),
                        cornerRadius = DensityUtils.dpToPxFloat(4),
                        paddingHorizontal = DensityUtils.dpToPxFloat(6),
                        drawableHeight = DensityUtils.dpInt(20)
                    )
                )
            }
        }

        binding.nameText.visibility =
            if (item.answer.isNullOrEmpty()) View.GONE else View.VISIBLE
        // isVisible reads back the visibility just set, so the answer text is built only for
        // non-empty answers.
        if (binding.nameText.isVisible) {
            binding.nameText.text = RichTextBuilder("答案：") {
                appendColorRes(ColorRes.answerColor, item.answer)
            }
        }

        binding.priceText.visibility =
            if (item.recordFileUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (binding.priceText.isVisible) {
            binding.priceText.text = RichTextBuilder {
                // The recording's length as the server gives it, e.g. 12".
                if (!item.recordDuration.isNullOrEmpty()) append(item.recordDuration).append('"')
                // Separates the duration from the label only when a duration was written first.
                if (isNotEmpty()) appendChar(' ')
                append("播放语音")
            }
            binding.priceText.setOnClickListener {
                // Each bind replaces the listener, so a recycled row plays its current item's
                // recording.
                this@QaAdapter.audioPlayer.onText(item.recordFileUrl)
            }
        }
    }

    override fun onBindingCreated(binding: PriceRowBinding) {
        // Built once per inflated binding, so the value getState() returned then stays with every
        // item later bound to it.
        binding.priceText.background = ShapeFactory.createRoundedDrawable(
            DensityUtils.dpToPxFloat(8), AiSalesAssistantManager.getState()
        )
    }
}
