/*
 * Carries one delivery order row and converts it to FenriNexInfoOrderData with some fixed field
 * values.
 */
package com.soldalin.inventory.funcmodule.deliveryinfo.model

data class ShelfPjtDeliveryInfoOrderData(
    val goodsNo: String?,
    val bagNo: String?,
    val deliveryNum: String?,
    val productName: String?,
    val mkcId: String?,
) {
    /**
     * deliveryNum becomes orderNo. A non-empty mkcId is appended to productName, with a null name
     * written as empty, so a null name and mkcId "7" give "（库存编号: 7）". channelName is always "堂".
     */
    fun map() = FenriNexInfoOrderData(
        orderNo = this@ShelfPjtDeliveryInfoOrderData.deliveryNum,
        productName = if (mkcId.isNullOrEmpty()) this@ShelfPjtDeliveryInfoOrderData.productName else "${this@ShelfPjtDeliveryInfoOrderData.productName ?: ""}（库存编号: ${this@ShelfPjtDeliveryInfoOrderData.mkcId}）",
        channelName = "堂",
        missing = false,
        outProductNo = this@ShelfPjtDeliveryInfoOrderData.goodsNo,
        mkcId = this@ShelfPjtDeliveryInfoOrderData.mkcId,
        sealingBagNo = this@ShelfPjtDeliveryInfoOrderData.bagNo,
        needBagFlag = true,
    )
}
