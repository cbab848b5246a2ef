package app.util5

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface

/**
 * Shows and dismisses dialogs without crashing when their activity is already finishing or the
 * window is gone. All the show names do the same, as do all the dismiss names.
 */
object DialogUtils {

    /** Shows the dialog unless it is null, already showing, or its activity is finishing. */
    @JvmStatic
    fun show(dialog: Dialog?) {
        if (dialog == null || dialog.isShowing) return
        val activity = findActivity(dialog.context)
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
        try {
            dialog.show()
        } catch (e: RuntimeException) {
            // WindowManager.BadTokenException: the activity window went away in between.
        }
    }

    /**
     * Dismisses the dialog if it is showing (any DialogInterface, as button listeners hand it
     * in); a window already detached is ignored.
     */
    @JvmStatic
    fun dismiss(dialog: DialogInterface?) {
        if (dialog == null || (dialog is Dialog && !dialog.isShowing)) return
        try {
            dialog.dismiss()
        } catch (e: IllegalArgumentException) {
            // "View not attached to window manager": the activity was destroyed first.
        }
    }

    @JvmStatic fun showDialog(dialog: Dialog?) = show(dialog)
    @JvmStatic fun showLoading(dialog: Dialog?) = show(dialog)
    @JvmStatic fun safeShow(dialog: Dialog?) = show(dialog)
    @JvmStatic fun trackDialog(dialog: Dialog?) = show(dialog)

    @JvmStatic fun dismissDialog(dialog: DialogInterface?) = dismiss(dialog)
    @JvmStatic fun dismissLoading(dialog: DialogInterface?) = dismiss(dialog)
    @JvmStatic fun dismissSafely(dialog: DialogInterface?) = dismiss(dialog)
    @JvmStatic fun hideLoading(dialog: DialogInterface?) = dismiss(dialog)
    @JvmStatic fun safeDismiss(dialog: DialogInterface?) = dismiss(dialog)

    private fun findActivity(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}

/** Extension form of DialogUtils.show. */
fun Dialog.showSafely() = DialogUtils.show(this)

/** Extension form of DialogUtils.dismiss. */
fun Dialog.dismissSafely() = DialogUtils.dismiss(this)
