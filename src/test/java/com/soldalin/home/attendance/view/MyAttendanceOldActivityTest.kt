package com.soldalin.home.attendance.view

import host.signInDemoUser
import host.idleUntil
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.route.HomeRoutes
import com.ch999.soldalin.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AttendanceStandIn
import server.BackendStandIn
import java.time.LocalDate

/** My attendance (route app/native/myAttendance): today's clock-in shows, the missing clock-out says so; its title opens the monthly list. */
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

    @Test
    fun titleOpensTheMonthlyList() {
        HomeRoutes.register()
        val activity = Robolectric.buildActivity(MyAttendanceOldActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.title_text).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MonthlyAttendanceActivity::class.java.name, next?.component?.className)

        // This month's page lists each day; today's row shows the clock-in.
        val monthly = Robolectric.buildActivity(MonthlyAttendanceActivity::class.java, next).setup().get()
        val list = monthly.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { list.scrollToPosition(LocalDate.now().dayOfMonth - 1); shownTexts(list).contains("08:55") }
        assertTrue(shownTexts(list).toString(), shownTexts(list).contains("08:55"))
    }
}
