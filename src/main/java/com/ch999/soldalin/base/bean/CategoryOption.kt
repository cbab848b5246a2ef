/*
 * Category tree node with nested children plus mutable selection, expansion and path flags.
 */
package com.ch999.soldalin.base.bean

data class CategoryOption(
    val children: List<CategoryOption> ,
    val id: String,
    val label: String,
    var isSelect:Boolean = false,
    var isChildrenSelect:Boolean = false,
    var isOpen:Boolean = false,
    var path:String
)
