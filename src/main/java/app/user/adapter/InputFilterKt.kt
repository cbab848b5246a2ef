/*
 * Replaces every input filter on an EditText with one length limit.
 */
package app.user.adapter

import android.text.InputFilter
import android.widget.EditText

fun EditText.applyMaxLength(maxLength: Int) {
    this.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
}
