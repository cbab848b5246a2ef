/*
 * Binds tree nodes to a plain display row showing only the display name and closed-store marker,
 * with no selection or listener wiring.
 */
package app.adapter4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BindingAdapter
import app.databinding.SimpleItemBinding
import ui.treeselect.TreeNode

open class SimpleListAdapter<T : TreeNode<T>> : BindingAdapter<SimpleItemBinding, T>(0) {

    /**
     * Returns the raw TreeNode class through an unchecked cast whatever T is.
     */
    override fun getDataClass(): Class<T> {
        return TreeNode::class.java as Class<T>
    }

    override fun bindBinding(binding: SimpleItemBinding, item: T) {
        binding.apply {
            tvName.text = item.getDisplayName()
            // Called through SelectableBinder because this adapter does not implement that
            // interface.
            SelectableBinder.bindClosedStore(item, tvClosedStore)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): SimpleItemBinding {
        return SimpleItemBinding.inflate(inflater, parent, false)
    }

}
