package util

import android.content.Context
import android.widget.EditText
import app.keyboard.KeyboardHelper

/** Focus and soft keyboard of the chat input's text box. */
object KeyboardUtil {
    fun requestEditFocus(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
    }

    fun clearEditFocus(editText: EditText) = editText.clearFocus()

    fun showKeyboard(context: Context, editText: EditText) = KeyboardHelper.showSoftInput(editText)

    fun hideKeyboard(context: Context, editText: EditText) = KeyboardHelper.hideSoftInput(editText)
}
