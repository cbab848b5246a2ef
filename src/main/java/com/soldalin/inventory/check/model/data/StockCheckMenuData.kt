/*
 * Wraps a nullable, mutable list of stock check menu items.
 */
package com.soldalin.inventory.check.model.data

data class StockCheckMenuData(
    val menus: MutableList<StockCheckMenuItemData>?,
)
