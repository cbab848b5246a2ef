/*
 * Delivers scan text from a ComponentActivity to callbacks from two sources: scan-gun key events
 * collected by an input buffer and bus messages passed to onPostEvent. Nothing works until attach
 * runs, either from init when autoStart is set or from start(). Attach registers this as a
 * lifecycle observer, so onStart can build the buffer, and registers the activity on the bus only
 * when busEnabled.
 */
package com.soldalin.inventory.activity

import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.bus.MainThreadBus
import app.bus.Message2
import com.soldalin.inventory.uitl.ScanGunKeyEventHelper
import scan2.ScanResult

class HandleScanHelper(
    private val activity: ComponentActivity,
    private val scanGunEnabled: Boolean = false,
    private val autoStart: Boolean = false,
    private val busEnabled: Boolean = false,
    private val onResult: ((String?, ScanResult) -> Unit)? = null,
    private val onScanResult: (String?) -> Unit
) : DefaultLifecycleObserver {

    private var inputBuffer: ScanGunKeyEventHelper.ScanInputBuffer? = null
    private var lastResult: ScanResult? = null

    init {
        if (autoStart) {
            attach()
        }
    }

    /**
     * Returns true, meaning the key was consumed, only when a helper exists, the scan gun is
     * enabled, onStart has already built a buffer and the helper recognises the event. Otherwise
     * it returns false and the caller keeps handling the key.
     */
    fun tryHandleKey(event: KeyEvent?): Boolean {
        val helper = getScanGunHelper()
        if (helper != null
            && scanGunEnabled
            && inputBuffer != null
            && event != null
            && helper.isScanGunKeyEvent(event)
        ) {
            inputBuffer?.onKeyEvent(event)
            return true
        }
        return false
    }

    protected fun getScanGunHelper(): ScanGunKeyEventHelper? {
        return BaseScanGunActivity.scanHelper
    }

    private fun emitScan(scanData: String?) {
        onScanResult(scanData)
    }

    /**
     * The result is kept in lastResult. When onResult is set, it gets both the text and the full
     * result. Otherwise only the text goes to onScanResult.
     */
    protected fun handleResult(result: ScanResult) {
        lastResult = result
        if (onResult != null) {
            onResult.invoke(result.result, result)
        } else {
            emitScan(result.result)
        }
    }

    fun start() {
        attach()
    }

    private fun attach() {
        if (busEnabled) {
            MainThreadBus.getInstance().register(activity)
        }
        activity.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (busEnabled) {
            MainThreadBus.getInstance().unregister(activity)
        }
    }

    /**
     * Every message is ignored when busEnabled is false. For code 10001 the tag is taken as the
     * scan text. Code 40011 is handled only when its payload is a ScanResult, and all other codes
     * are dropped.
     */
    fun onPostEvent(event: Message2) {
        if (busEnabled) {
            when (event.code) {
                10001 -> emitScan(event.tag)
                40011 -> {
                    val result = event.payload
                    if (result is ScanResult) {
                        handleResult(result)
                    }
                }

                else -> {}
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // A new buffer is made on every start and replaces the previous one. If there is no
        // helper, the buffer stays as it was.
        val helper = getScanGunHelper()
        if (helper != null) {
            inputBuffer = helper.createInputBuffer(object : ScanGunKeyEventHelper.ScanSuccessListener {
                override fun onScanSuccess(barcode: String) {
                    emitScan(barcode)
                }
            })
        }
    }
}
