/*
 * Bottom dialog for editing text while keeping its part after the dot unchanged. The dialog and
 * its views are built once in init, so mEditText is set before open can run. open splits the text
 * at the dot, shows only the part before it and stores the rest. Save trims the typed text and, if
 * it is not empty, passes it with the stored suffix to onSaveClickListener.
 */
package upload.picker

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.dialog5.DialogBuilder
import app.ui.binding3.EditTextFormBinding2
import app.util4.AppUtils
import com.blankj.utilcode.util.KeyboardUtils

class InputDialog(private val context: Context, val onSaveClickListener: (String) -> Unit) {

    private var dialog: DialogBuilder? = null
    private lateinit var mEditText: EditText
    /**
     * Replaced on each open call and appended unchanged on save, so the user cannot edit it.
     */
    private var suffix = ""

    init {
        ensureDialog()
    }

    private fun ensureDialog() {
        if (dialog == null) {
            val view = EditTextFormBinding2.inflate(LayoutInflater.from(context))
            dialog = DialogBuilder(context)
            dialog?.setContentView2(view.root)
            dialog?.setGravity2(Gravity.BOTTOM)
            dialog?.setBackgroundColor2(Color.TRANSPARENT)
            dialog?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog?.createDialog()
            dialog?.dialog?.setCancelable(true)
            dialog?.dialog?.setCanceledOnTouchOutside(true)
            bindViews(view)
        }
    }

    private fun bindViews(viewRoot: EditTextFormBinding2) {
        with(viewRoot) {
            mEditText = inputText
            val btnCancel = titleText
            val btnSave = subtitleText
            // Hides the keyboard on cancel, save and outside-touch dismissals alike.
            dialog?.dialog?.setOnDismissListener {
                onDismiss(it)
            }
            btnCancel.setOnClickListener(onCancelClick())
            btnSave.setOnClickListener(onSaveClick())
        }
    }

    private fun onDismiss(dialogInterface: DialogInterface?) {
        KeyboardUtils.hideSoftInput(mEditText)
    }

    private fun onCancelClick(): (View) -> Unit {
        return {
            dialog?.dismiss2()
        }
    }

    private fun onSaveClick(): (View) -> Unit {
        return {
            dialog?.dismiss2()
            // Example: typing " photo " yields "photo" plus the stored suffix. Input that is only
            // whitespace saves nothing, but the dialog still closes.
            mEditText.text.toString().trim().let {
                if (it.isNotEmpty()) {
                    onSaveClickListener.invoke(it + suffix)
                }
            }
        }
    }

    private fun focusAndShowKeyboard(editText: EditText?) {
        editText?.requestFocus()
        // Posting with a 50 ms delay asks for the keyboard after requestFocus has run, not in the
        // same call.
        editText?.postDelayed({ showKeyboard(editText) }, 50)
    }

    private fun showKeyboard(editText: EditText?) { //显示软键盘
        editText?.let { KeyboardUtils.showSoftInput(it) }
    }

    fun open(edit: String) {
        // An empty string leaves the dialog hidden and the previous suffix untouched.
        if (edit.isEmpty()) {
            return
        }
        val left = AppUtils.getBeforeDot(edit)
        suffix = AppUtils.getAfterDot(edit)
        mEditText.setText(left)
        mEditText.setSelection(left.length)
        dialog?.show()
        focusAndShowKeyboard(mEditText)
    }

}
