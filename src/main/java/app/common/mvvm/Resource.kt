/*
 * Wraps a result's data, success flag, message, extra text, code and exception, and can show the
 * message as a warning dialog. The companion factories set the flag and fill the other fields with
 * empty strings, a zero code and no exception.
 */
package app.common.mvvm

import android.content.Context
import android.text.TextUtils
import app.dialog5.DialogUtils

class Resource<T>(
    var data: T?,
    var isSuccess: Boolean,
    var message: String,
    var extra: String,
    var code: Int,
    var exception: kotlin.Exception?,
) {
    fun showMessage(context: Context?) {
        var displayMessage: String? = message
        // The exception's message is used only when message is empty; for example, an empty
        // message with an exception saying "timeout" shows "timeout".
        if (TextUtils.isEmpty(displayMessage) && exception != null) {
            displayMessage = exception!!.message
        }
        // No dialog appears when both texts are empty or null.
        if (!TextUtils.isEmpty(displayMessage)) {
            DialogUtils.showWarningMessage(context, displayMessage)
        }
    }

    companion object {
        fun <O> error(message: String): Resource<O> {
            return Resource(null, false, message, "", 0, null)
        }

        fun <O> errorWithCode(message: String, code: Int): Resource<O> {
            return Resource(null, false, message, "", code, null)
        }

        fun <O> success(data: O?): Resource<O> {
            return Resource(data, true, "", "", 0, null)
        }

        fun <O> successWithMessage(data: O?, message: String): Resource<O> {
            return Resource(data, true, message, "", 0, null)
        }

        fun <O> successWithExtra(data: O?, message: String, extra: String, code: Int): Resource<O> {
            return Resource(data, true, message, extra, code, null)
        }
    }
}
