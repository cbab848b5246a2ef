package ui.dialog

import android.app.Dialog
import app.util5.DialogUtils

/**
 * Nullable dialogs are passed straight to DialogUtils, which decides how to handle null.
 */
fun showDialog(dialog: Dialog?) = DialogUtils.show(dialog)

fun dismissDialog(dialog: Dialog?) = DialogUtils.dismiss(dialog)
