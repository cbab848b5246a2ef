package com.soldalin.menu.activity.visit

import host.centreColour
import host.clickText
import host.fillContrast
import host.laidOut
import host.onScreen
import host.rowOf
import host.shownTexts
import host.startManifestProviders
import host.tapTargetOf
import host.tapWord
import host.textViewOf
import host.waitFor

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.common.AppConfig
import com.ch999.soldalin.R
import com.ch999.soldalin.SoldalinApplication
import com.ch999.soldalin.contacts.department.view.ContactsDepartmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import server.BackendStandIn
import server.ContactsStandIn
import server.VisitStandIn

/** The visit clue list: tabs counted by status, the pending clues listed with a readable 批量分配, the search's drop-down offers its keys, a task-name search narrows them; ticked clues show their tick and are allocated to a colleague. */
@RunWith(RobolectricTestRunner::class)
class NeoVisitClueManageActivityTest {
    private val server = BackendStandIn.withDemoData()
    private val waiting = listOf(VisitStandIn.Clue("1", "新机回访", "13800000001", 1), VisitStandIn.Clue("2", "以旧换新回访", "13800000002", 1))

    @Before
    fun setUp() {
        startManifestProviders()
        val tenant = server.tenants.values.first().id
        VisitStandIn(server, ContactsStandIn.withDemoData(server).apply { addStaff(1002, "李四", 1, "13800138002", "店员") }).install()
            .addClue(tenant, waiting[0])
            .addClue(tenant, waiting[1])
            .addClue(tenant, VisitStandIn.Clue("3", "售后回访", "13800000003", 3))
        server.start()
        AppConfig.moaUrl = server.moaUrl("1001")
        // the app's start after the agreement: its one HTTP client (and cache) and the colleague picker's services
        (RuntimeEnvironment.getApplication() as SoldalinApplication).initAfterAgreement()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun listsCluesByStatusAndSearchesThem() {
        val activity = Robolectric.buildActivity(NeoVisitClueManageActivity::class.java).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        waitFor { shownTexts(content).takeIf { "以旧换新回访" in it && "待分配(2)" in it } }
        // 批量分配 is white on the fill its normal mode gives it, from the first show
        val allocate = onScreen(activity, textViewOf(content, "批量分配")!!)
        assertTrue(fillContrast(allocate) >= 3.0)

        // The search bar's drop-down lists what it searches by (rows of its own window); 任务名称 is kept.
        tapWord(activity, "任务名称")
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        val choices = waitFor { windows.filterIsInstance<View>().firstOrNull { textViewOf(it, "电话号码") != null } }
        assertTrue(shownTexts(choices).toString(), shownTexts(choices).containsAll(listOf("任务名称", "电话号码", "订单号")))
        textViewOf(choices, "任务名称")!!.performClick()

        val search = activity.findViewById<View>(R.id.searchView).findViewById<EditText>(R.id.input)
        search.setText("以旧换新")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val texts = waitFor { shownTexts(content).takeIf { "新机回访" !in it } }
        assertTrue(texts.toString(), "以旧换新回访" in texts && "已回访(1)" in texts)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the ticks are drawn
    fun allocatesTickedCluesToAColleague() {
        val activity = Robolectric.buildActivity(NeoVisitClueManageActivity::class.java).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        waitFor { shownTexts(content).takeIf { "以旧换新回访" in it } }
        tapWord(activity, "批量分配")
        waitFor { shownTexts(content).takeIf { "全选" in it } } // the rows laid out again, to be ticked
        rowOf(content, waiting[0].taskName)!!.performClick()
        // a ticked row's tick looks unlike an unticked one's
        fun tick(clue: VisitStandIn.Clue) = centreColour(onScreen(activity, rowOf(content, clue.taskName)!!.findViewById<View>(R.id.ivSelect)))
        assertNotEquals(tick(waiting[1]), tick(waiting[0]))
        rowOf(content, waiting[1].taskName)!!.performClick()
        // 选择分配人 opens the colleague picker: 李四 of 总部
        onScreen(activity, activity.findViewById<View>(R.id.footer_layout)).performClick()
        val picker = Robolectric.buildActivity(ContactsDepartmentActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        tapTargetOf(waitFor { shownStarting(laidOut(picker.window.decorView), "李四") }).performClick()
        waitFor { shownTexts(content).takeIf { "李四" in it } }
        tapWord(activity, "点击分配给")
        assertTrue(clickText(ShadowDialog.getLatestDialog().window!!.decorView, "确定"))
        waitFor { shownTexts(content).takeIf { "待分配(0)" in it && "待回访(2)" in it } }
        assertEquals(listOf("李四", "李四"), waiting.map { it.staff?.name })
    }

    private fun shownStarting(root: View, start: String): TextView? = when {
        root is TextView && root.isShown && root.text.startsWith(start) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shownStarting(root.getChildAt(it), start) }
        else -> null
    }
}
