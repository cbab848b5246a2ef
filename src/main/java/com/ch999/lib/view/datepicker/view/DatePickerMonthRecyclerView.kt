/*
 * A RecyclerView that paints a large watermark text, such as the month number, centered behind its
 * content. The paint is set up once in init, onSizeChanged recomputes the draw position, and
 * onDraw paints the text before the RecyclerView's own drawing.
 */
package com.ch999.lib.view.datepicker.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import app.util5.ColorUtils
import ui.daterange.ColorRes

open class DatePickerMonthRecyclerView constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    protected val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    var backgroundText: CharSequence? = null
    protected var textCenterX = 0f
    protected var textBaselineY = 0f
    protected var baselineOffset = 0f

    init {
        textPaint.color = ColorUtils.getColor(context, ColorRes.monthWatermark)
        textPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 150f, resources.displayMetrics
        )
        baselineOffset = -TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 23f,
            resources.displayMetrics
        )
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.strokeWidth = textPaint.textSize * 0.026666667f
        textPaint.style = Paint.Style.FILL_AND_STROKE
    }

    /**
     * When backgroundText is null nothing extra is drawn; drawing before super.onDraw keeps the
     * text underneath.
     */
    override fun onDraw(c: Canvas) {
        if (backgroundText != null) {
            c.drawText(backgroundText!!, 0, backgroundText!!.length, textCenterX, textBaselineY, textPaint)
        }
        super.onDraw(c)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        textCenterX = w.toFloat() / 2f
        // The baseline sits half a text height below the middle, then is lifted by baselineOffset:
        // h=600, 300px text and a -46px offset give 300+150-46=404.
        textBaselineY = h.toFloat() / 2f + textPaint.textSize / 2f + baselineOffset
    }

}
