package com.ch999.soldalin.user.view.activity

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding2.DetailBaseBinding
import app.route.SalesAssistantRoutes
import app.route.UserRouteRegistry
import host.laidOut
import host.loginDemoUser
import host.shownTexts
import host.signOutAndStop
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor
import host.onScreen
import host.wordContrast
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import router.Router
import server.BackendStandIn
import server.BenefitsStandIn
import java.net.URLDecoder
import java.util.Base64

/**
 * The vendor service (route app/native/SoldalinService, a link of the server's menus): the tenant's
 * support entries and docking people, and a partner link opens in the web view with the user's string.
 */
@RunWith(RobolectricTestRunner::class)
class SoldaLinServiceActivityTest {

    private val server = BackendStandIn.withDemoData()

    @After
    fun tearDown() = signOutAndStop(server)

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the back's word is drawn
    fun showsTheServiceAndOpensAPartnerLinkSigned() {
        startManifestProviders()
        BenefitsStandIn(server).install().apply {
            supports["1001"] = mutableListOf(BenefitsStandIn.Support("合作伙伴", "https://partner.example/partner/open?a=1"))
            dockingPeople["1001"] = mutableListOf(BenefitsStandIn.Docking("李对接", "客户经理", "13900000001"))
            businessDocking += "1001"
        }
        startTenantBackend(server)
        val user = loginDemoUser(server, "t-svc")
        val app = RuntimeEnvironment.getApplication()
        UserRouteRegistry.registerUserRoutes()
        SalesAssistantRoutes.register()

        assertTrue(Router.openUrl(app, "app/native/SoldalinService"))
        val activity = Robolectric.buildActivity(SoldaLinServiceActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        fun shown(): List<String> = shownTexts(laidOut(content))
        val binding = DataBindingUtil.getBinding<DetailBaseBinding>((content as ViewGroup).getChildAt(0))!!
        val texts = waitFor { shown().takeIf { it.containsAll(listOf("合作伙伴", "李对接", "13900000001")) } }
        assertTrue(texts.toString(), "示例科技" in texts)

        // Once the user's string is in, the partner link opens in the web view carrying it.
        val opened = waitFor {
            binding.gridView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            shadowOf(activity).nextStartedActivity?.getStringExtra("url")?.let { URLDecoder.decode(it, "UTF-8") }?.takeIf { "params=" in it }
        }
        val params = opened.substringAfter("params=").substringBefore('&')
        assertTrue(opened, String(Base64.getDecoder().decode(URLDecoder.decode(params, "UTF-8"))) == "1001:${user.userId}")
        val back = onScreen(activity, binding.toolbar.leftImageButton) // the blue bar's back carries 返回 and leaves
        assertTrue(wordContrast(back.drawable) >= 4.5)
        back.performClick()
        assertTrue(activity.isFinishing)
    }
}
