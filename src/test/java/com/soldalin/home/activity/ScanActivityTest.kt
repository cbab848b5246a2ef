package com.soldalin.home.activity

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import org.junit.Assert.assertEquals
import org.robolectric.annotation.GraphicsMode
import android.content.Intent
import android.os.Looper
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.ch999.soldalin.R
import host.idleUntil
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
import server.ScanToPcStandIn
import server.AfterSalesStandIn
import server.CustomerStandIn
import server.MemberSearchStandIn
import server.RecycleStandIn
import server.ScanOrderStandIn
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import com.ch999.lib.view.searchview.SearchView
import com.soldalin.home.helper.scan.view.AddOrderVerifyDialogFragment
import host.waitFor
import org.robolectric.annotation.Config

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

        assertProductsOffered()
    }

    /** A code that names one product opens that product's page. */
    @Test
    fun aProductsBarcodeOpensItsPage() {
        app.route.InventoryRouteRegistry.registerInventoryRoutes() // as the start registers them
        scan.products += ScanStandIn.Product("6900000000042", "iPhone 15 128G 黑色", "app/productNotes?mkcId=50001&notesType=1")
        val intent = Intent(RuntimeEnvironment.getApplication(), ScanActivity::class.java).putExtra("fromHome", true)
        val activity = Robolectric.buildActivity(ScanActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<ZXingView>(R.id.scan_view).onDecoded("6900000000042")

        var page: Intent? = null
        idleUntil { page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(activity).nextStartedActivity; page != null }
        assertEquals(com.soldalin.inventory.activity.ProductNotesActivity::class.java.name, page?.component?.className)
        assertEquals("50001", page!!.getStringExtra("mkcId"))
    }

    /** A PC page's QR, then a code: the code goes to that page (its scan QR, its IMEI QR), or an after-sales unit is received. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aQrThenACodeSendsTheCodeWhereTheQrSays() {
        val pc = ScanToPcStandIn(server).install()
        val afterSales = AfterSalesStandIn(server).install().apply { awaitingReceipt += "860000000000088" }
        fun qrThenCode(qr: String, code: String) {
            val intent = Intent(RuntimeEnvironment.getApplication(), ScanActivity::class.java).putExtra("fromHome", true)
            val activity = Robolectric.buildActivity(ScanActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<ZXingView>(R.id.scan_view).onDecoded(qr)
            idleUntil(seconds = 2) { false } // the page looks for codes again after its restart delay
            activity.findViewById<ZXingView>(R.id.scan_view).onDecoded(code)
            idleUntil { activity.isFinishing }
        }
        qrThenCode("jiuxunyun://app/pcScan?pcId=PC-0001&page=stock", "6901234567890")
        qrThenCode("https://oa.example/app/uploadImeiToMq?pcId=PC-0001&imei=", "860000000000077")
        qrThenCode("https://oa.example/after-sale-receive-goods?staffId=1001", "860000000000088")
        assertEquals(listOf("6901234567890", "860000000000077"), pc.sentCodes.map { it.code })
        assertEquals(mapOf("pcId" to "PC-0001"), pc.sentCodes[1].params)
        assertEquals(mapOf("860000000000088" to "1001"), afterSales.received.toMap())
    }

    /** A product's link scanned from home goes into the cart; 提交订单 with a member's identification code orders it for them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aScannedProductLinkIsOrderedForTheMemberOfItsCode() {
        val customers = CustomerStandIn(server).install().apply { members += CustomerStandIn.Member(201, "李雷", "13800000001") }
        RecycleStandIn(server, customers).install()
        val sales = MemberSearchStandIn(server, customers).install()
        ScanOrderStandIn(server, customers, sales).install().apply {
            products += ScanOrderStandIn.Product("3001", "数据线 Type-C", "1米", "39.00", 20)
            codes["1234"] = "13800000001"
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ScanActivity::class.java).putExtra("fromHome", true)
        val activity = Robolectric.buildActivity(ScanActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<ZXingView>(R.id.scan_view).onDecoded("https://oa.example/product/3001")
        val cart = activity.findViewById<View>(R.id.scanProductList)
        waitFor { cart.findViewById<TextView>(R.id.P8).text.takeIf { it == "已选商品(1)" } }

        cart.findViewById<View>(R.id.Z7).performClick() // 提交订单
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.headerSearch) != null } }
        dialog.findViewById<SearchView>(R.id.headerSearch).binding.input.apply { setText("1234") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH) // 会员识别码, the keyboard's search
        waitFor { dialog.findViewById<TextView>(R.id.headerText).text.takeIf { "李雷" in it } }
        dialog.findViewById<View>(R.id.buttonTwo).performClick() // 确定
        val order = waitFor { sales.orders.singleOrNull() }
        assertEquals("13800000001" to "数据线 Type-C", order.mobile to order.product)
    }

    /** The order dialog of 提交订单, open when the scan page is recreated (as on a rotation), closes; the page comes back. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theOrderDialogOpenWhenThePageIsRecreatedCloses() {
        val customers = CustomerStandIn(server).install()
        RecycleStandIn(server, customers).install()
        ScanOrderStandIn(server, customers, MemberSearchStandIn(server, customers).install()).install().apply {
            products += ScanOrderStandIn.Product("3001", "数据线 Type-C", "1米", "39.00", 20)
        }
        val scanPage = Robolectric.buildActivity(ScanActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ScanActivity::class.java).putExtra("fromHome", true)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        scanPage.get().findViewById<ZXingView>(R.id.scan_view).onDecoded("https://oa.example/product/3001")
        val cart = scanPage.get().findViewById<View>(R.id.scanProductList)
        waitFor { cart.findViewById<TextView>(R.id.P8).text.takeIf { it == "已选商品(1)" } }
        cart.findViewById<View>(R.id.Z7).performClick() // 提交订单
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.headerSearch) != null } }

        scanPage.recreate()
        val orderDialogs = { scanPage.get().supportFragmentManager.fragments.filterIsInstance<AddOrderVerifyDialogFragment>() }
        idleUntil { orderDialogs().isEmpty() }
        assertTrue(orderDialogs().isEmpty() && scanPage.get().findViewById<View>(R.id.scan_view) != null)
    }

    private fun assertProductsOffered() {
        fun texts() = ShadowDialog.getLatestDialog()?.window?.decorView?.let { shownTexts(it) }.orEmpty()
        idleUntil { texts().any { "保护壳" in it } }
        // Each product of the code is offered with the code it was found by.
        assertTrue(texts().toString(), texts().containsAll(listOf("iPhone 15 128G 黑色[6901234567890]", "iPhone 15 保护壳[6901234567890]")))
    }

    /** The album button: the code is read from the picked picture and looked up the same way. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aBarcodePictureFromTheAlbumShowsItsProducts() {
        val app = RuntimeEnvironment.getApplication()
        val matrix = QRCodeWriter().encode("6901234567890", BarcodeFormat.QR_CODE, 300, 300)
        val picture = File(app.cacheDir, "code.png")
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (y in 0 until 300) for (x in 0 until 300) bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app, ScanActivity::class.java).putExtra("fromHome", true)
        val activity = Robolectric.buildActivity(ScanActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.view_album).performClick()
        val album = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.action)
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        assertProductsOffered()
    }
}
