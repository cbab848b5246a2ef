/*
 * Wraps a mutable list of InventoryMenuItemBean entries as one value.
 */
package com.soldalin.inventory.bean

data class InventoryCacheMenuData(
    val list:MutableList<InventoryMenuItemBean>
)
