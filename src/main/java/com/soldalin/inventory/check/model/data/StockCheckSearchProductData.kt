package com.soldalin.inventory.check.model.data

/**
 * Instantiates a new `StockCheckSearchProductData`.
 *
 * @param productId   the product id
 * @param productName the product name
 */
data class StockCheckSearchProductData
/**
 * Instantiates a new `StockCheckSearchProductData`.
 *
 * @param productId   the product id
 * @param productName the product name
 */
    (
    /**
     * 产品id
     *
     * @return the product id
     */
    val productId: String? = null,
    /**
     * 产品名称
     *
     * @return the product name
     */
    val productName: String? = null
)
