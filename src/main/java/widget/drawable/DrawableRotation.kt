/*
 * Applies a rotation in degrees to a drawable. A RotateDrawable takes it as a level, and anything
 * else is wrapped in a RotationDelegate wrapper chosen by API level. Callers must use the returned
 * drawable, since it may be a new wrapper.
 */
package widget.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.RotateDrawable
import android.os.Build
import kotlin.math.sign

class DrawableRotation {
    companion object {
        fun oppositeToDegrees(opposite: Boolean): Float {
            return if (opposite) {
                180f
            } else {
                0f
            }
        }

        fun degreesToLevel(degrees: Float): Int {
            // Kotlin's % keeps the sign of the dividend, so 450 becomes 90, while −90 stays −90
            // and is shifted to 270 below.
            val degreesPositive = degrees % 360f
            val degreesPositiveNormalized = when {
                degreesPositive == 0f -> degreesPositive
                sign(degreesPositive) == sign(
                    360f
                ) -> degreesPositive
                else -> degreesPositive + 360f
            }
            val progress = degreesPositiveNormalized / 360f
            // Maps one turn onto the 0–10000 level range: 270° gives 7500 and 90° gives 2500.
            return (progress * 10_000).toInt()
        }

        fun applyFlip(drawable: Drawable?, opposite: Boolean): Drawable? {
            return applyRotation(
                drawable,
                degrees = oppositeToDegrees(opposite)
            )
        }

        fun applyRotation(drawable: Drawable?, degrees: Float): Drawable? {
            if (drawable == null) {
                return null
            }

            val rotatable = asRotatable(drawable)
            // Only a RotationDelegate input can reach the throw, when its rotatedDrawable is
            // neither a RotateDrawable nor a RotationDelegate.
            when (rotatable) {
                is RotateDrawable -> rotatable.setLevel(degreesToLevel(degrees))
                is RotationDelegate -> rotatable.setRotationDegrees(degrees)
                else -> throw IllegalArgumentException(
                    "unsupported drawable: $drawable, wrapper: $rotatable"
                )
            }

            return rotatable
        }

        fun asRotatable(drawable: Drawable?): Drawable? {
            return when {
                drawable is RotateDrawable -> drawable
                // The wrappers pass themselves in as rotatedDrawable, so rotating a wrapper again
                // reuses it instead of nesting another wrapper.
                drawable is RotationDelegate -> drawable.rotatedDrawable
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> RotatableWrapperApi23(drawable)
                else -> RotatableWrapperLegacy(drawable)
            }
        }
    }
}
