/*
 * Base for stroked drawables. It insets the drawable bounds by half the stroke width into a RectF.
 * That rect is recomputed lazily when draw calls updateBounds after a bounds or stroke-width
 * change, and subclasses are told through onRectChanged.
 */
package widget.drawable

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.annotation.ColorInt

abstract class StrokePaintDrawable : MultiPaintDrawable() {
    private val bounds = RectF()
    var boundsDirty = false

    init {
        getStrokePaint().style = Paint.Style.STROKE
    }

    protected open fun markDirty() {
        boundsDirty = true
    }

    protected fun updateBounds(): Boolean {
        if (boundsDirty) {
            boundsDirty = false
            // Insetting by half the stroke keeps a stroke centered on the rect inside the bounds:
            // bounds (0, 0, 100, 100) with width 10 give (5, 5, 95, 95).
            val halfStrokeWidth = getStrokePaint().strokeWidth / 2
            val drawBounds = getBounds()
            bounds.set(
                drawBounds.left + halfStrokeWidth,
                drawBounds.top + halfStrokeWidth,
                drawBounds.right - halfStrokeWidth,
                drawBounds.bottom - halfStrokeWidth
            )
            onRectChanged(bounds)
        }
        // The rect stays empty until the first bounds change marks it dirty, so earlier draws do
        // nothing.
        return !bounds.isEmpty
    }

    protected open fun onRectChanged(value: RectF) = Unit

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        markDirty()
    }

    fun setPaintColor(@ColorInt value: Int) {
        if (getStrokePaint().color != value) {
            getStrokePaint().color = value
            invalidateSelf()
        }
    }

    fun setStrokeWidth2(value: Float) {
        // The inset rect is marked dirty so the next draw recomputes it with the new
        // half-width.
        if (getStrokePaint().strokeWidth != value) {
            getStrokePaint().strokeWidth = value
            markDirty()
            invalidateSelf()
        }
    }

    protected fun getBoundsRect() = bounds

    protected open fun getStrokePaint() = getMainPaint()
}
