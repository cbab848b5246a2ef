package app.user.presenter

import host.idleUntil
import host.startTenantBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AfterSalesStandIn
import server.BackendStandIn

/** My film: a user's film purchases in the chosen area, a page at a time, newest first. */
@RunWith(RobolectricTestRunner::class)
class MyFilmViewModelTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = BackendStandIn.withDemoData()
        val sales = AfterSalesStandIn(server).install()
        sales.purchases["1001"] = mutableListOf(
            AfterSalesStandIn.Purchase("u1", "10", "S1", "钢化膜", "2026-01-01"),
            AfterSalesStandIn.Purchase("u2", "10", "S2", "水凝膜", "2026-01-02"),
            AfterSalesStandIn.Purchase("u1", "20", "S3", "磨砂膜", "2026-01-03"),
            AfterSalesStandIn.Purchase("u1", "10", "S4", "防窥膜", "2026-01-04"),
        )
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun pagesTheUsersPurchasesInTheArea() {
        val model = MyFilmViewModel()
        model.loadFilmPage(mapOf("userId" to "u1", "areaId" to "10", "size" to 1, "current" to 2))
        idleUntil { model.filmPageResult.value != null }
        val page = model.filmPageResult.value!!.getOrThrow()
        assertEquals(2, page.total)
        assertEquals(2, page.pages)
        assertEquals(listOf("S1"), page.records!!.map { it.subId })
    }
}
