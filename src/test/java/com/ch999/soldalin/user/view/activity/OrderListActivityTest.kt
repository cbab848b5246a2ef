package com.ch999.soldalin.user.view.activity

import android.view.View
import android.view.ViewGroup
import app.route.HomeRoutes
import app.route.UserRouteRegistry
import com.ch999.lib.view.searchview.SearchView
import com.ch999.soldalin.R
import com.soldalin.home.activity.HomeSearchActivity
import host.laidOut
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor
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
import router.Router
import server.BackendStandIn
import server.CustomerStandIn
import server.MemberSearchStandIn

/** A member's order list (route app/orderList), opened from the order row of the member's search card: their orders still in progress. */
@RunWith(RobolectricTestRunner::class)
class OrderListActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val customers = CustomerStandIn(server).install()
    private val memberCards = MemberSearchStandIn(server, customers)

    @Before
    fun setUp() {
        startManifestProviders()
        memberCards.install()
        customers.members += CustomerStandIn.Member(301, "王小明", "13900001234")
        customers.members += CustomerStandIn.Member(302, "李雷", "13900005678")
        memberCards.orders += MemberSearchStandIn.Order("13900005678", "O1", "NJ01", "iPhone 15 256G", "已付款", "2026-12-01 10:00")
        memberCards.orders += MemberSearchStandIn.Order("13900005678", "O2", "NJ01", "华为 Mate 60", "已完成", "2026-11-20 15:00")
        memberCards.orders += MemberSearchStandIn.Order("13900001234", "O3", "NJ01", "小米 14", "已付款", "2026-12-02 09:00")
        startTenantBackend(server)
        HomeRoutes.register()
        UserRouteRegistry.registerUserRoutes() // as the start registers them
    }

    @After
    fun tearDown() = server.shutdown()

    private fun shown(view: View, id: Int): View? = when {
        view.id == id && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), id) }
        else -> null
    }

    @Test
    fun theCardsOrderRowListsTheMembersOrdersInProgress() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/memberDetail"))
        val search = Robolectric.buildActivity(HomeSearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        search.findViewById<SearchView>(R.id.search_view).editText.setText("13900005678")
        val card = search.findViewById<View>(android.R.id.content)
        waitFor { shownTexts(laidOut(card)).takeIf { texts -> texts.any { "iPhone 15 256G" in it } } }
        // The last order's cover ("more orders") opens the member's whole list.
        shown(card, R.id.tv_cover_more)!!.performClick()

        val intent = shadowOf(search).nextStartedActivity
        assertEquals(OrderListActivity::class.java.name, intent.component?.className)
        assertEquals("302", intent.getStringExtra("userId"))
        val list = Robolectric.buildActivity(OrderListActivity::class.java, intent).setup().get()
        val content = list.findViewById<View>(android.R.id.content)
        // Each row is bound to its record: the product, the order and its status.
        val shown = waitFor { shownTexts(laidOut(content)).takeIf { texts -> texts.any { "iPhone 15 256G" in it } } }
        assertTrue(shown.toString(), "13900005678的订单列表" in shown)
        assertTrue(shown.toString(), shown.any { "O1" in it } && "已付款" in shown)
        assertTrue(shown.toString(), shown.none { "华为 Mate 60" in it || "小米 14" in it })
    }
}
