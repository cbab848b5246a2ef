/*
 * Finds the device's current coordinates once. The map library's location client runs in
 * continuous mode, and the first result or a 5 s timeout stops it. A failed result or the timeout
 * falls back to polling the platform's last known locations every second for six ticks. Polling
 * reports the most accurate location found, or calls onFailure when none appears. subscription
 * holds whichever Rx timer is active, so stopLocating and each path cancel the current one.
 */
package app.bindings

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import mapapi.LocationListener
import app.map.MapManagerLoader
import com.ch999.lib.map.core.data.LatLng
import com.ch999.lib.map.core.data.LocationBean
import com.ch999.lib.map.core.data.MapLocationClientOption
import com.ch999.lib.map.core.interfaces.IMapLocationClient
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@SuppressLint("MissingPermission")
class LocationFinder(val context: Context, private val callback: LocationCallback?) {

    /**
     * Created on first use by startLocating or stopLocating.
     */
    private val client: IMapLocationClient by lazy {
        MapManagerLoader.createLocationClient(context)
    }
    private val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Holds the 5 s timeout first and then the polling stream; both are disposed through it.
     */
    private var subscription: Disposable? = null
    /**
     * Receives the full result only when the client reports success.
     */
    var listener: ((LocationBean) -> Unit)? = null

    // 定位到当前经纬度的回调接口
    interface LocationCallback {
        fun onLocated(p: LatLng, altitude: Double?)
        fun onFailure()
    }

    // 定时5s查询最后一次位置数据
    @SuppressLint("CheckResult")
    private fun pollLocationUpdates() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(6)
            .map {
                // Counts down from 5 to 0. onTick receives the value but does not use it.
                5 - it
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                // Reached only if no tick found a location, because a found location disposes the
                // stream first.
                override fun onComplete() {
                    subscription?.dispose()
                    if (callback != null) {
                        callback.onFailure()
                    }
                }

                override fun onError(t: Throwable) {
                    subscription?.dispose()
                    if (callback != null) {
                        callback.onFailure()
                    }
                }

                override fun onNext(l: Long) {
                    onTick(l)
                }

                private fun onTick(l: Long) {
                    val loc = findBestLastLocation()
                    if (loc != null) {
                        callback?.onLocated(
                            LatLng(loc.latitude, loc.longitude),
                            loc.altitude
                        )
                        if (subscription != null) {
                            subscription!!.dispose()
                        }
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    subscription = d
                }
            })
    }

    // 获取最精确的位置信息
    private fun findBestLastLocation(): Location? {
        var lastKnown: Location? = null
        // Keeps the fix with the smallest accuracy radius across all providers; for example, a 30
        // m network fix beats a 50 m GPS fix. Providers with no fix are skipped, and null means no
        // provider had one.
        for (provider in locationManager.allProviders) {
            val loc = locationManager.getLastKnownLocation(provider)
            if (loc != null && (lastKnown == null || loc.accuracy < lastKnown.accuracy)) {
                lastKnown = loc
            }
        }
        return lastKnown
    }

    // 开始定位
    fun startLocating() {
        val option = MapLocationClientOption().apply {
            locationMode = MapLocationClientOption.MapLocationMode.Hight_Accuracy
            // Updates are requested every 500 ms, but the listener stops the client at the first
            // callback.
            interval = 500
            isGpsFirst = false
            isNeedAddress = false
            isOnceLocation = false
            isLocationCacheEnable = false
            httpTimeOut = 30000
        }
        client.locationOption = option
        client.setLocationListener(object : LocationListener {
            override fun onLocationChanged(location: LocationBean) {
                // Stopping first also disposes the 5 s timeout, so the fallback polling cannot
                // start twice.
                stopLocating()
                if (location.isSuc) {
                    callback?.onLocated(location.latLng, location.altitude)
                    listener?.invoke(location)
                } else {
                    pollLocationUpdates()
                }
            }
        })
        client.startLocation()
        val timer = Observable.timer(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // If no callback arrives within 5 s, the client is stopped and polling takes over.
        subscription = timer.subscribe {
            stopLocating()
            pollLocationUpdates()
        }
    }

    // 关闭定位及停止轮询
    fun stopLocating() {
        subscription?.dispose()
        client.stopLocation()
    }


}
