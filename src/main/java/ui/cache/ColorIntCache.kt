/*
 * Caches resolved color ints by color resource id, loading them through ColorUtils.
 */
package ui.cache

import android.content.Context
import app.util5.ColorUtils

object ColorIntCache : SparseCache<Int>() {
    override fun load(context: Context, key: Int): Int = ColorUtils.getColor(context, key)
}
