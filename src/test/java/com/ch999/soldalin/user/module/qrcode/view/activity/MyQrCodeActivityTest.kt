package com.ch999.soldalin.user.module.qrcode.view.activity

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.res2.ResourceIds
import com.ch999.soldalin.user.view.fragment.MyFragment
import host.loginDemoUser
import host.onScreen
import host.signOutAndStop
import host.startWithUserCentre
import host.tapWord
import host.waitFor
import host.worded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendStandIn

/** My QR code (the me tab's header icon): the user's codes from the back end, one tab per WeChat platform. */
@RunWith(RobolectricTestRunner::class)
class MyQrCodeActivityTest {

    private val server = BackendStandIn.withDemoData()

    @After
    fun tearDown() = signOutAndStop(server)

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the entry's word is drawn
    fun showsTheUsersCodesPerPlatform() {
        startWithUserCentre(server).qrPlatforms["1001"] = listOf("企业微信", "公众号")
        loginDemoUser(server, "t-qr")

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MyFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val entry = fragment.requireView().findViewById<ImageView>(com.ch999.soldalin.menu.R.id.ivLeft)
        worded(host, entry) // the top-left entry carries 二维码, whole at 360x640dp
        entry.performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MyQrCodeActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(MyQrCodeActivity::class.java, intent).setup().get()
        val hint = activity.findViewById<TextView>(ResourceIds.nameText)
        val code = activity.findViewById<ImageView>(ResourceIds.avatarImage)
        waitFor { hint.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("企业微信", activity.findViewById<TextView>(ResourceIds.phoneText).text.toString())
        assertEquals("扫码添加演示用户（企业微信）", hint.text.toString())
        val first = waitFor { (code.drawable as? BitmapDrawable)?.bitmap } // the served code's picture
        onScreen(activity, code)

        tapWord(activity, "公众号")
        assertEquals("扫码添加演示用户（公众号）", hint.text.toString())
        val second = waitFor { (code.drawable as? BitmapDrawable)?.bitmap?.takeIf { !it.sameAs(first) } } // the other platform's code
        assertTrue(second.width > 0)
    }
}
