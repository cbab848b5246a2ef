/*
 * Binding row adapter for lists of MultiItemEntity that binds rows whose class is T.
 */
package app.adapter

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class MultiItemBindingAdapter<VB : ViewBinding, T : MultiItemEntity>(itemViewType: Int)
    : ViewBindingAdapter<VB, T, MultiItemEntity>(itemViewType)
