package util

import android.text.InputFilter
import android.widget.EditText

/** Keeps the text of this field at most [max] characters long. */
fun EditText.limitLength(max: Int) {
    filters = arrayOf(InputFilter.LengthFilter(max))
}
