/*
 * Drawer row in style one, carrying a mutable list of category options for product classification.
 */
package com.soldalin.inventory.check.model.data

import com.ch999.soldalin.base.bean.CategoryOptionData

data class StockCheckDrawerProductClassifyItemBean(
    val list: MutableList<CategoryOptionData> = mutableListOf(),
) : StockCheckDrawerData(itemStyle = ITEM_STYLE_ONE)
