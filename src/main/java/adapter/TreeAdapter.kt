/*
 * Renders tree nodes as indented rows, each with a check icon, a name and an expand arrow that
 * appears only for nodes with children. The indent comes from the node's level, and the arrow is
 * turned when the node is expanded. A tap on the check icon goes to the item-click listener with
 * the item. Taps on the arrow or the text go to the expand listener with the row position, which
 * leaves the change of expansion to the caller.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.CheckIcon
import app.multitype.ViewBindingAdapter
import app.ui.binding3.LinearTwoIconTextBinding
import app.ui.tree.TreeNode
import app.android.util.DensityUtils
import app.viewholder.BindingViewHolder

open class TreeAdapter<T : TreeNode<T>> : ViewBindingAdapter<LinearTwoIconTextBinding, T>() {
    private var onItemClick: ((item: T?) -> Unit)? = null

    private var onExpandChange: ((position: Int) -> Unit)? = null

    private fun onRowClick(holder: BindingViewHolder<LinearTwoIconTextBinding>, view: View) {
        onItemClick?.invoke(getItem(holder.bindingAdapterPosition))
    }

    private fun onExpandClick(holder: BindingViewHolder<LinearTwoIconTextBinding>, view: View) {
        onExpandChange?.invoke(holder.bindingAdapterPosition)
    }

    private fun onIconClick(holder: BindingViewHolder<LinearTwoIconTextBinding>, view: View) {
        onExpandChange?.invoke(holder.bindingAdapterPosition)
    }

    override fun convertBinding(holder: BindingViewHolder<LinearTwoIconTextBinding>, item: T) {
        super.convertBinding(holder, item)

        // The arrow and the text share one outcome: both hand the current adapter position to
        // onExpandChange.
        holder.binding.run {
            firstImage.setOnClickListener { onRowClick(holder, it) }
            secondImage.setOnClickListener { onExpandClick(holder, it) }
            textView.setOnClickListener {onIconClick(holder, it)}
        }
    }

    override fun bindItem(binding: LinearTwoIconTextBinding, item: T) {
        binding.run {
            textView.text = item.name
            bindCheckIcon(firstImage, item)
            // Leaves drop the arrow with GONE, so it takes no space in the row.
            secondImage.visibility =
                if (item.hasChildren) View.VISIBLE else View.GONE
            // Rotation is set only for visible arrows; a hidden arrow keeps whatever rotation its
            // recycled view last had.
            if (secondImage.visibility == View.VISIBLE) {
                secondImage.rotation = if (item.expand) 180F else 0F
            }
            (firstImage.layoutParams as? ViewGroup.MarginLayoutParams).let {
                if (it != null) {
                    // The indent grows by DensityUtils.dp(20) per level below level 1, minus the
                    // icon's start padding. If dp(20) returns 40 and paddingStart is 8, level 3
                    // gives 2 * 40 - 8 = 72, and level 1 gives -8.
                    it.marginStart = ((item.level - 1) * DensityUtils.dp(20)) - firstImage.paddingStart
                    firstImage.layoutParams = it
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): LinearTwoIconTextBinding {
        return LinearTwoIconTextBinding.inflate(inflater, parent, false)
    }

    open fun bindCheckIcon(ivCheck: ImageView, item: T) {
        ivCheck.setImageResource(
            when {
                // The selected state takes precedence over indeterminate.
                item.selected -> CheckIcon.checked
                item.indeterminate -> CheckIcon.indeterminate
                else -> CheckIcon.unchecked
            }
        )
    }

    fun onItemClickListener(onItemClick: ((item: T?) -> Unit)?) {
        this.onItemClick = onItemClick
    }

    fun onExpandChangeListener(onExpandChange: ((position: Int) -> Unit)?) {
        this.onExpandChange = onExpandChange
    }
}
