/*
 * Gets device location from the Tencent location SDK and hands it to the library's
 * LocationListener as a LocationBean. The TencentLocationRequest is built lazily from
 * locationOption the first time startLocation runs. startLocation then asks for either one fresh
 * fix or repeated updates, depending on isOnceLocation. Each onLocationChanged callback becomes a
 * LocationBean and goes to the listener stored by setLocationListener. stopLocation and onDestroy
 * both remove this object from the manager's updates.
 */
package com.ch999.lib.map.tencent

import android.app.Notification
import android.content.Context
import android.location.Location
import android.os.Looper
import com.ch999.lib.map.core.data.LatLng
import com.ch999.lib.map.core.data.LocationBean
import com.ch999.lib.map.core.data.MapLocationClientOption
import com.ch999.lib.map.core.interfaces.IMapLocationClient
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import mapapi.LocationListener
import app.image.CoordinateConverter

class TencentMapClient(context: Context) :
    IMapLocationClient(context), TencentLocationListener {

    private val locationManager by lazy {
        TencentLocationManager.getInstance(context)
    }

    // Tencent location mode codes for each option mode
    private val modeCodes by lazy {
        mapOf(
            MapLocationClientOption.MapLocationMode.Hight_Accuracy to 10,
            MapLocationClientOption.MapLocationMode.Battery_Saving to 11,
            MapLocationClientOption.MapLocationMode.Device_Sensors to 12
        )
    }

    /**
     * Built only once, so changes to locationOption after the first startLocation do not reach the
     * request.
     */
    private val locationRequest by lazy {
        TencentLocationRequest.create().apply {
            // A mode with no entry in modeCodes leaves setLocMode uncalled, so the request keeps
            // its default mode.
            modeCodes[locationOption.locationMode]?.let { setLocMode(it) }
            setIndoorLocationMode(true)
            setInterval(locationOption.interval)
            setGpsFirst(locationOption.isGpsFirst)
            // a higher request level when an address is needed
            setRequestLevel(if (locationOption.isNeedAddress) 3 else 1)
            setAllowCache(locationOption.isLocationCacheEnable)
        }
    }

    override fun disableBackgroundLocation(removeNotification: Boolean) {
        locationManager.disableForegroundLocation(removeNotification)
    }

    override fun enableBackgroundLocation(id: Int, notification: Notification) {
        locationManager.enableForegroundLocation(id, notification)
    }

    /**
     * This is setLocationListener followed by startLocation, so it replaces any listener set
     * before.
     */
    override fun locate(listener: LocationListener) {
        setLocationListener(listener)
        startLocation()
    }

    override fun onDestroy() {
        locationManager.removeUpdates(this@TencentMapClient)
    }

    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {

        // A null location is reported with errorCode -1 whatever error says, and a null reason
        // becomes an empty message.
        val locationBean = LocationBean(
            errorCode = if (location == null) -1 else error,
            errorMsg = reason ?: ""
        )
        if (locationBean.isSuc) {
            // The !! assumes isSuc is false for the -1 code given to a null location above.
            location!!.let {
                // latLng gets the converted WGS coordinates, while originalLatLng, locationExtra
                // and originalLocation keep the raw SDK values.
                val wgs = CoordinateConverter.toWGS(it.latitude, it.longitude)
                locationBean.apply {
                    latLng = wgs
                    accuracy = location.accuracy
                    // When the mock-GPS flag is 1, altitude is replaced with -1.0.
                    altitude = if (location.isMockGps == 1) -1.0 else location.altitude
                    cityId = it.cityCode ?: ""
                    provinceName = it.province ?: ""
                    cityName = it.city ?: ""
                    address = it.address ?: ""
                    originalLatLng = LatLng(location.latitude, location.longitude)
                    // An Android Location with the SDK's provider, raw latitude and longitude, and
                    // accuracy narrowed to Float.
                    locationExtra = Location(location.provider).apply {
                        latitude = location.latitude
                        longitude = location.longitude
                        this.accuracy = location.accuracy.toFloat()
                    }
                    originalLocation = location
                }
            }
        }
        // The bean is sent on failure as well as success; nothing is sent while no listener is
        // set.
        listener?.onLocationChanged(locationBean)
    }

    /**
     * Status updates are ignored.
     */
    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
    }

    override fun setLocationListener(listener: LocationListener) {
        this@TencentMapClient.listener = listener
    }

    override fun startLocation() {
        if (locationOption.isOnceLocation) {
            // Passes the calling thread's looper, which is null on a thread that has none; the
            // same holds for continuous updates below.
            locationManager.requestSingleFreshLocation(
                locationRequest,
                this@TencentMapClient,
                Looper.myLooper()
            )
        } else {
            locationManager.requestLocationUpdates(
                locationRequest, this@TencentMapClient,
                Looper.myLooper()
            )
        }
    }

    override fun stopLocation() {
        locationManager.removeUpdates(this@TencentMapClient)
    }

    /**
     * This only drops the listener and does not stop updates, so later fixes reach the null-safe
     * call in onLocationChanged and are discarded.
     */
    override fun unRegisterLocationListener() {
        this@TencentMapClient.listener = null
    }

}
