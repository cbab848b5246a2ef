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

    /**
     * Null or empty values show "-".
     */
    fun appendTitleSpan(textView: TextView, title: String, value: String?, valueColor: Int? = null) {
        val builder = SpanUtils.with(textView)
            .a(title)
            .a(value.orDefaultIfEmpty("-"))
        if (valueColor != null) {
            builder.k(valueColor).g().f()
        } else {
            builder.g().f()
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
            .a(title)
            .a(value.orDefaultIfEmpty("-"))
        // The step with valueColor runs only when a color is given.
        val step1 = if (valueColor != null) builder.k(valueColor).g() else builder.g()
        val step2 = step1
            .a(secondValue.orDefaultIfEmpty("-"))
        if (secondColor != null) {
            step2.k(secondColor).g().f()
        } else {
            step2.g().f()
        }
    }

    fun appendDashedText(textView: TextView, value: String?) {
        SpanUtils.with(textView).a(value.orDefaultIfEmpty("-")).g().f()
    }

    fun appendClickableText(
        textView: TextView,
        content: String?,
        spanStart: Int,
        spanEnd: Int,
        onClick: () -> Unit
    ) {
        // Empty content shows a hint; either text gets a trailing space, which spanStart and
        // spanEnd must fit within.
        val builder = SpanUtils.with(textView)
            .a(if (content.isNullOrEmpty()) "请输入备注 " else "$content ")
        if (content.isNullOrEmpty()) {
            builder.k(ColorUtils2.getColor(ColorRes.textHint)).c(spanStart, spanEnd).f()
        } else {
            builder.g().c(spanStart, spanEnd).f()
        }
        // The listener covers the whole view, not only the span.
        textView.setOnClickListener { onClick() }
    }
}
