/*
 * Mutable check result: pass flag plus optional msg, both reassignable later.
 */
package com.soldalin.inventory.check.model.data

data class StockVerifyData(
    /**
     * pass 移库商品校验（小盘点）是否通过
     */
    public var pass: Boolean,
    public var msg: String?
)
