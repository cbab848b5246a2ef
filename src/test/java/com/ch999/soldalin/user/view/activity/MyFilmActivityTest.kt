package com.ch999.soldalin.user.view.activity

import android.view.View
import android.widget.TextView
import app.res2.ResourceIds
import app.route.RouteRegistry
import com.ch999.soldalin.base.bean.AreaBean
import com.google.gson.Gson
import host.onScreen
import host.shownTexts
import host.tapTargetOf
import host.textViewOf
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import server.AfterSalesStandIn
import server.BackendStandIn
import storage.SpHelper

/** My film (the link app/mySticker?userId=...): the user's film purchases in the chosen area, newest first, each with its product and price. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MyFilmActivityTest {

    private val server = BackendStandIn.withDemoData()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun showsTheUsersPurchasesInTheChosenArea() {
        startManifestProviders()
        AfterSalesStandIn(server).install().purchases["1001"] = mutableListOf(
            AfterSalesStandIn.Purchase("u1", "10", "S1", "钢化膜", "2026-01-01"),
            AfterSalesStandIn.Purchase("u2", "10", "S2", "水凝膜", "2026-01-02"),
            AfterSalesStandIn.Purchase("u1", "20", "S3", "磨砂膜", "2026-01-03"),
            AfterSalesStandIn.Purchase("u1", "10", "S4", "防窥膜", "2026-01-04", "59.00"),
        )
        startTenantBackend(server)
        RouteRegistry.registerAll() // as the start registers them
        // the area the area chooser saved
        SpHelper.putString("sp_key_area", Gson().toJson(AreaBean.AreaData("一区", "10", "一区")))

        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/mySticker?userId=u1"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MyFilmActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(MyFilmActivity::class.java, intent).setup().get()

        assertEquals("一区", activity.findViewById<TextView>(ResourceIds.areaText).text.toString())
        val root = activity.findViewById<View>(android.R.id.content)
        val texts = waitFor { shownTexts(root).takeIf { "S1" in it } }
        assertTrue(texts.toString(), texts.indexOf("S4") in 0 until texts.indexOf("S1"))
        assertFalse(texts.toString(), "S2" in texts || "S3" in texts)
        onScreen(activity, textViewOf(root, "防窥膜")!!) // the row's product, with what it cost
        assertTrue(texts.toString(), "金额：¥59.00" in texts)
    }

    /** A purchase's year service with uses left: 去使用 has the service checked, then opens its page. */
    @Test
    fun aServiceWithUsesLeftOpensItsPageAfterTheCheck() {
        startManifestProviders()
        AfterSalesStandIn(server).install().purchases["1001"] = mutableListOf(AfterSalesStandIn.Purchase("u1", "10", "S1", "钢化膜", "2026-01-01",
            services = listOf(AfterSalesStandIn.Service("B1", "年度贴膜服务", 3, "2099-01-01", used = 1))))
        startTenantBackend(server)
        RouteRegistry.registerAll()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/mySticker?userId=u1"))
        val activity = Robolectric.buildActivity(MyFilmActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        val use = waitFor { textViewOf(activity.findViewById(android.R.id.content), "去使用") }
        tapTargetOf(onScreen(activity, use)).performClick()
        val opened = waitFor { shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity }
        assertTrue(opened.toUri(0), opened.getStringExtra("url")!!.endsWith("/m/after-service/use?servicesBuyId=B1&isIdentificationCodeAdd=0"))
    }
}
