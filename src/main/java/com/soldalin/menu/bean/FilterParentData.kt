/*
 * Groups filter options under a title as an expandable BaseNode whose children are the options.
 */
package com.soldalin.menu.bean

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * childNode defaults to the same list object as child, so later changes to child also change the
 * node's children unless a separate childNode is passed.
 */
class FilterParentData(var title: String? = "", val child: MutableList<BaseNode> = mutableListOf(), var showValue: String? = "", var value: String? = "",
                               var expand: Boolean = true,var multiple: Boolean = false,
                               override val childNode: MutableList<BaseNode>? = child) : BaseNode()
