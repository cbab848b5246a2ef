/*
 * Wraps a map location client that keeps reporting fixes. requestLocation creates and starts a
 * single client on first use, onLocationChanged forwards every fix to the stored callback, and
 * release destroys the client so that a later request builds a new one.
 */
package app.attachment

import android.app.Activity
import mapapi.LocationListener
import app.map.MapManagerLoader
import com.ch999.lib.map.core.data.LocationBean
import com.ch999.lib.map.core.data.MapLocationClientOption
import com.ch999.lib.map.core.interfaces.IMapLocationClient

class LocationRequester(private val activity: Activity) : LocationListener {

    private var locationClient: IMapLocationClient? = null
    private var locationCallback: ((location: LocationBean) -> Unit)? = null

    fun release() {
        // 释放定位
        locationClient?.onDestroy()
        // The stored callback is kept.
        locationClient = null
    }

    fun requestLocation(callback: (location: LocationBean) -> Unit) {
        // A later call only swaps the callback; the running client keeps going.
        locationCallback = callback

        if (locationClient == null) {
            locationClient = MapManagerLoader.createLocationClient(activity).apply {
                locationOption = MapLocationClientOption().apply {
                    locationMode = MapLocationClientOption.MapLocationMode.Hight_Accuracy
                    isGpsFirst = false
                    httpTimeOut = 15000
                    interval = 5000
                    isNeedAddress = false
                    isOnceLocation = false
                    isLocationCacheEnable = false
                }
                setLocationListener(this@LocationRequester)
                startLocation()
            }
        }
    }

    override fun onLocationChanged(location: LocationBean) {
        locationCallback?.invoke(location)
    }
}
