package com.soldalin.home.attendance.view

import host.idleUntil
import host.startTenantBackend
import host.startManifestProviders

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.view.View
import app.databinding.MapBinding
import app.map.MapManagerLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AttendanceStandIn
import server.BackendStandIn

/**
 * The clock-in map (route app/native/checkLocation): the screen locates the device, posts the
 * position to the tenant's attendance service and shows the clock-in area it belongs to and how
 * far outside the area's circle the device is.
 */
@RunWith(RobolectricTestRunner::class)
class ClockMapCheckActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        startManifestProviders()
        server = BackendStandIn.withDemoData()
        AttendanceStandIn(server).install().addArea(
            "1001",
            AttendanceStandIn.Area("A1", "总部考勤组", "深圳市福田区示例路1号", 22.543099, 114.057868, 300),
        )
        startTenantBackend(server)
        // The map SDK is started by the app's initialiser, which is not built yet; the host does it.
        MapManagerLoader.initMapSdk(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun openAt(latitude: Double, longitude: Double): MapBinding {
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 10f
            time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        val activity = Robolectric.buildActivity(ClockMapCheckActivity::class.java).setup().get()
        val root = activity.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) }
        val binding = MapBinding.bind(root)
        idleUntil { binding.footerLayout.visibility == View.VISIBLE }
        return binding
    }

    @Test
    fun showsTheAreaAndHowFarOutsideItTheDeviceIs() {
        // About 1,000 m north of the area's centre, whose circle is 300 m.
        val binding = openAt(22.552092, 114.057868)
        assertEquals("深圳市福田区示例路1号", binding.topInclude.firstView.text.toString())
        assertEquals("总部考勤组", binding.topInclude.secondView.text.toString())
        assertEquals("300米", binding.topInclude.thirdView.text.toString())
        val outside = binding.bottomInclude.firstText.text.toString().removeSuffix("米").toLong()
        assertTrue("outside by $outside m", outside in 695..705)
    }

    @Test
    fun insideTheCircleTheDistanceIsZero() {
        val binding = openAt(22.544, 114.058)
        assertEquals("0米", binding.bottomInclude.firstText.text.toString())
    }
}
