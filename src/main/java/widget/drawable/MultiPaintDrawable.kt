/*
 * Base drawable that passes alpha and color filter changes to every paint in its paints list,
 * which here holds only the anti-aliased main paint.
 */
package widget.drawable

import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

abstract class MultiPaintDrawable : Drawable() {
    private val mainPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val paints: List<Paint> = listOf(mainPaint)
    protected fun getMainPaint() = mainPaint

    fun iteratePaint(block: Paint.() -> Unit) {
        paints.forEach { paint ->
            paint.block()
        }
    }

    override fun getOpacity(): Int {
        return when {
            // TRANSPARENT only if every paint has alpha 0, otherwise TRANSLUCENT, since the shapes
            // drawn need not cover the whole bounds.
            paints.all { it.alpha == 0 } -> PixelFormat.TRANSPARENT
            else -> PixelFormat.TRANSLUCENT
        }
    }

    override fun setAlpha(alpha: Int) {
        // Applied to each paint, so once alpha is 0 getOpacity reports TRANSPARENT.
        iteratePaint {
            this.alpha = alpha
        }
    }

    override fun setColorFilter(filter: ColorFilter?) {
        iteratePaint {
            colorFilter = filter
        }
    }
}
