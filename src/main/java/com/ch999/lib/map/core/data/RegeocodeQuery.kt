/*
 * Reverse-geocode request holding a coordinate and a search radius.
 */
package com.ch999.lib.map.core.data

data class RegeocodeQuery(val latLng: LatLng, val radius: Float)
