/*
 * Adapts a Tencent map Marker to the mapapi Marker interface by forwarding remove and
 * showInfoWindow.
 */
package app.map3

import com.tencent.tencentmap.mapsdk.maps.model.Marker
import mapapi.Marker as MarkerOverlay

class MarkerWrapper(
    val marker: Marker
) : MarkerOverlay {
    override fun remove() {
        marker.remove()
    }

    override fun showInfoWindow() {
        marker.showInfoWindow()
    }
}
