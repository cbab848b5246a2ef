package app.scan

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bus.MainThreadBus
import app.bus.Message2
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.ch999.soldalin.R
import com.soldalin.home.activity.ScanActivity
import com.soldalin.home.helper.scan.model.data.ScanAddProductParam
import com.squareup.otto.Subscribe
import host.startManifestProviders
import host.startTenantBackend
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
import server.BackendStandIn
import server.ScanStandIn
import server.CustomerStandIn
import server.MemberSearchStandIn
import server.ScanOrderStandIn
import org.robolectric.annotation.Config

/** I45: a web page's scan-add-products request opens the scan page; the products scanned go back to the page. */
@RunWith(RobolectricTestRunner::class)
class ScanEventHandlerTest {

    private val server = BackendStandIn.withDemoData()
    private val scan = ScanStandIn(server).install()
    private val posted = mutableListOf<Message2>()
    private val listener = object {
        @Subscribe
        fun onMessage(message: Message2) {
            if (message.code == 10040) posted += message
        }
    }

    @Before
    fun setUp() {
        startManifestProviders()
        scan.stock += ScanStandIn.Stock("P100", "6900000000017", "AirPods Pro", "白色", 5)
        startTenantBackend(server)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        MainThreadBus.getInstance().register(listener)
    }

    @After
    fun tearDown() {
        MainThreadBus.getInstance().unregister(listener)
        server.shutdown()
    }

    @Test
    fun scannedProductsGoBackToTheTransferOrder() {
        // The web page asking is the current activity.
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(ScanEventHandler.canHandle("""{"type":3,"callback":"onProducts","toAreaId":"12"}"""))
        val started = shadowOf(page).nextStartedActivity
        val activity = Robolectric.buildActivity(ScanActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val panel = activity.findViewById<View>(R.id.scanProductList)
        val count = panel.findViewById<TextView>(R.id.P8)
        val camera = activity.findViewById<ZXingView>(R.id.scan_view)

        // The same product scanned twice is one line counted twice.
        camera.onDecoded("6900000000017")
        waitFor { count.text.takeIf { it == "已选商品(1)" } }
        camera.onDecoded("6900000000017")
        waitFor { count.text.takeIf { it == "已选商品(2)" } }
        assertEquals(1, panel.findViewById<RecyclerView>(R.id.n5).adapter?.itemCount)

        panel.findViewById<View>(R.id.Z7).performClick()
        val param = waitFor { posted.singleOrNull()?.payload as? ScanAddProductParam }
        val product = param.toTransferData().getJSONArray("list").getJSONObject(0)
        assertEquals("P100" to 2, product.getString("ppid") to product.getInt("count"))
        assertTrue(activity.isFinishing)
    }

    /** A distribution customer's return or exchange (type 1) and a purchase order (type 2) get the units or products their codes name. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun scannedProductsGoBackToAReturnOrAPurchaseOrder() {
        val customers = CustomerStandIn(server)
        ScanOrderStandIn(server, customers, MemberSearchStandIn(server, customers)).install().apply {
            products += ScanOrderStandIn.Product("3001", "数据线 Type-C", "1米", "39.00", 20, "6901")
            distributed += ScanOrderStandIn.SoldUnit("F1", "S1", "7101", "860000000000201", "iPhone 14", "黑色")
        }
        listOf(Triple("""{"type":1,"callback":"cb","specialUserId":"S1"}""", "860000000000201", "mkcId" to "7101"),
            Triple("""{"type":2,"callback":"cb","areaId":"1"}""", "6901", "ppid" to "3001")).forEach { (request, code, expected) ->
            posted.clear()
            val page = Robolectric.buildActivity(Activity::class.java).setup().get()
            assertTrue(ScanEventHandler.canHandle(request))
            val activity = Robolectric.buildActivity(ScanActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val panel = activity.findViewById<View>(R.id.scanProductList)
            activity.findViewById<ZXingView>(R.id.scan_view).onDecoded(code)
            waitFor { panel.findViewById<TextView>(R.id.P8).text.takeIf { it == "已选商品(1)" } }
            panel.findViewById<View>(R.id.Z7).performClick()
            val param = waitFor { posted.singleOrNull()?.payload as? ScanAddProductParam }
            assertEquals(expected.second, param.toTransferData().getJSONArray("list").getJSONObject(0).getString(expected.first))
        }
    }
}
