/*
 * Rotating wrapper on the platform DrawableWrapper for API 23 and later; drawing goes through the
 * delegate, which rotates the canvas around the child.
 */
package widget.drawable

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

class RotatableWrapperApi23(
    drawable: Drawable?
) : DrawableWrapper(
    drawable
), Rotatable {
    override val delegate: RotationDelegate =
        RotationDelegateImpl(this) { getDrawable() }

    override fun draw(canvas: Canvas?) {
        super<Rotatable>.draw(canvas)
    }
}
