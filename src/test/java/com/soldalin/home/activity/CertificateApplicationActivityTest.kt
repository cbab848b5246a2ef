package com.soldalin.home.activity

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.R
import com.ch999.soldalin.base.bean.AreaBean
import host.clickText
import host.idleUntil
import host.startManifestProviders
import host.startTenantBackend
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
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import server.ScanToPcStandIn

/** A scanned PC's certificate request: its types load, and the application names the PC's device, store, type and place. */
@RunWith(RobolectricTestRunner::class)
class CertificateApplicationActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val pc = ScanToPcStandIn(server).install()

    @Before
    fun setUp() {
        startManifestProviders()
        pc.pcs += ScanToPcStandIn.Pc("qr-9", "PC-0031", mapOf(1 to "收银电脑", 2 to "办公电脑"))
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun appliesForTheScannedPc() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CertificateApplicationActivity::class.java).putExtra("data", "qr-9")
        val activity = Robolectric.buildActivity(CertificateApplicationActivity::class.java, intent).setup().get()
        // The store chooser answers with the chosen area.
        shadowOf(activity).callOnActivityResult(10001, Activity.RESULT_OK,
            Intent().putExtra("areaInfo", AreaBean.AreaData("南京店", "12", "南京店")))

        activity.findViewById<android.view.View>(R.id.secondLayout).performClick()
        var list: RecyclerView? = null
        idleUntil { list = ShadowDialog.getLatestDialog()?.findViewById(R.id.choiceList); (list?.adapter?.itemCount ?: 0) == 2 }
        list!!.measure(0, 0)
        list!!.layout(0, 0, 1080, 1920)
        list!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.findViewById<EditText>(R.id.secondInput).setText("二楼财务室")
        assertTrue(clickText(activity.window.decorView, "提交"))
        idleUntil { pc.applications.isNotEmpty() }

        val applied = pc.applications.single()
        assertEquals(listOf("PC-0031", "2", "12", "二楼财务室"), listOf(applied.deviceId, applied.type.toString(), applied.areaId, applied.location))

        // The PC then shows its install QR; read on the scan page, it installs the certificate applied for.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val scan = Robolectric.buildActivity(ScanActivity::class.java, Intent(app, ScanActivity::class.java).putExtra("fromHome", true)).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        scan.findViewById<cn.bingoogolapple.qrcode.zxing.ZXingView>(R.id.scan_view).onDecoded("pcCer://cert/install?key=qr-9")
        idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let { host.textViewOf(it, "安装成功") } != null }
        assertEquals(setOf("PC-0031"), pc.installed.toSet())
    }
}
