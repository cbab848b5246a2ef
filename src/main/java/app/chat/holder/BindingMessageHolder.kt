/*
 * Adds a typed content binding that the caller supplies alongside the item view.
 */
package app.chat.holder

import android.view.View
import androidx.viewbinding.ViewBinding

open class BindingMessageHolder<VB : ViewBinding>(
    itemView: View,
    val contentBinding: VB
) : BaseMessageHolder(itemView)
