package app.map

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.ch999.lib.map.core.data.LocationBean
import mapapi.LocationListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The location job behind clock-in and the watermark camera: the map SDK is started, a client
 * locates once, and the app gets the device's position back in WGS-84 (the SDK works in GCJ-02).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LocationClientTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun locateOnce(): LocationBean? {
        MapManagerLoader.initMapSdk(app)
        val client = MapManagerLoader.createLocationClient(app)
        client.locationOption.isOnceLocation = true
        var result: LocationBean? = null
        client.locate(object : LocationListener {
            override fun onLocationChanged(location: LocationBean) {
                result = location
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun locateGivesTheDevicePositionInWgs() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 22.543099
            longitude = 114.057868
            accuracy = 12f
            time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(LocationManager::class.java))
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)

        val bean = locateOnce()!!
        assertTrue(bean.isSuc)
        assertEquals(22.543099, bean.latLng.lat, 1e-5)
        assertEquals(114.057868, bean.latLng.lng, 1e-5)
        // The SDK's own coordinates are GCJ-02, offset by some hundred metres in China.
        assertTrue(Math.abs(bean.originalLatLng.lng - 114.057868) > 1e-3)
        assertEquals(12f, bean.accuracy, 0f)
    }

    @Test
    fun noFixIsReportedAsAFailure() {
        val bean = locateOnce()!!
        assertFalse(bean.isSuc)
    }
}
