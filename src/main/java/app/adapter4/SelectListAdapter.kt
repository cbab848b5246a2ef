package app.adapter4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TreeItemBinding
import app.listener.ItemListener
import app.multitype.ViewBindingAdapter
import app.viewholder.BindingViewHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import tree.selection.TreeSelectConfig2
import ui.treeselect.TreeNode

/**
 * Same row layout and check binding as TreeListAdapter, but without the select-all toggles,
 * indentation or expand controls.
 */
open class SelectListAdapter<T : TreeNode<T>> : ViewBindingAdapter<TreeItemBinding, T>(),
    ItemListenerHost<T>, SelectableBinder<T> {

    private val delegate = ListenerRegistry<T>()

    override var config: TreeSelectConfig2?
        get() = delegate.config
        set(value) {
            delegate.config = value
        }
    override var itemClickListener: ItemListener<T>?
        get() = delegate.itemClickListener
        set(value) {
            delegate.itemClickListener = value
        }
    override var checkListener: ItemListener<T>?
        get() = delegate.checkListener
        set(value) {
            delegate.checkListener = value
        }
    override var selectAllListener: ItemListener<T>?
        get() = delegate.selectAllListener
        set(value) {
            delegate.selectAllListener = value
        }
    override var expandListener: ItemListener<T>?
        get() = delegate.expandListener
        set(value) {
            delegate.expandListener = value
        }

    /**
     * Click hook is wired once per created holder, after super.
     */
    override fun onViewHolderCreated(holder: BindingViewHolder<TreeItemBinding>) {
        super.onViewHolderCreated(holder)
        /** 事件分发 **/
        config?.itemClickListener?.invoke(this, holder)
    }

    override fun bindItem(binding: TreeItemBinding, item: T) {
        with(binding) {
            bindNameText(item, m)
            bindClosedStore(item, h)
            val config = this@SelectListAdapter.config
            // 复选框
            bindCheckImage(config, item, e)
            bindSelectable(config, item, e)
            // Both the check view and the name view follow the item's selectable state, so neither
            // reacts when the other is blocked.
            bindSelectable(config, item, m)
        }
    }

    override fun convertBinding(holder: BindingViewHolder<TreeItemBinding>, item: T) {
        super.convertBinding(holder, item)
        // The check listener is attached to both views on every convert, so either view toggles
        // the current item.
        bindCheckView(this, holder, holder.binding.m)
        bindCheckView(this, holder, holder.binding.e)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): TreeItemBinding {
        return TreeItemBinding.inflate(inflater, parent, false)
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // End padding is applied each time the adapter is attached to a RecyclerView.
        RecyclerViewHelper.applyEndPadding(recyclerView)
    }

    /**
     * Long-click hook runs on every bind with the current position.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        /** 事件分发 **/
        config?.itemLongClickListener?.invoke(
            this, holder, position
        )
    }

}
