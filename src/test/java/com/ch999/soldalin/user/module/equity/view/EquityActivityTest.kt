package com.ch999.soldalin.user.module.equity.view

import android.view.View
import app.route.UserRouteRegistry
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.Router
import server.BackendStandIn
import server.BenefitsStandIn

/** Tenant benefits (route app/native/equityValue): the balance on top and the ledger rows, newest first. */
@RunWith(RobolectricTestRunner::class)
class EquityActivityTest {

    private val server = BackendStandIn.withDemoData()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun showsBalanceAndLedger() {
        startManifestProviders()
        BenefitsStandIn(server).install().ledgers["1001"] = mutableListOf(
            BenefitsStandIn.Entry("开通奖励", 100, "系统", "2026-01-01 10:00:00"),
            BenefitsStandIn.Entry("兑换培训", -30, "张三", "2026-02-01 10:00:00"),
        )
        startTenantBackend(server)
        UserRouteRegistry.registerUserRoutes() // as the start registers them

        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/native/equityValue"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(EquityActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(EquityActivity::class.java, intent).setup().get()

        val root = activity.findViewById<View>(android.R.id.content)
        val texts = waitFor { shownTexts(root).takeIf { "兑换培训" in it && "100" in it } }
        assertTrue(texts.toString(), texts.containsAll(listOf("70", "100", "30")))
        assertTrue(texts.toString(), texts.indexOf("兑换培训") < texts.indexOf("开通奖励"))
        assertTrue(texts.toString(), "-30" in texts)
    }
}
