package com.soldalin.home.activity

import android.Manifest
import android.os.Looper
import app.bus.MainThreadBus
import app.bus.Message2
import app.route.HomeRoutes
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.ch999.soldalin.R
import com.squareup.otto.Subscribe
import host.startManifestProviders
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

/** I47: a web page's jiuxunyun://app/scanCode?type=imei&callback= link opens the scan page, and the IMEI read goes back as that page's callback call. */
@RunWith(RobolectricTestRunner::class)
class ScanCodeCallbackTest {

    private val posted = mutableListOf<Message2>()
    private val listener = object {
        @Subscribe
        fun onMessage(message: Message2) {
            if (message.code == 10007) posted += message
        }
    }

    @Before
    fun setUp() {
        startManifestProviders()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        MainThreadBus.getInstance().register(listener)
    }

    @After
    fun tearDown() = MainThreadBus.getInstance().unregister(listener)

    @Test
    fun theReadImeiIsHandedToThePagesCallback() {
        HomeRoutes.register()
        val app = RuntimeEnvironment.getApplication()
        Router.RouteBuilder().url("jiuxunyun://app/scanCode?type=imei&callback=onImei").from(app).navigate()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ScanActivity::class.java.name, opened.component?.className)
        val page = Robolectric.buildActivity(ScanActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        page.findViewById<ZXingView>(R.id.scan_view).onDecoded("86'1234567890123")
        val message = waitFor { posted.firstOrNull() }
        // The code is escaped inside the script call, so a quote in it can't end the string.
        assertEquals("onImei('86\\'1234567890123')", message.content)
        assertTrue(page.isFinishing)
    }
}
