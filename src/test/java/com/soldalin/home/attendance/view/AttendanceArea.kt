package com.soldalin.home.attendance.view

import android.Manifest
import android.location.Location
import android.location.LocationManager
import app.map.MapManagerLoader
import app.route.RouteOptions
import app.util4.PageRouter
import host.signInDemoUser
import host.startWithTenant
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.Router
import server.AttendanceStandIn
import server.BackendStandIn

/**
 * Starts the app at the tenant with the demo user signed in, gives each of its tenants the head-office clock area, puts
 * the device just inside it and registers my attendance's route as app.route.HomeRoutes does; returns the user's id.
 */
fun startInsideTheHeadOffice(server: BackendStandIn, attendance: AttendanceStandIn): String {
    startWithTenant(server)
    val userId = signInDemoUser(server)
    val app = RuntimeEnvironment.getApplication()
    server.users.getValue(BackendStandIn.DEMO_PHONE).tenants.forEach {
        attendance.addArea(it, AttendanceStandIn.Area("a1", "总部考勤组", "总部", 31.23, 121.47, 300))
    }
    MapManagerLoader.initMapSdk(app)
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
        Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2301; longitude = 121.4702; time = System.currentTimeMillis() })
    Router.register("app/native/newMyAttendance", MyAttendanceActivity::class.java, null, RouteOptions().apply { setExtras(null) })
    return userId
}

/** My attendance, opened by its route. */
fun openMyAttendance(): MyAttendanceActivity {
    val app = RuntimeEnvironment.getApplication()
    PageRouter.openUrl(app, "app/native/newMyAttendance")
    return Robolectric.buildActivity(MyAttendanceActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
}
