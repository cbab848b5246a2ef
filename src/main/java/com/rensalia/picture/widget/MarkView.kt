package com.rensalia.picture.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * A mark placed on a picture (picture.overlay.MarkOverlayManager): a red ring with a small delete
 * button at its top right. Tapping the delete button takes the mark off its parent and then calls
 * the delete listener.
 */
class MarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val ringRadius = dp(16f)
    private val deleteRadius = dp(7f)
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = dp(2.5f)
        color = Color.RED
    }
    private val deletePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val crossPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = dp(1.5f)
    }
    private var onDelete: (() -> Unit)? = null

    fun setOnDeleteListener(listener: () -> Unit) {
        onDelete = listener
    }

    /** Hides the mark; it stays in its parent (and in the manager's list). */
    fun hideMark() {
        visibility = GONE
    }

    /** Whether (x, y), in the parent's coordinates, falls on this visible mark. */
    fun isPointInTouchArea(x: Int, y: Int): Boolean {
        if (visibility != VISIBLE) return false
        return x >= this.x && x <= this.x + measuredWidth && y >= this.y && y <= this.y + measuredHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (2 * (ringRadius + deleteRadius)).toInt()
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        val c = deleteRadius + ringRadius
        canvas.drawCircle(c, c, ringRadius, ringPaint)
        val dx = width - deleteRadius
        val dy = deleteRadius
        canvas.drawCircle(dx, dy, deleteRadius, deletePaint)
        val arm = deleteRadius / 2
        canvas.drawLine(dx - arm, dy - arm, dx + arm, dy + arm, crossPaint)
        canvas.drawLine(dx - arm, dy + arm, dx + arm, dy - arm, crossPaint)
    }

    /** A tap on the delete button (top right square) removes the mark; other touches pass on. */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val onDeleteButton = event.x >= width - 2 * deleteRadius && event.y <= 2 * deleteRadius
        if (!onDeleteButton) return false
        if (event.action == MotionEvent.ACTION_UP) {
            (parent as? ViewGroup)?.removeView(this)
            onDelete?.invoke()
        }
        return true
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
