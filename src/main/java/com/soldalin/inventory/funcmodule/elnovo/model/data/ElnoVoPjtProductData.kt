/*
 * Order-linked product record whose id is its goodsNo.
 */
package com.soldalin.inventory.funcmodule.elnovo.model.data

data class ElnoVoPjtProductData(
    val statusName: String?,
    val productName: String?,
    val saleTypeName: String?,
    val stockId: String?,
    val imei: String?,
    val goodsNo: String?,
    val areaCode: String?,
    val orderNo: String?
) : ElnoVoProductData {

    /**
     * Null fields print as "null"; e.g. areaCode "B2" with a null orderNo gives "[B2]订单号：null".
     */
    val title: String
        get() = "[$areaCode]订单号：$orderNo"

    override val id: String?
        get() = goodsNo
}
