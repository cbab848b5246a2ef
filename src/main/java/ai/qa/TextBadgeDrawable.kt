/*
 * Draws a fixed-size badge: a filled rounded rectangle with one line of centered text. Its size is
 * set in init from the measured text plus padding, and the intrinsic size reports those bounds.
 */
package ai.qa

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import widget.drawable.StrokePaintDrawable

class TextBadgeDrawable(
    private val text: String,
    private val textSize: Float,
    private val textColor: Int,
    private val backgroundColor: Int,
    private val cornerRadius: Float,
    paddingHorizontal: Float,
    drawableHeight: Int,
) : StrokePaintDrawable() {

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        this.textSize = textSize
        this.color = textColor
        textAlign = Paint.Align.CENTER
    }

    init {
        // Both parts are truncated to whole pixels: a text width of 23.7 and a padding of 18.0
        // give 23 + 36 = 59.
        val textWidth = textPaint.measureText(text).toInt()
        val totalWidth = textWidth + paddingHorizontal.toInt() * 2
        setBounds(0, 0, totalWidth, drawableHeight)
        // 设置背景颜色
        getMainPaint().color = backgroundColor
        getMainPaint().style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        if (!updateBounds()) return

        // 绘制圆角背景
        canvas.drawRoundRect(getBoundsRect(), cornerRadius, cornerRadius, getMainPaint())

        // 绘制文字
        val x = getBoundsRect().width() / 2f
        // Ascent is negative, so a height of 60, ascent -33 and descent 9 give a baseline of 30 +
        // 12 = 42, which centers the glyphs vertically.
        val y = getBoundsRect().height() / 2f - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, x, y, textPaint)
    }

    override fun getIntrinsicWidth(): Int = bounds.width()
    override fun getIntrinsicHeight(): Int = bounds.height()
}
