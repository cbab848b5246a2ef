/*
 * Shows failures as message dialogs: the Result and Throwable extensions both lead to
 * showErrorDialog, which skips cancellations and empty messages.
 */
package app.common

import android.app.Activity
import dialog.DefaultDialogHelper
import com.ch999.lib.common.provider.JiujiContextProvider

fun <T> Result<T>.showErrorIfFailed(): Result<T> {
    val error = exceptionOrNull()
    if (error != null) {
        // With no current activity the failure is dropped, and the Result is still returned
        // unchanged for chaining.
        val currentActivity = JiujiContextProvider.getCurrentActivity()
        currentActivity?.showError(error)
    }
    return this
}

fun Activity.showErrorDialog(message: String?) {
    if (message.isNullOrEmpty()) return
    DefaultDialogHelper.showMessage(this, message)
}

fun Activity.showError(
    e: Throwable?
) {
    if (CancellationChecker.isCancellation(e)) {
        return
    }
    showErrorDialog(e?.localizedMessage)
}
