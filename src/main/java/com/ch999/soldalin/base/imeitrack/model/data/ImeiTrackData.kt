/*
 * Holds one tracked business record: area, time, business number and type, price figures kept as
 * nullable strings, and the entering user.
 */
package com.ch999.soldalin.base.imeitrack.model.data

data class ImeiTrackData(
    var area: String?,
    var areaId: String?,
    var businessNo: String?,
    var businessTime: String?,
    var businessType:Int,
    var businessTypeName: String?,
    var changePrice: String?,
    var inPrice: String?,
    var inPriceStr: String?,
    var inUserName: String?,
    var mkcId: String?,
    var returnPrice: String?,
    var priceProtectionInSourceName: String?,
)
