/*
 * Base for adapters whose rows are data-binding layouts. Each item is set as the variable the
 * subclass names and bound at once.
 */
package adapter2

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import app.viewholder2.BindingViewHolder

abstract class DataBindingAdapter<T>(layoutId: Int, data: List<T>) :
    BaseQuickAdapter<T, BindingViewHolder<ViewDataBinding>>(layoutId, data as? MutableList<T> ?: data.toMutableList()) {

    override fun convert(holder: BindingViewHolder<ViewDataBinding>, item: T) {
        val bean = item ?: return
        val binding: ViewDataBinding? = holder.binding
        binding?.setVariable(getBindingVariableId(), bean)
        // Applies the values now rather than on the next frame. A null item returns early and
        // leaves the row unchanged.
        binding?.executePendingBindings()
    }

    protected abstract fun getBindingVariableId(): Int
}
