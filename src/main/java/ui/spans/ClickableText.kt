/*
 * Appends text wrapped in a ClickSpan, passing the TextView, colour, bold flag and listener
 * through.
 */
package ui.spans

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import app.util5.ColorUtils

fun SpannableStringBuilder.appendClickable(
    text: CharSequence?,
    textView: TextView? = null,
    @ColorInt color: Int,
    mediumBold: Boolean? = null,
    onClickListener: View.OnClickListener? = null
): SpannableStringBuilder {
    // Null text builds no ClickSpan, so the TextView's movement method is left untouched.
    text?.let {
        val span = ClickSpan(textView, color, mediumBold, onClickListener)
        append(text, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}
