package com.ch999.soldalin.view.dialog

import android.Manifest
import android.os.Bundle
import android.os.Looper
import app.route.HomeRoutes
import app.route.SalesAssistantRoutes
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.ch999.soldalin.R
import com.soldalin.home.activity.ScanActivity
import host.clickText
import host.idleUntil
import host.startManifestProviders
import host.startTenantBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import server.ScanStandIn

/** I46: the push's scan prompt opens the scan page for its order line, and the serial read there is bound to that line. */
@RunWith(RobolectricTestRunner::class)
class ScanTipsActivityDialogTest {

    private val server = BackendStandIn.withDemoData()
    private val scan = ScanStandIn(server).install()

    @Before
    fun setUp() {
        startManifestProviders()
        scan.orderLines["8801/3"] = null
        startTenantBackend(server)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun goScanBindsTheReadSerialToTheOrderLine() {
        SalesAssistantRoutes.register()
        HomeRoutes.register()
        val app = RuntimeEnvironment.getApplication()
        Router.RouteBuilder().path("scanTipsDialog").extras(Bundle().apply { putString("orderId", "8801"); putString("orderDetailId", "3") })
            .from(app).navigate()
        val prompt = shadowOf(app).nextStartedActivity
        assertEquals(ScanTipsActivityDialog::class.java.name, prompt.component?.className)
        assertNotNull(app.packageManager.resolveActivity(prompt, 0))
        val dialog = Robolectric.buildActivity(ScanTipsActivityDialog::class.java, prompt).setup().get()
        assertTrue(clickText(dialog.window.decorView, "去扫码"))

        val opened = shadowOf(dialog).nextStartedActivity
        assertEquals(ScanActivity::class.java.name, opened.component?.className)
        val page = Robolectric.buildActivity(ScanActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<ZXingView>(R.id.scan_view).onDecoded("SN20261216A")
        idleUntil { scan.orderLines["8801/3"] != null }
        assertEquals("SN20261216A", scan.orderLines["8801/3"])
    }
}
