package com.soldalin.menu.module.report.view.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soldalin.menu.bean.MultiGeneralScreenData
import com.soldalin.menu.module.report.model.data.ReportFilterInfo
import host.startTenantBackend
import host.clickText
import host.shownTexts
import host.startManifestProviders
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import java.time.Duration

/**
 * The general statements screen loads its report from the back end when queried, and its drawer's
 * confirmed filter reloads the report with it and is kept as the report's saved filter.
 */
@RunWith(RobolectricTestRunner::class)
class NewGeneralStatementsActivityTest {

    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        startManifestProviders()
        // Realm, as the app sets it up once the agreement is accepted (SoldalinApplication.initAfterAgreement)
        app.init.AppInitializer.init(RuntimeEnvironment.getApplication())
        server = BackendStandIn.withDemoData()
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun waitFor(view: View, condition: (List<String>) -> Boolean): List<String> {
        val end = System.currentTimeMillis() + 10_000
        var texts = shownTexts(view)
        while (!condition(texts) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            texts = shownTexts(view)
        }
        return texts
    }

    /** Opens the screen for report type 1 and waits until its report name and drawer filter arrived. */
    private fun open(): NewGeneralStatementsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewGeneralStatementsActivity::class.java).putExtra("type", "1")
        val activity = Robolectric.buildActivity(NewGeneralStatementsActivity::class.java, intent).setup().get()
        waitFor(activity.window.decorView) { "门店销量" in it }
        return activity
    }

    @Test
    fun queriesTheReportAndSavesTheDrawerFilter() {
        val activity = open()
        val root = activity.window.decorView
        // the area filter (preset 华东) in the drawer
        val drawer = root.findViewById<DrawerLayout>(com.ch999.soldalin.R.id.drawerLayout)
        drawer.openDrawer(GravityCompat.END, false)
        assertTrue(waitFor(drawer) { "华南" in it }.containsAll(listOf("区域", "华东", "华南")))
        drawer.closeDrawer(GravityCompat.END, false)

        assertTrue(clickText(root, "查询"))
        val table = activity.viewbinding.content
        val shown = waitFor(table) { "420" in it }
        assertTrue(shown.toString(), shown.containsAll(listOf("门店", "南京店", "上海店", "销量", "120", "300", "420")))
        assertTrue("广州店" !in shown)

        // add 华南 to the area filter and confirm the drawer
        drawer.openDrawer(GravityCompat.END, false)
        waitFor(drawer) { "华南" in it }
        assertTrue(clickText(drawer, "华南"))
        assertTrue(clickText(drawer, "确定"))
        assertTrue(waitFor(table) { "500" in it }.containsAll(listOf("南京店", "上海店", "广州店", "500")))

        val saved = Realm.getDefaultInstance().where(ReportFilterInfo::class.java).equalTo("reportType", "drawer1").findFirst()!!
        val items: List<MultiGeneralScreenData> = Gson().fromJson(saved.filterInfo, object : TypeToken<List<MultiGeneralScreenData>>() {}.type)
        assertEquals("门店销量", saved.reportName)
        assertEquals(listOf("华东", "华南"), items.single { it.content.key == "area" }.content.listValue)
    }

    /** Tapping a sortable column sorts the rows down by it, the next tap up, the third back to the server's order. */
    @Test
    fun sortsRowsByTheTappedColumn() {
        val activity = open()
        assertTrue(clickText(activity.window.decorView, "查询"))
        val binding = activity.viewbinding
        waitFor(binding.content) { "420" in it }
        fun rows(): Pair<List<String>, List<String>> {
            waitFor(binding.rlvPartAnalyzeLeft) { it.size == 2 }
            return shownTexts(binding.rlvPartAnalyzeLeft) to waitFor(binding.rlvPartAnalyzeRight) { it.size == 2 }
        }
        fun tapSales() = assertTrue(waitFor(binding.title) { "销量" in it }.let { clickText(binding.title, "销量") })

        tapSales()
        assertEquals(listOf("上海店", "南京店") to listOf("300", "120"), rows())
        tapSales()
        assertEquals(listOf("南京店", "上海店") to listOf("120", "300"), rows())
        // a third tap restores the server's order (here the same as ascending), a fourth sorts down again
        tapSales()
        rows()
        tapSales()
        assertEquals(listOf("上海店", "南京店") to listOf("300", "120"), rows())
    }
}
