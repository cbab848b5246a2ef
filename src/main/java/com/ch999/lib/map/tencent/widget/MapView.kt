/*
 * Embeds the Tencent map view and offers it through the MapView2 interface, converting shared map
 * types to and from Tencent ones. Settings, camera moves, circles, markers, location and listeners
 * all go through the inherited map object, and the circles and markers it returns are wrapped in
 * CircleWrapper or MarkerWrapper. Calls to onPause, onResume and onDestroy go straight on to the
 * Tencent view. Location reports from the map are converted to WGS before they reach the caller,
 * and the unconverted coordinates and the raw Location travel with them.
 */
package com.ch999.lib.map.tencent.widget

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.util.AttributeSet

import com.ch999.lib.map.core.data.CameraPosition
import com.ch999.lib.map.core.data.CircleOptions
import com.ch999.lib.map.core.data.LatLng
import com.ch999.lib.map.core.data.LocationBean
import com.ch999.lib.map.core.data.MapConfig
import com.ch999.lib.map.core.data.MarkerOptions
import com.ch999.lib.map.core.data.MyLocationStyle
import com.tencent.tencentmap.mapsdk.maps.LocationSource as TencentLocationSource
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.MapView as TencentMapView

import mapapi.Circle
import mapapi.LocationSource
import mapapi.MapView2
import mapapi.Marker
import mapapi.OnCameraChangeListener
import mapapi.OnMarkerClickListener
import mapapi.OnMyLocationChangeListener

import app.image.CoordinateConverter
import app.map3.CircleWrapper
import app.map3.MarkerWrapper

import galsatro.toCameraPosition
import galsatro.toCameraUpdate
import galsatro.toCircleOptions
import galsatro.toLocationStyle
import galsatro.toMarkerOptions

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TencentMapView(context, attrs, defStyleAttr), MapView2 {

    /**
     * Holds the last config given to initMap; null until then.
     */
    var config: MapConfig? = null

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

    }

    /**
     * The shared CameraPosition becomes a Tencent camera update and is applied at once.
     */
    override fun moveCamera(position: CameraPosition) {
        map.moveCamera(position.toCameraUpdate())
    }

    override fun onSaveInstanceState(outState: Bundle?) {

    }

    override fun initMap(config: MapConfig) {
        this.config = config
        // With the safe calls, a null map leaves the map untouched and only the stored config
        // changes.
        map?.uiSettings?.apply {
            isZoomControlsEnabled = config.isZoomControlsEnabled
            isZoomGesturesEnabled = config.isZoomGesturesEnabled
            isCompassEnabled = config.isCompassEnabled

            isMyLocationButtonEnabled = config.isMyLocationButtonEnabled

            // Margins are passed only when they are set; otherwise only the logo position is
            // applied.
            if (config.logoMargins != null) {
                setLogoPosition(config.logoPosition.tencent, config.logoMargins)
            } else {
                setLogoPosition(config.logoPosition.tencent)
            }

        }
        map?.isMyLocationEnabled = config.isMyLocationEnabled
    }

    override fun onPause() {
        super.onPause()
    }

    override fun addCircle(options: CircleOptions): Circle {
        val wrapper =
            map.addCircle(options.toCircleOptions())
        return CircleWrapper(wrapper)
    }

    /**
     * Returns this view, because it is itself the MapView2.
     */
    override val mapView: MapView2
        get() = this

    override fun addMarker(options: MarkerOptions): Marker {
        return MarkerWrapper(map.addMarker(options.toMarkerOptions()))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setLocationSource(locationSource: LocationSource?) {
        // A null source registers nothing, so any source set earlier stays in place.
        locationSource?.also { source ->
            map.setLocationSource(object : TencentLocationSource {
                // Each activation gives the caller's source a bridge listener that forwards each
                // fix to Tencent's listener.
                override fun activate(listener: TencentLocationSource.OnLocationChangedListener?) {
                    source.activate(object : LocationSource.OnLocationChangedListener {
                        override fun onLocationChanged(location: Location?) {
                            listener?.onLocationChanged(location)
                        }
                    })
                }

                override fun deactivate() {
                    source.deactivate()
                }

            })
        }
    }

    override fun setMyLocationEnabled(enabled: Boolean) {
        map.isMyLocationEnabled = enabled
    }

    override fun setMyLocationStyle(style: MyLocationStyle?) {
        map.setMyLocationStyle(style.toLocationStyle())
    }

    /**
     * A null listener registers nothing; for both ongoing and finished moves, the Tencent position
     * is converted to the shared CameraPosition.
     */
    override fun setOnCameraChangeListener(listener: OnCameraChangeListener?) {
        listener?.also {
            map.setOnCameraChangeListener(object : TencentMap.OnCameraChangeListener {
                override fun onCameraChange(position: com.tencent.tencentmap.mapsdk.maps.model.CameraPosition?) {
                    listener.onCameraChange(position?.toCameraPosition())
                }

                override fun onCameraChangeFinished(position: com.tencent.tencentmap.mapsdk.maps.model.CameraPosition?) {
                    listener.onCameraChangeFinished(position?.toCameraPosition())
                }

            })
        }
    }

    override fun setOnMarkerClickListener(listener: OnMarkerClickListener) {
        // Each click wraps the Tencent marker in a new MarkerWrapper, so two clicks on the same
        // marker give two separate wrapper objects.
        map.setOnMarkerClickListener { marker -> listener.onMarkerClick(MarkerWrapper(marker)) }
    }

    override fun setOnMyLocationChangeListener(listener: OnMyLocationChangeListener?) {
        listener?.also {
            // errorCode is always 0 here; wgs holds the converted point, and originalLatLng keeps
            // the latitude and longitude the map reported.
            map.setOnMyLocationChangeListener { location ->
                val wgs = CoordinateConverter.toWGS(location!!.latitude, location.longitude)

                LocationBean(
                    wgs,
                    accuracy = location.accuracy,
                    altitude = location.altitude,
                    errorCode = 0,
                    originalLatLng = LatLng(location.latitude, location.longitude),
                    originalLocation = location
                ).also {
                    listener.onMyLocationChange(it)
                }
            }
        }
    }

    override fun setTrafficEnabled(enabled: Boolean) {
        map.isTrafficEnabled = enabled
    }
}
