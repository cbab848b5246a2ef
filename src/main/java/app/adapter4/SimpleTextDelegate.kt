/*
 * An item provider that inflates ItemSimpleTextBinding and shows only a node's display name.
 * MultiTypeItemAdapter registers it in its init block.
 */
package app.adapter4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BindingAdapter
import databinding.ItemSimpleTextBinding
import ui.treeselect.TreeNode

open class SimpleTextDelegate<T : TreeNode<T>> :
    BindingAdapter<ItemSimpleTextBinding, T>(1) {

    override fun getDataClass(): Class<T> {
        // The raw TreeNode class is returned through an unchecked cast, because the generic T has
        // no class object at runtime.
        return TreeNode::class.java as Class<T>
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemSimpleTextBinding {
        return ItemSimpleTextBinding.inflate(inflater, parent, false)
    }

    override fun bindBinding(
        binding: ItemSimpleTextBinding,
        item: T
    ) {
        binding.tvText.text = item.getDisplayName()

    }
}
