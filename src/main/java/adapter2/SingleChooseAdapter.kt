/*
 * Binds single-choice dialog entries to rows that show the selected icon when select is true and
 * the unselected icon otherwise, with the title as the label.
 */
package adapter2

import com.ch999.soldalin.base.bean.SingleChooseDialogBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ImagePlaceholders
import app.IncludeLayoutIds
import app.ViewIds

class SingleChooseAdapter(dataSet:MutableList<SingleChooseDialogBean>):BaseQuickAdapter<SingleChooseDialogBean, BaseViewHolder>
    (IncludeLayoutIds.singleChooseLayout,dataSet) {
    override fun convert(holder: BaseViewHolder, item: SingleChooseDialogBean) {
        holder.setImageResource(ViewIds.ivSelect,if(item.select) ImagePlaceholders.selected else ImagePlaceholders.unselected)
            .setText(ViewIds.tvLabel,item.title)
    }
}
