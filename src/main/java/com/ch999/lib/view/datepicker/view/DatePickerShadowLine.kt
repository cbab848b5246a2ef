/*
 * Draws a soft shadow from a transparent PaintDrawable whose shadow layer is painted before the
 * view's own content and is sized from the view's height.
 */
package com.ch999.lib.view.datepicker.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.view.View

internal class DatePickerShadowLine : View {

    private val shadowDrawable = PaintDrawable(Color.TRANSPARENT)

    private val shadowColor = Color.parseColor("#33666666")

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun draw(canvas: Canvas) {
        shadowDrawable.draw(canvas)
        super.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val radius = h.toFloat()
        // The bounds reach one radius past each side and the shadow is shifted up by the radius;
        // for example, h=4 gives bounds from -4 to w+4 and a 4px blur 4px higher.
        shadowDrawable.setBounds(-radius.toInt(), 0, width + radius.toInt(), height)
        shadowDrawable.paint.setShadowLayer(radius, 0f, -radius, shadowColor)
    }

}
