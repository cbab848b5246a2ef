/*
 * Passes map camera events on to WatermarkChooseLocationHelper. Only a finished move that has a
 * known position sends that position's latitude and longitude to searchLocation. Changes that are
 * still in progress are ignored.
 */
package com.ch999.lib.view.watermark.map.view

import com.ch999.lib.map.core.data.CameraPosition
import mapapi.OnCameraChangeListener
import app.watermark.WatermarkLog

internal class CameraChangeListener(
    private val helper: WatermarkChooseLocationHelper
) : OnCameraChangeListener {
    override fun onCameraChangeFinished(cameraPosition: CameraPosition?) {
        WatermarkLog.logDebug("onCameraChangeFinished $cameraPosition")
        cameraPosition?.latLng?.let { latLng ->
            helper.searchLocation(latLng.lat, latLng.lng)
        }
    }

    override fun onCameraChange(cameraPosition: CameraPosition?) {
    }
}
