package com.soldalin.home.activity

import android.Manifest
import android.content.Intent
import android.os.Looper
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.ch999.soldalin.R
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import server.ScanStandIn

/** I44: a barcode scanned from the home tab's scan page is looked up, and its products are offered. */
@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val scan = ScanStandIn(server).install()

    @Before
    fun setUp() {
        startManifestProviders()
        scan.products += ScanStandIn.Product("6901234567890", "iPhone 15 128G 黑色", "https://oa.example/product/1001")
        scan.products += ScanStandIn.Product("6901234567890", "iPhone 15 保护壳", "https://oa.example/product/1002")
        startTenantBackend(server)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aScannedBarcodeShowsItsProducts() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ScanActivity::class.java).putExtra("fromHome", true)
        val activity = Robolectric.buildActivity(ScanActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<ZXingView>(R.id.scan_view).onDecoded("6901234567890")

        val end = System.currentTimeMillis() + 10_000
        fun texts() = ShadowDialog.getLatestDialog()?.window?.decorView?.let { shownTexts(it) }.orEmpty()
        while (texts().none { "保护壳" in it } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Each product of the code is offered with the code it was found by.
        assertTrue(texts().toString(), texts().containsAll(listOf("iPhone 15 128G 黑色[6901234567890]", "iPhone 15 保护壳[6901234567890]")))
    }
}
