/*
 * Area node for a tree selector whose nested list serves as its children, with isClosed read from
 * the JSON field closed.
 */
package com.ch999.soldalin.base.bean

import com.google.gson.annotations.SerializedName
import ui.treeselect.AbstractTreeNode

data class MultiSelectAreaData(
    override var code: String?,
    override var name: String?,
    var value: String?,
    var list: List<MultiSelectAreaData>? = null,
    var tenantId: String? = null,
    @SerializedName("closed")
    override var isClosed: Boolean = false
) : AbstractTreeNode<MultiSelectAreaData>() {

    // The tree children are kept in list.
    override var children: List<MultiSelectAreaData>?
        get() = list
        set(value) {
            // Setting children replaces list, so both names always see one child list.
            list = value
        }
}
