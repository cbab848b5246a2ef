/*
 * Specialises the printer bind flow so that choosing a device opens a device detail screen instead
 * of connecting in place. Returning to the activity afterwards reports a cancel to the callback.
 * The helper registers itself as a lifecycle observer of the activity when constructed, and
 * connectDevice and onResume share the needRefresh flag.
 */
package com.soldalin.home.helper

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.base.network.PrinterRepository
import app.core.PermissionDialogProvider
import printer.PrinterBindController
import printer.PrinterBindController.BindCallback
import router.Router

class SoldalinPrinterScanResultHelper(activity: FragmentActivity, callback: BindCallback) : PrinterBindController(activity, PrinterRepository(), PermissionDialogProvider(activity), callback), DefaultLifecycleObserver {

    /**
     * Starts true, so the first onResume after construction also calls callback.onCancel().
     */
    private var needRefresh = true

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun allowConnect() {
        super.allowConnect()
        // Reports a null device list as soon as the parent has allowed connecting.
        onDevicesFound(null)
    }

    override fun connectDevice(deviceId: Int, macAddr: String) {
        val bundle = Bundle().apply {
            putString("deviceMacAddress", macAddr)
            putInt("deviceId", deviceId)
        }
        Router.RouteBuilder().path("app/native/printerDeviceDetail").withBundle(bundle).context(activity).navigate()
        needRefresh = true
    }

    override fun onResume(owner: LifecycleOwner) {
        if (needRefresh) {
            callback.onCancel()
        }
        // Cleared on every resume, so later resumes stay silent until connectDevice sets the flag
        // again.
        needRefresh = false
    }

}
