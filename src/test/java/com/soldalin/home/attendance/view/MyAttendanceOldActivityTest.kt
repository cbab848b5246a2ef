package com.soldalin.home.attendance.view

import host.signInDemoUser
import host.idleUntil
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend

import android.view.View
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
        val userId = signInDemoUser(server)
        attendance.addRecord(userId, AttendanceStandIn.DayRecord(LocalDate.now().toString(), "08:55", null))
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun showsTodaysClockRecords() {
        val activity = Robolectric.buildActivity(MyAttendanceOldActivity::class.java).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        idleUntil { shownTexts(content).contains("08:55") }
        val texts = shownTexts(content)
        assertTrue(texts.toString(), texts.contains("08:55"))
        assertTrue(texts.toString(), texts.contains("未打卡"))
    }
}
