package app.home.viewmodel

import host.startTenantBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn
import server.HomeStandIn
import java.time.LocalDate

/** The home ranking floors: this month's sellers, in the order of the column the user taps. */
@RunWith(RobolectricTestRunner::class)
class HomeRankFloorTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = BackendStandIn.withDemoData()
        val home = HomeStandIn(server).install()
        val today = LocalDate.now()
        home.sales += HomeStandIn.Sale("1", "南京店", "张三", "手机A", 5, 1000.0, today)
        home.sales += HomeStandIn.Sale("1", "南京店", "李四", "手机B", 2, 3000.0, today)
        home.sales += HomeStandIn.Sale("2", "上海店", "王五", "手机A", 9, 900.0, today.minusMonths(1))
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun sellerRankFollowsTheTappedColumn() = runBlocking {
        val model = HomeViewModel()
        val byAmount = model.getSellerRank(1, "amount", 1).getOrThrow()
        assertEquals(listOf("李四", "张三"), byAmount.custom!!.monthList!![0].items!!.map { it.name })
        val byCountAscending = model.getSellerRank(1, "count", 0).getOrThrow()
        assertEquals(listOf("李四", "张三"), byCountAscending.custom!!.monthList!![0].items!!.map { it.name })
        val byCount = model.getSellerRank(1, "count", 1).getOrThrow()
        assertEquals(listOf("张三", "李四"), byCount.custom!!.monthList!![0].items!!.map { it.name })
        val lastMonth = model.getHotSaleRank(2, null, -1).getOrThrow()
        assertEquals(listOf("手机A"), lastMonth.custom!!.monthList!![0].items!!.map { it.productName })
    }
}
