/*
 * Shows tree nodes as a flat list in which only one row at a time holds the currentItem flag, and
 * marks each row with a check icon and a background. Tapping a row calls select, which moves the
 * flag, refreshes the rows that changed and then reports the position. Tapping the icon passes the
 * item to the item-click listener instead.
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
open class HighlightAdapter<T : TreeNode<T>> :
    ViewBindingAdapter<LinearIconTextBinding, T>() {
    private var onItemClick: ((item: T?) -> Unit)? = null

    private var onSelectChange: ((position: Int) -> Unit)? = null

    /**
     * When false, bindItem gives every row the selected background, whether current or not; it
     * starts as true.
     */
    private var highlightUnselected = true

    private fun onRootClick(holder: BindingViewHolder<LinearIconTextBinding>, view: View) {
        select(holder.bindingAdapterPosition)
    }

    private fun onCheckClick(holder: BindingViewHolder<LinearIconTextBinding>, view: View) {
        onItemClick?.invoke(getItem(holder.bindingAdapterPosition))
    }

    /**
     * The listeners read bindingAdapterPosition at click time, so a row that has moved since it
     * was bound reports where it is now.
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
            root.setBackgroundResource(
                when {
                    item.currentItem -> ColorRes.selectedBackground
                    highlightUnselected -> ColorRes.normalBackground
                    else -> ColorRes.selectedBackground
                }
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): LinearIconTextBinding {
        return LinearIconTextBinding.inflate(inflater, parent, false)
    }

    fun select(position: Int) {
        val item = getItem(position)
        // Tapping the row that is already current changes nothing and fires no callback.
        if (item.currentItem) {
            return
        }
        // Only rows whose flag flips are refreshed: moving from row 2 to row 5 notifies just rows
        // 2 and 5, and the listener runs after every flag is updated.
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
                // selected is tested before indeterminate, so a node with both flags shows the
                // checked icon.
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

    fun setHighlightUnselected(enabled: Boolean) {
        highlightUnselected = enabled
    }
}
