/*
 * Describes one scanned product and maps its fields onto ScanAddProductData: count uses counts,
 * uniqueId uses mkcId, and aggregationId uses ppid.
 */
package com.ch999.soldalin.base.bean

import com.soldalin.home.helper.scan.model.data.ScanAddProductData
import org.json.JSONObject

data class CaptureProductInfoData(
    var giftVoList: List<CaptureProductInfoData>?,
    val isMobile: Boolean,
    val mkcId: String?,
    val ppid: String?,
    override val productColor: String?,
    override val productName: String?,
    val sellPrice: String?,
    var counts: Int = 0,
    var giftCount: Int = 0,
    var displayProduct: Boolean,
    var extraInfo: String? = null,
    var mkcIdList: List<String>? = arrayListOf(),
    var productStockType: Int = 0,
    var productStockTypeName: String? = null,
    var imei: String? = null,
    var inStockCount: Int,
    val virtualProduct: Int
): ScanAddProductData {
    @Transient
    override var rawData: JSONObject? = null

    /**
     * Reads and writes go straight to counts, so both names always hold the same number.
     */
    override var count: Int
        get() = counts
        set(value) {
            counts = value
        }

    /**
     * Only virtualProduct == 1 means virtual; for example, 0 or 2 give true here.
     */
    val notVirtualProduct: Boolean
        get() = virtualProduct != 1

    override val uniqueId: String?
        get() = mkcId

    override val aggregationId: String?
        get() = ppid
}
