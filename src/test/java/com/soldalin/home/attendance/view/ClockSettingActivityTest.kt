package com.soldalin.home.attendance.view

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.soldalin.R
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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
        userId = startInsideTheHeadOffice(server, attendance)
        attendance.reminders[userId] = 0 to 10
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun picksAStartReminderAndKeepsTheEndOne() {
        val attendanceScreen = openMyAttendance()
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
