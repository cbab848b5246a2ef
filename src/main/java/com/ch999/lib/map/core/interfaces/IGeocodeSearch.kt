/*
 * Declares asynchronous geocoding: register a listener, then submit forward or reverse lookups.
 */
package com.ch999.lib.map.core.interfaces

import com.ch999.lib.map.core.data.GeocodeQuery
import com.ch999.lib.map.core.data.RegeocodeQuery
import mapapi.GeocodeSearchListener

interface IGeocodeSearch {

    fun setOnGeocodeSearchListener(listener: GeocodeSearchListener)

    fun getFromLocationAsyn(query: RegeocodeQuery)

    fun getFromLocationNameAsyn(query: GeocodeQuery)

}
