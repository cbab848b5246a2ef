/*
 * Binding row adapter in which the bound item type and the list element type are the same T.
 */
package app.adapter

import androidx.viewbinding.ViewBinding

abstract class BindingAdapter<VB : ViewBinding, T>(itemViewType: Int)
    : ViewBindingAdapter<VB, T, T>(itemViewType)
