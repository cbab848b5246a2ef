/*
 * A FrameLayout that implements MapView2 by inflating a ViewHolderBinding into itself and
 * forwarding every lifecycle, camera, overlay, location and listener call, with arguments and
 * return values unchanged, to the MapView2 reached through that binding. It keeps no map state of
 * its own, so the host must still forward its lifecycle calls here.
 */
package com.ch999.lib.map.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ch999.lib.map.core.data.CameraPosition
import com.ch999.lib.map.core.data.CircleOptions
import com.ch999.lib.map.core.data.MapConfig
import com.ch999.lib.map.core.data.MarkerOptions
import com.ch999.lib.map.core.data.MyLocationStyle
import ui.view.ViewHolderBinding
import mapapi.Circle
import mapapi.LocationSource
import mapapi.MapView2
import mapapi.Marker
import mapapi.OnCameraChangeListener
import mapapi.OnMarkerClickListener
import mapapi.OnMyLocationChangeListener

class JiujiMapView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), MapView2 {

    /**
     * Inflated with attachToParent false so the init block adds the root itself; property
     * initializers run in declaration order, so the binding exists before init.
     */
    val binding:ViewHolderBinding = ViewHolderBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    /**
     * Gives the (Context, AttributeSet) signature that layout inflation looks up by reflection,
     * since default arguments alone do not generate it for Java callers.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Evaluated on every access: binding.rootView is cast to MapView2 each time, so every
     * forwarding method below throws ClassCastException if that view does not implement MapView2.
     */
    override val mapView:MapView2 get() =  binding.rootView as MapView2

    override fun onDestroy() {
        mapView.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
    }

    override fun moveCamera(position: CameraPosition) {
        mapView.moveCamera(position)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
       mapView.onSaveInstanceState(outState)
    }

    override fun initMap(config: MapConfig) {
        mapView.initMap(config)
    }

    override fun onResume() {
        mapView.onResume()
    }

    override fun addCircle(options: CircleOptions): Circle {
        return mapView.addCircle(options)
    }

    override fun addMarker(options: MarkerOptions): Marker {
        return mapView.addMarker(options)
    }

    override fun onPause() {
        mapView.onPause()
    }

    override fun setLocationSource(listener: LocationSource?) {
        mapView.setLocationSource(listener)
    }

    override fun setMyLocationEnabled(locSource: Boolean) {
        mapView.setMyLocationEnabled(locSource)
    }

    override fun setMyLocationStyle(myLocationResId: MyLocationStyle?) {
        mapView.setMyLocationStyle(myLocationResId)
    }

    override fun setOnCameraChangeListener(listener: OnCameraChangeListener?) {
        mapView.setOnCameraChangeListener(listener)
    }

    override fun setOnMarkerClickListener(listener: OnMarkerClickListener) {
        mapView.setOnMarkerClickListener(listener)
    }

    override fun setOnMyLocationChangeListener(markerListener: OnMyLocationChangeListener?) {
        mapView.setOnMyLocationChangeListener(markerListener)
    }

    override fun setTrafficEnabled(hasSource: Boolean) {
        mapView.setTrafficEnabled(hasSource)
    }
}
