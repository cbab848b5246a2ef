/*
 * Models one dated group of record entries as an expandable node of item type 1. Its children are
 * the PersonRecordSubItemBean entries in subList, handed to the node adapter through childNode.
 */
package com.ch999.soldalin.contacts.detail.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class PersonRecordItemBean(val date: String? = null, val subList: List<PersonRecordSubItemBean>? = null) : MultiItemEntity, BaseExpandNode() {

    override val itemType: Int get() {
        return 1
    }

    override val childNode: MutableList<BaseNode>? get() {
        // Only a mutable list can be handed out as child nodes
        if (subList !is MutableList<*>) {
            // A null subList, or one that Kotlin's runtime check does not treat as mutable, yields
            // no children.
            return null
        }
        // The cast holds because each PersonRecordSubItemBean extends BaseNode.
        @Suppress("UNCHECKED_CAST")
        return subList as MutableList<BaseNode>
    }
}
