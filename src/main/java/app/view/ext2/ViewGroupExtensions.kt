/*
 * Inflates a layout using this ViewGroup only for its layout params, without attaching the result.
 */
package app.view.ext2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.getItemView(layoutResId: Int): View {
    val inflater = LayoutInflater.from(context)
    val itemView = inflater.inflate(layoutResId, this, false)
    return itemView
}
