/*
 * Drives the device management screen. The cached area gives the default area code and the header,
 * and area picking goes through the router. Adding a device first requests Bluetooth permission,
 * then opens the Bluetooth list with the current device list. Saving a binding opens the detail
 * screen in edit mode with the address and device id. Area results come back through onPickResult
 * into onAreaSelected.
 */
package com.soldalin.menu.activity.lannotec

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.ch999.device.cut.model.bean.DeviceInfoBean
import com.ch999.device.cut.model.repository.ILannoTecRepository
import com.ch999.soldalin.base.bean.AreaBean
import lannotec.connect.LannoTecBaseActivity
import app.api.LannoTecRepository
import app.core.PermissionDialogProvider
import presenter.DialogHelper
import app.ColorRes
import router.Router
import statistics.albedor.PageTracker
import app.permission.FullScreenAdapter
import app.ui2.NightModeUtils

class SoldalinLannoTecDeviceManageActivity : LannoTecBaseActivity() {

    /**
     * Parsed at most once per activity instance because of lazy.
     */
    val areaData: AreaBean.AreaData? by lazy { LannoTecDeviceManageAreaLoader().invoke() }

    override val presenter: DialogHelper get() = PermissionDialogProvider(this)
    override fun createRepository(): ILannoTecRepository = LannoTecRepository()
    /**
     * Empty string when no area is cached, while the header title stays null in that case.
     */
    override fun loadDefaultAreaCode(): String = areaData?.code.orEmpty()
    override fun getHeaderTitle(): String? = areaData?.area
    /**
     * Sends the same area-change request as the other screens here: changeAll false, request code
     * 111.
     */
    override fun openAddDevice() {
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
    override fun onLannoTecConfirmed() {
        // connectMatchedDevice(null) is handed over as the permission request's callback rather
        // than called directly.
        PermissionDialogProvider.requestBluetoothPermission(this, "请授予蓝牙权限，否则无法修改切膜机设备") { connectMatchedDevice(null) }
    }
    override fun onPickResult(intent: Intent?) {
        val result = intent?.getSerializableExtra("areaInfo") as? AreaBean.AreaData ?: return
        // Silently ignored when the intent or its areaInfo AreaData is missing.
        onAreaSelected(result.area, result.code)
    }
    override fun updateList(data: List<DeviceInfoBean>?) {
        PermissionDialogProvider.requestBluetoothPermission(this, "请授予蓝牙权限，否则无法添加切膜机设备") {
            startActivity(
                Intent(this, SoldalinLannoTecBluetoothListActivity::class.java).apply {
                    // A null list becomes empty, and the copy into an ArrayList gives the extra a
                    // Serializable value.
                    putExtra("deviceList", ArrayList(data.orEmpty()))
                },
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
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

    override fun saveBinding(address: String?, deviceId: Int) {
        startActivity(
            Intent(this, SoldalinLannoTecDeviceDetailActivity::class.java).apply {
                putExtra("deviceMacAddress", address)
                putExtra("deviceId", deviceId)
                putExtra("addDevice", false)
                // True whenever currentDeviceId() is not -1. For example, an id of 7 gives true
                // and -1 gives false.
                putExtra("isOutDevice", currentDeviceId() != -1)
            },
        )
    }
}
