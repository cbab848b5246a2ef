/*
 * Holds one stock item's order details; title joins area code and order number.
 */
package com.soldalin.inventory.funcmodule.elnovo.model

data class ElnoVoData(
    val statusName: String?,
    val productName: String?,
    val saleTypeName: String?,
    val stockId: String?,
    val imei: String?,
    val goodsNo: String?,
    val areaCode: String?,
    val orderNo: String?
) {

    /**
     * Null fields print as "null": areaCode "A1" with orderNo null gives "[A1]订单号：null".
     */
    val title get() = "[$areaCode]订单号：$orderNo"
}
