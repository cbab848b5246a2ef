/*
 * Shows and hides a single dialog for an activity. The dialog is built on first use by the
 * optional factory, or as a LoadingDialog if there is no factory.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import app.ui4.LoadingDialog
import app.util5.DialogUtils

/**
 * 弹窗控制器
 */
class DialogController(
  val activity: Activity?,
  val dialogFactory: ((Activity) -> Dialog)? = null
) {

  var dialog: Dialog? = null

  fun createDialog(activity: Activity): Dialog {
    return dialogFactory?.invoke(activity) ?: LoadingDialog(activity)
  }

  // 隐藏
  fun dismiss() {
    DialogUtils.dismiss(dialog)
  }

  // 显示
  fun show() {
    // The dialog is only created when it is still null and activity is non-null. Later calls reuse
    // the same instance.
    if (dialog == null) {
      activity?.let { dialog = createDialog(it) }
    }
    DialogUtils.show(dialog)
  }
}
