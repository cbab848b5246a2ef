/*
 * Reads and writes an int index under one Bundle key. A null bundle reads as 0, and a write to a
 * null bundle does nothing.
 */
package ai.sales.paging

import android.os.Bundle

object PageIndexStore {

    private const val INDEX_KEY = "index"

    fun getIndex(bundle: Bundle?): Int{
        if (bundle == null) return 0
        return bundle.getInt(INDEX_KEY, 0)
    }

    fun setIndex(bundle: Bundle?, i: Int) {
        if (bundle == null) return
        bundle.putInt(INDEX_KEY, i)
    }
}
