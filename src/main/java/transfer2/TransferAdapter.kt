/*
 * Renders transfer items as a selectable list. A selected item gets the selected text color,
 * fake-bold text and a visible check icon. An unselected item reverts all three, and a null name
 * shows as empty.
 */
package transfer2

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.printexpress.model.data.TransferBaseBean
import inventory.ColorIds
import inventory.LayoutIds
import inventory.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter

class TransferAdapter : BaseQuickAdapter<TransferBaseBean, BaseViewHolder>(LayoutIds.itemTransfer){
    override fun convert(holder: BaseViewHolder, item: TransferBaseBean) {
        holder.setText(ViewIds.tvName, item.name ?: "")
            .setTextColorRes(ViewIds.tvName,
                if (item.select) ColorIds.selectedText else ColorIds.normalText)
            .setGone(ViewIds.ivSelected, !item.select)

        (holder.getView<TextView>(ViewIds.tvName)).paint.isFakeBoldText = item.select
    }
}
