/*
 * Applies a fresh span object, created by calling span() once per match, to every non-overlapping
 * occurrence of a character or substring, scanning left to right in setSpans.
 */
package app.util4

import android.text.SpannableStringBuilder
import android.text.Spanned

object SpanHelper {
    /**
     * 给字符串中所有的对应字符设置span样式
     */
    fun spanChar(
        text: CharSequence?,
        char: Char,
        span: () -> Any,
    ): SpannableStringBuilder {
        return spanText(text, char.toString(), span)
    }

    /**
     * 给字符串中所有的对应字符串设置span样式
     */
    fun spanText(
        text: CharSequence?,
        needSpanText: String?,
        span: () -> Any,
    ): SpannableStringBuilder {
        if (text == null || text.isEmpty()) return SpannableStringBuilder()
        // A SpannableStringBuilder input is modified in place and returned as the same instance;
        // any other text is copied first.
        val ssb = if (text is SpannableStringBuilder) text else SpannableStringBuilder(text)
        setSpans(ssb, needSpanText, span = span)
        return ssb
    }

    private fun setSpans(
        ssb: SpannableStringBuilder?,
        text: String?,
        span: () -> Any,
    ) {
        ssb ?: return
        // An empty needle would never advance index, so the method returns early. For example,
        // "a-b-c" with "-" gets spans at 1..2 and 3..4, while "aaa" with "aa" gets a span only at
        // 0..2.
        if (text.isNullOrEmpty()) return
        var index = 0
        while (index < ssb.length) {
            val ind = ssb.indexOf(text, index, false)
            // 如果没有查到这个文字直接break
            if (ind == -1) break
            // 如果查询到的文字则setSpan
            ssb.setSpan(
                span(),
                ind,
                (ind + text.length),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            index = ind + text.length
        }
    }
}
