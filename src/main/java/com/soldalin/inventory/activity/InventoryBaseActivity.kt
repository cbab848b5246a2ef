/*
 * Sends key events that the shared scan-gun helper recognises into a per-activity input buffer,
 * and passes finished scans to subclasses through onScanGunSuccess. The companion helper must be
 * set before onStart, because the buffer is only created there. Until then, every key goes through
 * normal dispatch.
 */
package com.soldalin.inventory.activity

import android.view.KeyEvent
import com.ch999.soldalin.base.vew.activity.BaseAACActivity
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.soldalin.inventory.uitl.ScanGunKeyEventHelper
import com.gardevex.mylib.Tools.Logs

abstract class InventoryBaseActivity<T : BaseViewModel<*>>:
    BaseAACActivity<T>(), ScanGunKeyEventHelper.ScanSuccessListener {


    private var mScanEventHelper: ScanGunKeyEventHelper.ScanInputBuffer? = null;

    private var enableScanGun = true

    companion object {
        var mScanGunKeyEventHelper: ScanGunKeyEventHelper? = null
    }

    override fun onResume() {
        super.onResume()
        if (mScanGunKeyEventHelper != null && !mScanGunKeyEventHelper!!.isScanGunConnected()) {
            Logs.Debug("ScanGunKeyEventHelper 未检测到扫码枪设备")
        }
    }

    override fun onStart() {
        super.onStart()
        mScanGunKeyEventHelper?.run {
            // The activity passes itself as the listener, so scan results from this buffer reach
            // onScanSuccess.
            mScanEventHelper = this.createInputBuffer(this@InventoryBaseActivity)
        }
    }

    override fun dispatchKeyEvent(ev: KeyEvent): Boolean {
        // Keys go to normal dispatch when scanning is off, when no buffer or helper exists, or
        // when the helper does not treat the key as scan-gun input. Otherwise the buffer takes the
        // key and the event is consumed.
        return if (!enableScanGun || mScanEventHelper == null || mScanGunKeyEventHelper == null || !mScanGunKeyEventHelper!!.isScanGunKeyEvent(ev)) {
            super.dispatchKeyEvent(ev)
        } else {
            mScanEventHelper?.run {
                this.onKeyEvent(ev)
            }
            true
        }
    }


    open fun onScanGunSuccess(barcode: String) {

    }

    override fun onScanSuccess(result: String) = onScanGunSuccess(result)
}
