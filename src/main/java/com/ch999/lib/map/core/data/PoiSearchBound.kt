/*
 * Circular POI search area; distance sorting is on by default.
 */
package com.ch999.lib.map.core.data

data class PoiSearchBound(var center: LatLng, var radius: Int, var isDistanceSort: Boolean = true)
