/*
 * Builds styled TextView text with the blankj SpanUtils chain. Each style call applies to the
 * segment appended just before it, and create() writes the result into the view. Titles stay
 * plain, while values are bold and optionally coloured.
 */
package app.calling.ui

import android.widget.TextView
import app.color.ColorRes
import app.ui2.ColorUtils2
import app.util6.orDefaultIfEmpty
import com.blankj.utilcode.util.SpanUtils

/**
 * SpanUtils 文本拼接辅助工具。
 * 包括SpanUtils 拼写、可点击文本、以及多段拼写等场景。
 */
object SpanTextHelper {

    fun appendTitleSpan(textView: TextView, title: String, value: String?, valueColor: Int? = null) {
        val builder = SpanUtils.with(textView)
            .append(title)
            .append(value.orDefaultIfEmpty("-"))
        if (valueColor != null) {
            builder.setForegroundColor(valueColor).setBold().create()
        } else {
            builder.setBold().create()
        }
    }

    fun appendTitleAndValue(
        textView: TextView,
        title: String,
        value: String?,
        valueColor: Int?,
        secondValue: String?,
        secondColor: Int?
    ) {
        val builder = SpanUtils.with(textView)
            .append(title)
            .append(value.orDefaultIfEmpty("-"))
        // These styles land on the first value only; the second value is styled separately below.
        // Example: title "Phone: ", values "1" and "2", colours red and blue give a plain title, a
        // bold red 1 and a bold blue 2.
        val step1 = if (valueColor != null) builder.setForegroundColor(valueColor).setBold() else builder.setBold()
        val step2 = step1
            .append(secondValue.orDefaultIfEmpty("-"))
        if (secondColor != null) {
            step2.setForegroundColor(secondColor).setBold().create()
        } else {
            step2.setBold().create()
        }
    }

    fun appendDashedText(textView: TextView, value: String?) {
        SpanUtils.with(textView).append(value.orDefaultIfEmpty("-")).setBold().create()
    }

    fun appendClickableText(
        textView: TextView,
        content: String?,
        spanStart: Int,
        spanEnd: Int,
        onClick: () -> Unit
    ) {
        val builder = SpanUtils.with(textView)
            .append(if (content.isNullOrEmpty()) "请输入备注 " else "$content ")
        // Empty content shows the hint in the hint colour without bold. The click listener is set
        // in both cases, so tapping the hint still runs onClick.
        if (content.isNullOrEmpty()) {
            builder.setForegroundColor(ColorUtils2.getColor(ColorRes.textHint)).create()
        } else {
            builder.setBold().create()
        }
        textView.setOnClickListener { onClick() }
    }
}
