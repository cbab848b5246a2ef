/*
 * Holds one product line for a quick stock transfer and builds its display code text, choosing the
 * serial number or the bar code by the mobile flag.
 */
package com.soldalin.inventory.bean

import com.google.gson.annotations.SerializedName
import common.StringUtils

/**
 * Only the last three properties have defaults, so callers may leave just those out.
 */
data class QuickTransferProBean(
    var areaId: String,
    var count: Int,
    var imei: String,
    var inStockCount: Int,
    @SerializedName("isMobile")
    var isMobile: Boolean,
    var mkcId: String,
    var name: String,
    var orderDetailId: String,
    var ppid: String,
    var skuName: String,
    var stockCount: Int,

    var barCode: String,
    var productName: String,
    var stockCategory: Int,
    var stockCategoryName: String,
    var sampleProduct: Int = 0,
    var productProperty: String? = null,
    var displayNo: String? = null,
) {
    /**
     * Serial number text for mobile items, bar code text otherwise; empty when the code is missing.
     */
    fun getCodeStr(item: QuickTransferProBean): String {
        // Reads only the passed item, not this instance; isMobile true with imei 123 gives the
        // serial label followed by 123.
        val ov = if (item.isMobile) {
            if (!StringUtils.isEmpty(item.imei)) {
                "序列号：" + item.imei
            } else ""
        } else {
            if (!StringUtils.isEmpty(item.barCode)) {
                "条码：" + item.barCode
            } else ""
        }
        return ov
    }
}
