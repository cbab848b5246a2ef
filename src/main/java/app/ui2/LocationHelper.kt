/*
 * Gets one successful location fix for an Activity, or null. Construction immediately asks for
 * location permission. setLocationCallback may be called before or after the answer arrives; the
 * permission flags plus pendingStart make locating start once in either order. Starting launches a
 * five-second timer alongside the map client. Whichever comes first, a successful fix or the timer
 * firing, invokes the callback and then releases both the timer and the client.
 */
package app.ui2

import android.app.Activity
import com.ch999.lib.map.core.data.LocationBean
import com.ch999.lib.map.core.data.MapLocationClientOption
import com.ch999.lib.map.core.interfaces.IMapLocationClient
import permission.LocationPermissionRequester
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import mapapi.LocationListener
import app.map.MapManagerLoader
import java.util.concurrent.TimeUnit

class LocationHelper(val context: Activity) {

    private val client: IMapLocationClient by lazy { MapManagerLoader.createLocationClient(context) }
    private var locationCallback: ((LocationBean?) -> Unit)? = null


    /**
     * Only one of granted or denied is ever set, because the permission result takes exactly one
     * branch.
     */
    private var permissionGranted: Boolean = false
    private var pendingStart: Boolean = false
    private var permissionDenied: Boolean = false


    init {
        LocationPermissionRequester.requestPermissions(context, null, null, true, null) { granted, _, _ ->
            if (granted) {
                permissionGranted = true
                configureClient()
                // 如果 setLocationCallback 已经先被调用，开始定位
                if (pendingStart) startLocationAfterDelay()
            } else {
                // 权限被拒绝，如果回调已设置，返回 null
                permissionDenied = true
                // If denial arrives before any callback is set, nothing is invoked here.
                // setLocationCallback later sees permissionDenied and answers null itself.
                locationCallback?.invoke(null)
            }
        }
    }

    /**
     * @param callback 如果定位成功，LocationBean非null，否则为null
     */
    fun setLocationCallback(callback: (LocationBean?) -> Unit) {
        locationCallback = callback
        if (permissionGranted) {
            startLocationAfterDelay()
        } else if (permissionDenied) {
            callback(null)
        } else {
            pendingStart = true
        }
    }

    /**
     * Runs on grant, before any start. Unsuccessful updates are ignored, so the 500 ms update
     * stream keeps running until a success or the timeout.
     */
    private fun configureClient() {
        val option = MapLocationClientOption().apply {
            locationMode = MapLocationClientOption.MapLocationMode.Hight_Accuracy
            interval = 500L // 每 500 毫秒返回一次定位结果
            isGpsFirst = false
            isNeedAddress = false
            isOnceLocation = false
            isLocationCacheEnable = false
            httpTimeOut = 30_000L
        }
        client.locationOption = option
        client.setLocationListener(object : LocationListener {
            override fun onLocationChanged(location: LocationBean) {
                if (location.isSuc) {
                    locationCallback?.invoke(location)
                    // Release disposes the timer, so after a success the timeout's null callback
                    // no longer fires.
                    release()
                }
            }

        })
    }

    private var subscription: Disposable? = null

    /**
     * Called from both the success path and the timeout path. It disposes the timer, then stops
     * and destroys the client.
     */
    private fun release() {
        subscription?.dispose()
        client.stopLocation()
        client.onDestroy()
    }

    private fun startLocationAfterDelay() {
        // The timer runs on the io scheduler but delivers on the main thread, so the timeout
        // callback runs on the main thread.
        subscription = Observable.timer(5L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // 5 秒后仍未获取到定位，返回 null
                locationCallback?.invoke(null)
                release()
            }
        client.startLocation()
    }
}
