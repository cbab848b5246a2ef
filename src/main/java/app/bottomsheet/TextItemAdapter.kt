/*
 * Adapter for single-line text rows of any item type. Each row's text comes from itemToText, or
 * from toString() when itemToText is null. Items that implement Selectable get medium-bold text,
 * the selected color and a visible check view when selected, and their text is start-aligned; all
 * other items are centered and styled as unselected. Items that implement ItemViewBinder then get
 * a final bind call on the row view, so they can override this default styling.
 */
package app.bottomsheet

import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.style.BoldTextUtil
import app.util5.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dialog2.R
import com.chad.library.adapter.base.BaseQuickAdapter

open class TextItemAdapter<T>(
    private val itemToText: ((T) -> CharSequence)?
) : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_text) {

    override fun convert(holder: BaseViewHolder, item: T) {
        bindView(holder.itemView, item, itemToText)
    }

    companion object {

        private fun <T> bindView(itemView: View?, item: T, itemToText: ((T) -> CharSequence)?) {
            val selectable = item as? Selectable
            // An item that is not Selectable counts as unselected.
            val selected = selectable?.isSelected == true

            itemView?.findViewById<TextView>(R.id.tv_title)?.also { tvTitle ->
                tvTitle.text = itemToText?.invoke(item) ?: item.toString()
                BoldTextUtil.applyTextViewMediumBold(tvTitle, selected)
                tvTitle.setTextColor(
                    ColorUtils.getColor(
                        tvTitle.context,
                        if (selected) R.color.color_text_selected else R.color.color_text_normal
                    )
                )
                tvTitle.gravity = if (selectable != null) {
                    Gravity.START or Gravity.CENTER_VERTICAL
                } else {
                    Gravity.CENTER
                }
            }
            itemView?.findViewById<View>(R.id.iv_selected)?.also {
                it.visibility = if (selected) View.VISIBLE else View.GONE
            }

            (item as? ItemViewBinder)?.bind(itemView)
        }
    }
}
