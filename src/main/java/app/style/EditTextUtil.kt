/*
 * Places an EditText's cursor after its last character, optionally focusing the field first.
 */
package app.style

import android.widget.EditText

fun moveCursorToEnd(text: EditText?, requestFocus: Boolean) {
    if (text == null) return
    val content = text.text ?: return
    if (requestFocus && !text.hasFocus()) {
        text.requestFocus()
    }
    text.setSelection(content.length)
}
