/*
 * A single-layout adapter for store rows, built on ItemStoreBinding. It shows a node's name and
 * closed marker only, with no activated or bold styling. Listener slots are delegated to a private
 * ListenerRegistry, and config hooks run after each holder is created and bound. Attaching to a
 * RecyclerView applies the shared 12 dp end padding.
 */
package app.adapter4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.multitype.ViewBindingAdapter
import app.viewholder.BindingViewHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import databinding.ItemStoreBinding
import tree.selection.TreeSelectConfig2
import ui.treeselect.TreeNode

open class StoreItemAdapter<T : TreeNode<T>> private constructor(
    private val registry: ListenerRegistry<T>
) : ViewBindingAdapter<ItemStoreBinding, T>(),
    ItemListenerHost<T> by registry,
    SelectableBinder<T> {

    /**
     * Each instance makes its own registry, so listeners are never shared between adapters.
     */
    constructor() : this(ListenerRegistry())

    val config: TreeSelectConfig2?
        get() = registry.getConfig()

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemStoreBinding {
        return ItemStoreBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(
        binding: ItemStoreBinding,
        item: T
    ) {
        bindName(item, binding.tvName)
        bindClosedStore(item, binding.tvClosedStore)

    }

    override fun convertBinding(holder: BindingViewHolder<ItemStoreBinding>, item: T) {
        super.convertBinding(holder, item)
        // Each bind gives the row an item click handler, which fires the item click listener only
        // when one is set.
        bindItemClick(this,holder)

    }

    override fun onViewHolderCreated(holder: BindingViewHolder<ItemStoreBinding>) {
        super.onViewHolderCreated(holder)
        config?.onViewHolderCreated?.invoke(this, holder)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemStoreBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        config?.onBindViewHolder?.invoke(this, holder, position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        RecyclerPadding.applyEndPadding(recyclerView)
    }
}
