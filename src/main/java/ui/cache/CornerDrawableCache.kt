/*
 * Builds rounded GradientDrawable backgrounds whose corner shape depends on the integer key, and
 * caches them. Each one is filled with the cached selected-background color. Every key yields one
 * Drawable instance, which all later callers reuse until the cache is cleared.
 */
package ui.cache

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.calendar.ColorAlphaUtils
import ui.daterange.ColorRes
import ui.daterange.DimenRes

object CornerDrawableCache : SparseCache<Drawable>() {
    override fun load(context: Context, key: Int): Drawable {
        val drawable = GradientDrawable()
        val radius = context.resources.getDimension(DimenRes.cornerRadius)
        // key 1: 左侧圆角, 3: 右侧圆角, 4: 四角圆角, 其余无圆角
        drawable.cornerRadii = FloatArray(8) { i ->
            // 下标 2..5 为右上、右下两个角
            val isRightCorner = i in 2 until 6
            // Radii come in x,y pairs for each corner. With radius r, key 1 gives
            // [r,r,0,0,0,0,r,r] and key 3 gives [0,0,r,r,r,r,0,0].
            when (key) {
                1 -> if (isRightCorner) 0f else radius
                3 -> if (isRightCorner) radius else 0f
                4 -> radius
                else -> 0f
            }
        }
        val color = ColorIntCache.getOrLoad(context, ColorRes.selectedBackground)
        // Key 2 keeps square corners and uses the color passed through
        // ColorAlphaUtils.withAlphaFraction with 0.1f.
        if (key == 2) {
            drawable.setColor(ColorAlphaUtils.withAlphaFraction(color, 0.1f))
        } else {
            drawable.setColor(color)
        }
        return drawable
    }
}
