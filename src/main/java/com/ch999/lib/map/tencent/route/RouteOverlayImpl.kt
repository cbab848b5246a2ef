/*
 * Draws route search results on a Tencent map as polylines. The constructor rejects a RouteResult
 * whose result is null and takes the TencentMap from the MapView held inside MapView2. addToMap
 * clears existing overlays, then chooses the driving, walking or transit drawer by the result's
 * runtime type. The driving and walking drawers move the camera to each route's bounds with 100
 * pixels of padding, so with several routes the view ends on the last one. The transit drawer
 * never moves the camera.
 */
package com.ch999.lib.map.tencent.route

import android.content.Context
import mapapi.MapView2
import com.ch999.lib.map.core.interfaces.IRouteOverlay
import com.ch999.lib.map.core.interfaces.RouteSearch
import com.ch999.lib.map.tencent.widget.MapView
import com.tencent.lbssearch.`object`.result.DrivingResultObject
import com.tencent.lbssearch.`object`.result.TransitResultObject
import com.tencent.lbssearch.`object`.result.WalkingResultObject
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions

class RouteOverlayImpl(context: Context, mapView: MapView2, routeResult: RouteSearch.RouteResult) :
    IRouteOverlay(context, mapView, routeResult) {

    init {
        // This runs before map is initialised, because initialisers run in declaration order;
        // construction fails with a plain Exception.
        if (routeResult.result == null) throw Exception("No RouteResult")
    }

    /**
     * The cast throws ClassCastException if mapView.mapView is not the Tencent MapView.
     */
    private var map: TencentMap? = (mapView.mapView as MapView).map

    /**
     * Each route adds one polyline with default styling. This method does not clear overlays
     * itself, so a direct call adds to whatever is already on the map.
     */
    fun drawDrivingRoutes(resultObject: DrivingResultObject) {
        map?.let {
            resultObject.result.routes.forEach { route ->
                val polyline = route.polyline
                // 绘制路线
                it.addPolyline(PolylineOptions().addAll(polyline))

                // 移动视角到路线范围内
                it.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        LatLngBounds.builder().include(route.polyline).build(),
                        100
                    )
                )

                it.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        LatLngBounds.builder().include(polyline).build(),
                        100
                    )
                )

            }
        }
    }

    override fun addToMap() {
        map?.clearAllOverlays()
        // A result of any other type leaves the map cleared with nothing drawn.
        when (routeResult.result) {
            is DrivingResultObject ->
                drawDrivingRoutes(routeResult.result as DrivingResultObject)
            is WalkingResultObject ->
                drawWalkingRoutes(routeResult.result as WalkingResultObject)
            is TransitResultObject ->
                drawTransitRoutes(this.routeResult.result as TransitResultObject)
        }
    }

    fun drawTransitRoutes(resultObject: TransitResultObject) {
        map?.let {
            // Clearing here means a direct call also replaces earlier overlays, not only calls
            // made through addToMap.
            it.clearAllOverlays()
            // Transit steps use the route index plus one as their colour value, and walking steps
            // use the step index plus one. In route 0, for example, a transit step gets 1 and a
            // walking step at index 2 gets 3. Steps of any other type are skipped.
            resultObject.result.routes.forEachIndexed { movementIdx, route ->
                route.steps.forEachIndexed { index, step ->
                    when (step) {
                        is TransitResultObject.Transit -> {
                            // Only the first line of a transit step is drawn, and lines[0] throws
                            // if the step has no lines.
                            it.addPolyline(
                                PolylineOptions()
                                    .addAll(step.lines[0].polyline)
                                    .color(movementIdx + 1)
                                    .width(20f)
                            )
                        }
                        is TransitResultObject.Walking -> {
                            it.addPolyline(
                                PolylineOptions()
                                    .addAll(step.polyline)
                                    .color(index + 1)
                                    .lineType(1)
                                    .width(20f)
                            )
                        }
                    }
                }
            }
        }
    }

    fun drawWalkingRoutes(resultObject: WalkingResultObject) {
        map?.let {
            it.clearAllOverlays()
            // Route i gets colour value i + 1 and width 20; for example, the second route gets 2.
            resultObject.result.routes.forEachIndexed { index, route ->
                it.addPolyline(
                    PolylineOptions()
                        .addAll(route.polyline)
                        .color(index + 1)
                        .width(20f)
                )
                // 移动视角到路线范围内
                it.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        LatLngBounds.builder().include(route.polyline).build(),
                        100
                    )
                )
            }
        }
    }

}
