/*
 * Caps an EditText's length when a positive maximum is given. It also mirrors the current length
 * into a counter TextView, formatted as "length/max" unless another formatter is passed.
 */
package app.style

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.user.adapter.applyMaxLength

class MaxLengthWatcher(
    private val editText: EditText?,
    private val maxLength: Int = 0,
    private val counterView: TextView? = null,
    private val messageFormatter: ((Int, Int) -> CharSequence)? = { length, max -> "$length/$max" }
) : TextWatcher {

    fun applyLimit() {
        val editText = editText ?: return
        // A maxLength of zero or less skips the cap, but the counter still shows it, e.g. "3/0".
        if (maxLength > 0) {
            editText.applyMaxLength(maxLength)
        }

        // Removing and then re-adding around the manual refresh also leaves this watcher
        // registered, so applyLimit is what attaches it. Without a counter view, it is never
        // attached.
        if (counterView != null) {
            // 刷新计数显示时不触发自身监听
            editText.removeTextChangedListener(this)
            afterTextChanged(editText.text)
            editText.addTextChangedListener(this)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null formatter sets the counter text to null, which blanks it.
        counterView?.text = messageFormatter?.invoke(s?.length ?: 0, maxLength)
    }

}
