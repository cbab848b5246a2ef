/*
 * Base contract for producing a value from a Context and a key.
 */
package ui.cache

import android.content.Context

abstract class KeyedLoader<K, V> {
    abstract fun load(context: Context, key: K): V
}
