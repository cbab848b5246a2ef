package errordialog

import android.app.Activity
import android.app.Dialog
import app.ui4.DialogUtils

/**
 * Shows a failed request's message in a one-button warning dialog and hands back the dialog, so
 * the caller can act when it is dismissed. Null when the screen is finishing.
 */
object ErrorDialogHelper {
    fun createErrorDialog(activity: Activity, throwable: Throwable): Dialog? {
        if (activity.isFinishing) return null
        return DialogUtils.showWarningOkDialog(activity, throwable.message ?: throwable.toString(), false)?.dialog
    }
}
