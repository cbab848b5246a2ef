/*
 * One menu group: optional name, integer type defaulting to zero, and optional child items.
 */
package com.soldalin.inventory.bean

data class InventoryMenuBean(
    val name:String? = null,
    val type:Int = 0,
    val children:MutableList<InventoryMenuItemBean>? = null
)
