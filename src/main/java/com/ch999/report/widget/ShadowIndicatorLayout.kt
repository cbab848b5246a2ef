package com.ch999.report.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The fixed first column of a report table: draws a shadow along its right edge while the value
 * columns beside it are scrolled away from their start (setRightShow(true)).
 */
class ShadowIndicatorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val paint = Paint()
    private val shadowWidth = 6 * resources.displayMetrics.density

    var rightShow = false
        private set

    init {
        setWillNotDraw(false)
    }

    fun setRightShow(show: Boolean) {
        if (rightShow == show) return
        rightShow = show
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (!rightShow) return
        val right = width.toFloat()
        paint.shader = LinearGradient(right - shadowWidth, 0f, right, 0f, 0x00000000, 0x33000000, Shader.TileMode.CLAMP)
        canvas.drawRect(right - shadowWidth, 0f, right, height.toFloat(), paint)
    }
}
