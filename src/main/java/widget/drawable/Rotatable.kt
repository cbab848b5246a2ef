/*
 * Lets a drawable class implement RotationDelegate by forwarding every member to the object in
 * delegate.
 */
package widget.drawable

import android.graphics.Canvas
import android.graphics.drawable.Drawable

interface Rotatable : RotationDelegate {
    val delegate: RotationDelegate

    override val rotatedDrawable: Drawable?
        get() = delegate.rotatedDrawable

    override fun setRotationDegrees(degrees: Float) {
        delegate.setRotationDegrees(degrees)
    }

    override fun draw(canvas: Canvas?) {
        delegate.draw(canvas)
    }
}
