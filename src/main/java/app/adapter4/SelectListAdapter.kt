/*
 * Renders flat selectable rows for tree nodes, with name, closed-store marker, check icon and
 * enabled state filled in by bindItem. convertBinding wires the name text and the check icon to
 * the same toggle handler. Listener storage is delegated to a ListenerRegistry that the public
 * constructor creates. Config hooks read from that registry run after the base adapter finishes
 * creating and binding holders. On attach, end padding is applied to the host RecyclerView.
 */
package app.adapter4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TreeItemBinding
import app.multitype.ViewBindingAdapter
import app.viewholder.BindingViewHolder
import tree.selection.TreeSelectConfig2
import ui.treeselect.TreeNode

open class SelectListAdapter<T : TreeNode<T>> private constructor(
    private val delegate: ListenerRegistry<T>
) : ViewBindingAdapter<TreeItemBinding, T>(), ItemListenerHost<T> by delegate, SelectableBinder<T> {

    /**
     * One registry instance backs both the ItemListenerHost delegation and the config getter, so
     * listeners and config stay in one place.
     */
    constructor() : this(ListenerRegistry())

    /**
     * Read from the registry on every access; when it returns null, each config hook call below is
     * skipped.
     */
    val config: TreeSelectConfig2?
        get() = delegate.getConfig()

    override fun onViewHolderCreated(holder: BindingViewHolder<TreeItemBinding>) {
        super.onViewHolderCreated(holder)
        /** 事件分发 **/
        config?.onViewHolderCreated?.invoke(this, holder)
    }

    override fun bindItem(binding: TreeItemBinding, item: T) {
        with(binding) {
            bindName(item, tvName)
            bindClosedStore(item, tvClosedStore)
            // Captured once so all three bind calls use one config value instead of reading the
            // registry again for each.
            val config = this@SelectListAdapter.config
            // 复选框
            bindCheckIcon(config, item, ivCheck)
            bindEnabled(config, item, ivCheck)
            bindEnabled(config, item, tvName)
        }
    }

    override fun convertBinding(holder: BindingViewHolder<TreeItemBinding>, item: T) {
        super.convertBinding(holder, item)
        // The name text and the check icon both go through bindToggleCheck, so they get the same
        // toggle wiring.
        bindToggleCheck(this, holder, holder.binding.tvName)
        bindToggleCheck(this, holder, holder.binding.ivCheck)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): TreeItemBinding {
        return TreeItemBinding.inflate(inflater, parent, false)
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        RecyclerPadding.applyEndPadding(recyclerView)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<TreeItemBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        /** 事件分发 **/
        config?.onBindViewHolder?.invoke(
            this, holder, position
        )
    }

}
