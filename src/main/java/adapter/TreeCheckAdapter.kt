/*
 * Renders an indented tree row with a node check icon, a second icon that summarises the node's
 * whole subtree, and an expand arrow for nodes with children. bindItem works out the summary icon
 * by walking every descendant through computeCheckState and collectCheckStates. Taps on the node
 * icon go to the item-click listener and taps on innerLayout go to the check-change listener, both
 * with the item. Taps on the arrow or the text send the row position to the expand listener.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.CheckIcon
import app.multitype.ViewBindingAdapter
import app.ui.binding3.LinearMultiIconBinding
import app.ui.tree.TreeNode
import app.android.util.DensityUtils
import app.viewholder.BindingViewHolder

open class TreeCheckAdapter<T : TreeNode<T>> : ViewBindingAdapter<LinearMultiIconBinding, T>() {
    private var onItemClick: ((item: T?) -> Unit)? = null

    private var onCheckChange: ((item: T?) -> Unit)? = null

    private var onExpandChange: ((position: Int) -> Unit)? = null

    private fun onRowClick(holder: BindingViewHolder<LinearMultiIconBinding>, view: View) {
        onItemClick?.invoke(getItem(holder.bindingAdapterPosition))
    }

    private fun onCheckClick(holder: BindingViewHolder<LinearMultiIconBinding>, view: View) {
        onCheckChange?.invoke(getItem(holder.bindingAdapterPosition))
    }

    private fun onExpandClick(holder: BindingViewHolder<LinearMultiIconBinding>, view: View) {
        onExpandChange?.invoke(holder.bindingAdapterPosition)
    }

    private fun onCheckAllClick(holder: BindingViewHolder<LinearMultiIconBinding>, view: View) {
        onExpandChange?.invoke(holder.bindingAdapterPosition)
    }

    override fun convertBinding(holder: BindingViewHolder<LinearMultiIconBinding>, item: T) {
        super.convertBinding(holder, item)

        // Positions are read when tapped, not when bound, so each handler acts on the row the
        // holder shows now.
        holder.binding.run {
            firstImage.setOnClickListener { onRowClick(holder, it) }
            innerLayout.setOnClickListener { onCheckClick(holder, it) }
            thirdImage.setOnClickListener { onExpandClick(holder, it) }

            textView.setOnClickListener { onCheckAllClick(holder, it) }
        }
    }

    override fun bindItem(binding: LinearMultiIconBinding, item: T) {
        binding.run {
            textView.text = item.name
            bindCheckIcon(firstImage, item)
            bindCheckAllIcon(secondImage, item)
            thirdImage.visibility =
                if (item.hasChildren) View.VISIBLE else View.GONE
            // As with the arrow elsewhere, a hidden arrow keeps its old rotation from a recycled
            // view.
            if (thirdImage.visibility == View.VISIBLE) {
                thirdImage.rotation = if (item.expand) 180F else 0F
            }
            (firstImage.layoutParams as? ViewGroup.MarginLayoutParams).let {
                if (it != null) {
                    // With a per-level step of 40 from DensityUtils.dp(20) and paddingStart 8, a
                    // level-2 node is indented 40 - 8 = 32.
                    it.marginStart = ((item.level - 1) * DensityUtils.dp(20)) - firstImage.paddingStart
                    firstImage.layoutParams = it
                }
            }

            // Leaves hide innerLayout entirely, so they offer no check-change tap target.
            innerLayout.visibility = if (item.hasChildren) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns 2 when no descendant is selected, 0 when all are, and 1 otherwise. It counts every
     * level below the node, not just its direct children.
     */
    private fun computeCheckState(node: T): Int {
        val list = ArrayList<Int>()
        val select = ArrayList<Int>()
        collectCheckStates(node.children ?: arrayListOf(), list, select)
        // The zero case is checked first, so a node with no children (0 of 0) yields 2 rather than
        // 0. With 3 of 5 descendants selected, the result is 1.
        return when (select.size) {
            0 -> 2 // None checked
            list.size -> 0 // All checked
            else -> 1 // Indeterminate
        }
    }

    /**
     * The two lists are used only as counters: list gains one entry per visited node, and select
     * gains one per selected node.
     */
    private fun collectCheckStates(
        nodes: List<T>,
        list: MutableList<Int>,
        select: MutableList<Int>
    ) {
        nodes.forEach { node ->
            list.add(0)
            if (node.selected) {
                select.add(0)
            }
            if (node.hasChildren) {
                // This relies on children being non-null whenever hasChildren is true.
                collectCheckStates(node.children!!, list, select)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): LinearMultiIconBinding {
        return LinearMultiIconBinding.inflate(inflater, parent, false)
    }

    /**
     * The summary icon is checked only when the node itself and every descendant are selected. A
     * leaf gets state 2, so it always shows unchecked here.
     */
    open fun bindCheckAllIcon(ivCheck: ImageView, item: T) {
        val checked = computeCheckState(item)
        if (item.selected && checked == 0) {
            ivCheck.setImageResource(CheckIcon.checked)
        } else {
            ivCheck.setImageResource(CheckIcon.unchecked)
        }
    }

    open fun bindCheckIcon(ivCheck: ImageView, item: T) {
        ivCheck.setImageResource(
            when {
                // The node's own icon ignores its descendants and reflects only its own flags,
                // with selected first.
                item.selected -> CheckIcon.checked
                item.indeterminate -> CheckIcon.indeterminate
                else -> CheckIcon.unchecked
            }
        )
    }

    fun onItemClickListener(onItemClick: ((item: T?) -> Unit)?) {
        this.onItemClick = onItemClick
    }

    fun onCheckChangeListener(onCheckChange: ((item: T?) -> Unit)?) {
        this.onCheckChange = onCheckChange
    }

    fun onExpandChangeListener(onExpandChange: ((position: Int) -> Unit)?) {
        this.onExpandChange = onExpandChange
    }
}
