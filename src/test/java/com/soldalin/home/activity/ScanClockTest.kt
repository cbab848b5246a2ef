package com.soldalin.home.activity

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import app.map.MapManagerLoader
import app.route.HomeRoutes
import app.util4.PageRouter
import base.AttendanceConfig
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.ch999.soldalin.R
import com.ch999.upload.library.FileUploader
import androidx.recyclerview.widget.RecyclerView
import com.soldalin.home.attendance.view.AttendanceResultActivity
import com.soldalin.home.attendance.view.MonthlyAttendanceActivity
import com.soldalin.home.attendance.view.MyAttendanceActivity
import com.soldalin.home.attendance.view.MyAttendanceOldActivity
import org.robolectric.annotation.Config
import host.laidOut
import host.signInDemoUser
import host.textViewOf
import host.startWithTenant
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.AttendanceStandIn
import server.BackendStandIn
import server.StoreStandIn
import java.time.LocalDate

/** C19/C21: a group that clocks by QR and asks for a photo: my attendance -> scan page -> the area's code -> photo -> clock-in. */
@RunWith(RobolectricTestRunner::class)
class ScanClockTest {
    private val server = BackendStandIn.withDemoData()
    private val attendance = AttendanceStandIn(server).install()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun scanningTheAreaCodeClocksInWithThePhoto() {
        val app = RuntimeEnvironment.getApplication()
        startWithTenant(server)
        FileUploader.setBaseUrl(server.baseUrl)
        val userId = signInDemoUser(server)
        server.users.getValue(BackendStandIn.DEMO_PHONE).tenants.forEach {
            attendance.addArea(it, AttendanceStandIn.Area("a1", "总部考勤组", "总部", 31.23, 121.47, 300))
            attendance.clockSettings[it] = AttendanceStandIn.ClockSettings(pictureClock = true, clockType = 2)
        }
        AttendanceConfig.setNewAttendance(true)
        MapManagerLoader.initMapSdk(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2301; longitude = 121.4702; time = System.currentTimeMillis() })
        HomeRoutes.register()

        PageRouter.openUrl(app, "app/native/newMyAttendance")
        val attendancePage = Robolectric.buildActivity(MyAttendanceActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val clockButton = attendancePage.findViewById<View>(R.id.imageFour)
        waitFor { attendancePage.findViewById<TextView>(R.id.confirmButton).text.takeIf { it == "09:00-18:00" } }
        clockButton.performClick()
        val scanIntent = shadowOf(app).nextStartedActivity
        assertEquals(ScanActivity::class.java.name, scanIntent.component?.className)

        val scan = Robolectric.buildActivity(ScanActivity::class.java, scanIntent).setup().get()
        scan.findViewById<ZXingView>(R.id.scan_view).onDecoded("https://oa.example/small-oa/sys/check-card-record/app/check-card?key=a1")
        // The group asks for a photo: the camera app is asked for one, and the test's camera writes it.
        val camera = waitFor { shadowOf(scan).nextStartedActivityForResult?.takeIf { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE } }
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(output)!!.use { it.write(ByteArray(2048) { n -> n.toByte() }) }
        shadowOf(scan).receiveResult(camera.intent, Activity.RESULT_OK, null)

        val today = waitFor { attendance.records[userId]?.get(LocalDate.now().toString())?.takeIf { it.clockIn != null } }
        assertNotNull("the clock-in keeps the uploaded photo", today.photo)
        assertTrue(server.files.getValue(today.photo!!).bytes.isNotEmpty())
        // The result page opens.
        waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == AttendanceResultActivity::class.java.name } }
    }

    /**
     * The older clock-in flow: my attendance's scan button -> the area's code -> may the user clock now (yes: not yet today) -> clock-in;
     * the monthly list then tells where it was made.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theOlderFlowAsksBeforeClockingIn() {
        val app = RuntimeEnvironment.getApplication()
        startWithTenant(server)
        val userId = signInDemoUser(server)
        server.users.getValue(BackendStandIn.DEMO_PHONE).tenants.forEach {
            attendance.addArea(it, AttendanceStandIn.Area("a1", "总部考勤组", "总部", 31.23, 121.47, 300))
            attendance.oldAttendance += it
        }
        AttendanceConfig.setNewAttendance(false)
        MapManagerLoader.initMapSdk(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2301; longitude = 121.4702; time = System.currentTimeMillis() })
        HomeRoutes.register()

        val attendancePage = Robolectric.buildActivity(MyAttendanceOldActivity::class.java).setup().get()
        attendancePage.findViewById<View>(R.id.badge_image).performClick()
        val scan = Robolectric.buildActivity(ScanActivity::class.java, shadowOf(attendancePage).nextStartedActivity).setup().get()
        scan.findViewById<ZXingView>(R.id.scan_view).onDecoded("https://oa.example/small-oa/sys/check-card-record/app/check-card?key=a1")
        assertNotNull(waitFor { attendance.records[userId]?.get(LocalDate.now().toString())?.clockIn })

        // The monthly list from the title: today's clock-in, tapped, shows the address of the place nearest where it was made.
        StoreStandIn(server).install().places += StoreStandIn.Place("总部", "上海市黄浦区总部路1号", "上海市", "上海市", 310100, "黄浦区", 31.23, 121.47)
        attendancePage.findViewById<View>(R.id.title_text).performClick()
        val monthly = Robolectric.buildActivity(MonthlyAttendanceActivity::class.java,
            waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MonthlyAttendanceActivity::class.java.name } }).setup().get()
        val list = monthly.findViewById<RecyclerView>(R.id.recyclerView)
        val today = LocalDate.now().dayOfMonth - 1
        waitFor { list.scrollToPosition(today); laidOut(list).findViewHolderForAdapterPosition(today) }.itemView.findViewById<View>(R.id.tvStartTime).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { textViewOf(it, "上海市黄浦区总部路1号") } }
    }
}
