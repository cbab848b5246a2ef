/*
 * Binds announcement rows. Each bind rebuilds the tag chips, sets a title that falls back to "-",
 * adds a secondary line on a gradient background and the creation time, and makes a row click open
 * detailLink through PageRouter.
 */
package app.adapter3

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.databinding.TextPanelBinding
import app.multitype.ViewBindingAdapter
import app.ui2.ColorUtils2
import app.util5.ColorUtils
import app.android.util.DensityUtils
import app.util4.PageRouter
import app.util5.setTextOrHide
import com.ch999.soldalin.base.bean.CustomAnnounce
import com.ch999.soldalin.base.vew.widget.RoundButton
import res.ColorIds

class NoticeAdapter() : ViewBindingAdapter<TextPanelBinding, CustomAnnounce.CustomXXX.Announce.Notice>() {

    override fun bindItem(binding: TextPanelBinding, item: CustomAnnounce.CustomXXX.Announce.Notice) {

        val noticeText = item.unreadDeductIntegralText

        // Vertical padding is 12dp when there is no notice text and 6dp when there is.
        val margin = DensityUtils.dp2px(if (noticeText.isNullOrEmpty()) 12 else 6)
        binding.root.setPadding(DensityUtils.dp2px(12),margin, DensityUtils.dp2px(10),margin)

        //标签
        binding.layout.run {
            // Recycled rows still hold chips from their previous item, so without clearing them
            // here the chips would pile up.
            removeAllViews()
            // A null or empty tagList hides the tag row.
            visibility = if ((item.tagList?.size ?: 0) > 0) View.VISIBLE else View.GONE
            item.tagList?.run {

                for (tag in this) {

                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )

                    // Each tag becomes a RoundButton at 11sp with a 4dp radius and a 4dp end
                    // margin; its text and background colours are parsed from the tag's strings.
                    val typeText: RoundButton = RoundButton(context)
                    typeText.text = tag.label ?: ""
                    typeText.setPadding(DensityUtils.dp2px(4), DensityUtils.dp2px(2), DensityUtils.dp2px(4), DensityUtils.dp2px(2))
                    typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                    typeText.setTextColor(ColorUtils2.parseColor(tag.color))
                    typeText.setBackgroundColor(ColorUtils2.parseColor(tag.bgColor))
                    typeText.setRadius(DensityUtils.dp2px(4))
                    layoutParams.marginEnd = DensityUtils.dp2px(4)

                    addView(typeText, layoutParams)

                }

            }
        }


        //标题
        binding.textView.run {
            // A null or empty title shows "-".
            text = if (item.title.isNullOrEmpty()) "-" else item.title
        }

        //次要标题
        binding.statusTextView.run {
            setTextOrHide(noticeText)
            // A new background is set on every bind, whatever the notice text is.
            background = GradientDrawable().apply {
                // Index 0 takes the start colour and index 1 the end colour, drawn left to right
                // with 2dp corners.
                colors = IntArray(2) {
                    ColorUtils.getColor(
                        context,
                        when (it) {
                            0 -> ColorIds.notice_gradient_start
                            else -> ColorIds.notice_gradient_end
                        }
                    )
                }
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                cornerRadius = DensityUtils.dp2pxFloat(2).toFloat()
            }
        }

        //创建时间
        binding.tvMessage.run {
            text =  item.createTime
        }

        // The listener is reset on every bind, so a recycled row opens the link of its current
        // item.
        binding.root.setOnClickListener {
            PageRouter.openUrl(context, item.detailLink)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): TextPanelBinding {
        return TextPanelBinding.inflate(inflater, parent, false)
    }

}
