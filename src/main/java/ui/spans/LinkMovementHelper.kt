/*
 * Switches link tap handling on a TextView and builds name/value text. Enable sets
 * LinkMovementMethod only when no movement method exists. Disable clears the method only when it
 * is a LinkMovementMethod. Any other movement method is kept by both.
 */
package ui.spans

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.util5.ColorUtils

object LinkMovementHelper {

    fun enableLinkMovement(view: TextView?) {
        view?.apply {
            if (movementMethod == null) {
                movementMethod = LinkMovementMethod.getInstance()
            }
        }

    }

    fun disableLinkMovement(view: TextView?) {
        view?.apply {
            if (movementMethod is LinkMovementMethod) {
                movementMethod = null
            }
        }
    }

    fun buildKeyValue(
        name: CharSequence?,
        value: CharSequence?,
        nameSpan: Any? = null,
        valueSpan: Any? = null,
        separator: CharSequence? = null
    ): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            // A null or empty name is skipped, and a non-null nameSpan covers exactly the name's
            // characters.
            name?.takeIf { it.isNotEmpty() }?.let { validKey ->
                if (nameSpan == null || append(validKey, nameSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) == null) {
                    append(validKey)
                }
            }
            // The separator goes in only when text already precedes the value: name "Age", value
            // "5" and ": " give "Age: 5", while a missing name gives just "5".
            value?.takeIf { it.isNotEmpty() }?.let { validValue ->
                if (isNotEmpty() && !separator.isNullOrEmpty()) {
                    append(separator)
                }
                if (valueSpan == null || append(validValue, valueSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) == null) {
                    append(validValue)
                }
            }
        }
    }

}
