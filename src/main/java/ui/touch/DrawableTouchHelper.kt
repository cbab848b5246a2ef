package ui.touch

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Makes the end compound drawable of a TextView clickable: a touch that goes down and up within
 * the drawable (widened by [touchPadding] on each side) calls the listener [listener] returns.
 * Both lambdas are read on every touch; a null drawable or listener lets the touch fall through.
 */
class DrawableTouchHelper(
    private val view: TextView,
    private val touchPadding: Int,
    private val drawable: () -> Drawable?,
    private val listener: () -> View.OnClickListener?
) {
    private var pressed = false

    /** Returns true when the touch belongs to the drawable and was handled here. */
    fun handleTouchEvent(event: MotionEvent): Boolean {
        val d = drawable() ?: return false
        val l = listener() ?: return false
        val right = view.width - view.paddingEnd + touchPadding
        val left = right - d.bounds.width().coerceAtLeast(d.intrinsicWidth) - 2 * touchPadding
        val inside = event.x >= left && event.x <= right
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressed = inside
                inside
            }
            MotionEvent.ACTION_UP -> {
                val click = pressed && inside
                pressed = false
                if (click) l.onClick(view)
                click
            }
            MotionEvent.ACTION_CANCEL -> {
                val was = pressed
                pressed = false
                was
            }
            else -> pressed
        }
    }
}
