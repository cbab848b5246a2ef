/*
 * Shows only each ScreenChildData's name. Selection state is ignored, so a row looks the same
 * whether or not item.selected is set.
 */
package app.adapter2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ch999.report.function.commonreport.model.data.ScreenChildData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import res.IdRes
import res.LayoutIds

class ScreenChildNameAdapter(data: MutableList<ScreenChildData>) :
    BaseQuickAdapter<ScreenChildData, BaseViewHolder>(LayoutIds.screenChildNameItem, data) {

    override fun convert(holder: BaseViewHolder, item: ScreenChildData) {
        holder.setText(IdRes.nameText, item.name)
    }
}
