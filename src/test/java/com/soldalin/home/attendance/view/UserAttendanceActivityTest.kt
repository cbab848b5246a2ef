package com.soldalin.home.attendance.view

import host.onScreen
import host.rowOf
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.R
import com.soldalin.home.attendance.view.fragment.AttendanceModifyResultDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AttendanceStandIn
import server.BackendStandIn
import java.time.LocalDate

/**
 * My attendance records (route app/native/newMonthlyAttendance): the day tab shows today's clock
 * record from the tenant's attendance service with its result, and a late clock-in is corrected
 * through the modify dialog, after which the reloaded day shows the correction.
 */
@RunWith(RobolectricTestRunner::class)
class UserAttendanceActivityTest {
    private lateinit var server: BackendStandIn
    private lateinit var attendance: AttendanceStandIn

    @Before
    fun setUp() {
        startManifestProviders()
        server = BackendStandIn.withDemoData()
        attendance = AttendanceStandIn(server).install()
        attendance.addRecord("1000", AttendanceStandIn.DayRecord(LocalDate.now().toString(), "09:12", "18:05"))
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    /** Waits until [text] shows, keeping the day list scrolled to its detail card (row 1, below the calendar). */
    private fun waitFor(root: () -> View, text: String): List<String> {
        val end = System.currentTimeMillis() + 10_000
        var texts = shownTexts(root())
        while (texts.none { it.contains(text) } && System.currentTimeMillis() < end) {
            root().findViewById<RecyclerView>(R.id.listRecyclerView)?.scrollToPosition(1)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            texts = shownTexts(root())
        }
        return texts
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun showsTheDayAndCorrectsALateClockIn() {
        val intent = Intent(RuntimeEnvironment.getApplication(), UserAttendanceActivity::class.java).putExtra("staffId", "1000")
        val activity = Robolectric.buildActivity(UserAttendanceActivity::class.java, intent).setup().get()
        val content = { activity.findViewById<View>(android.R.id.content) }
        val texts = waitFor(content, "迟到12分钟")
        assertTrue(texts.toString(), texts.any { it.contains("上班 09:12") })
        assertTrue(texts.toString(), texts.contains("迟到12分钟"))

        // Scrolled to the day's card, its row: a clock-in line (上班, time, result, 修改) and under it the clock-out line
        (activity.findViewById<RecyclerView>(R.id.listRecyclerView).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(1, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val row = rowOf(content(), "迟到12分钟")!!
        val (clockIn, lateText, modify, clockOut) = listOf(R.id.nameText, R.id.dateText, R.id.secondaryButton, R.id.priceText)
            .map { onScreen(activity, row.findViewById<TextView>(it)) }
        fun at(v: View) = IntArray(2).also { v.getLocationInWindow(it) }
        val (inLeft, inTop) = at(clockIn).toList()
        assertEquals("上班 09:12", clockIn.text.toString())
        assertEquals("下班 18:05", clockOut.text.toString())
        assertEquals("修改", modify.text.toString())
        // result and 修改 stand right of the time on its line; the clock-out line is below it
        assertTrue(listOf(lateText, modify).all { at(it)[0] > inLeft && at(it)[1] < inTop + clockIn.height && at(it)[1] + it.height > inTop })
        assertTrue(at(clockOut)[1] >= inTop + clockIn.height)

        modify.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireDialog()
        assertEquals("修改上班打卡结果", dialog.findViewById<TextView>(R.id.title).text.toString())
        // the reason is asked for by its field name: the label, and the toast when 确定 finds it empty
        assertEquals("修改原因", dialog.findViewById<TextView>(R.id.tvRemark).text.toString())
        dialog.findViewById<View>(R.id.positive).performClick()
        assertEquals("请输入修改原因", (ShadowToast.getLatestToast().view as TextView).text.toString())
        dialog.findViewById<EditText>(R.id.etRemark).setText("忘记打卡")
        dialog.findViewById<View>(R.id.positive).performClick()

        val after = waitFor(content, "已修改为正常")
        assertTrue(after.toString(), after.contains("已修改为正常"))
        assertEquals("1" to "忘记打卡", attendance.records.getValue("1000").values.single().corrections["in"])
    }

    /** The modify dialog, open when the records page is recreated (as on a rotation), closes; the page comes back. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theModifyDialogOpenWhenThePageIsRecreatedCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), UserAttendanceActivity::class.java).putExtra("staffId", "1000")
        val page = Robolectric.buildActivity(UserAttendanceActivity::class.java, intent).setup()
        val content = { page.get().findViewById<View>(android.R.id.content) }
        waitFor(content, "迟到12分钟")
        (page.get().findViewById<RecyclerView>(R.id.listRecyclerView).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(1, 0)
        shadowOf(Looper.getMainLooper()).idle()
        onScreen(page.get(), rowOf(content(), "迟到12分钟")!!.findViewById<TextView>(R.id.secondaryButton)).performClick()
        val modifyDialogs = { page.get().supportFragmentManager.fragments.filterIsInstance<AttendanceModifyResultDialogFragment>() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, modifyDialogs().size)

        page.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(modifyDialogs().isEmpty() && page.get().findViewById<View>(R.id.listRecyclerView) != null)
    }

    /** The 月 tab counts the month's days from the attendance service: today's late clock-in among them; its arrow steps back to last month and its counts. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theMonthTabCountsTheMonthsDays() {
        val lastMonth = LocalDate.now().minusMonths(1)
        attendance.addRecord("1000", AttendanceStandIn.DayRecord(lastMonth.toString(), "09:00", "18:00"))
        val intent = Intent(RuntimeEnvironment.getApplication(), UserAttendanceActivity::class.java).putExtra("staffId", "1000")
        val activity = Robolectric.buildActivity(UserAttendanceActivity::class.java, intent).setup().get()
        val content = { activity.findViewById<View>(android.R.id.content) }
        host.tapTargetOf(host.textViewOf(content(), "月")!!).performClick()
        val texts = waitFor(content, "出勤天数")
        val late = texts.indexOf("迟到")
        assertTrue(texts.toString(), late >= 1 && texts[late - 1] == "1天") // each count above its name

        onScreen(activity, activity.findViewById<View>(R.id.secondImage)).performClick()
        val label = "%02d月".format(lastMonth.monthValue)
        assertTrue(waitFor(content, label).toString(), onScreen(activity, activity.findViewById<TextView>(R.id.countLabel)).text == label)
        val counts = host.waitFor { shownTexts(content()).takeIf { it.getOrNull(it.indexOf("迟到") - 1) == "0天" } } // last month's own counts: on time
        assertEquals(counts.toString(), "1天", counts[counts.indexOf("出勤天数") - 1])
    }
}
