/*
 * Pairs a place name with a city id for a geocoding lookup.
 */
package com.ch999.lib.map.core.data

data class GeocodeQuery(val name:String,val cityId:String)
