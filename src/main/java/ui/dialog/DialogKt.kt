package ui.dialog

import android.app.Dialog
import ui.dialog.manager.DialogManager

/**
 * Nullable dialogs are passed straight to DialogManager, which decides how to handle null.
 */
fun showDialog(dialog: Dialog?) = DialogManager.show(dialog)

fun dismissDialog(dialog: Dialog?) = DialogManager.dismiss(dialog)
