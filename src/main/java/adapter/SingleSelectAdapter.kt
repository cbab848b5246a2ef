/*
 * Lists tree nodes and keeps a single current row, marked by the selected background. Every other
 * row gets the normal background. A row tap goes through select, which clears currentItem on all
 * other items and refreshes only the changed rows. A tap on the check icon reports the tapped item
 * to the item-click listener.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import app.CheckIcon
import app.ColorRes
import app.multitype.ViewBindingAdapter
import app.ui.binding3.LinearIconTextBinding
import app.ui.tree.TreeNode
import app.viewholder.BindingViewHolder

/**
 * Render item with only select.
 */
open class SingleSelectAdapter<T : TreeNode<T>> : ViewBindingAdapter<LinearIconTextBinding, T>() {
    private var onItemClick: ((item: T?) -> Unit)? = null

    private var onSelectChange: ((position: Int) -> Unit)? = null

    private fun onRootClick(holder: BindingViewHolder<LinearIconTextBinding>, view: View) {
        select(holder.bindingAdapterPosition)
    }

    private fun onCheckClick(holder: BindingViewHolder<LinearIconTextBinding>, view: View) {
        onItemClick?.invoke(getItem(holder.bindingAdapterPosition))
    }

    /**
     * The click lambdas look up the holder's position when tapped rather than capturing it at bind
     * time, so recycled or shifted rows report the right item.
     */
    override fun convertBinding(holder: BindingViewHolder<LinearIconTextBinding>, item: T) {
        super.convertBinding(holder, item)

        holder.binding.run {
            root.setOnClickListener { onRootClick(holder, it) }
            imageView.setOnClickListener { onCheckClick(holder, it) }
        }
    }

    override fun bindItem(binding: LinearIconTextBinding, item: T) {
        binding.run {
            textView.text = item.name
            bindCheckIcon(imageView, item)
            // The background depends only on currentItem, so after select refreshes a row, this is
            // what moves the highlight.
            root.setBackgroundResource(if (item.currentItem) ColorRes.selectedBackground else ColorRes.normalBackground)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): LinearIconTextBinding {
        return LinearIconTextBinding.inflate(inflater, parent, false)
    }

    fun select(position: Int) {
        val item = getItem(position)
        // Selecting the already current row returns early, so onSelectChange fires only on a real
        // change.
        if (item.currentItem) {
            return
        }
        // Each item's old flag is compared with its new one, so only the previous and the new
        // current rows are rebound. The callback follows after the whole pass.
        data.forEachIndexed { i, it ->
            val currentItem = it.currentItem
            it.currentItem = (i == position)
            if (currentItem != it.currentItem) {
                notifyItemChanged(i)
            }
        }
        onSelectChange?.invoke(position)
    }

    open fun bindCheckIcon(ivCheck: ImageView, item: T) {
        ivCheck.setImageResource(
            when {
                // A node that is both selected and indeterminate shows as checked, because
                // selected wins.
                item.selected -> CheckIcon.checked
                item.indeterminate -> CheckIcon.indeterminate
                else -> CheckIcon.unchecked
            }
        )
    }

    fun onItemClickListener(onItemClick: ((item: T?) -> Unit)?) {
        this.onItemClick = onItemClick
    }

    fun onSelectChangeListener(onSelectChange: ((position: Int) -> Unit)?) {
        this.onSelectChange = onSelectChange
    }
}
