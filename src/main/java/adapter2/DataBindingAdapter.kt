package adapter2

import androidx.databinding.ViewDataBinding
import quickadapter.BaseQuickAdapter
import app.viewholder2.BindingViewHolder

abstract class DataBindingAdapter<T>(layoutId: Int, data: List<T>) :
    BaseQuickAdapter<T, BindingViewHolder<ViewDataBinding>>(layoutId, data) {

    override fun convert(holder: BindingViewHolder<ViewDataBinding>, item: T) {
        // Null items are skipped. The item is bound to the variable id the subclass returns.
        val bean = item ?: return
        val binding: ViewDataBinding? = holder.binding
        binding?.setVariable(getBindingVariableId(), bean)
        binding?.u()
    }

    protected abstract fun getBindingVariableId(): Int
}
