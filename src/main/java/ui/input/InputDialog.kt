package ui.input

import android.content.Context
import android.text.InputFilter
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/** A text input dialog: shows a title and the current text, hands the confirmed text to its observer. */
class InputDialog(private val context: Context) {

    private var listener: ((String) -> Unit)? = null

    fun observe(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun show(title: String, content: String, maxLength: Int = Int.MAX_VALUE) {
        val edit = EditText(context).apply {
            filters = arrayOf(InputFilter.LengthFilter(maxLength))
            setText(content)
        }
        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(edit)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> listener?.invoke(edit.text.toString()) }
            .show()
    }
}
