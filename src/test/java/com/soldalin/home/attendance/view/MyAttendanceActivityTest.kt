package com.soldalin.home.attendance.view

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import com.soldalin.home.attendance.view.widget.ClockInDialogFragment
import com.ch999.soldalin.R
import com.ch999.soldalin.face.view.ClockFaceCaptureActivity
import com.ch999.soldalin.face.view.FaceRegisterActivity
import com.ch999.soldalin.face.view.fragment.ClockFaceCaptureFragment
import com.ch999.soldalin.face.view.fragment.RegisterFaceCaptureFragment
import com.ch999.upload.library.FileUploader
import host.idleUntil
import host.laidOut
import host.onScreen
import host.rowOf
import host.tapTargetOf
import host.installCameraDevice
import host.tapWord
import host.textViewOf
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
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

    /** With a second class offered, 切换 picks it in the class dialog and the screen shows it as today's class. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun switchingTheClassShowsItAsTodaysClass() {
        attendance.classes += AttendanceStandIn.WorkClass("2", "10:00-19:00", "10:00", "19:00")
        val activity = openMyAttendance()
        val todayClass = activity.findViewById<TextView>(R.id.confirmButton)
        waitFor { todayClass.text.takeIf { it == "09:00-18:00" } }
        tapTargetOf(onScreen(activity, textViewOf(activity.window.decorView, "切换")!!)).performClick()
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        waitFor { rowOf(laidOut(dialog), "10:00-19:00") }.performClick()
        textViewOf(dialog, "确定")!!.performClick()
        waitFor { todayClass.text.takeIf { it == "10:00-19:00" } }
        assertEquals("2", attendance.todayClasses[userId])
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

    /**
     * A group that checks faces, and an earlier enrolment whose photo the server no longer holds: the face check of the
     * clock-in fails with the fail card; 重试 checks again, 重新拍照 enrols the face anew, and the next clock-in passes.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun faceCheckFailsUntilTheFaceIsTakenAgain() {
        val app = RuntimeEnvironment.getApplication()
        FileUploader.setBaseUrl(server.baseUrl)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        installCameraDevice()
        server.users.getValue(BackendStandIn.DEMO_PHONE).tenants.forEach {
            attendance.addArea(it, AttendanceStandIn.Area("a2", "门店考勤组", "总部", 31.23, 121.47, 300, AttendanceStandIn.ClockSettings(verifyType = 1)))
        }
        attendance.members[userId] = "a2"
        attendance.faces[userId] = "lost-photo"
        val activity = openMyAttendance()
        val clockButton = activity.findViewById<View>(R.id.imageFour)
        waitFor { (activity.findViewById<TextView>(R.id.hintText).text.startsWith("31.23") && clockButton.visibility == View.VISIBLE).takeIf { it } }

        clockButton.performClick()
        takeFacePhoto(activity)
        tapCardWord("重试")
        takeFacePhoto(activity)
        tapCardWord("重新拍照")
        val toRegister = waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == FaceRegisterActivity::class.java.name } }
        val register = Robolectric.buildActivity(FaceRegisterActivity::class.java, toRegister).setup().get()
        val capture = register.supportFragmentManager.fragments.filterIsInstance<RegisterFaceCaptureFragment>().single()
        idleUntil { capture.binding.viewFinder.childCount > 0 }
        capture.binding.container.performClick()
        waitFor { textViewOf(register.window.decorView, "录入成功") }
        tapWord(register, "完成")
        assertTrue(server.files.containsKey(attendance.faces[userId]))

        clockButton.performClick()
        takeFacePhoto(activity)
        assertNotNull(waitFor { attendance.records[userId]?.get(LocalDate.now().toString())?.clockIn })
    }

    /** The face camera my attendance opens: its shutter takes the photo, which goes back to my attendance. */
    private fun takeFacePhoto(activity: MyAttendanceActivity) {
        val started = waitFor { shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.component?.className == ClockFaceCaptureActivity::class.java.name } }
        val camera = Robolectric.buildActivity(ClockFaceCaptureActivity::class.java, started.intent).setup().get()
        val capture = camera.supportFragmentManager.fragments.filterIsInstance<ClockFaceCaptureFragment>().single()
        idleUntil { capture.binding.viewFinder.childCount > 0 }
        capture.binding.container.performClick()
        waitFor { camera.isFinishing.takeIf { it } }
        shadowOf(activity).receiveResult(started.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
    }

    /** Taps [word] on the face fail card, which must show it inside the screen. */
    private fun tapCardWord(word: String) {
        val card = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { textViewOf(it, word) } }
        val at = IntArray(2).also { card.getLocationOnScreen(it) }
        val size = card.resources.displayMetrics
        assertTrue("$word at ${at[0]},${at[1]}", card.width > 0 && at[0] >= 0 && at[1] >= 0 &&
            at[0] + card.width <= size.widthPixels && at[1] + card.height <= size.heightPixels)
        card.performClick()
    }
}
