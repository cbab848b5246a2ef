package com.soldalin.menu.activity

import adapter.GeneralTableAdapter
import android.content.Intent
import android.os.Looper
import host.startTenantBackend
import host.clickText
import host.startManifestProviders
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
 * The general statements screen opens on its type's preset area and shows that area's stores and
 * total; choosing another area in the filter panel and querying shows that area's table.
 */
@RunWith(RobolectricTestRunner::class)
class GeneralStatementsActivityTest {

    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        startManifestProviders()
        server = BackendStandIn.withDemoData()
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun showsTheReportAndQueriesAnotherArea() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GeneralStatementsActivity::class.java)
            .putExtra("type", "1")
        val activity = Robolectric.buildActivity(GeneralStatementsActivity::class.java, intent).setup().get()
        val binding = activity.viewbinding
        val left = binding.rlvPartAnalyzeLeft.adapter as GeneralTableAdapter
        val bottom = binding.rlvPartAnalyzeBottom.adapter as GeneralTableAdapter
        waitFor { left.data.size == 2 && binding.includeTitle.tvTitle.text.isNotEmpty() }
        binding.executePendingBindings()
        assertEquals("门店", binding.tvHeaderFirst.text.toString())
        assertEquals("门店销量", binding.includeTitle.tvTitle.text.toString())
        assertEquals(listOf("南京店", "上海店"), left.data.map { it.msg })
        assertEquals(listOf("420"), bottom.data.map { it.msg })

        assertTrue(clickText(binding.includeTitle.root, "筛选"))
        waitFor { clickText(binding.rlvScreen, "华东") }
        waitFor { clickText(binding.rlvScreen, "华南") }
        assertTrue(clickText(binding.root, "查询"))
        waitFor { left.data.map { it.msg } == listOf("广州店") }
        assertEquals(listOf("广州店"), left.data.map { it.msg })
        assertEquals(listOf("80"), bottom.data.map { it.msg })
    }

    /** An area named by its code keeps the code's leading zero in the query: the report shows that area's store. */
    @Test
    fun queriesAnAreaCodeWithItsLeadingZero() {
        server.reportRows.clear()
        server.reportRows += BackendStandIn.ReportRow("深圳店", "0755", 90)
        val intent = Intent(RuntimeEnvironment.getApplication(), GeneralStatementsActivity::class.java)
            .putExtra("type", "1")
        val activity = Robolectric.buildActivity(GeneralStatementsActivity::class.java, intent).setup().get()
        val left = activity.viewbinding.rlvPartAnalyzeLeft.adapter as GeneralTableAdapter
        waitFor { left.data.isNotEmpty() }
        assertEquals(listOf("深圳店"), left.data.map { it.msg })
    }
}
