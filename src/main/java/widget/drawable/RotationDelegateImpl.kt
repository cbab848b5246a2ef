/*
 * Keeps a rotation angle and invalidates the owning drawable when that angle changes. When
 * drawing, it fetches the child from the provider and draws it rotated about the center of the
 * child's bounds.
 */
package widget.drawable

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable

class RotationDelegateImpl(
    val drawable: Drawable?,
    private val drawableProvider: () -> Drawable?
) : RotationDelegate {
    private var degrees = 0f

    val childDrawable: Drawable?
        get() = drawableProvider.invoke()

    override val rotatedDrawable: Drawable?
        get() = drawable

    val rotation: Float
        get() = degrees

    override fun setRotationDegrees(degrees: Float) {
        if (rotation != degrees) {
            this.degrees = degrees
            rotatedDrawable?.invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas?) {
        canvas ?: return
        val drawable = childDrawable ?: return

        val bounds = drawable.bounds
        val center = PointF(
            (bounds.right - bounds.left) * 0.5f,
            (bounds.bottom - bounds.top) * 0.5f
        )

        val checkpoint = canvas.save()
        // The pivot is the center in canvas coordinates: bounds (10, 20, 110, 70) give a half-size
        // of (50, 25) and a pivot of (60, 45).
        canvas.rotate(rotation, bounds.left + center.x, bounds.top + center.y)
        drawable.draw(canvas)
        canvas.restoreToCount(checkpoint)

    }
}
