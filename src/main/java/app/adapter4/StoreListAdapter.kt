/*
 * Renders store rows for tree nodes with name, closed-store marker, check icon and an activated
 * state on the whole row. Unlike the select and tree adapters, the row root gets an item-click
 * binding, and only the check icon toggles selection. Listener storage and the optional config
 * come from a ListenerRegistry made by the public constructor. Config hooks run after the base
 * adapter's own creation and binding work.
 */
package app.adapter4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.StoreItemBinding
import app.multitype.ViewBindingAdapter
import app.viewholder.BindingViewHolder
import tree.selection.TreeSelectConfig2
import ui.treeselect.TreeNode

open class StoreListAdapter<T : TreeNode<T>> private constructor(
    private val delegate: ListenerRegistry<T>
) : ViewBindingAdapter<StoreItemBinding, T>(), ItemListenerHost<T> by delegate, SelectableBinder<T> {

    constructor() : this(ListenerRegistry())

    val config: TreeSelectConfig2?
        get() = delegate.getConfig()

    override fun onViewHolderCreated(holder: BindingViewHolder<StoreItemBinding>) {
        super.onViewHolderCreated(holder)
        /** 事件分发 **/
        config?.onViewHolderCreated?.invoke(this, holder)
    }

    override fun bindItem(binding: StoreItemBinding, item: T) {
        with(binding) {
            bindName(item, tvName)
            bindClosedStore(item, tvClosedStore)
            // Here config is read from the registry separately for each call, not captured once as
            // in the other adapters.
            bindCheckIcon(config, item, ivCheck)
            bindEnabled(config, item, ivCheck)
            bindActivated(item, root)
        }
    }

    override fun convertBinding(holder: BindingViewHolder<StoreItemBinding>, item: T) {
        super.convertBinding(holder, item)
        bindItemClick(this, holder)
        bindToggleCheck(this, holder, holder.binding.ivCheck)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): StoreItemBinding {
        return StoreItemBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<StoreItemBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        /** 事件分发 **/
        config?.onBindViewHolder
            ?.invoke(this, holder, position)
    }
}
