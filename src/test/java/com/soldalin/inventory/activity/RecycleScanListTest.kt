package com.soldalin.inventory.activity

import host.startManifestProviders
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.bus.MainThreadBus
import app.bus.Message2
import com.ch999.soldalin.R
import com.soldalin.inventory.bean.ScanData
import com.soldalin.inventory.bean.ScanListData
import com.squareup.otto.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import scan.ScanDataManager

/**
 * Scanning recycled goods into a transfer (business code 1): a scanned product moves from the
 * unscanned tab to the scan result and is reported to the page that opened the scanner; a code
 * that is not on the list moves nothing, and the page closes once every product is scanned.
 */
@RunWith(RobolectricTestRunner::class)
class RecycleScanListTest {

    private val reported = mutableListOf<String>()
    private val listener = object {
        @Subscribe
        fun onEvent(message: Message2) {
            if (message.code == 40004) reported.add(message.getObject().toString())
        }
    }

    private var screen: org.robolectric.android.controller.ActivityController<InventoryScanNewActivity>? = null

    @After
    fun tearDown() {
        MainThreadBus.getInstance().unregister(listener)
        screen?.destroy() // the scan page stays on the shared bus until it is destroyed
    }

    @Test
    fun scannedProductsMoveToTheResult() {
        startManifestProviders()
        MainThreadBus.getInstance().register(listener)
        val unscanned = mutableListOf(ScanData("R100", -1, "[R100]iPhone 13"), ScanData("R200", -1, "[R200]iPad"))
        ScanDataManager.scanListData = ScanListData(mutableListOf("未扫商品", "扫描结果"), mutableListOf(unscanned, mutableListOf()))
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.CAMERA")
        // the scan beeps (the host plays no sound files by itself)
        for (sound in listOf(R.raw.sound_success, R.raw.sound_error)) {
            val uri = Uri.parse("android.resource://${app.packageName}/$sound")
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), ShadowMediaPlayer.MediaInfo(200, 0))
        }

        val intent = Intent(RuntimeEnvironment.getApplication(), InventoryScanNewActivity::class.java).putExtra("businessCode", 1)
        screen = Robolectric.buildActivity(InventoryScanNewActivity::class.java, intent).setup()
        val activity = screen!!.get()
        val lists = ScanDataManager.scanListData!!.scanList!!

        // the camera reads the first product
        activity.scanView.onDecoded("R100")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("R200"), lists[0].map { it.id })
        assertEquals(listOf("R100"), lists[1].map { it.id })
        assertTrue(reported.single().contains("R100"))

        // typed by hand: one already scanned and one not on the list change nothing
        activity.decodeText("R100")
        activity.decodeText("X999")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("R200"), lists[0].map { it.id })
        assertEquals(1, reported.size)

        activity.decodeText("R200")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("R100", "R200"), lists[1].map { it.id })
        assertTrue(activity.isFinishing)
    }
}
