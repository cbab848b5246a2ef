package com.soldalin.home.attendance.view

import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend

import android.os.Looper
import android.view.View
import app.database.dao.UserSession
import com.ch999.soldalin.base.database.UserDatabase
import org.junit.After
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
import java.time.LocalDate

/** My attendance (route app/native/myAttendance): today's clock-in shows, the missing clock-out says so. */
@RunWith(RobolectricTestRunner::class)
class MyAttendanceOldActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        startManifestProviders()
        server = BackendStandIn.withDemoData()
        val attendance = AttendanceStandIn(server).install()
        startTenantBackend(server)
        val app = RuntimeEnvironment.getApplication()
        val userId = server.users.getValue(BackendStandIn.DEMO_PHONE).userId
        server.sessions["tok-1"] = BackendStandIn.DEMO_PHONE
        UserDatabase.clearUser(app)
        UserDatabase.getDatabase(app)!!.getUserDao().insert(UserSession("dev-1").apply { token = "tok-1"; this.userId = userId })
        attendance.addRecord(userId, AttendanceStandIn.DayRecord(LocalDate.now().toString(), "08:55", null))
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun showsTodaysClockRecords() {
        val activity = Robolectric.buildActivity(MyAttendanceOldActivity::class.java).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        val end = System.currentTimeMillis() + 10_000
        while (!shownTexts(content).contains("08:55") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val texts = shownTexts(content)
        assertTrue(texts.toString(), texts.contains("08:55"))
        assertTrue(texts.toString(), texts.contains("未打卡"))
    }
}
