package com.soldalin.home.activity

import android.view.View
import app.route.HomeRoutes
import com.ch999.lib.view.searchview.SearchView
import com.ch999.soldalin.R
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

    @Before
    fun setUp() {
        startManifestProviders()
        MemberSearchStandIn(server, customers).install()
        customers.members += CustomerStandIn.Member(301, "王小明", "13900001234")
        customers.members += CustomerStandIn.Member(302, "李雷", "13900005678")
        startTenantBackend(server)
        HomeRoutes.register()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun typingAMembersNumberShowsTheirCard() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/memberDetail"))
        val activity = Robolectric.buildActivity(HomeSearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        activity.findViewById<SearchView>(R.id.search_view).editText.setText("13900005678")
        val content = activity.findViewById<View>(android.R.id.content)
        val shown = waitFor {
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            content.layout(0, 0, 1080, 1920)
            shownTexts(content).takeIf { "李雷" in it }
        }
        assertTrue("王小明" !in shown)
        assertTrue(shown.any { "13900005678" in it })
    }
}
