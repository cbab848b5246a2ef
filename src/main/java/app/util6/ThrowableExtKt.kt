package app.util6

import android.content.Context
import app.dialog5.DialogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.ch999.lib.common.provider.JiujiContextProvider
import dialog.DefaultDialogHelper

/**
 * Nothing is shown without a context, and a null message falls back to "请求失败".
 */
fun Throwable.showMessageToast(context: Context?) {
    if (context == null) return
    DialogUtils.showSimpleConfirmDialog(context, this.message ?: "请求失败", false)
}
fun Throwable.showErrorToast(context: Context?) {
    if (context == null) return
    DialogUtils.showSimpleConfirmDialog(context, this.message ?: "请求失败", false)
}
fun Throwable.showErrorDialog() {
    // Prefers the provider's current activity, then the top activity. If both are null, no dialog
    // appears.
    val activity = JiujiContextProvider.getCurrentActivity() ?: ActivityUtils.getTopActivity()
    activity?.let {
        DefaultDialogHelper.showMessage(it, message = this.localizedMessage)
    }
}
