/*
 * Shows each ScreenChildData as a checklist row: the check mark is visible only when the item is
 * selected, and the name uses the selected color, otherwise the dim text color.
 */
package app.adapter2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ch999.report.function.commonreport.model.data.ScreenChildData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import res.ColorRes
import res.IdRes
import res.LayoutIds

class ScreenChildCheckAdapter(data: MutableList<ScreenChildData>) :
    BaseQuickAdapter<ScreenChildData, BaseViewHolder>(LayoutIds.screenChildCheckItem, data) {

    override fun convert(holder: BaseViewHolder, item: ScreenChildData) {
        holder.setText(IdRes.nameText, item.name)
            .setGone(IdRes.checkMark, !item.selected)
            .setTextColorRes(IdRes.nameText, if (item.selected) ColorRes.colorSelected else ColorRes.textDim)
    }
}
