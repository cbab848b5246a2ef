/*
 * Lets the user pick a Bluetooth device address and then opens the device detail screen in add
 * mode for it. Scanning and the list itself come from the base activity. This subclass only
 * supplies the permission dialog presenter, the status bar style and the hand-off when an address
 * is chosen.
 */
package com.soldalin.menu.activity.lannotec

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import lannotec.LannoTecBluetoothBaseActivity
import app.core.PermissionDialogProvider
import presenter.DialogHelper
import app.ColorRes
import app.permission.FullScreenAdapter
import app.ui2.NightModeUtils

class SoldalinLannoTecBluetoothListActivity : LannoTecBluetoothBaseActivity() {

    /**
     * A new PermissionDialogProvider is built on every read of presenter.
     */
    override val presenter: DialogHelper get() = PermissionDialogProvider(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The third argument is true outside night mode and false inside it.
        FullScreenAdapter.applyStatusBarStyle(
            this,
            ContextCompat.getColor(this, ColorRes.statusBar),
            !NightModeUtils.isNightModeActive(this),
        )
    }

    override fun onAddressSelected(address: String) {
        startActivity(
            Intent(this, SoldalinLannoTecDeviceDetailActivity::class.java).apply {
                // The detail screen gets the chosen MAC address with addDevice set to true. The
                // manage screen's hand-off sends false instead, which tells the two paths apart.
                putExtra("deviceMacAddress", address)
                putExtra("addDevice", true)
            },
        )
    }

}
