/*
 * Draws a circular progress arc over a full-circle track, with an optional sweep gradient.
 * Percent, or a level of 0–10000, sets the sweep. Rotation turns the canvas so the arc starts at
 * that angle, or ends there when indeterminate. The gradient is rebuilt only when
 * StrokePaintDrawable recomputes the inset rect.
 */
package widget.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient

class GradientProgressDrawable : StrokePaintDrawable() {
    private val trackPaint = Paint()

    var percent: Int = 0
        set(value) {
            val newValue = value.coerceIn(0, 100)
            if (field != newValue) {
                field = newValue
                invalidateSelf()
            }
        }

    var rotation: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    var indeterminate: Boolean = false

    var colors: IntArray? = null

    /**
     * Percent 25 gives 90 degrees.
     */
    val sweepAngle: Float
        get() = 360f * percent / 100

    init {
        // Set before updatePaint so the track copies the round cap, along with the STROKE style
        // from the superclass init.
        getStrokePaint().strokeCap = Paint.Cap.ROUND
        updatePaint()
        // Applied after the copy, which took the stroke color; a later updatePaint copies that
        // color again unless its action sets one.
        trackPaint.color = Color.TRANSPARENT
    }

    override fun draw(canvas: Canvas) {
        if (!updateBounds()) {
            return
        }
        // Restoring keeps the rotation out of later drawing, and the shader turns with the canvas,
        // so the gradient follows the arc.
        val saveCount = canvas.save()
        canvas.drawArc(
            getBoundsRect(), 0f, 360f, false,
            trackPaint
        )

        // The arc starts at the rotation angle
        if (!indeterminate) {
            canvas.rotate(rotation, getBoundsRect().centerX(), getBoundsRect().centerY())
        } else {
            // The arc ends at the rotation angle
            canvas.rotate(rotation - sweepAngle, getBoundsRect().centerX(), getBoundsRect().centerY())
        }
        canvas.drawArc(getBoundsRect(), 0f, sweepAngle, false, getStrokePaint())
        canvas.restoreToCount(saveCount)
    }

    override fun onRectChanged(value: RectF) {
        super.onRectChanged(value)
        colors?.let { currentColors ->
            val colors = when {
                indeterminate -> currentColors.reversedArray()
                else -> currentColors
            }.run {
                // Repeats the last color, so [A, B, C] becomes [A, B, C, C] and the stretch from
                // the arc end round to the full circle keeps one color; an empty array throws from
                // last().
                IntArray(size + 1).also { newColors ->
                    copyInto(
                        destination = newColors,
                        startIndex = 0,
                        endIndex = size
                    )
                    newColors[currentColors.size] = last()
                }
            }
            val offsets = FloatArray(colors.size).also {
                it[0] = 0f // arc start
                // Spreads the given colors over the arc alone: four stops at percent 50 give 0,
                // 0.25, 0.5, 1, using the sweepAngle from the last rect recompute.
                for (i in 1 until it.lastIndex) it[i] = sweepAngle / 360f * i / (it.lastIndex - 1) // up to arc end
                it[it.lastIndex] = 1f // full circle
            }
            getStrokePaint().shader = SweepGradient(
                value.centerX(),
                value.centerY(),
                colors,
                offsets
            )
        }
    }

    override fun onLevelChange(level: Int): Boolean {
        super.onLevelChange(level)
        val levelProgress = level.toFloat() / 10_000
        percent = (100 * levelProgress).toInt()
        return true
    }

    private fun copyPaintStyle(to: Paint, from: Paint) {
        to.flags = from.flags
        to.style = from.style
        to.color = from.color
        to.strokeWidth = from.strokeWidth
        to.strokeCap = from.strokeCap
        to.strokeJoin = from.strokeJoin
        to.strokeMiter = from.strokeMiter
    }

    fun updatePaint(action: (Paint.() -> Unit)? = null) {
        copyPaintStyle(trackPaint, getMainPaint())
        action?.invoke(trackPaint)
    }
}
