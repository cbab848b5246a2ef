/*
 * Department tree node whose code and name return the private value and label.
 */
package com.ch999.soldalin.base.bean

import ui.treeselect.AbstractTreeNode

class MultiSelectDepartmentData : AbstractTreeNode<MultiSelectDepartmentData>() {
    private val label: String? = null
    private val value: String? = null
    var businessStatus: Boolean = false
    val area: String? = null
    private var dataType: Int? = null

    override val code: String?
        get() = value
    override val name: String?
        get() = label
    /**
     * Always the negation of businessStatus; the setter ignores assignments, so openness changes
     * only through businessStatus.
     */
    override var isClosed: Boolean
        get() = !businessStatus
        set(value) {}

    fun isStore(): Boolean {
        // True only for dataType exactly 2; null gives false.
        return dataType != null && dataType == 2
    }
}
