/*
 * Renders ScreenChildData names as toggle chips: selected ones get white text on primary, and the
 * rest get textGray on bgGray. setTextColorRes takes a color resource, but setBackgroundColor
 * needs a resolved color, so only the background goes through ColorUtils2.getColor.
 */
package app.adapter2

import app.ui2.ColorUtils2
import com.ch999.report.function.commonreport.model.data.ScreenChildData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import res.ColorRes
import res.IdRes
import res.LayoutIds

class ScreenChildSelectAdapter(data: MutableList<ScreenChildData>) :
    BaseQuickAdapter<ScreenChildData, BaseViewHolder>(LayoutIds.screenChildSelectItem, data){
    override fun convert(holder: BaseViewHolder, item: ScreenChildData) {
        holder.setText(IdRes.text,item.name)
            .setTextColorRes(IdRes.text,if (item.selected) ColorRes.white else ColorRes.textGray)
            .setBackgroundColor(IdRes.text,ColorUtils2.getColor(if (item.selected) ColorRes.primary else  ColorRes.bgGray))
    }
}
