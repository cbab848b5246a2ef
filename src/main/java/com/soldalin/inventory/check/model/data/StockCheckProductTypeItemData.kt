package com.soldalin.inventory.check.model.data

/**
 * Instantiates a new `StockCheckProductTypeItemData`.
 *
 * @param label the label
 * @param value the value
 */
data class StockCheckProductTypeItemData(
    val label: String?,
    val value: Int
)
