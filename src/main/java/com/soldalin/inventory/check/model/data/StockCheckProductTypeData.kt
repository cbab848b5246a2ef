package com.soldalin.inventory.check.model.data

/**
 * Instantiates a new `StockCheckProductTypeData`.
 *
 * @param productType the product type
 */
data class StockCheckProductTypeData(
    val productType: List<StockCheckProductTypeItemData>?
)
