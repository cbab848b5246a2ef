/*
 * Drives a location-picking screen. A starting location comes from the launching intent or from
 * the map provider's callback, and showLocation centers the map on it and requests nearby
 * addresses. Those addresses fill addressList, which the adapter shows; the confirm button returns
 * the selected entry to the caller under the location extra. The owner's lifecycle events are
 * forwarded to mapView, and initialize runs setupViews before loadInitialLocation so that
 * mapView.onCreate comes before any map setup.
 */
package com.ch999.lib.view.watermark.map.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.lib.helper.BaseLifecycleHelper
import com.ch999.lib.map.core.data.CameraPosition
import com.ch999.lib.map.core.data.LatLng
import com.ch999.lib.map.core.data.MapConfig
import com.ch999.lib.map.core.data.MarkerOptions
import com.ch999.lib.map.core.data.MyLocationStyle
import com.ch999.lib.map.widget.JiujiMapView
import com.ch999.lib.view.watermark.map.WatermarkJiujiMapProvider
import com.ch999.lib.view.watermark.map.model.data.LocationAddressData
import com.ch999.lib.view.watermark.map.model.data.LocationAddressListData
import app.image.CoordinateConverter
import databinding.WatermarkChooseLocationBinding
import resources.pairs.WatermarkLocationData as WatermarkLocation
import app.location.adapter.LocationAddressAdapter
import app.location.AddressLookup
import app.network.JsonResponseCallback
import okhttp3.Call
import app.res3.ToastHelper
import app.watermark.WatermarkLog
import android.view.LayoutInflater
import com.ch999.soldalin.R

