/*
 * Reverse-geocode outcome with a success flag, status code and nullable city fields.
 */
package com.ch999.lib.map.core.data

data class RegeocodeResult(val isSuc: Boolean, val code: Int, val cityName: String?, val cityCode: String?)
