/*
 * Holds one product row from the purchase-order scan search and exposes its name, color and ppid
 * through ScanAddProductData; count and rawData are marked transient, so Gson leaves them out when
 * parsing.
 */
package com.soldalin.home.helper.scan.purchase.model.data

import com.soldalin.home.helper.scan.model.data.ScanAddProductData
import org.json.JSONObject

data class PurchaseOrderProductData(
    private val productId: String?,
    private val ppid: String?,
    override val productName: String?,
    override val productColor: String?,
    private val isMobile: Boolean?,
    private val barCode: String?,
    private val stockCount: Long?
) : ScanAddProductData {

    @Transient
    override var count = 0

    /**
     * Returns null for every instance, while aggregationId returns the ppid.
     */
    override val uniqueId: String?
        get() = null
    override val aggregationId: String?
        get() = ppid

    @Transient
    override var rawData: JSONObject? = null

}
