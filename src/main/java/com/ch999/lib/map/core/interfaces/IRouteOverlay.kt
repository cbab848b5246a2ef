/*
 * Base for overlays that draw one fixed route result onto a map view.
 */
package com.ch999.lib.map.core.interfaces

import android.content.Context
import mapapi.MapView2

abstract class IRouteOverlay(
    val context: Context,
    val mapView: MapView2,
    val routeResult: RouteSearch.RouteResult
) {

    abstract fun addToMap()

}
