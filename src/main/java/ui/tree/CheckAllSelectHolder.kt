package ui.tree

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import adapter.HighlightAdapter
import adapter.TreeCheckAdapter
import androidx.recyclerview.widget.RecyclerView
import app.CheckIcon
import app.ViewIds
import app.ui.tree.TreeNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * CheckAllSelectHolder<T>
 *
 * A UI holder for managing a hierarchical tree of selectable items.
 * Provides selection, checkbox support, and expand/collapse controls.
 *
 * @param T The data model implementing TreeNode, must provide selectable and children capabilities
 * @param view The root view inflated from layout
 * @param items Initial data set
 */
open class CheckAllSelectHolder<T : TreeNode<T>>(
    view: View,
    items: MutableList<T>
) : TreeSelector<T>(view, items) {

    private val recyclerView by lazy { view.findViewById<RecyclerView>(ViewIds.recycler_primary) }
    private val childRecyclerView by lazy { view.findViewById<RecyclerView>(ViewIds.recycler_secondary) }
    private val checkIconView by lazy { view.findViewById<ImageView>(ViewIds.iv_select_all) }
    private val footerView by lazy { view.findViewById<View>(ViewIds.layout_select_all) }
    private val selectedCountText by lazy { view.findViewById<TextView>(ViewIds.tv_selected_count) }
    private val expandText by lazy { view.findViewById<TextView>(ViewIds.tv_expand) }
    private val expandIconView by lazy { view.findViewById<ImageView>(ViewIds.iv_expand) }
    // Passed to the primary adapter when it is created
    private var checkable:Boolean = true

    override fun notifyDataChanged() {
        super.notifyDataChanged()
        getExpandButton()?.text = if (isAllExpanded) "全部收起" else "全部展开"
        getExpandIcon()?.rotation = if (isAllExpanded) 180f else 0f
    }

    override fun notifySelectionChanged() {
        super.notifySelectionChanged()
        getCheckIcon()?.let { updateCheckIcon(it) }
    }

    /**
     * Calculates the selection state for the current list of nodes.
     *
     * @param nodes Data nodes to evaluate
     * @return 0 when all nodes are selected, 1 when some are, 2 when none are
     */
    fun computeCheckState(nodes: List<T>): Int {
        val total = mutableListOf<Int>()
        val chosen = mutableListOf<Int>()
        collectSelection(nodes, total, chosen)
        return when {
            // This is tested before the size comparison, so an empty node list reports 2 rather
            // than 0.
            chosen.isEmpty() -> 2
            chosen.size == total.size -> 0
            else -> 1
        }
    }

    /**
     * Collects selection states from a list of nodes recursively.
     *
     * @param nodes List of nodes to examine
     * @param total A collector for total selectable items
     * @param selected A collector for selected items
     */
    fun collectSelection(nodes: List<T>, total: MutableList<Int>, selected: MutableList<Int>) {
        for (node in nodes) {
            // Every node counts, including parents and children at any depth. The lists serve only
            // as counters, and only their sizes are read. For example, a parent with two children,
            // where the parent and one child are selected, gives total 3 and chosen 2, so the
            // state is 1.
            total.add(0)
            if (node.selected) selected.add(0)
            if (node.hasChildren) {
                // This relies on hasChildren being true only when children is non-null. Otherwise
                // this throws.
                collectSelection(node.children!!, total, selected)
            }
        }
    }

    open fun getExpandIcon() =  expandIconView

    open fun getCheckIcon() = checkIconView

    override fun getExpandButton() = expandText

    /**
     * Updates the icon of the select-all checkbox based on the check state.
     *
     * @param ivCheck ImageView to update
     */
    open fun updateCheckIcon(ivCheck:ImageView){
        when (computeCheckState(items)) {
            0 -> ivCheck.setImageResource(CheckIcon.ic_checked)
            // A partial selection shows the same unchecked icon as no selection. Only state 0
            // shows the checked icon.
            1 -> ivCheck.setImageResource(CheckIcon.ic_unchecked)
            2 -> ivCheck.setImageResource(CheckIcon.ic_unchecked)
        }
    }

    /**
     * The value is passed into the primary adapter as it is built, so a later call does not change
     * an adapter that already exists.
     */
    fun setCheckable(checkable:Boolean){
        this.checkable = checkable;
    }
    override fun createPrimaryAdapter(): BaseQuickAdapter<T, *> {
        return HighlightAdapter<T>().apply {
            // Both adapters pass false for shouldAutoCancel, where the interface default is true.
            onItemClickListener { data -> data?.let { onToggleChecked(it, false) } }
            onSelectChangeListener { index -> loadChildrenAt(index) }
            setHighlightUnselected(checkable)
        }
    }

    override fun createSecondaryAdapter(): BaseQuickAdapter<T, *> {
        return TreeCheckAdapter<T>().apply {
            onItemClickListener { data -> data?.let { onToggleChecked(it, false) } }
            // Checkbox changes go to toggleItem, apart from row clicks, which go to
            // onToggleChecked.
            onCheckChangeListener { data -> data?.let { toggleItem(it) } }
            onExpandChangeListener { position -> toggleExpand(position) }
        }
    }

    override fun getPrimaryRecycler(): RecyclerView = recyclerView

    override fun getSecondaryRecycler(): RecyclerView = childRecyclerView

    override fun getSelectAllButton() = footerView
}
