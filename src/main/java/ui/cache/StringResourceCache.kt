/*
 * Caches strings resolved from string resource ids through Context.getString.
 */
package ui.cache

import android.content.Context

object StringResourceCache : SparseCache<String>() {
    override fun load(context: Context, key: Int): String = context.getString(key)
}
