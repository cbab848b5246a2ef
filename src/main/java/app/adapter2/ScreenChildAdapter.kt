/*
 * Shows each ScreenChildData as a chip whose text color and background fill follow item.selected:
 * the highlight text color on the selected fill, or the default text color on the unselected fill.
 */
package app.adapter2

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import app.ui2.ColorUtils2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ch999.report.function.commonreport.model.data.ScreenChildData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import res.ColorRes
import res.IdRes
import res.LayoutIds

class ScreenChildAdapter(data: MutableList<ScreenChildData>) :
    BaseQuickAdapter<ScreenChildData, BaseViewHolder>(LayoutIds.screenChildItem, data) {

    override fun convert(holder: BaseViewHolder, item: ScreenChildData) {
        holder.setText(IdRes.nameText, item.name)
            .setTextColorRes(
                IdRes.nameText,
                if (item.selected) ColorRes.textHighlight else ColorRes.textDefault
            )
        val view = holder.getView<TextView>(IdRes.nameText)
        // mutate() gives this view its own drawable state, so setting the fill color here does not
        // recolor other chips that share the same background resource.
        val background = view.background.mutate() as GradientDrawable
        if (item.selected) {
            background.setColor(ColorUtils2.getColor(ColorRes.colorSelected))
        } else {
            background.setColor(ColorUtils2.getColor(ColorRes.colorUnselected))
        }
        view.background = background
    }
}
