/*
 * Contract for rotating a drawable's content by a number of degrees when it draws.
 */
package widget.drawable

import android.graphics.Canvas
import android.graphics.drawable.Drawable

interface RotationDelegate {
    val rotatedDrawable: Drawable?

    fun draw(canvas: Canvas?)

    fun setRotationDegrees(degrees: Float)
}
