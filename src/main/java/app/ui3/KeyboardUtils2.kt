/*
 * Hides the soft keyboard through InputMethodManager, either for a given view or for an EditText,
 * which also loses focus.
 */
package app.ui3

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils2 {
    fun hideKeyboard(context: Context, view: View?) {
        if (view == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // The keyboard is hidden only while the input method is active and the view has a window
        // token, which it has only when attached to a window.
        if (imm.isActive) {
            view.windowToken?.let { imm.hideSoftInputFromWindow(it, 0) }
        }
    }

    fun hideKeyboardFromEditText(context: Context, text: EditText?) {
        if (text == null) return
        text.clearFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(text.windowToken, 0)
    }
}
