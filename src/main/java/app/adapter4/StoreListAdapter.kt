package app.adapter4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.StoreItemBinding
import app.listener.ItemListener
import app.multitype.ViewBindingAdapter
import app.viewholder.BindingViewHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import tree.selection.TreeSelectConfig2
import ui.treeselect.TreeNode

/**
 * Store rows. Config and all listeners live in one ListenerRegistry, and every property below only
 * forwards to it.
 */
open class StoreListAdapter<T : TreeNode<T>>() :
    ViewBindingAdapter<StoreItemBinding, T>(), ItemListenerHost<T>, SelectableBinder<T> {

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
     * Runs once per created holder, not on every bind. The config click hook is invoked after
     * super so it sees the holder as the base class set it up.
     */
    override fun onViewHolderCreated(holder: BindingViewHolder<StoreItemBinding>) {
        super.onViewHolderCreated(holder)
        /** 事件分发 **/
        config?.itemClickListener?.invoke(this, holder)
    }

    override fun bindItem(binding: StoreItemBinding, item: T) {
        with(binding) {
            bindNameText(item, g)
            bindClosedStore(item, f)
            bindCheckImage(config, item, e)
            bindSelectable(config, item, e)
            bindItemView(item, root)
        }
    }

    override fun convertBinding(holder: BindingViewHolder<StoreItemBinding>, item: T) {
        super.convertBinding(holder, item)
        // Re-run on every convert, so the check listener always acts on the holder's current item.
        bindHolder(this, holder)
        bindCheckView(this, holder, holder.binding.e)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): StoreItemBinding {
        return StoreItemBinding.inflate(inflater, parent, false)
    }

    /**
     * Unlike the click hook, the long-click hook is invoked on every bind with the current
     * position, after the base bind has finished.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        /** 事件分发 **/
        config?.itemLongClickListener
            ?.invoke(this, holder, position)
    }
}
