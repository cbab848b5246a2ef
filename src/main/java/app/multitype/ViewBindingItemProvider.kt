package app.multitype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.viewholder.BindingViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One row type of a DefaultMultiTypeAdapter: rows whose item is an instance of itemDataClass,
 * inflated through onCreateViewBinding (a binding's static inflate) and bound through the binding.
 *
 * viewType defaults to a number derived from the data class, so two providers for different
 * classes never clash; a provider that shares its data class with another passes its own.
 * Subclasses override one bind hook: bindBinding -> bind -> bindItem, each handing on to the next.
 */
abstract class ViewBindingItemProvider<VB : ViewBinding, T>(
    private val itemDataClass: Class<T>,
    private val onCreateViewBinding: (LayoutInflater, ViewGroup, Boolean) -> VB,
    private val viewType: Int = itemDataClass.name.hashCode(),
) : BaseItemProvider<Any>() {

    override val itemViewType: Int
        get() = viewType

    /** Rows come from the binding, not from a layout id. */
    override val layoutId: Int
        get() = 0

    open fun getDataClass(): Class<T> = itemDataClass

    /** Whether this provider draws the item (the default lookup of DefaultMultiTypeAdapter). */
    open fun isForItem(item: Any?): Boolean = item != null && getDataClass().isInstance(item)

    open fun onBindingCreated(binding: VB) {
    }

    open fun bindItem(binding: VB, item: T) {
    }

    open fun bind(binding: VB, item: T) {
        bindItem(binding, item)
    }

    open fun bindBinding(binding: VB, item: T) {
        bind(binding, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = onCreateViewBinding(LayoutInflater.from(parent.context), parent, false)
        onBindingCreated(binding)
        return BindingViewHolder(binding)
    }

    @Suppress("UNCHECKED_CAST")
    override fun convert(helper: BaseViewHolder, item: Any) {
        val binding = (helper as BindingViewHolder<VB>).binding
        bindBinding(binding, item as T)
    }
}
