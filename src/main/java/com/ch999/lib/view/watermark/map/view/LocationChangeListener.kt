/*
 * Receives the map's own-location updates and only writes each one to the debug log, changing no
 * state.
 */
package com.ch999.lib.view.watermark.map.view

import com.ch999.lib.map.core.data.LocationBean
import mapapi.OnMyLocationChangeListener
import app.watermark.WatermarkLog

class LocationChangeListener : OnMyLocationChangeListener {
    override fun onMyLocationChange(location: LocationBean) {
        WatermarkLog.logDebug("onMyLocationChange $location")
    }
}
