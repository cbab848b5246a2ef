/*
 * Lists ScreenChildData as "code(name)" lines with a checked or unchecked icon from selected. Taps
 * on the container arrive through the item-child click listener, so the owner decides how
 * selection changes.
 */
package app.adapter2

import com.ch999.report.function.commonreport.model.data.ScreenChildData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import res.DrawableRes
import res.IdRes
import res.LayoutIds

class ScreenChildCodeAdapter(data: MutableList<ScreenChildData>?) :
    BaseQuickAdapter<ScreenChildData, BaseViewHolder>(LayoutIds.screenChildCodeItem, data){
    init {
        addChildClickViewIds(IdRes.container)
    }
    override fun convert(holder: BaseViewHolder, item: ScreenChildData) {
        holder.setText(IdRes.text,"${item.code}(${item.name})")
        holder.setImageResource(IdRes.icon,if (item.selected) DrawableRes.checked else DrawableRes.unchecked)
    }
}
