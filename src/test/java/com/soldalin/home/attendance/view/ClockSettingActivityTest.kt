package com.soldalin.home.attendance.view

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.database.dao.UserSession
import app.map.MapManagerLoader
import app.route.RouteOptions
import app.util4.PageRouter
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.soldalin.R
import com.ch999.soldalin.base.database.UserDatabase
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import router.Router
import server.AttendanceStandIn
import server.BackendStandIn

/** Clock reminders: the settings button of my attendance opens them; a picked start reminder is saved, the end one kept. */
@RunWith(RobolectricTestRunner::class)
class ClockSettingActivityTest {
    private val server = BackendStandIn.withDemoData()
    private val attendance = AttendanceStandIn(server).install()
    private lateinit var userId: String

    @Before
    fun setUp() {
        startManifestProviders()
        startTenantBackend(server)
        val app = RuntimeEnvironment.getApplication()
        userId = server.users.getValue(BackendStandIn.DEMO_PHONE).userId
        server.sessions["tok-1"] = BackendStandIn.DEMO_PHONE
        UserDatabase.clearUser(app)
        UserDatabase.getDatabase(app)!!.getUserDao().insert(UserSession("dev-1").apply { token = "tok-1"; this.userId = userId })
        server.users.getValue(BackendStandIn.DEMO_PHONE).tenants.forEach {
            attendance.addArea(it, AttendanceStandIn.Area("a1", "总部考勤组", "总部", 31.23, 121.47, 300))
        }
        attendance.reminders[userId] = 0 to 10
        MapManagerLoader.initMapSdk(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2301; longitude = 121.4702; time = System.currentTimeMillis() })
        // The route as app.route.HomeRoutes registers it.
        Router.register("app/native/newMyAttendance", MyAttendanceActivity::class.java, null, RouteOptions().apply { setExtras(null) })
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun picksAStartReminderAndKeepsTheEndOne() {
        val app = RuntimeEnvironment.getApplication()
        PageRouter.openUrl(app, "app/native/newMyAttendance")
        val attendanceScreen = Robolectric.buildActivity(MyAttendanceActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        attendanceScreen.findViewById<CustomToolBar>(R.id.toolBar).rightCustomView.performClick()
        val intent = shadowOf(attendanceScreen).nextStartedActivity
        assertEquals(ClockSettingActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ClockSettingActivity::class.java, intent).setup().get()
        val startLabel = activity.findViewById<TextView>(R.id.firstLabel)
        waitFor { activity.findViewById<TextView>(R.id.secondLabel).text.takeIf { it == "下班后10分钟" } }

        activity.findViewById<View>(R.id.layoutOne).performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.choiceList)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<RadioButton>(R.id.choiceRadio).text == "上班前15分钟" }
        row.performClick()
        waitFor { startLabel.text.takeIf { it == "上班前15分钟" } }
        assertEquals(15 to 10, attendance.reminders[userId])
    }
}
