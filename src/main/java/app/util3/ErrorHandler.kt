/*
 * Shows failures as toasts on the current activity and silences ApiExceptions that wrap a
 * coroutine CancellationException.
 */
package app.util3

import android.app.Activity
import com.ch999.lib.common.provider.JiujiContextProvider
import dialog.DefaultDialogHelper
import neterror.ApiException
import java.util.concurrent.CancellationException

/**
 * 是取消异常
 */
fun Throwable?.isCancellation(): Boolean {
    // A bare CancellationException returns false. Only one wrapped in ApiException counts.
    return this is ApiException && cause is CancellationException
}

/**
 * 报告错误
 */
fun <T> Result<T>.reportFailure(): Result<T> {
    // Nothing is shown when there is no current activity. The Result is returned unchanged for
    // chaining.
    exceptionOrNull()?.let { e ->
        JiujiContextProvider.getCurrentActivity()?.let {
            it.showError(e)
        }
    }

    return this
}

/**
 * 显示Toast
 */
fun Activity.showToast(msg: String?) {
    if (msg.isNullOrEmpty()) return
    DefaultDialogHelper.toast(this, msg)
}

/**
 * 显示错误信息
 */
fun Activity.showError(e: Throwable?) {
    if (e.isCancellation()) {
        return
    }
    // A null throwable or a null message shows nothing.
    this.showToast(e?.localizedMessage)
}