internal class WatermarkChooseLocationHelper(
    private val activity: AppCompatActivity,
    private val binding: WatermarkChooseLocationBinding
) : BaseLifecycleHelper(activity) {

    private val mapView: JiujiMapView
        get() = binding.mapView
    /**
     * The callback sends every locating result to onLocationReceived, where results whose
     * isSuccess is false are dropped.
     */
    private val mapProvider = WatermarkJiujiMapProvider(activity) {
        onLocationReceived(it)
    }.apply {
        onFinish()
    }
    private val locationService by lazy {
        AddressLookup()
    }
    private var cameraPosition: CameraPosition? = null
    /**
     * Shared by the adapter, the confirm button and the item-click handler; an entry's selected
     * flag marks the user's choice.
     */
    private val addressList = mutableListOf<LocationAddressData>()
    private val adapter by lazy {
        LocationAddressAdapter(addressList)
    }

    companion object {
        // Reads and writes the chosen location under the "location" extra
        fun Intent?.getLocationExtra(): WatermarkLocation? {
            // The as? cast gives null when the extra is missing or of another type, and a null
            // intent also gives null.
            return this?.getSerializableExtra("location") as? WatermarkLocation
        }

        fun Intent?.putLocationExtra(location: WatermarkLocation?) {
            this?.putExtra("location", location)
        }
    }

    private fun onLocationReceived(location: WatermarkLocation) {
        // On a successful result the provider is cancelled before the map is set up.
        if (location.isSuccess) {
            mapProvider.cancel()
            WatermarkLog.logDebug("location from locating $location")
            showLocation(location)
        }
    }

    fun saveState(outState: Bundle) {
        mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mapView.onDestroy()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        mapView.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mapView.onResume()
    }

    /**
     * Uses the location's unconverted latitude and longitude, not the converted coordinates used
     * for the camera.
     */
    private fun requestAddresses(location: WatermarkLocation) {
        locationService.requestAddress(
            activity,
            location.latitude,
            location.longitude,
            object : JsonResponseCallback<LocationAddressListData>() {
                override fun onSucc(response: Any?, msg: String?, ret: String?, code: Int) {
        // This cast throws if the callback delivers another type.
        response as LocationAddressListData
                    addressList.clear()
                    // A null addressVOList empties the list, and the recycler view is then hidden
                    // at the end.
                    addressList.addAll(response.addressVOList ?: mutableListOf())
                    // Pre-selects the first entry whose address exactly equals the location's
                    // address. With no match nothing is selected, and confirm then returns no
                    // location extra.
                    addressList.find { it.address == location.address }?.let {
                        it.selected = true
                    }
                    adapter.setList(addressList)
                    binding.recyclerView.isVisible = addressList.isNotEmpty()
                }

                override fun onError(call: Call, e: Exception, code: Int) {
                    // On error the list keeps its previous contents.
                    ToastHelper.show(e.localizedMessage)
                }
            })
    }

    private fun loadInitialLocation() {
        // A location passed in the intent is shown directly; otherwise the provider's onFinish and
        // then finish are called.
        activity.intent.getLocationExtra()?.let { location ->
            WatermarkLog.logDebug("location from intent $location")
            showLocation(location)
        } ?: run {
            mapProvider.onFinish()
            mapProvider.finish()
        }
    }

    fun searchLocation(latitude: Double, longitude: Double) {
        WatermarkLog.logDebug("search location $latitude, $longitude")
    }

    private fun showLocation(location: WatermarkLocation) {
        // Map setup is repeated on every call, and both the intent path and onLocationReceived can
        // call this method.
        mapView.initMap(MapConfig())
        mapView.setMyLocationStyle(MyLocationStyle().apply {
            interval = 5 * 1000L
            type = 1
            showMyLocation = true
        })
        mapView.setMyLocationEnabled(true)
        mapView.setOnMyLocationChangeListener(LocationChangeListener())

        // The camera and the marker use the coordinates converted by wgsToGcj.
        CoordinateConverter.wgsToGcj(location.latitude, location.longitude).let { latLng ->
            val position = CameraPosition(
                LatLng(latLng.lat, latLng.lng),
                15F, 0F, 0F
            )
            cameraPosition = position
            mapView.moveCamera(position)
            // The camera listener is attached 500 ms after moveCamera, so camera-finish events in
            // that window do not reach searchLocation. The block then calls searchLocation once
            // directly with the starting coordinates.
            mapView.postDelayed({
                mapView.setOnCameraChangeListener(CameraChangeListener(this))
                // A new marker is added each time showLocation runs, and this code removes none of
                // the earlier ones.
                mapView.addMarker(
                    MarkerOptions(LatLng(latLng.lat, latLng.lng))
                        .icon(LayoutInflater.from(activity).inflate(R.layout.target_location_marker, null))
                        .anchor(0.5F, 0.5F)
                        .draggable(false)
                )
                searchLocation(latLng.lat, latLng.lng)
            }, 500)
        }
        // Runs at once, without waiting for the delayed block.
        requestAddresses(location)
    }

    fun setupViews(savedInstanceState: Bundle?) {
        binding.cancelButton.setOnClickListener {
            activity.finish()
        }
        binding.confirmButton.setOnClickListener {
            // The result is always RESULT_OK. With nothing selected it carries no location extra,
            // so getLocationExtra on it returns null.
            val intent = Intent()
            addressList.find { it.selected }?.let {
                intent.putLocationExtra(
                    WatermarkLocation(
                        isSuccess = true,
                        address = it.address,
                        latitude = it.lat.toDouble(),
                        longitude = it.lng.toDouble()
                    )
                )
            }
            activity.setResult(Activity.RESULT_OK, intent)
            // The screen is left through the back dispatcher once the result has been set.
            activity.onBackPressedDispatcher.onBackPressed()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        // A click leaves only the clicked row selected, clears all other rows and then refreshes
        // the whole list.
        adapter.setOnItemClickListener { _, _, position ->
            addressList.forEachIndexed { index, locationAddressData ->
                locationAddressData.selected = index == position
            }
            adapter.setList(addressList)
        }
        // This must run before initMap in showLocation, which initialize ensures by calling
        // setupViews first.
        mapView.onCreate(savedInstanceState)
    }

    fun initialize(savedInstanceState: Bundle?) {
        onFinish()
        setupViews(savedInstanceState)
        loadInitialLocation()
    }
}
