package app.equity.viewmodel

import host.startTenantBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn
import server.BenefitsStandIn

/** Tenant benefits: the balance of gained and consumed values, and the ledger newest first. */
@RunWith(RobolectricTestRunner::class)
class EquityViewModelTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = BackendStandIn.withDemoData()
        BenefitsStandIn(server).install().ledgers["1001"] = mutableListOf(
            BenefitsStandIn.Entry("开通奖励", 100, "系统", "2026-01-01 10:00:00"),
            BenefitsStandIn.Entry("兑换培训", -30, "张三", "2026-02-01 10:00:00"),
        )
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun balanceAndLedger() = runBlocking {
        val model = EquityViewModel()
        val title = model.getEquityTitleData().getOrThrow()
        assertEquals(listOf("70", "100", "30"), listOf(title.equityValue, title.equityGained, title.equityConsumed))
        val page = model.getEquityData(1).getOrThrow()
        assertEquals(listOf("兑换培训", "开通奖励"), page.records!!.map { it.title })
        assertEquals("-30", page.records!![0].value)
    }
}
