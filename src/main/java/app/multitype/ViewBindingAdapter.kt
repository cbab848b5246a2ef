package app.multitype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.viewholder.BindingViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * A single-type list adapter whose rows are view bindings: createBinding inflates a row, and the
 * item is bound through the binding.
 *
 * Subclasses override one of the bind hooks. They run in this order, each one by default handing
 * on to the next: convertBinding(holder, item) -> convert(binding, item) ->
 * convertItem(binding, item) -> bindItem(binding, item). Per-row setup that does not depend on the
 * item goes in onBindingCreated / initBinding (per binding) or onViewHolderCreated (per holder).
 */
abstract class ViewBindingAdapter<VB : ViewBinding, T>(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, BindingViewHolder<VB>>(0, data) {

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    open fun bindItem(binding: VB, item: T) {
    }

    open fun convertItem(binding: VB, item: T) {
        bindItem(binding, item)
    }

    open fun convert(binding: VB, item: T) {
        convertItem(binding, item)
    }

    open fun convertBinding(holder: BindingViewHolder<VB>, item: T) {
        convert(holder.binding, item)
    }

    override fun convert(holder: BindingViewHolder<VB>, item: T) {
        convertBinding(holder, item)
    }

    /** Called once for each new binding, before its holder exists. */
    open fun onBindingCreated(binding: VB) {
        initBinding(binding)
    }

    open fun initBinding(binding: VB) {
    }

    /** Called once for each new holder, before any item is bound to it. */
    open fun onViewHolderCreated(holder: BindingViewHolder<VB>) {
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        val binding = createBinding(LayoutInflater.from(parent.context), parent)
        onBindingCreated(binding)
        return BindingViewHolder(binding)
    }

    override fun onItemViewHolderCreated(viewHolder: BindingViewHolder<VB>, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        onViewHolderCreated(viewHolder)
    }
}
