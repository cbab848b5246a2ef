package app.toast

import android.app.AlertDialog
import android.content.Context
import android.widget.Toast

/** Short messages for the home and scan screens: a toast, or a dialog with one OK button. */
object ToastUtils2 {

    @JvmStatic
    fun showToast(context: Context?, message: CharSequence?, long: Boolean) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showDialogWithOneButton(context: Context?, message: CharSequence?) {
        if (context == null) return
        AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show()
    }
}
