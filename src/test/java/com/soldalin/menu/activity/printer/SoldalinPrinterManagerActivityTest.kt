package com.soldalin.menu.activity.printer

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.route.RouteRegistry
import app.route.WorkOrderRouteRegistry
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.ch999.soldalin.R
import com.chad.library.adapter.base.BaseQuickAdapter
import host.startAtStore
import host.NearbyDevice
import host.installBluetoothDevices
import host.rowOf
import com.ch999.device.base.dialog.WifiListDialogFragment
import com.inuker.bluetooth.library.BluetoothClient
import com.soldalin.home.activity.ScanActivity
import host.laidOut
import host.onScreen
import host.tapWord
import host.textViewOf
import host.shownTexts
import host.clickText
import host.startManifestProviders
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import router.Router
import server.BackendStandIn
import server.PrinterStandIn

/** The printer manager, opened by its route, lists the store's cloud printers (only those), removes one on confirm and opens one's set-up, which saves its new name; a Wi-Fi printer is looked for over Bluetooth first; 添加设备 scans a new printer, binds it from the bind sheet and its set-up joins it to the store's Wi-Fi and updates its firmware. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SoldalinPrinterManagerActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val printers = PrinterStandIn(server).install()
    private var screen: ActivityController<SoldalinPrinterManagerActivity>? = null

    @After
    fun tearDown() {
        screen?.destroy()
        BluetoothClient.NEARBY.clear()
        server.shutdown()
    }

    @Test
    fun removesTheStoresPrinterOnConfirm() {
        startManifestProviders()
        val front = printers.addPrinter("JP0001", "11", "前台打印机")
        val other = printers.addPrinter("JP0002", "12", "河西店打印机")
        startAtStore(server)

        WorkOrderRouteRegistry.registerWorkOrderRoutes()
        Router.openUrl(RuntimeEnvironment.getApplication(), "app/native/printerDeviceManage")
        val link = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        screen = Robolectric.buildActivity(SoldalinPrinterManagerActivity::class.java, link).setup()
        val activity = screen!!.get()
        assertEquals("NJ01", activity.findViewById<TextView>(R.id.area_name).text.toString())
        val list = waitFor { activity.findViewById<RecyclerView>(R.id.recyclerList).takeIf { (it.adapter as? BaseQuickAdapter<*, *>)?.data?.size == 1 } }
        laidOut(list)
        val shown = shownTexts(list)
        assertTrue(shown.toString(), shown.contains("前台打印机") && shown.contains("设备ID：JP0001"))

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_battery).performClick()
        assertTrue(clickText(ShadowDialog.getLatestDialog().window!!.decorView, "确定"))
        waitFor { printers.printers.takeIf { !it.containsKey(front.id) } }
        assertEquals(setOf(other.id), printers.printers.keys)
        waitFor { (list.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.isEmpty() } }
    }

    @Test
    fun aPrintersSetUpSavesItsNewName() {
        startManifestProviders()
        printers.areas["11"] = "NJ01"
        val counter = printers.addPrinter("YL0003", "11", "后台打印机") // a cloud printer without Bluetooth set-up
        startAtStore(server)
        com.ch999.device.printer.model.repository.RoomUpdateRepository.cloudUrl = "${server.baseUrl}/cloudPrinter/api" // as the start points it

        WorkOrderRouteRegistry.registerWorkOrderRoutes()
        Router.openUrl(RuntimeEnvironment.getApplication(), "app/native/printerDeviceManage")
        screen = Robolectric.buildActivity(SoldalinPrinterManagerActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        val manager = screen!!.get()
        val list = waitFor { manager.findViewById<RecyclerView>(R.id.recyclerList).takeIf { (it.adapter as? BaseQuickAdapter<*, *>)?.data?.size == 1 } }
        laidOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_settings).performClick()
        val link = shadowOf(manager).nextStartedActivity
        assertEquals(SoldalinPrinterDetailActivity::class.java.name, link.component?.className)

        val setUp = Robolectric.buildActivity(SoldalinPrinterDetailActivity::class.java, link).setup().get()
        val name = setUp.findViewById<TextView>(R.id.searchInput)
        waitFor { name.text.toString().takeIf { it == "后台打印机" } }
        assertEquals("YL0003", setUp.findViewById<TextView>(R.id.labelTwo).text.toString())
        assertEquals("NJ01", onScreen(setUp, setUp.findViewById<TextView>(R.id.titleText)).text.toString()) // 所属地区
        name.text = "收银台打印机"
        setUp.findViewById<View>(R.id.valueThree).performClick() // 保存
        waitFor { counter.remark.takeIf { it == "收银台打印机" } }
        assertEquals("11", counter.areaId)
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && shownTexts(it.window!!.decorView).contains("保存成功") } }
        // 打印测试: the cloud service is asked to send the printer its self test
        tapWord(setUp, "打印测试")
        waitFor { counter.commands.singleOrNull()?.takeIf { it.startsWith("SELFTEST") } }
        setUp.finish()
    }

    @Test
    fun aWifiPrinterIsLookedForOverBluetoothBeforeItsSetUp() {
        startManifestProviders()
        printers.addPrinter("JP0007", "11", "前台打印机")
        startAtStore(server)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        WorkOrderRouteRegistry.registerWorkOrderRoutes()
        Router.openUrl(app, "app/native/printerDeviceManage")
        screen = Robolectric.buildActivity(SoldalinPrinterManagerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val manager = screen!!.get()
        val list = waitFor { manager.findViewById<RecyclerView>(R.id.recyclerList).takeIf { (it.adapter as? BaseQuickAdapter<*, *>)?.data?.size == 1 } }
        laidOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_settings).performClick()

        // the Bluetooth stand-in finds no printer nearby: no set-up opens
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { d -> d.isShowing && shownTexts(d.window!!.decorView).any { it.startsWith("未匹配到云打印设备") } } }
        assertEquals(null, shadowOf(manager).nextStartedActivity)
    }

    @Test
    fun aNewPrinterNearByIsBoundFromAddAndJoinsTheStoresWifi() {
        startManifestProviders()
        val device = NearbyDevice("JP0008", "00:11:22:33:44:08", "JP0008")
        startAtStore(server)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        installBluetoothDevices(device)
        com.ch999.device.printer.model.repository.RoomUpdateRepository.cloudUrl = "${server.baseUrl}/cloudPrinter/api" // as the start points it

        RouteRegistry.registerAll()
        Router.openUrl(app, "app/native/printerDeviceManage")
        screen = Robolectric.buildActivity(SoldalinPrinterManagerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val manager = screen!!.get()
        tapWord(manager, "添加设备")
        // the scan page reads the printer's code; not bound yet, it is offered on the bind sheet
        val scan = Robolectric.buildActivity(ScanActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
        scan.findViewById<ZXingView>(R.id.scan_view).onDecoded("JP0008")
        val sheet = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { "设备id：JP0008" in shownTexts(it) } }
        onScreen(scan, textViewOf(sheet, "绑定")!!).performClick()

        // bound to the store once found over Bluetooth; the set-up connects and the Wi-Fi list comes from the printer
        val link = waitFor { shadowOf(app).nextStartedActivity }
        val counter = printers.printers.values.single()
        assertEquals("11", counter.areaId)
        assertEquals(device.address, link.getStringExtra("deviceMacAddress"))
        val setUp = Robolectric.buildActivity(SoldalinPrinterDetailActivity::class.java, link).setup().get()
        waitFor { setUp.findViewById<TextView>(R.id.labelTwo).text.takeIf { it == "JP0008" } }
        onScreen(setUp, setUp.findViewById<View>(R.id.footerTwo)).performClick()
        val wifiList = waitFor { setUp.supportFragmentManager.fragments.filterIsInstance<WifiListDialogFragment>().firstOrNull()?.view }
        rowOf(laidOut(wifiList), "门店WiFi")!!.performClick()
        onScreen(setUp, setUp.findViewById<TextView>(R.id.inputTwo)).text = "12345678"
        tapWord(setUp, "保存")

        // the printer takes the Wi-Fi, restarts on it and the set-up saves it
        waitFor { counter.wifiName.takeIf { it == "门店WiFi" } }
        assertEquals("门店WiFi", device.wifi)
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && shownTexts(it.window!!.decorView).contains("保存成功") } }

        // 检查更新: the cloud offers its newer firmware; 更新 has it sent to the printer, which restarts on it
        printers.latestFirmware = "1.1.0"
        printers.sendFirmware = { id, version -> if (id == device.id) device.install(version) }
        tapWord(setUp, "检查更新")
        val offer = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { it.isShown && "检测到可用更新，请点击更新按钮进行更新" in shownTexts(it) } }
        assertTrue(clickText(offer, "更新"))
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && "硬件升级成功" in shownTexts(it.window!!.decorView) } }
        assertEquals("1.1.0", counter.firmware)
        setUp.finish()
    }
}
