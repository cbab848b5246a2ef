/*
 * Fills each "more" row with the bean's icon drawable resource and name; this adapter keeps no
 * state and sets no click handling of its own.
 */
package inventory.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.ScanMoreData
import res.LayoutIds
import res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 更多
 */
class ScanMoreAdapter(data: MutableList<ScanMoreData>) :
    BaseQuickAdapter<ScanMoreData, BaseViewHolder>(LayoutIds.scanMoreItem, data) {

    override fun convert(holder: BaseViewHolder, item: ScanMoreData) {
        holder.setImageResource(ViewIds.scanMoreIcon, item.icon)
            .setText(ViewIds.scanMoreNameText, item.name)
    }
}
