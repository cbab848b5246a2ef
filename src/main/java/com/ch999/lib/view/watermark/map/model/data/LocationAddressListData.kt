/*
 * Groups address entries under one city; the list may be null.
 */
package com.ch999.lib.view.watermark.map.model.data

class LocationAddressListData(
    val addressVOList: List<LocationAddressData>?,
    val cityId: Int,
    val cityName: String
)
