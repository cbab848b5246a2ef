/*
 * Selectable filter option modeled as a BaseNode whose childNode defaults to null, making it a
 * leaf.
 */
package com.soldalin.menu.bean

import com.chad.library.adapter.base.entity.node.BaseNode

class FilterChildData(
    var name: String? = "",
    var value: String? = "",
    var selected: Boolean = false,override var childNode: MutableList<BaseNode>? = null
) : BaseNode()
