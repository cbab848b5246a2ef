/*
 * Renders each string as one tag by setting it as the text of the item's tag view; a null list is
 * handed on as null.
 */
package ui.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import res.Ids
import res.LayoutIds

class TagAdapter(data: List<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(LayoutIds.itemTag, data?.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(Ids.tvTag, item)
    }
}
