/*
 * On the first showLoading, builds one dialog through the given factory, or through defaultFactory
 * when none is given, and caches it for later calls. With a null activity, nothing is created or
 * shown. dismissLoading hides the cached dialog but keeps it for reuse.
 */
package app.loading

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import app.util5.showSafely

class ProgressDialogController(
    private val activity: Activity?,
    private val dialogFactory: DialogFactory? = null,
) : DialogController {

    private var dialog: Dialog? = null

    override fun showLoading() {
        val dialogInstance = dialog ?: run {
            val act = activity ?: return
            val factory = dialogFactory ?: defaultFactory
            factory.createDialog(act).also { dialog = it }
        }
        dialogInstance.showSafely()
    }

    override fun dismissLoading() {
        dialog?.dismiss()
    }

    companion object {
        // Used when no factory is passed to the constructor.
        var defaultFactory: DialogFactory = DialogFactory { act -> ProgressDialog(act) }
    }
}
