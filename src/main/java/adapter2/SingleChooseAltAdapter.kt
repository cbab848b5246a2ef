/*
 * Binds single-choice dialog entries to rows from their own layout, with the title as the label.
 */
package adapter2

import com.ch999.soldalin.base.bean.SingleChooseDialogBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ImagePlaceholders
import app.IncludeLayoutIds
import app.ViewIds

class SingleChooseAltAdapter(dataSet:MutableList<SingleChooseDialogBean>):BaseQuickAdapter<SingleChooseDialogBean, BaseViewHolder>
    (IncludeLayoutIds.singleChooseAltLayout,dataSet) {
    override fun convert(holder: BaseViewHolder, item: SingleChooseDialogBean) {
        // The icons are the reverse of SingleChooseAdapter: select true shows the unselected
        // placeholder, and false shows the selected one.
        holder.setImageResource(ViewIds.ivSelect,if(item.select) ImagePlaceholders.unselected else ImagePlaceholders.selected)
            .setText(ViewIds.tvLabel,item.title)
    }
}
