/*
 * A single-layout adapter for selectable tree nodes, built on ItemSelectableBinding. It shows the
 * name, the closed marker and the activated state, and it bolds the name while the node is
 * activated. Listeners live in a private ListenerRegistry through delegation. After each holder is
 * created and bound, the registry's config hooks run.
 */
package app.adapter4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.multitype.ViewBindingAdapter
import app.style.BoldTextUtil
import app.viewholder.BindingViewHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import databinding.ItemSelectableBinding
import tree.selection.TreeSelectConfig2
import ui.treeselect.TreeNode

open class SelectableItemAdapter<T : TreeNode<T>> private constructor(
    private val registry: ListenerRegistry<T>
) : ViewBindingAdapter<ItemSelectableBinding, T>(),
    ItemListenerHost<T> by registry,
    SelectableBinder<T> {

    constructor() : this(ListenerRegistry())

    val config: TreeSelectConfig2?
        get() = registry.getConfig()

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemSelectableBinding {
        return ItemSelectableBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(
        binding: ItemSelectableBinding,
        item: T
    ) {
        bindName(item, binding.tvName)
        bindClosedStore(item, binding.tvClosedStore)
        bindActivated(item, binding.root)
        // The bold weight follows the same isActivated flag that sets the root view's activated
        // state.
        BoldTextUtil.applyTextViewMediumBold(binding.tvName, item.isActivated)

    }

    override fun convertBinding(holder: BindingViewHolder<ItemSelectableBinding>, item: T) {
        super.convertBinding(holder, item)
        // The click handler is reattached on every bind. Because it looks up the position at click
        // time, reusing the holder across rows does not misroute clicks.
        bindItemClick(this,holder)

    }

    override fun onViewHolderCreated(holder: BindingViewHolder<ItemSelectableBinding>) {
        super.onViewHolderCreated(holder)
        config?.onViewHolderCreated?.invoke(this, holder)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemSelectableBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        config?.onBindViewHolder?.invoke(this, holder, position)
    }
}
