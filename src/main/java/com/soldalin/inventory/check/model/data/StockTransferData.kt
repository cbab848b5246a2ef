/*
 * Carries a nullable skuId and mkcId pair; either may be null.
 */
package com.soldalin.inventory.check.model.data

data class StockTransferData(
    public val skuId: String?,
    public val mkcId: String?
)
