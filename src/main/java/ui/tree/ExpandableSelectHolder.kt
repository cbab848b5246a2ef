/*
 * Connects a single-select primary list and an expandable secondary tree to the shared
 * TreeSelector logic, and keeps the footer controls in step with it. Picking a row in the primary
 * list loads that entry's children into the secondary list. Row clicks in either list go to
 * onToggleChecked, and expand events go to toggleExpand. After the base notifications run, the
 * expand label, expand icon, select-all background and selected count are redrawn.
 */
package ui.tree

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import adapter.SingleSelectAdapter
import adapter.TreeAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ImagePlaceholders
import app.ViewIds
import app.ui.tree.TreeNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import np.d_2

/**
 * ExpandableSelectHolder<T>
 *
 * Tree selection holder with expand/collapse controls, a primary list
 * and a secondary tree list.
 *
 * @param T Type of the tree node, must implement [app.ui.tree.TreeNode]
 * @param view Root view containing selector UI components
 * @param items Initial dataset for tree nodes
 */
open class ExpandableSelectHolder<T : TreeNode<T>>(
    view: View,
    items: List<T>
) : TreeSelector<T>(view, items.toMutableList()) {

    /**
     * Each view is looked up by id on first access, so the root view must contain these ids before
     * any getter runs.
     */
    private val recyclerView by lazy { view.findViewById<RecyclerView>(ViewIds.recycler_primary) }
    private val childRecyclerView by lazy { view.findViewById<RecyclerView>(ViewIds.recycler_secondary) }
    private val selectIcon by lazy { view.findViewById<ImageView>(ViewIds.iv_select_all) }
    private val footerView by lazy { view.findViewById<View>(ViewIds.layout_select_all) }
    private val selectedCountText by lazy { view.findViewById<TextView>(ViewIds.tv_selected_count) }
    private val expandText by lazy { view.findViewById<TextView>(ViewIds.tv_expand) }
    private val expandIcon by lazy { view.findViewById<ImageView>(ViewIds.iv_expand) }

    /**
     * For example, when isAllExpanded is true the icon is rotated 180 degrees and the label reads
     * "全部收起".
     */
    override fun notifyDataChanged() {
        super.notifyDataChanged()
        getExpandButton()?.text = if (isAllExpanded) "全部收起" else "全部展开"
        getExpandIcon()?.rotation = if (isAllExpanded) 180f else 0f
    }

    override fun notifySelectionChanged() {
        super.notifySelectionChanged()
        // A count of 3 from countSelected() shows "已选：3 项" in the count text.
        getSelectIcon()?.setBackgroundResource(
            if (isAllSelected) ImagePlaceholders.bg_all_selected else ImagePlaceholders.bg_not_all_selected
        )
        getSelectedCountText()?.text = "已选：${countSelected()} 项"
    }

    /**
     * The notify methods read views through these open getters rather than the fields, so a
     * subclass override takes effect there. A null result skips that update.
     */
    open fun getExpandIcon() = expandIcon

    open fun getSelectIcon() = selectIcon

    open fun getSelectedCountText() = selectedCountText

    override fun getExpandButton() = expandText

    /**
     * A selection change passes the row index to loadChildrenAt, which fills the secondary list.
     */
    override fun createPrimaryAdapter(): d_2<T, BaseViewHolder> {
        return SingleSelectAdapter<T>().apply {
            setOnItemClick { data -> onToggleChecked(data) }
            setOnSelectChange { index -> loadChildrenAt(index) }
        }
    }

    /**
     * Expand events pass the node itself to toggleExpand, not a position.
     */
    override fun createSecondaryAdapter(): d_2<T, BaseViewHolder> {
        return TreeAdapter<T>().apply {
            setOnItemClick { data -> onToggleChecked(data) }
            setOnExpandChange { node -> toggleExpand(node) }
        }
    }

    override fun getPrimaryRecycler(): RecyclerView = recyclerView

    override fun getSecondaryRecycler(): RecyclerView = childRecyclerView

    override fun getSelectAllButton() = footerView
}
