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
import java.util.concurrent.TimeUnit

/**
 * Callers must hold location permission before using this. The lint check is suppressed, and
 * getLastKnownLocation throws SecurityException without the permission.
 */
@SuppressLint("MissingPermission")
class LocationFinder(val context: Context, private val callback: LocationCallback?) {

    private val client: IMapLocationClient by lazy {
        MapManagerLoader.createLocationClient(context)
    }
    private val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private var subscription: pb0.b_2? = null
    var listener: ((LocationBean) -> Unit)? = null

    // 定位到当前经纬度的回调接口
    interface LocationCallback {
        fun onLocated(p: LatLng, altitude: Double?)
        fun onFailure()
    }

    // 定时5s查询最后一次位置数据
    @SuppressLint("CheckResult")
    private fun pollLocationUpdates() {
        mb0.h_2.m(0, 1, TimeUnit.SECONDS)
            .z(6)
            .p {
                // Maps tick n to 5 - n, e.g. 0 → 5 and 5 → 0. onTick does not use the value.
                5 - it
            }
            .y(dc0.a_2.b())
            .q(ob0.b_2.c())
            .b(object : mb0.l_2<Long?> {
                override fun onComplete() {
                    // Finishing without finding any last-known location counts as failure.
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

                override fun a(l: Long?) {
                    onTick(l!!)
                }

                private fun onTick(l: Long) {
                    val loc = findBestLastLocation()
                    if (loc != null) {
                        callback?.onLocated(
                            LatLng(loc.latitude, loc.longitude),
                            loc.altitude
                        )
                        if (subscription != null) {
                            // Disposing after the first location found stops further ticks.
                            subscription!!.dispose()
                        }
                    }
                }

                override fun d(d: pb0.b_2) {
                    // Replaces the start timer's handle, so onTick and stopLocating dispose this
                    // polling instead.
                    subscription = d
                }
            })
    }

    // 获取最精确的位置信息
    private fun findBestLastLocation(): Location? {
        var lastKnown: Location? = null
        for (provider in locationManager.allProviders) {
            val loc = locationManager.getLastKnownLocation(provider)
            // A smaller accuracy value means a tighter radius, so the most precise location wins
            // whatever its age. Returns null when no provider has one.
            if (loc != null && (lastKnown == null || loc.accuracy < lastKnown.accuracy)) {
                lastKnown = loc
            }
        }
        return lastKnown
    }

    // 开始定位
    fun startLocating() {
        // The client runs in continuous mode with caching off, but the listener stops it on the
        // first result, so only one fix is used.
        val option = MapLocationClientOption().apply {
            locationMode = MapLocationClientOption.MapLocationMode.Hight_Accuracy
            setInterval(500)
            isGpsFirst = false
            isNeedAddress = false
            isOnceLocation = false
            isLocationCacheEnable = false
            httpTimeOut = 30000
        }
        client.setLocationOption(option)
        client.setLocationListener(object : LocationListener {
            override fun onLocationChanged(location: LocationBean) {
                // The client is stopped first so a later update cannot report again. A failed
                // result falls back to reading last-known locations.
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
        // If the block below runs before the listener gets a result, the client is stopped and
        // polling of last-known locations takes over. The handle is stored so stopLocating can
        // dispose it.
        val timer = mb0.h_2.A(5, TimeUnit.SECONDS)
            .y(dc0.a_2.b())
            .q(ob0.b_2.c())
        subscription = timer.u {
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
