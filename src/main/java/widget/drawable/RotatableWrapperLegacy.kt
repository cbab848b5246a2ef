/*
 * Rotating wrapper for releases before API 23, built on AppCompat's DrawableWrapperCompat;
 * otherwise it works like the API 23 wrapper.
 */
package widget.drawable

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat

class RotatableWrapperLegacy(
    drawable: Drawable?
) : DrawableWrapperCompat(
    drawable
), Rotatable {
    /**
     * The provider reads the current child on every draw, so a child set through setDrawable takes
     * effect.
     */
    override val delegate: RotationDelegate =
        RotationDelegateImpl(this) { getDrawable() }

    // DrawableWrapperCompat declares draw(Canvas) non-null and Rotatable draw(Canvas?): one JVM method.
    @Suppress("ACCIDENTAL_OVERRIDE")
    override fun draw(canvas: Canvas?) {
        super<Rotatable>.draw(canvas)
    }
}
