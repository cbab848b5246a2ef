/*
 * Product data for the common scan flow, where isMobile decides identity: large products stay
 * unique by mkcId, and others merge by ppid.
 */
package com.soldalin.home.helper.scan.common.model.data

import com.soldalin.home.helper.scan.model.data.CountLimitedScanAddProductData
import org.json.JSONObject

open class CommonScanAddProductData: CountLimitedScanAddProductData {
    /**
     * rawData and count are transient, so serializers that honor that modifier skip them.
     */
    @Transient
    override var rawData: JSONObject? = null

    @Transient
    override var count: Int = 0

    open val ppid: String? = null
    open val mkcId: String? = null
    override val productName: String? = null
    override val productColor: String? = null
    override val stockCount: String? = null

    open val isMobile: Boolean? = null
    val isLargeProduct: Boolean get() = isMobile == true

    override val uniqueId: String?
        get() = if (isLargeProduct) mkcId else null

    override val aggregationId: String?
        get() = if (!isLargeProduct) ppid else null

}
