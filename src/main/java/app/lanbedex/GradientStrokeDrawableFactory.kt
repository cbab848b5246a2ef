/*
 * Builds a two-layer gradient background: a white-to-transparent stroke gradient at the bottom,
 * with a fill gradient above it. The fill is inset by 1dp on the left, top and right, so the lower
 * layer shows through as a fading border. createGradientStrokeDrawable fixes rounded top corners
 * and the stroke colors. createDefaultLayeredDrawable fixes the insets and the top-to-bottom
 * direction. createLayeredStrokeDrawable assembles the two layers.
 */
package app.lanbedex

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
import android.graphics.drawable.LayerDrawable
import androidx.core.graphics.toColorInt
import app.util5.dp
import app.util5.dpToPxFloat

/**
 * StrokeDrawableFactory 实现：渐变描边背景
 */
object GradientStrokeDrawableFactory : StrokeDrawableFactory {

    override fun createGradientStrokeDrawable(
        colorStart: Int,
        colorEnd: Int,
        colorMid: Int
    ): LayerDrawable {
        // The radii array holds x/y pairs for top-left, top-right, bottom-right and bottom-left,
        // so only the two top corners get 16dp rounding and the bottom stays square.
        val R16dp = 16.dpToPxFloat
        return createDefaultLayeredDrawable(
            cornerRadii = floatArrayOf(
                R16dp, R16dp, R16dp, R16dp,
                0f, 0f, 0f, 0f
            ),
            strokeColors = intArrayOf(
                "#FFFFFFFF".toColorInt(),
                "#00FFFFFF".toColorInt()
            ),
            solidColors = if (colorMid != 0) intArrayOf(
                colorStart, colorMid, colorEnd
            ) else intArrayOf(
                colorStart, colorEnd
            )
        )
    }

    fun createDefaultLayeredDrawable(
        cornerRadii: FloatArray,
        strokeColors: IntArray,
        solidColors: IntArray
    ) : LayerDrawable {
        // Bottom inset is 0, so the fill reaches the bottom edge and no border shows there; the
        // other sides expose 1dp of the stroke layer.
        val strokeInset = 1.dp
        return createLayeredStrokeDrawable(
            cornerRadii = cornerRadii,
            strokeColors = strokeColors,
            solidColors = solidColors,
            insets = intArrayOf(
                strokeInset, strokeInset, strokeInset, 0
            ),
            orientation = Orientation.TOP_BOTTOM
        )
    }

    fun createLayeredStrokeDrawable(
        cornerRadii: FloatArray,
        strokeColors: IntArray,
        solidColors: IntArray,
        insets: IntArray,
        orientation: Orientation
    ): LayerDrawable {
        // 背景叠加：描边渐变层 + 内缩的背景层，露出的部分形成边框效果
        // 底层：描边渐变
        val strokeDrawable = GradientDrawable().apply {
            setCornerRadii(cornerRadii)
            setColors(strokeColors)
            setOrientation(orientation)
        }
        // 上层：背景渐变
        val bgDrawable = GradientDrawable().apply {
            setCornerRadii(cornerRadii)
            setColors(solidColors)
            setOrientation(orientation)
        }
        // layout-drawables：两层背景一起布局
        val layers = arrayOf(
            strokeDrawable, bgDrawable
        )
        return LayerDrawable(layers).apply {
            // Layer index 1 is the fill; insets are read as left, top, right, bottom, so the array
            // needs at least four entries.
            setLayerInset(1, insets[0], insets[1], insets[2], insets[3])
        }
    }

}
