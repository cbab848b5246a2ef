/*
 * Configures the printer binding screen. The cached area supplies the default area code and the
 * title. Area picking and camera scanning go through the router, and Bluetooth work waits on a
 * permission request. The Wi-Fi flag is set before the base onCreate, and binding a device opens
 * the printer detail screen with its address and id.
 */
package com.soldalin.menu.activity.printer

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.ch999.device.printer.model.repository.IPrinterRepository
import com.ch999.soldalin.base.bean.AreaBean
import app.util4.PermissionHelper
import app.core.PermissionDialogProvider
import presenter.DialogHelper
import printer.setup.PrinterBindActivity
import app.base.network.PrinterRepository
import app.ColorRes
import router.Router
import statistics.albedor.PageTracker
import app.permission.FullScreenAdapter
import app.ui2.NightModeUtils

class SoldalinPrinterManagerActivity : PrinterBindActivity() {

    /**
     * Lazy, so the cache is parsed at most once per activity instance. It is null when nothing
     * parsable is cached.
     */
    val areaData: AreaBean.AreaData? by lazy { PrinterManagerAreaLoader().invoke() }

    override val presenter: DialogHelper get() = PermissionDialogProvider(this)

    override fun createRepository(): IPrinterRepository = PrinterRepository()
    /**
     * Empty string when no area is cached, while the title stays null.
     */
    override fun getDefAreaCode(): String = areaData?.code.orEmpty()
    override val titleText: String? get() = areaData?.area
    override fun onHelpClick() {
        val bundle = Bundle().apply {
            putBoolean("changeAll", false)
        }
        Router.Builder()
            .url("app/changeArea")
            .bundle(bundle)
            .requestCode(111)
            .context(this)
            .go()
    }

    override fun onPermissionGranted() {
        // The area id is appended to the scan URL as it is. When it is null, nothing follows the
        // equals sign.
        Router.Builder().url("app/scan?printer_areaId=" + areaCodeId.orEmpty()).context(this).go()
    }

    override fun onPermissionDenied() {
        // When permission is denied, the camera permission is requested again through
        // PermissionHelper.
        PermissionHelper.requestMissingPermissions(this, Manifest.permission.CAMERA)
    }

    override fun onPrinterPicked(intent: Intent) {
        val result = intent?.getSerializableExtra("areaInfo") as? AreaBean.AreaData ?: return
        // Ignored when the areaInfo extra is missing or is not an AreaData.
        onAreaSelected(result.area, result.code)
    }
    override fun onBluetoothEnabled() {
        // onBluetoothDevicesFound(null) is passed as the permission request's callback instead of
        // being called at once.
        PermissionDialogProvider.requestBluetoothPermission(this, "请授予蓝牙权限，否则无法修改云打印设备") { onBluetoothDevicesFound(null) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the flag already holds while the base class's onCreate
        // runs.
        isUseWifi = true
        super.onCreate(savedInstanceState)
        FullScreenAdapter.applyStatusBarStyle(
            this,
            ContextCompat.getColor(this, ColorRes.statusBar),
            !NightModeUtils.isNightModeActive(this),
        )
    }

    override fun onResume() {
        super.onResume()
        PageTracker.trackActivity(this)
    }

    override fun bindDeviceToServer(address: String, deviceId: Int) {
        startActivity(
            Intent(this, SoldalinPrinterDetailActivity::class.java).apply {
                // Only the address and device id are sent; no addDevice flag is added here.
                putExtra("deviceMacAddress", address)
                putExtra("deviceId", deviceId)
            },
        )
    }
}
