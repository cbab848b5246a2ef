/*
 * Describes a tracked product; imei is its only field that cannot be null.
 */
package com.ch999.soldalin.base.imeitrack.model.data

data class ImeiTrackProductData(
    var imei: String,
    var inSourceName: String?,
    var mkcId: String?,
    var productColor: String?,
    var productName: String?,
    var skuId: String?
)
