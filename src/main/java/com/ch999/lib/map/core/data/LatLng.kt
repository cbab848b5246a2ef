/*
 * Mutable latitude and longitude pair, where both default to 0.0 when omitted.
 */
package com.ch999.lib.map.core.data

data class LatLng(var lat:Double=0.0,var lng: Double=0.0)
