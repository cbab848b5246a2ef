/*
 * Area option node for the tree base class, with nullable children.
 */
package com.ch999.soldalin.base.bean

import app.ui.tree.BaseTreeNode

data class CategoryOptionData(
    val id: String?,
    val label: String?,
    override val children: List<CategoryOptionData>?
): BaseTreeNode<CategoryOptionData>() {
    /**
     * Empty when label is null.
     */
    override val name: CharSequence
        get() = label?:""
}
