/*
 * Node-based list adapter that mixes full-span record headers and record sub-items, picking each
 * row's provider from its itemType.
 */
package vd

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.BaseNodeAdapter
import contacts.detail.adapter.RecordHeadProvider
import contacts.detail.adapter.RecordSubItemProvider

class MultiItemAdapter(data: MutableList<BaseNode>) :
    BaseNodeAdapter(data) {

    init {
        addFullSpanNodeProvider(RecordHeadProvider())
        addNodeProvider(RecordSubItemProvider())
    }

    /**
     * Every node must implement MultiItemEntity, or this cast throws.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return (data[position] as MultiItemEntity).itemType
    }
}
