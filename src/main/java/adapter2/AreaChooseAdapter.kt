/*
 * Binds area entries to rows showing a check icon for the selected flag and the label, and colors
 * each row's background from a separate display flag.
 */
package adapter2

import android.widget.LinearLayout
import com.ch999.soldalin.base.bean.AreaChooseData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ColorRes
import app.ImagePlaceholders
import app.IncludeLayoutIds
import app.ViewIds

class AreaChooseAdapter(list:  MutableList<AreaChooseData>) :
    BaseQuickAdapter<AreaChooseData, BaseViewHolder>(IncludeLayoutIds.areaChooseLayout,list){

    override fun convert(holder:BaseViewHolder, item: AreaChooseData) {
        val ll = holder.getView<LinearLayout>(ViewIds.llItem)
        holder.setImageResource(ViewIds.ivCheck, if(item.selected) ImagePlaceholders.checked else ImagePlaceholders.unchecked)
            .setText(ViewIds.tvLabel, item.label)
        // The display flag, not selected, picks the active or inactive color. Both branches set a
        // color, so a recycled row never keeps the previous item's background.
        if (item.display){
            ll.setBackgroundColor(context.resources.getColor(ColorRes.activeColor))
        }else{
            ll.setBackgroundColor(context.resources.getColor(ColorRes.inactiveColor))
        }
    }
}
