package com.soldalin.menu.activity.lannotec

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import app.api.LannoTecRepository
import app.route.WorkOrderRouteRegistry
import com.ch999.soldalin.R
import com.inuker.bluetooth.library.BluetoothClient
import host.NearbyDevice
import host.installBluetoothDevices
import host.laidOut
import host.rowOf
import host.shownTexts
import host.clickText
import host.tapWord
import host.startAtStore
import host.startManifestProviders
import host.startTenantBackend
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import router.Router
import server.BackendStandIn
import server.LannoTecStandIn

/** A bound cutter's detail names the store it belongs to (the manager opens it so once the cutter answers over Bluetooth). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SoldalinLannoTecDeviceDetailActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val lannoTec = LannoTecStandIn(server).install()

    @After
    fun tearDown() {
        BluetoothClient.NEARBY.clear()
        server.shutdown()
    }

    @Test
    fun boundCuttersDetailNamesItsStore() {
        startManifestProviders()
        lannoTec.areas["11"] = "NJ01"
        val cutter = lannoTec.addCutter("A3F5", "11", "前台切膜机")
        startTenantBackend(server)
        val intent = Intent(RuntimeEnvironment.getApplication(), SoldalinLannoTecDeviceDetailActivity::class.java)
            .putExtra("deviceId", cutter.id).putExtra("addDevice", false)
        val activity = Robolectric.buildActivity(SoldalinLannoTecDeviceDetailActivity::class.java, intent).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        waitFor { shownTexts(content).takeIf { "NJ01" in it && "前台切膜机" in it } }
    }

    /** A bound cutter out of reach: its detail fails to connect and offers 重连. */
    @Test
    fun aCutterOutOfReachOffersAReconnect() {
        startManifestProviders()
        lannoTec.areas["11"] = "NJ01"
        val cutter = lannoTec.addCutter("A3F5", "11", "前台切膜机")
        startTenantBackend(server)
        installBluetoothDevices()
        val intent = Intent(RuntimeEnvironment.getApplication(), SoldalinLannoTecDeviceDetailActivity::class.java)
            .putExtra("deviceId", cutter.id).putExtra("deviceMacAddress", "00:11:22:33:55:01")
        Robolectric.buildActivity(SoldalinLannoTecDeviceDetailActivity::class.java, intent).setup()
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && "设备连接超时，请稍后重试!" in shownTexts(it.window!!.decorView) } }
    }

    /** K82: the manager's Bluetooth list offers the cutters near by that are not bound; picking one binds it; its 检查更新 updates its firmware. */
    @Test
    fun aCutterNearByIsAddedFromTheBluetoothList() {
        startManifestProviders()
        lannoTec.areas["11"] = "NJ01"
        lannoTec.addCutter("A3F5", "11", "前台切膜机")
        startAtStore(server)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val newOne = NearbyDevice("LW_B7C2", "00:11:22:33:55:02", "B7C2")
        installBluetoothDevices(NearbyDevice("LW_A3F5", "00:11:22:33:55:01", "A3F5"), newOne)
        LannoTecRepository.filmServiceUrl = "${server.baseUrl}/filmCuttingService/thirdParty/api" // as the start points it

        WorkOrderRouteRegistry.registerWorkOrderRoutes()
        Router.openUrl(app, "app/native/lannoTecDeviceManage")
        val manager = Robolectric.buildActivity(SoldalinLannoTecDeviceManageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { shownTexts(laidOut(manager.window.decorView)).takeIf { "前台切膜机" in it } }
        manager.binding.title.performClick()
        val nearBy = Robolectric.buildActivity(SoldalinLannoTecBluetoothListActivity::class.java, waitFor { shadowOf(manager).nextStartedActivity }).setup().get()
        val row = waitFor { rowOf(laidOut(nearBy.window.decorView), "LW_B7C2") }
        assertTrue(shownTexts(nearBy.window.decorView).toString(), "LW_A3F5" !in shownTexts(nearBy.window.decorView))
        row.performClick()

        val detail = Robolectric.buildActivity(SoldalinLannoTecDeviceDetailActivity::class.java, shadowOf(nearBy).nextStartedActivity).setup().get()
        // the cutter tells its identity over Bluetooth and is bound under it
        waitFor { detail.findViewById<TextView>(R.id.input1).text.toString().takeIf { it == "切膜机B7C2" } }
        assertEquals(1, lannoTec.cutters.values.count { it.deviceIdentity == "B7C2" })

        // 检查更新: the service offers its newer firmware; 更新 has it sent to the cutter, which restarts on it
        lannoTec.latestFirmware = "1.1.0"
        lannoTec.sendFirmware = { id, version -> if (id == newOne.id) newOne.install(version) }
        detail.findViewById<View>(R.id.extra1).run { requestRectangleOnScreen(Rect(0, 0, width, height), true) } // scrolled to, as a user does
        tapWord(detail, "检查更新")
        val offer = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { it.isShown && "检测到新版本1.1.0（当前1.0.0），请点击更新按钮进行更新" in shownTexts(it) } }
        assertTrue(clickText(offer, "更新"))
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && "硬件升级成功" in shownTexts(it.window!!.decorView) } }
        assertEquals("1.1.0", newOne.version)
    }
}
