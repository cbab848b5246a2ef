package ui.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import recycler.BaseRecyclerAdapter
import res.Ids
import res.LayoutIds

/**
 * Null data is accepted because bindTags passes the tag list straight through, even when it is
 * null.
 */
class TagAdapter(data: List<String>?) :
    BaseRecyclerAdapter<String, BaseViewHolder>(LayoutIds.itemTag, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(Ids.tvTag, item)
    }
}
