/*
 * Forwards addToMap to an overlay built by reflection from the route overlay class that
 * MapManagerLoader supplies; construction either yields a delegate or throws.
 */
package com.ch999.lib.map.route

import android.content.Context
import com.ch999.lib.map.core.interfaces.IRouteOverlay
import com.ch999.lib.map.core.interfaces.RouteSearch
import mapapi.MapView2
import app.map.MapManagerLoader

class JiujiRouteOverlay(context: Context, mapView: MapView2, routeResult: RouteSearch.RouteResult) :
    IRouteOverlay(context, mapView, routeResult) {

    private var routeOverlay : IRouteOverlay? = null

    init {
        val implClass = MapManagerLoader.mapImplClass
        if (implClass != null) {
            val overlayClass = implClass.routeOverlayClass
            // Only a class whose direct superclass is IRouteOverlay passes; a deeper subclass is
            // skipped and ends in the exception below.
            if (overlayClass.superclass == IRouteOverlay::class.java) {
                val cons = overlayClass
                    .getDeclaredConstructor(Context::class.java, MapView2::class.java, RouteSearch.RouteResult::class.java)
                routeOverlay = cons?.newInstance(context, mapView,routeResult) as IRouteOverlay
            }
        }

        // Null here means no impl class or a failed check.
        if (routeOverlay == null){
            throw Exception("Can't find RouteOverlay Implement")
        }
    }

    override fun addToMap() {
        routeOverlay?.addToMap()
    }

}
