/*
 * Item provider that builds each row from a ViewBinding instead of a layout resource, so its
 * layout id is 0. Creating a row calls inflateBinding, which calls createBinding, then calls
 * onBindingCreated and wraps the result in a BindingViewHolder. Binding a row reads that binding
 * back from the holder and passes it, with the narrowed item, to bindBinding, which by default
 * calls bindItem.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.viewholder.BindingViewHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class ViewBindingAdapter<VB : ViewBinding, T : S, S>(
    itemViewType: Int,
) : LayoutItemAdapter<T, S>(
    itemViewType, layoutId2 = 0
) {
    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    /** Subclasses bind either here or in bindItem. */
    open fun bindBinding(binding: VB, item: T) = bindItem(binding, item)

    open fun bindItem(binding: VB, item: T) {
    }

    override fun convertItem(helper: BaseViewHolder, item: T) {
        // A holder that is not a BindingViewHolder, or that holds a null binding, is logged and
        // skipped without binding.
        val binding = try {
            (helper as? BindingViewHolder<VB>)?.binding
        } catch (e: Throwable) {
            log("convert $helper to BaseHomeViewBindingViewHolder fail")
            return
        } ?: run {
            log("get binding of $helper is null")
            return
        }
        bindBinding(binding, item)
    }

    protected open fun onBindingCreated(binding: VB) {

    }

    protected open fun inflateBinding(parent: ViewGroup): VB {
        val inflater = LayoutInflater.from(parent.context)
        return createBinding(inflater, parent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        val binding = inflateBinding(parent)
        onBindingCreated(binding)
        return BindingViewHolder(binding)
    }
}
