package mapapi

import android.os.Bundle
import com.ch999.lib.map.core.data.CameraPosition
import com.ch999.lib.map.core.data.CircleOptions
import com.ch999.lib.map.core.data.MapConfig
import com.ch999.lib.map.core.data.MarkerOptions
import com.ch999.lib.map.core.data.MyLocationStyle

/**
 * The map view the app draws on, whatever map SDK stands behind it. The host drives the
 * lifecycle calls (onCreate, onResume, onPause, onDestroy, onSaveInstanceState).
 */
interface MapView2 {
    val mapView: MapView2

    fun onCreate(savedInstanceState: Bundle?)

    fun onResume()

    fun onPause()

    fun onDestroy()

    fun onSaveInstanceState(outState: Bundle?)

    fun initMap(config: MapConfig)

    fun moveCamera(position: CameraPosition)

    fun addCircle(options: CircleOptions): Circle

    fun addMarker(options: MarkerOptions): Marker

    fun setLocationSource(listener: LocationSource?)

    fun setMyLocationEnabled(locSource: Boolean)

    fun setMyLocationStyle(myLocationResId: MyLocationStyle?)

    fun setOnCameraChangeListener(listener: OnCameraChangeListener?)

    fun setOnMarkerClickListener(listener: OnMarkerClickListener)

    fun setOnMyLocationChangeListener(markerListener: OnMyLocationChangeListener?)

    fun setTrafficEnabled(hasSource: Boolean)
}
