package com.soldalin.call.calling.view.activity

import androidx.viewpager2.widget.ViewPager2
import app.route.CallRoutes
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.app.DatePickerDialog
import java.util.Calendar
import org.robolectric.shadows.ShadowDialog
import com.soldalin.call.calling.view.fragment.OutCallTaskFragment
import host.idleUntil
import host.laidOut
import android.widget.TextView
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.Router
import server.BackendStandIn
import server.CallCentreStandIn

/** The outbound call screen lists the agent's call tasks from the tenant and shows the agent offline. */
@RunWith(RobolectricTestRunner::class)
class OutCallMainActivityTest {

    private lateinit var server: BackendStandIn
    private lateinit var calls: CallCentreStandIn

    @Before
    fun setUp() {
        startManifestProviders()
        server = BackendStandIn.withDemoData()
        calls = CallCentreStandIn.withDemoData(server)
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun listsTheCallTasks() {
        // Opened by its route, as the workbench menu opens it.
        CallRoutes.register()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/native/outCallMain"))
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(OutCallMainActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        idleUntil { shownTexts(root).containsAll(listOf("13900001111", "上线", "客户电话")) }
        val texts = shownTexts(root)
        assertTrue(texts.toString(), "13900001111" in texts && "任务组：回访任务" in texts && "未处理" in texts)
        assertTrue(texts.toString(), "离线" in texts && "上线" in texts)
        // the first search field of the task filters is the search box's key
        assertTrue(texts.toString(), "客户电话" in texts)

        // the filter drawer's options read on their backgrounds, and a chosen one looks apart from the rest
        val tasks = activity.supportFragmentManager.fragments.filterIsInstance<OutCallTaskFragment>().single()
        tasks.requireView().findViewById<View>(com.ch999.soldalin.R.id.searchImage).performClick()
        fun labels(v: View): List<TextView> = if (v is TextView && v.id == call.res.ViewIds.label) listOf(v)
            else if (v is ViewGroup) (0 until v.childCount).flatMap { labels(v.getChildAt(it)) } else emptyList()
        val panel = activity.drawerBinding.bottomPanel.root
        fun option(text: String): TextView? {
            laidOut(root)
            return labels(panel).firstOrNull { it.text == text }
        }
        idleUntil { option("已处理") != null }
        fun look(text: String) = option(text)!!.let { it.currentTextColor to (it.background as ColorDrawable).color }
        (option("已处理")!!.parent as View).performClick()
        val (chosen, other) = look("已处理") to look("未处理")
        assertTrue("$chosen $other", chosen.first != chosen.second && other.first != other.second && chosen != other)
    }

    /** The call-time filter's start date can be picked up to today, no later. */
    @Test
    fun theCallTimeStartIsPickedNoLaterThanToday() {
        val activity = Robolectric.buildActivity(OutCallMainActivity::class.java).setup().get()
        val root = activity.window.decorView
        idleUntil { "客户电话" in shownTexts(root) }
        activity.supportFragmentManager.fragments.filterIsInstance<OutCallTaskFragment>().single()
            .requireView().findViewById<View>(com.ch999.soldalin.R.id.searchImage).performClick()
        val start = { laidOut(root); activity.drawerBinding.bottomPanel.root.findViewById<View>(resources.ViewIds.statsFirstText) }
        idleUntil { start() != null }
        start().performClick()
        val endOfToday = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999) }
        assertTrue((ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker.maxDate <= endOfToday.timeInMillis)
    }

    @Test
    fun listsTheCallRecords() {
        calls.tasks.getValue("1001")[0].records += mapOf(
            "userMobile" to "13900001111", "connectState" to 1, "connectStateName" to "已接通", "callTime" to "2026-12-01 10:00:00",
        )
        val activity = Robolectric.buildActivity(OutCallMainActivity::class.java).setup().get()
        val root = activity.window.decorView
        root.findViewById<ViewPager2>(resources.ViewIds.viewPager).setCurrentItem(1, false)
        idleUntil { "呼叫时间：2026-12-01 10:00:00" in shownTexts(root) }
        val texts = shownTexts(root)
        assertTrue(texts.toString(), "呼叫时间：2026-12-01 10:00:00" in texts && "已接通" in texts)
    }
}
