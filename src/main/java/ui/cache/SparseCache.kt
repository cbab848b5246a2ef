/*
 * Memoizes load results per int key in a SparseArray. getOrLoad returns a stored value, or calls
 * load once and keeps the result until clear.
 */
package ui.cache

import android.content.Context
import android.util.SparseArray

abstract class SparseCache<V> : KeyedLoader<Int, V>() {
    private val values = SparseArray<V>()

    operator fun get(key: Int): V? {
        return values[key]
    }

    fun getOrLoad(context: Context, key: Int): V {
        return get(key) ?: load(context, key).also { put(key, it) }
    }

    fun put(key: Int, value: V) {
        values.put(key, value)
    }

    fun clear() {
        values.clear()
    }
}
