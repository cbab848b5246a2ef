/*
 * Return/exchange product row mapped onto ScanAddProductData: skuName stands in as the colour, the
 * IMEI or barcode as the unique id, and it never has an aggregation id.
 */
package com.soldalin.home.helper.scan.distribution.model.data

import com.soldalin.home.helper.scan.model.data.ScanAddProductData
import org.json.JSONObject

data class ReturnExchangeProductData(
    override val productName: String?, // 产品名称
    private val skuName: String?,// sku名称
    val mkcId: String?,// 产品mkcId
    val imeiOrBarCode: String?,// IMEI或条码
    val orderId: String?, // 订单id
    val isMobile: Boolean?,// 是否是手机
    val specialUserId: String?,// 特殊用户id
) : ScanAddProductData {

    override val aggregationId: String?
        get() = null

    override val productColor: String?
        get() = skuName

    override val uniqueId: String?
        get() = imeiOrBarCode

    /**
     * The field is transient, so Gson skips count and rawData when building this from JSON; both
     * are set afterwards.
     */
    @Transient
    override var count: Int = 0

    @Transient
    override var rawData: JSONObject? = null
}
