package com.soldalin.home.attendance.view

import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import com.soldalin.home.attendance.view.widget.ClockInDialogFragment
import com.ch999.soldalin.R
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AttendanceStandIn
import server.BackendStandIn
import java.time.LocalDate

/** Clock in at work (new): my attendance opened by its route locates the device inside the area and clocks in (the group asks for no photo). */
@RunWith(RobolectricTestRunner::class)
class MyAttendanceActivityTest {
    private val server = BackendStandIn.withDemoData()
    private val attendance = AttendanceStandIn(server).install()
    private lateinit var userId: String

    @Before
    fun setUp() {
        userId = startInsideTheHeadOffice(server, attendance)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun clockInInsideTheAreaIsKeptAsTodaysClockIn() {
        val activity = openMyAttendance()
        val address = activity.findViewById<TextView>(R.id.hintText)
        val clockButton = activity.findViewById<View>(R.id.imageFour)
        // The position is looked up and lies inside the area: the clock button offers a clock-in.
        waitFor { (address.text.startsWith("31.23") && clockButton.visibility == View.VISIBLE).takeIf { it } }
        assertEquals("31.23010, 121.47020", address.text.toString())
        assertEquals("上班打卡", activity.findViewById<TextView>(R.id.labelTwo).text.toString())

        clockButton.performClick()
        waitFor { (attendance.records[userId]?.get(LocalDate.now().toString())?.clockIn != null).takeIf { it } }
        val today = attendance.records[userId]?.get(LocalDate.now().toString())
        assertNotNull(today?.clockIn)
        assertEquals(null, today!!.clockOut)
    }

    /** Outside every area, in a group that allows field clock-ins: the field dialog shows the address, and its button clocks in. */
    @Test
    fun fieldClockInOutsideTheAreaGoesThroughTheFieldDialog() {
        val app = RuntimeEnvironment.getApplication()
        server.users.getValue(BackendStandIn.DEMO_PHONE).tenants.forEach { attendance.clockSettings[it] = AttendanceStandIn.ClockSettings(outerClock = true) }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.3; longitude = 121.47; time = System.currentTimeMillis() })
        val activity = openMyAttendance()
        waitFor { activity.findViewById<TextView>(R.id.labelTwo).text.takeIf { it == "外勤打卡" } }

        activity.findViewById<View>(R.id.imageFour).performClick()
        val dialog = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<ClockInDialogFragment>().firstOrNull()?.view }
        assertEquals("31.30000, 121.47000", dialog.findViewById<TextView>(R.id.searchFirstText).text.toString())
        dialog.findViewById<View>(R.id.searchRoundButton).performClick()
        waitFor { attendance.records[userId]?.get(LocalDate.now().toString())?.clockIn }
    }
}
