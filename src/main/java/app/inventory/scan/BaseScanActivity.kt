/*
 * Base activity that routes barcode input from a key-event helper and from bus messages into one
 * path. handleScanCode drops empty codes and codes that arrive while its dialog is open, then
 * calls onScanCodeReceived for subclasses to handle. handleScanResult stores the full result in
 * scanResult before taking the same path. scanWithDialog shows a two-button dialog through
 * ScanDispatcher and keeps dialogShowing true until the dialog is dismissed, so scans are blocked
 * meanwhile. startScanWithPermission chooses a camera-scan route from the two Zxing flags once the
 * permission request returns.
 */
package app.inventory.scan

import android.os.Bundle
import android.view.KeyEvent
import scan2.ScanResult
import app.bus.Message2
import dialog.DefaultDialogHelper
import app.util4.PageRouter
import app.util4.PermissionHelper
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.soldalin.inventory.activity.HandleScanHelper
import scan.ScanDispatcher
import ui.permission.PermissionRequestDialog

abstract class BaseScanActivity: SoldalinBaseActivity() {

    private var dialogShowing = false

    open val isHandleScanEnabled: Boolean = true
    open val isZxingWithFinish: Boolean = false
    open val isZxingWithoutFinish: Boolean = false

    /**
     * The helper is lazy, so it is first built in onCreate. By then subclass overrides of the
     * three open flags are initialised and get passed in, rather than their unset values during
     * construction.
     */
    private val scanHelper by lazy {
        HandleScanHelper(
            this,
            isHandleScanEnabled,
            isZxingWithFinish,
            isZxingWithoutFinish,
            { code, scanResult ->
                if(scanResult != null){
                    // When the helper supplies a full result, the result is stored first.
                    // Otherwise only the raw code is handled.
                    handleScanResult(scanResult)
                }else{
                    handleScanCode(code)
                }
            },
            {
                handleScanCode(it)
            }
        )
    }
    var scanResult: ScanResult? = null
    var needScanImage: Boolean = false
    open fun handleScanCode(code: String?) {
        // This filter applies to every scan path. A null, empty, or during-dialog code never
        // reaches onScanCodeReceived.
        if(!code.isNullOrEmpty() && !dialogShowing){
            onScanCodeReceived(code)
        }
    }
    open fun onScanCodeReceived(code: String){

    }
    open fun handleScanResult(result: ScanResult) {
        this.scanResult = result
        handleScanCode(result.result)
    }

    fun scanWithDialog(message: String?){
        // The flag is checked here and checked again when the provider runs, so two dialogs are
        // never opened by one activity.
        if(dialogShowing) return
        val baseScanActivity = this
        showDialogOrSendMessage { activity ->
            // the dialog is shown here; nothing is returned to the dispatcher
            if(!baseScanActivity.dialogShowing){
                // The flag is set before the dialog shows, so any scan that arrives while it is
                // visible is dropped by handleScanCode.
                baseScanActivity.dialogShowing = true
                DefaultDialogHelper.showDialogWithTwoButtons(activity, message)
                    .setOnDismissListener { dialog ->
                        baseScanActivity.dialogShowing = false
                        // Dismissing the dialog reopens scanning and tells the dispatcher the
                        // dialog is closed.
                        ScanDispatcher.notifyClosed()
                    }
            }
            null
        }
    }
    fun showDialogOrSendMessage(mode: Int = 0, handler: DialogProvider){
        ScanDispatcher.showDialogOrSendMessage(this, mode, handler)
    }
    private fun handleZxingWithFinish() {
        TODO("Not yet implemented")
    }

    private fun openInventoryScan(){
        val bundle = Bundle()
        // needScanImage is added only when it is true. When false, the key is left out of the
        // bundle.
        bundle.putBoolean("showResult", false)
        if(needScanImage){
            bundle.putBoolean("needScanImage", true)
        }
        PageRouter.openUrlWithParams(this, "inventoryScanNew", bundle)
    }
    fun startScanWithPermission(){
        val permissionDialogHost = PermissionRequestDialog(this)
        permissionDialogHost.request(4097){ granted ->
            if(granted){
                // Exactly one of the two Zxing flags must be true. This is checked only after
                // permission is granted, so the exception is thrown inside the callback.
                if(isZxingWithFinish && isZxingWithoutFinish){
                    throw IllegalArgumentException("useZxingWithFinish and useZxingWithoutFinish can not both be true")
                }
                if(isZxingWithFinish){
                    handleZxingWithFinish()
                }else if(isZxingWithoutFinish){
                    openInventoryScan()
                }else{
                    throw IllegalArgumentException("useZxingWithFinish and useZxingWithoutFinish can not both be false")
                }
            }else{
                PermissionHelper.createPermissionNoticeDialog(this, 16789508)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scanHelper.start()
    }


    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Key events that the helper consumes never reach the normal dispatch.
        if (scanHelper.tryHandleKey(event)) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }


    abstract fun onPostEvent(message: Message2)
    fun handleScanEvent(message: Message2) {
        // Bus scan messages are handled only in the route that opens inventoryScanNew. A payload
        // that is not a ScanResult is ignored.
        if(isZxingWithoutFinish){
            when(message.code){
                // scanned text
                10001 -> {
                    handleScanCode(message.tag)
                }
                // full scan result
                40011 -> {
                    (message.payload as? ScanResult)?.let {
                        handleScanResult(it)
                    }
                }
                else -> {
                    //ignore
                }
            }
        }
    }
}
