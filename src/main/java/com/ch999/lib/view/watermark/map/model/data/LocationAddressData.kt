/*
 * One selectable address entry, with coordinates kept as strings and a mutable selection flag.
 */
package com.ch999.lib.view.watermark.map.model.data

data class LocationAddressData(
    val address: String,
    val city: String,
    val cityId: Int,
    val district: String,
    val lat: String,
    val lng: String,
    val name: String,
    val province: String,
    var selected: Boolean
)
