/*
 * Ties a ViewBinding to a BaseViewHolder built on the binding's root view, and keeps the binding
 * for typed access.
 */
package app.viewholder

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BindingViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)
