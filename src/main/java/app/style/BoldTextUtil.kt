/*
 * Simulates a medium font weight by drawing glyphs with both fill and a thin 0.8px stroke. The
 * one-argument and TextView variants all end in applyMediumBold.
 */
package app.style

import android.graphics.Paint
import android.text.TextPaint
import android.widget.TextView

/**
 * 使用描边+填充模拟中等字重。
 */
object BoldTextUtil {
    fun setMediumBold(paint: TextPaint?) {
        applyMediumBold(paint, true)
    }

    fun setTextViewMediumBold(textView: TextView?) {
        applyTextViewMediumBold(textView, true)
    }

    fun applyMediumBold(paint: TextPaint?, bold: Boolean) {
        if (paint == null) return
        // Passing bold=false sets the stroke to zero and the style to plain fill, which undoes the
        // effect. A null paint is ignored.
        paint.strokeWidth = if (bold) 0.8f else 0f
        paint.style = if (bold) Paint.Style.FILL_AND_STROKE else Paint.Style.FILL
    }

    fun applyTextViewMediumBold(textView: TextView?, bold: Boolean) {
        applyMediumBold(textView?.paint, bold)
    }
}
