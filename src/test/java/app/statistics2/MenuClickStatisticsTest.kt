package app.statistics2

import app.statistics3.StatisticsConfig
import app.statistics4.BaseClientInfo
import com.ch999.lib.statistics.model.data.StatisticsData
import com.ch999.lib.statistics.reposiory.StatisticsCacheDatabase
import host.freshStatisticsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** A menu click (NewMenuFragment's recordEvent) is kept in the local cache and sent in batches. */
@RunWith(RobolectricTestRunner::class)
class MenuClickStatisticsTest {

    @Test
    fun clicksAreCachedLocallyAndUploadedAtTheThreshold() {
        val app = RuntimeEnvironment.getApplication()
        val standIn = BackendStandIn.withDemoData().start()
        val io = Executors.newSingleThreadExecutor()
        try {
            val clientInfo = object : BaseClientInfo(app) {
                override fun getUuid() = "device-1"
                override fun getCityId() = ""
                override fun getUserId() = "42"
                override fun getGps() = ""
                override fun getSaasTenant() = "1001"
                override fun getXtenant() = "1001"
                override fun getProductType() = StatisticsData.PRODUCT_TYPE_OA
            }
            freshStatisticsManager()
            StatisticsManager.init(
                StatisticsConfig.Builder(app, standIn.statisticsUrl, "", clientInfo).setUploadThreshold(2).build()
            )
            val dao = StatisticsCacheDatabase.getDatabase(app).statisticsDao
            val cached = { io.submit(Callable { dao.count() }).get() }

            StatisticsManager.recordEvent("menu-click", "", "菜单-盘点")
            waitFor { cached() == 1 }
            assertTrue(standIn.statisticsEvents.isEmpty())

            StatisticsManager.recordEvent("menu-click", "", "菜单-调拨")
            waitFor { standIn.statisticsEvents.size == 2 && cached() == 0 }
            val first = standIn.statisticsEvents[0]
            assertEquals(StatisticsData.ACTION_CLICK_VIEW, first["a"].asString)
            assertEquals("menu-click", first["et"].asString)
            assertEquals("菜单-盘点", first["en"].asString)
            assertEquals(StatisticsData.encryptUserId("42"), first["rd"].asString)
            assertEquals("菜单-调拨", standIn.statisticsEvents[1]["en"].asString)
        } finally {
            freshStatisticsManager()
            io.shutdown()
            standIn.shutdown()
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
        }
    }
}
