package com.ch999.soldalin.base.bean

import kv.c_2
import ui.treeselect.AbstractTreeNode

/**
 * Equality and hashCode include list, so nodes with different subtrees compare unequal.
 */
data class MultiSelectAreaData(
    override var code: String?,
    override var name: String?,
    var value: String?,
    var list: List<MultiSelectAreaData>? = null,
    var tenantId: String? = null,
    @c_2("closed")
    override var isClosed: Boolean = false
) : AbstractTreeNode<MultiSelectAreaData>() {

    // The tree children are kept in list.
    override var children: List<MultiSelectAreaData>?
        get() = list
        set(value) {
            // Writes go through to list, so children and list never diverge.
            list = value
        }
}
