/*
 * Contract for POI searches, each call supplying its own query and listener.
 */
package com.ch999.lib.map.core.interfaces

import com.ch999.lib.map.core.data.PoiSearchQuery
import mapapi.PoiSearchListener

interface IPoiSearch {

    fun doSearch(params: PoiSearchQuery, listener: PoiSearchListener)

}
