package com.ch999.soldalin.user.module.qrcode.view.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.res2.ResourceIds
import com.ch999.soldalin.user.view.fragment.MyFragment
import host.loginDemoUser
import host.signOutAndStop
import host.startWithUserCentre
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

/** My QR code (the me tab's header icon): the user's codes from the back end, one tab per WeChat platform. */
@RunWith(RobolectricTestRunner::class)
class MyQrCodeActivityTest {

    private val server = BackendStandIn.withDemoData()

    @After
    fun tearDown() = signOutAndStop(server)

    @Test
    fun showsTheUsersCodesPerPlatform() {
        startWithUserCentre(server).qrPlatforms["1001"] = listOf("企业微信", "公众号")
        loginDemoUser(server, "t-qr")

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MyFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.requireView().findViewById<View>(com.ch999.soldalin.menu.R.id.ivLeft).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MyQrCodeActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(MyQrCodeActivity::class.java, intent).setup().get()
        val hint = activity.findViewById<TextView>(ResourceIds.nameText)
        waitFor { hint.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("企业微信", activity.findViewById<TextView>(ResourceIds.phoneText).text.toString())
        assertEquals("扫码添加演示用户（企业微信）", hint.text.toString())

        activity.findViewById<View>(ResourceIds.levelText).performClick()
        assertEquals("扫码添加演示用户（公众号）", hint.text.toString())
    }
}
