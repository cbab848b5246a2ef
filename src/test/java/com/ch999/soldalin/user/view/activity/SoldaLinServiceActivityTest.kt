package com.ch999.soldalin.user.view.activity

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding2.DetailBaseBinding
import com.ch999.soldalin.R
import com.ch999.soldalin.base.database.UserDatabase
import host.DemoServers
import host.clickText
import host.laidOut
import host.rowOf
import host.shownTexts
import host.startManifestProviders
import host.signInFromLauncher
import host.startedScreen
import host.systemWebView
import host.waitFor
import host.onScreen
import host.wordContrast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendStandIn
import java.util.Base64

/**
 * The vendor service (route app/native/SoldalinService, the start's workbench entry 服务商): the tenant's
 * support entries and docking people under a divider line, a partner link opens in the web view with the user's string,
 * and 权益值's benefits screen opens its 说明 page there.
 */
@RunWith(RobolectricTestRunner::class)
class SoldaLinServiceActivityTest {

    private val servers = DemoServers()

    @After
    fun tearDown() {
        UserDatabase.clearUser(RuntimeEnvironment.getApplication())
        servers.stop()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the back's word is drawn
    fun showsTheStartsServiceAndOpensAPartnerLinkSigned() {
        startManifestProviders()
        servers.start()
        // From the launcher: the agreement, the demo account's sign-in, then the workbench's 服务商.
        val main = signInFromLauncher()
        main.findViewById<View>(R.id.rb_menu).performClick()
        // The 工作台 group's tab (an app tapped before puts 常用功能 first).
        waitFor { rowOf(main.findViewById(R.id.recyclerViewTab), "工作台") }.performClick()
        waitFor { rowOf(main.findViewById(android.R.id.content), "服务商") }.performClick()
        val activity = startedScreen(waitFor { shadowOf(main).nextStartedActivity }, main)

        val content = activity.findViewById<View>(android.R.id.content)
        fun shown(): List<String> = shownTexts(laidOut(content))
        val binding = DataBindingUtil.getBinding<DetailBaseBinding>((content as ViewGroup).getChildAt(0))!!
        val texts = waitFor { shown().takeIf { it.containsAll(listOf("合作伙伴", "权益值", "李对接", "13900000001")) } }
        assertTrue(texts.toString(), "示例科技" in texts)
        val divider = onScreen(activity, binding.footerDivider) // a line across the page, not a square
        assertTrue("${divider.width}x${divider.height}", divider.width == content.width && divider.height <= 2 * divider.resources.displayMetrics.density)

        // Once the user's string is in, the partner link opens in the web view carrying it.
        val opened = waitFor {
            binding.gridView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            shadowOf(activity).nextStartedActivity?.takeIf { "params%3D" in it.getStringExtra("url").orEmpty() }
        }
        val page = shadowOf(systemWebView(startedScreen(opened, activity).window.decorView)!!).lastLoadedUrl
        assertTrue(page, page.startsWith(servers.backend.moaUrl("1001") + "/m/partner/open?id=1&"))
        val params = Uri.parse(page).getQueryParameter("params")!!
        assertTrue(page, String(Base64.getDecoder().decode(params)) == "1001:${servers.backend.users.getValue(BackendStandIn.DEMO_PHONE).userId}")
        // 权益值 opens the benefits screen, whose 说明 opens the description's page in the web view.
        binding.gridView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val benefits = startedScreen(waitFor { shadowOf(activity).nextStartedActivity }, activity)
        assertTrue(host.fillContrast(host.textViewOf(benefits.window.decorView, "说明")!!) >= 4.5) // 说明 reads on its fill
        val desc = waitFor { clickText(laidOut(benefits.window.decorView), "说明"); shadowOf(benefits).nextStartedActivity }
        assertEquals(servers.backend.moaUrl("1001") + "/m/benefits-value/desc", shadowOf(systemWebView(startedScreen(desc, benefits).window.decorView)!!).lastLoadedUrl)
        val back = onScreen(activity, binding.toolbar.leftImageButton) // the blue bar's back carries 返回 and leaves
        assertTrue(wordContrast(back.drawable) >= 4.5)
        back.performClick()
        assertTrue(activity.isFinishing)
    }
}
