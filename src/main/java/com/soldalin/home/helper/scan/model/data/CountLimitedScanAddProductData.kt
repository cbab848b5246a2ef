/*
 * Adds a stock count to scanned product data, plus default toast texts for hitting quantity
 * limits.
 */
package com.soldalin.home.helper.scan.model.data

interface CountLimitedScanAddProductData : ScanAddProductData {
    /**
     * 当前商品的库存
     */
    val stockCount: String?

    val maxCountReachedToastMessage: String
        get() = "添加数量不可超过库存量：$stockCount"

    val minCountReachedToastMessage: String
        get() = "数量最低为1，不可再减少"
}
