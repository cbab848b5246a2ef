/*
 * A single leaf entry under a dated group. It carries display strings for date, link, icon, record
 * text, color and button label, plus an isShowLine flag that defaults to true and can be changed
 * after construction.
 */
package com.ch999.soldalin.contacts.detail.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseNode

data class PersonRecordSubItemBean(val date: String? = null,
                                   val link: String? = null,
                                   val icon: String? = null,
                                   val record: String? = null,
                                   val textColor: String? = null,
                                   val btnText: String? = null,
                                   var isShowLine: Boolean = true) : MultiItemEntity, BaseNode() {

    /**
     * Type 2 separates these entries from the type-1 group headers in the same list.
     */
    override val itemType: Int get() {
        return 2
    }

    /**
     * Null children make this a leaf that cannot expand.
     */
    override val childNode: MutableList<BaseNode>?
        get() = null
}
