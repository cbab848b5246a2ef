package com.soldalin.home.activity

import android.view.View
import app.route.HomeRoutes
import app.route.SalesAssistantRoutes
import com.ch999.lib.view.searchview.SearchView
import com.ch999.soldalin.R
import host.clickText
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor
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
import server.CustomerStandIn
import server.MemberSearchStandIn

/** Find a member (job 12): the home search box's route opens the search; typing a member's mobile number shows the member's card. */
@RunWith(RobolectricTestRunner::class)
class HomeSearchActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val customers = CustomerStandIn(server).install()
    private val memberCards = MemberSearchStandIn(server, customers)

    @Before
    fun setUp() {
        startManifestProviders()
        memberCards.install()
        customers.members += CustomerStandIn.Member(301, "王小明", "13900001234")
        customers.members += CustomerStandIn.Member(302, "李雷", "13900005678")
        startTenantBackend(server)
        HomeRoutes.register()
        SalesAssistantRoutes.register() // the web page route, as the start registers it
    }

    @After
    fun tearDown() = server.shutdown()

    private fun searchMember(mobile: String, until: (List<String>) -> Boolean): Pair<HomeSearchActivity, List<String>> {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/memberDetail"))
        val activity = Robolectric.buildActivity(HomeSearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        activity.findViewById<SearchView>(R.id.search_view).editText.setText(mobile)
        val content = activity.findViewById<View>(android.R.id.content)
        return activity to waitFor {
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            content.layout(0, 0, 1080, 1920)
            shownTexts(content).takeIf(until)
        }
    }

    @Test
    fun typingAMembersNumberShowsTheirCard() {
        val shown = searchMember("13900005678") { "李雷" in it }.second
        assertTrue("王小明" !in shown)
        assertTrue(shown.any { "13900005678" in it })
    }

    /** Job 12's second half: the card shows the member's diamonds, benefits and last order; 加单 opens the order form for them. */
    @Test
    fun theCardsAddOrderButtonOpensTheOrderFormForTheMember() {
        memberCards.points["13900005678"] = 2500
        memberCards.diamonds["13900005678"] = 3
        memberCards.orders += MemberSearchStandIn.Order("13900005678", "O1", "NJ01", "iPhone 15 256G", "已付款", "2026-12-01 10:00")
        val (activity, shown) = searchMember("13900005678") { texts -> "会员权益" in texts && texts.any { "iPhone 15 256G" in it } }
        assertTrue(shown.toString(), shown.any { "2500" in it } && "3" in shown)
        assertTrue(clickText(activity.findViewById(android.R.id.content), "加单"))
        val opened = shadowOf(activity).nextStartedActivity
        assertTrue(opened.toUri(0), opened.getStringExtra("url")!!.endsWith("/m/order/add?userId=302&isIdentificationCodeAdd=1"))
    }
}
