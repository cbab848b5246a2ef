package presenter

import android.content.DialogInterface
import app.dialog5.DialogBuilder

/**
 * The dialogs a device screen (printer, film cutter) and its Bluetooth helpers show through their
 * host activity. The code names it as helper.DialogHelper, presenter.DialogHelper and
 * dialog.DialogHelper; this is the one interface. The activity hands in its implementation
 * (app.core.PermissionDialogProvider).
 */
interface DialogHelper {

    fun showMessage(msg: String): DialogBuilder

    fun addWatermark()

    fun showAlert(title: String, s: String?, okStr: String = "确定"): DialogBuilder

    fun requestLocationPermission()

    fun showConfirmDialog(
        msg: String,
        cancelStr: String,
        okStr: String,
        cancelListener: DialogInterface.OnClickListener,
        okListener: DialogInterface.OnClickListener
    ): DialogBuilder

    fun showConfirm(
        msg: String,
        cancelStr: String,
        okStr: String,
        cancelListener: DialogInterface.OnClickListener,
        okListener: DialogInterface.OnClickListener
    ): DialogBuilder = showConfirmDialog(msg, cancelStr, okStr, cancelListener, okListener)

    fun showMessageDialog(message: String): DialogBuilder? = showMessage(message)

    fun showError(message: String): DialogBuilder? = showMessage(message)

    fun showNotice(message: String): DialogBuilder? = showMessage(message)

    /** Location was refused: the screen cannot scan for devices, so ask again. */
    fun onPermissionDenied() = requestLocationPermission()

    /** The host screen's first resume: the watermark goes on once. */
    fun onFirstResume() = addWatermark()

    object DialogFactory {
        fun show(helper: DialogHelper, message: String?): DialogBuilder? = helper.showMessage(message ?: "")

        fun showMessage(helper: DialogHelper, message: String?): DialogBuilder? = show(helper, message)
    }
}
