/*
 * Drawer row in style two, carrying a mutable list of filter options.
 */
package com.soldalin.inventory.check.model.data

data class StockCheckDrawerItemBean(
    val list: MutableList<StockCheckFilterBean> = mutableListOf(),
) : StockCheckDrawerData(itemStyle = ITEM_STYLE_TWO)
