/*
 * Lists speech entries with name and content, colors each row by its colorType, and shows the
 * header view only on the first row.
 */
package ui.adapter

import android.graphics.Color
import app.util5.ColorUtils
import com.ch999.lib.visit.model.VisitSpeechBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import res.Colors
import res.Ids
import res.LayoutIds

class VisitSpeechAdapter(data: List<VisitSpeechBean>) :
    BaseQuickAdapter<VisitSpeechBean, BaseViewHolder>(LayoutIds.itemVisitSpeech, data?.toMutableList()) {

    companion object {}

    override fun convert(holder: BaseViewHolder, item: VisitSpeechBean) {
        holder.setText(Ids.tvSpeechName, item.name)
            .setTextColor(Ids.tvSpeechName, textColorFor(item.colorType))
            .setText(Ids.tvSpeechContent, item.content)
            .setBackgroundColor(Ids.speechBackground, backgroundColorFor(item.colorType))
            .setGone(Ids.speechHeader, holder.absoluteAdapterPosition != 0)
    }

    private fun backgroundColorFor(colorType: Int): Int {
        // Only colorType 2 gets a different background; every other value, including 1, gets the
        // same color.
        return when (colorType) {
            1 -> Color.parseColor("#FFFFFFFF")
            2 -> Color.parseColor("#FFEEF7FF")
            else -> Color.parseColor("#FFFFFFFF")
        }
    }

    private fun textColorFor(colorType: Int): Int {
        // For example, colorType 3 gets its own text color here but the default background above,
        // while type 2 reads its text color from the Colors.highlightText resource through the
        // adapter's context.
        return when (colorType) {
            1 -> Color.parseColor("#FF333333")
            2 -> ColorUtils.getColor(context, Colors.highlightText)
            3 -> Color.parseColor("#FFF15643")
            else -> Color.parseColor("#FF333333")
        }
    }
}
