/*
 * Binds each area entry to a row showing a checked or unchecked icon, chosen from its selected
 * flag, and its label as text; ExpandableAreaAdapter uses it for the nested child list.
 */
package adapter2

import com.ch999.soldalin.base.bean.AreaChooseData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ImagePlaceholders
import app.IncludeLayoutIds
import app.ViewIds

class AreaChildAdapter(list:  MutableList<AreaChooseData>) :
    BaseQuickAdapter<AreaChooseData, BaseViewHolder>(IncludeLayoutIds.areaChildLayout,list){

    override fun convert(holder: BaseViewHolder, item: AreaChooseData) {
        holder.setImageResource(ViewIds.ivCheck, if(item.selected) ImagePlaceholders.checked else ImagePlaceholders.unchecked)
            .setText(ViewIds.tvLabel, item.label)
    }
}
