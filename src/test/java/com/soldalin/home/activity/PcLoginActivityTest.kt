package com.soldalin.home.activity

import android.Manifest
import android.content.Intent
import android.os.Looper
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.soldalin.R
import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.database.UserDatabase
import com.google.gson.Gson
import com.google.gson.JsonObject
import host.idleUntil
import host.onScreen
import host.startManifestProviders
import host.startTenantBackend
import host.tapWord
import host.textViewOf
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
import org.robolectric.annotation.Config
import server.BackendStandIn
import server.ScanToPcStandIn
import java.util.UUID

/** J49: a PC's sign-in QR (an ordinary or an admin PC's) read on the home scan page opens the confirmation; confirming signs that PC in as the user. */
@RunWith(RobolectricTestRunner::class)
class PcLoginActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val pc = ScanToPcStandIn(server).install()

    @Before
    fun setUp() {
        startManifestProviders()
        pc.pendingLogins += listOf("pc-key-7", "pc-key-8")
        startTenantBackend(server)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val token = UUID.randomUUID().toString().also { server.sessions[it] = BackendStandIn.DEMO_PHONE }
        val me = server.users[BackendStandIn.DEMO_PHONE]!!
        val login = JsonObject().apply { addProperty("token", token); addProperty("userId", me.userId); addProperty("name", me.name) }
        UserDatabase.saveLoginUser(app, Gson().fromJson(login, LoginBean.UserInfo::class.java))
    }

    @After
    fun tearDown() = server.shutdown()

    /** Reads [code] on the home scan page and confirms the sign-in it opens; returns once the confirmation has closed. */
    private fun scanAndConfirm(code: String) {
        val app = RuntimeEnvironment.getApplication()
        val scan = Robolectric.buildActivity(ScanActivity::class.java, Intent(app, ScanActivity::class.java).putExtra("fromHome", true)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        scan.findViewById<ZXingView>(R.id.scan_view).onDecoded(code)
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(scan).nextStartedActivity
        assertEquals(PcLoginActivity::class.java.name, opened.component!!.className)
        val login = Robolectric.buildActivity(PcLoginActivity::class.java, opened).setup().get()
        // the toolbar is as high as an action bar, its title in the middle of it
        val title = onScreen(login, textViewOf(login.window.decorView, "扫码登录")!!)
        val bar = generateSequence(title.parent) { it.parent }.filterIsInstance<CustomToolBar>().first()
        val barAt = IntArray(2).also { bar.getLocationInWindow(it) }[1]
        val titleAt = IntArray(2).also { title.getLocationInWindow(it) }[1]
        assertTrue("${bar.height}", bar.height >= login.resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material))
        assertTrue("title at ${titleAt - barAt} of ${bar.height}", Math.abs((titleAt - barAt) - (barAt + bar.height - titleAt - title.height)) <= 2)
        tapWord(login, "确认登录")
        idleUntil { login.isFinishing }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aScannedPcCodeIsConfirmedAndSignsThePcIn() {
        scanAndConfirm("https://oa.example/app/pcLogin?key=pc-key-7")
        assertEquals(BackendStandIn.DEMO_PHONE, pc.signedIn["pc-key-7"])
        // An admin PC's code (app/pcAdminLogin) signs that PC in too.
        scanAndConfirm("https://oa.example/app/pcAdminLogin?key=pc-key-8")
        assertEquals(BackendStandIn.DEMO_PHONE, pc.signedIn["pc-key-8"])
    }
}
