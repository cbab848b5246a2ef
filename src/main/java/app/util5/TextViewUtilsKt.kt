/*
 * Sets text on a nullable TextView, formatted into strResId when that is nonzero. Null or empty
 * text instead clears the view and applies hideStyle.
 */
package app.util5

import android.view.View
import android.widget.TextView

fun TextView?.setTextOrHide(str: CharSequence?, strResId: Int = 0, hideStyle: Int = View.GONE) {
    this ?: return
    if (str == null || str.isEmpty()) {
        text = ""
        visibility = hideStyle
    } else {
        text = if (strResId != 0) context.getString(strResId, str) else str
        visibility = View.VISIBLE
    }
}
