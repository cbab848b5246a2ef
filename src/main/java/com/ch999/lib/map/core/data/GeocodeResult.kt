/*
 * Holds a geocoding outcome: success flag, code, optional coordinate and optional error message.
 */
package com.ch999.lib.map.core.data

data class GeocodeResult(val isSuc:Boolean,val code:Int,val latLng:LatLng?,val errorMsg:String?=null)
