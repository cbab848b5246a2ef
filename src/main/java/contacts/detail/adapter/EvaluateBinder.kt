/*
 * Binds an evaluation row made of an optional icon, a background and a line of rich text built
 * from the item's day and year parts. bindBinding handles the icon and background, then
 * bindEvaluateText builds the text. Each part shows its title followed by its count, and the count
 * becomes a tappable span opening the part's link when one is present.
 */
package contacts.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.MultiItemBindingAdapter
import app.binding8.IconTextBinding
import app.util4.PageRouter
import com.ch999.soldalin.contacts.detail.model.data.EvaluateItemBean
import res.DrawableRes
import ui.spans.RichTextBuilder

class EvaluateBinder : MultiItemBindingAdapter<IconTextBinding, EvaluateItemBean>(49) {
    override fun getDataClass(): Class<EvaluateItemBean> {
        return EvaluateItemBean::class.java
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): IconTextBinding {
        return IconTextBinding.inflate(inflater, parent, false)
    }

    override fun bindBinding(
        binding: IconTextBinding,
        item: EvaluateItemBean
    ) {
        binding.iv.apply {
            visibility = if (item.iconRes == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            if (item.iconRes != 0) {
                setImageResource(item.iconRes)
            }
        }
        // A zero bgRes falls back to the default evaluation background, so the row always gets
        // some background drawable.
        binding.layout.setBackgroundResource(if (item.bgRes == 0) DrawableRes.evaluateBackground else item.bgRes)
        val label = binding.tvUrlHint
        bindEvaluateText(label, item)


    }

    fun bindEvaluateText(
        label: TextView,
        item: EvaluateItemBean
    ) {
        // The text is cleared here so a reused row does not keep the previous item's spans.
        if (item.isEmpty()) {
            label.text = ""
            return
        }
        val richText = RichTextBuilder {
            val day = item.day
            day?.apply {
                appendText(title)
                if (link.isNullOrEmpty()) {
                    appendText(count)
                } else {

                    appendClickable(count, label, onClickListener = {
                        PageRouter.openUrl(label.context, day.link)

                    })
                }
            }
            val year = item.year
            year?.apply {
                // The three spaces separate the year part from the day part; when day is null the
                // year text simply starts with them.
                appendText("   ")
                appendText(title)
                if (link.isNullOrEmpty()) {
                    appendText(count)
                } else {

                    appendClickable(count, label, onClickListener = {
                        PageRouter.openUrl(label.context, link)

                    })
                }
            }
        }
        label.text = richText


    }
}
