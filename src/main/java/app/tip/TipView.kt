/*
 * Builds a rounded CardView holding an icon and text, and adds it to the subclass's container. It
 * is pinned to the end edge, at the top or the bottom depending on isTop. Each instance tracks
 * only the last card it added: addTip removes that card first, and removeTip takes it out of
 * whichever container the getter returns at that moment. Subclasses supply container and may
 * adjust the text style and layout params before the card is attached.
 */
package app.tip

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.widget.TextViewCompat
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.lib.view.textview.JiujiMediumBoldTextView
import resource.R
import app.util5.ColorUtils
import app.android.util.DensityUtils

/**
 * 封装 Top/Bottom 提示卡公共能力：
 * - addTip(text, onClick): 添加一个提示卡到对应容器
 * - removeTip(): 删除已添加的提示卡
 */
abstract class TipView(
    private val paramProvider: ChatParamProvider,
    private val isTop: Boolean
) {
    protected val provider: ChatParamProvider get() = paramProvider

    abstract val container: ViewGroup?

    private var currentView: View? = null

    /**
     * Returns null without adding anything when container is null, after the previous card has
     * already been removed.
     */
    fun addTip(text: CharSequence?, onClick: View.OnClickListener?): CardView? {
        removeTip()
        val container = this.container ?: return null

        // 19dp in pixels. It sets both the card height (twice this, 38dp) and how far the card is
        // pushed past the end edge.
        val paddingT = DensityUtils.dpToPx(19)
        val card = CardView(container.context).apply {
            setCardBackgroundColor(ColorUtils.getColor(container.context, R.color.tip_card_background))
            radius = DensityUtils.dpToPxF(20).toFloat()
            cardElevation = DensityUtils.dpToPxF(1).toFloat()
            setOnClickListener(onClick)
        }

        val tv = JiujiMediumBoldTextView(container.context).apply {
            this.text = text
            textSize = 14f
            // End padding of 10dp plus 19dp keeps the text clear of the 19dp strip that the
            // negative end margin moves beyond the parent.
            setPaddingRelative(DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10)+paddingT, 0)
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(ColorUtils.getColor(context, R.color.tip_text))
            compoundDrawablePadding = DensityUtils.dpToPx(6)
            val drawable = if (isTop) R.drawable.ic_tip_top else R.drawable.ic_tip_bottom
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
            TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(ColorUtils.getColor(context, R.color.tip_text)))
        }
        // Called after the defaults are set, so a subclass override wins over them.
        styleTextView(tv)

        card.addView(tv, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // These rules and margins take effect only when container is a RelativeLayout.
        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            paddingT*2
        ).apply {
            if (isTop) {
                topMargin = DensityUtils.dpToPx(30)
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
            } else {
                bottomMargin = DensityUtils.dpToPx(30)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            // The negative margin shifts the card 19dp beyond the parent's end, placing its
            // end-side rounded corners outside the parent.
            this.marginEnd = -paddingT
            addRule(RelativeLayout.ALIGN_PARENT_END)
        }
        // Runs before addView, so changes made here apply to the added card.
        adjustLayoutParams(lp)

        container.addView(card, lp)
        // Remembered so the next addTip or removeTip can take this card out; it is not cleared
        // after removal.
        currentView = card
        return card
    }

    /** 由子类微调文本样式 */
    protected open fun styleTextView(tv: JiujiMediumBoldTextView) {}

    /** 由子类微调布局参数 */
    protected open fun adjustLayoutParams(lp: RelativeLayout.LayoutParams) {}

    fun removeTip() {
        container?.removeView(currentView)
    }
}
