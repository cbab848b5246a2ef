/*
 * Adds index access to ViewGroup children, throwing instead of returning null.
 */
package app.view.ext

import android.view.View
import android.view.ViewGroup

operator fun ViewGroup.get(index: Int): View {
    return getChildAt(index) ?: throw IndexOutOfBoundsException(
        "Index: $index, " + "Size: ${childCount}"
    )
}
