package loading

import android.app.Dialog

/**
 * Shows and hides a screen's loading dialog; a dialog that is already in the wanted state is
 * left alone.
 */
object LoadingUtils {
    fun showLoading(dialog: Dialog?) {
        if (dialog != null && !dialog.isShowing) dialog.show()
    }

    fun hideLoading(dialog: Dialog?) {
        if (dialog != null && dialog.isShowing) dialog.dismiss()
    }
}
