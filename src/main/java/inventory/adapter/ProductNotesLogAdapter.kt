/*
 * Shows inventory note entries as time, user and comment rows. Each row's head and tail connector
 * views are toggled from its position in the list, and the divider is hidden on every row.
 */
package inventory.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.ProductNotesLogData
import res.LayoutIds
import res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 盘点备注
 */
class ProductNotesLogAdapter :
    BaseQuickAdapter<ProductNotesLogData, BaseViewHolder>(LayoutIds.productNotesLogItem) {

    override fun convert(holder: BaseViewHolder, item: ProductNotesLogData) {
        // The head view shows only for adapter positions above 1, so positions 0 and 1 never show
        // it.
        holder.setVisible(ViewIds.notesHeadView, holder.bindingAdapterPosition > 1)
            .setVisible(ViewIds.notesTailView, holder.bindingAdapterPosition < data.size)
            .setGone(ViewIds.notesDividerView, true)
            .setText(ViewIds.notesTimeText, item.createTime)
            .setText(ViewIds.notesUserText, item.inUserName)
            .setText(ViewIds.notesCommentText, item.comment)

    }

}
