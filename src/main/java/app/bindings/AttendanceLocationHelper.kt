/*
 * Wraps a map location client for attendance clock-in. checkPermissionAndStart asks for location
 * permissions, then configureAndStart starts continuous high-accuracy updates every 5 seconds, and
 * the listener routes each update by mode. In mode 1 each fix goes to resultCallback, as does a
 * failure once two fixes in a row have failed. startLocating switches to mode 2: it restarts the
 * client and a 5-second countdown, and the first fix, the second failure or the timeout goes once
 * to altitudeCallback before the helper falls back to mode 1. The listener, the countdown and
 * setMode share mode, errorCount and countDownScope.
 */
package app.bindings

import android.app.Activity
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.ch999.baseres.permission.PermissionDescBean
import com.ch999.lib.map.core.data.LatLng
import com.ch999.lib.map.core.data.LocationBean
import com.ch999.lib.map.core.data.MapLocationClientOption
import com.ch999.lib.map.core.interfaces.IMapLocationClient
import com.soldalin.home.bean.AttendanceLocationData
import app.core.ErrorReporter
import app.core.LocationUtil
import core.PermissionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mapapi.LocationListener
import app.map.MapManagerLoader
import app.util4.AppUtils

// mode 1: results go to resultCallback; mode 2: one fix goes to altitudeCallback, with a timeout
class AttendanceLocationHelper(val activity: Activity, private var mode: Int = 1) {
    companion object

    /**
     * Gets each mode-1 fix as (latLng, null). It gets (null, errorMsg) on the second failure in a
     * row, and (null, null) when permission is denied.
     */
    var resultCallback: ((LatLng?, String?) -> Unit)? = null
    /**
     * Gets one result for each startLocating: (latLng, altitude) on success, or (null, null) on
     * the second failure or after the 5-second timeout.
     */
    var altitudeCallback: ((LatLng?, Double?) -> Unit)? = null
    /**
     * Called only when the permission dialog is used: true when granted, false when denied. It is
     * not called if the permissions were already held.
     */
    var permissionCallback: ((Boolean) -> Unit)? = null

    /**
     * Counts failed fixes in a row. Any success and every setMode reset it, so failure is reported
     * when it reaches 2 and not on later failures.
     */
    private var errorCount = 0
    /**
     * Never reset, so at most one error report is sent per helper instance.
     */
    private var errorReported = false
    /**
     * Lets checkPermissionAndStart configure and start the client only once until stopLocating
     * clears the flag.
     */
    private var locating = false

    val locationClient: IMapLocationClient by lazy {
        MapManagerLoader.createLocationClient(activity)
    }

    private var paused = false

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(result: LocationBean) {
            Log.e("TAG", "startMapLocation: ----" + result.latLng)
            if (result.isSuc) {
                if (mode == 1) {
                    resultCallback?.invoke(result.latLng, null)
                } else {
                    countDownScope?.cancel()
                    altitudeCallback?.invoke(result.latLng, result.altitude)
                    // Returns to mode 1 so later fixes go to resultCallback. The client keeps
                    // running because setMode(1) does not restart it.
                    setMode(1)
                }
                errorCount = 0
            } else {
                if (!errorReported) {
                    errorReported = true
                    ErrorReporter.sendReport(
                        "app-example_clock-android",
                        "定位数据：${GsonUtils.toJson(result)}" + " 定位开关：" + LocationUtil.isLocationEnabled(
                            activity
                        )
                    )
                }
                errorCount += 1
                // Fires on exactly the second failure. For example, fail, fail gives one callback,
                // and a third fail gives none until a success or setMode resets the count.
                if (errorCount == 2) {
                    if (mode == 1) {
                        resultCallback?.invoke(null, result.errorMsg)
                    } else {
                        countDownScope?.cancel()
                        // setMode(1) zeroes errorCount before altitudeCallback hears of the
                        // failure.
                        setMode(1)
                        altitudeCallback?.invoke(null, null)
                    }
                }
            }
        }
    }

    private fun setMode(mode: Int) {
        errorCount = 0
        this.mode = mode
        // Only mode 2 restarts the client, so the next fix is a fresh one, and it also arms the
        // timeout.
        if (mode == 2) {
            locationClient.stopLocation()
            locationClient.startLocation()
            startCountDown()
        }
    }

    fun startLocating() {
        setMode(2)
    }

    fun pauseLocation(){
        paused = true
        // Only the listener is removed; resumeLocation registers the same listener again.
        locationClient.unRegisterLocationListener()
    }

    fun resumeLocation(){
        if(paused){
            locationClient.setLocationListener(locationListener)
            paused = false
        }
    }

    fun destroy() {
        countDownScope?.cancel()
        locationClient.stopLocation()
        locationClient.onDestroy()
    }

    fun stopLocating() {
        countDownScope?.cancel()
        countDownScope = null
        if(locating){
            locationClient.stopLocation()
        }
        locating = false
        errorCount = 0
        // Runs the permission check again, so if permissions are held the client is configured and
        // started again right away.
        checkPermissionAndStart()
    }


    private var countDownScope: CoroutineScope? = null

    fun startCountDown() {
        // Cancelling the previous scope keeps only one timeout pending.
        countDownScope?.cancel()
        countDownScope = CoroutineScope(Dispatchers.Main).apply {
            launch {
                Log.e("TAG", "CoroutineScope:start")
                delay(5000L)
                // Reached only if neither a success nor a second failure cancelled the scope
                // within 5 seconds.
                altitudeCallback?.invoke(null,null)
                setMode(1)
                Log.e("TAG", "CoroutineScope:end")
            }
        }
    }


    fun checkPermissionAndStart() {
        if(locating){
            return
        }
        if (AppUtils.hasPermissions(activity, *AttendanceLocationData.permissions)) {
            locating = true
            configureAndStart()
        } else {
            val permissionObj = PermissionDescBean(
                AttendanceLocationData.permissions.toList(),
                AttendanceLocationData.title,
                AttendanceLocationData.desc
            )
            PermissionHelper.requestPermission(
                activity,
                null,
                "attendance",
                false,
                permissionObj
            ) { granted, _, state ->
                if (granted) {
                    permissionCallback?.invoke(true)
                    locating = true
                    configureAndStart()
                } else {
                    permissionCallback?.invoke(false)
                    if (state == PermissionHelper.PermissionState.NOT_GRANTED) {
                        PermissionHelper.showPermissionTip(
                            activity,
                            AttendanceLocationData.tip
                        )
                    }
                    // A null fix with no error message tells mode-1 callers that permission was
                    // denied.
                    resultCallback?.invoke(null, null)
                }
            }
        }

    }

    private val intervalMillis = 5 * 1000L
    private fun configureAndStart() {
        locationClient.locationOption = (
            MapLocationClientOption().apply {
                locationMode = MapLocationClientOption.MapLocationMode.Hight_Accuracy
                interval = intervalMillis
                isGpsFirst = false
                isNeedAddress = false
                // Asks for continuous updates every intervalMillis. The listener, not this option,
                // decides when a mode-2 request ends.
                isOnceLocation = false
                isLocationCacheEnable = false
                httpTimeOut = 30000L
            }
        )
        locationClient.setLocationListener(locationListener)
        locationClient.startLocation()
    }

}
