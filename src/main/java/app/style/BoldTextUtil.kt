package app.style

import android.graphics.Paint
import android.text.TextPaint
import android.widget.TextView

/**
 * 使用描边+填充模拟中等字重。
 */
fun setMediumBold(paint: TextPaint?) {
    updateTextPaintBold(paint, true)
}

fun setTextViewMediumBold(textView: TextView?) {
    updateTextViewPaintBold(textView, true)
}

fun updateTextPaintBold(paint: TextPaint?, bold: Boolean) {
    if (paint == null) return
    // A 0.8px stroke over the fill thickens glyphs. Passing false restores plain fill and zero
    // stroke.
    paint.strokeWidth = if (bold) 0.8f else 0f
    paint.style = if (bold) Paint.Style.FILL_AND_STROKE else Paint.Style.FILL
}

fun updateTextViewPaintBold(textView: TextView?, bold: Boolean) {
    updateTextPaintBold(textView?.paint, bold)
}
