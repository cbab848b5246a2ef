/*
 * Bundles menu groups, common menu items and a limit count; every field is optional, defaulting to
 * null or zero.
 */
package com.soldalin.inventory.bean

data class InventoryMenuData(
        val list: List<InventoryMenuBean>? = null,
        val commonList: List<InventoryMenuItemBean>? = null,
        val limitCount: Int=0
)
