/*
 * Shows a nested filter tree. Each row has a check icon, a name, a fold arrow and an embedded
 * RecyclerView for its children. Rows whose children have children of their own recurse into
 * another ScreenTreeNodeAdapter, and other rows hand their children to ScreenTreeAdapter. All
 * nested adapters share one checkListener, which receives each row toggle with its positionStr.
 */
package app.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ValueChangeListener
import app.android.util.DensityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ch999.report.function.commonreport.model.data.ScreenTreeData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import res.DrawableRes
import res.IdRes
import res.LayoutIds

class ScreenTreeNodeAdapter(data: MutableList<ScreenTreeData>, mCheckListener: ValueChangeListener) :
    BaseQuickAdapter<ScreenTreeData, BaseViewHolder>(LayoutIds.screenTreeNodeItem, data) {
    
    val checkListener: ValueChangeListener

    init {
        this.checkListener = mCheckListener
    }

    /**
     * Sets selectAll and selected on every descendant, depth first. A null or empty tree ends the
     * recursion.
     */
    fun selectChildren(data: ScreenTreeData, selected: Boolean) {
        if (data.tree.isNullOrEmpty()) return
        val tree = data.tree ?: return
        for (d in tree) {
            d.selectAll = selected
            d.selected = selected
            selectChildren(d, selected)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ScreenTreeData) {
        if (item.selectAll) {
            holder.setImageResource(IdRes.checkIcon, DrawableRes.checkAll)
        } else {
            // Without selectAll, a node with no children always shows the unchecked icon, even if
            // selected is true.
            if (item.tree.isNullOrEmpty() || !item.selected) {
                holder.setImageResource(IdRes.checkIcon, DrawableRes.uncheckedIcon)
            } else {
                holder.setImageResource(IdRes.checkIcon, DrawableRes.checkedIcon)
            }
        }
        holder.setText(IdRes.nameText, item.key)
        val childRecycler = holder.getView<RecyclerView>(IdRes.childRecycler)
        val arrow = holder.getView<ImageView>(IdRes.arrowIcon)
        childRecycler.visibility = if (item.unfold) View.VISIBLE else View.GONE
        arrow.visibility = if ((item.tree?.size?:0) > 0) View.VISIBLE else View.GONE

        // For example, children [A(tree=[x]), B(tree=null)] give true, so the child list gets a
        // 32dp left margin and a nested node adapter.
        var hasChildren = false
        for (tree in item.tree ?: arrayListOf()) {
            if ((tree.tree?.size?:0) > 0) {
                hasChildren = true
                break
            }
        }
        // Indent the child list only when a child has its own children
        val params = childRecycler.layoutParams as LinearLayout.LayoutParams
        params.leftMargin = DensityUtils.dpToPx(if (hasChildren) 32 else 0)
        childRecycler.layoutParams = params

        // A new child adapter is built on each bind, and it wraps item.tree directly rather than a
        // copy.
        val adapter =
            if (hasChildren) ScreenTreeNodeAdapter(item.tree ?: arrayListOf(), checkListener) else ScreenTreeAdapter(
                item.tree ?: arrayListOf(), checkListener
            )

        childRecycler.layoutManager = LinearLayoutManager(childRecycler.context)
        childRecycler.adapter = adapter
        holder.getView<LinearLayout>(IdRes.rowContainer).setOnClickListener {
            // The new selectAll value is pushed to every descendant before the listener is called,
            // so a handler that reads the tree sees it already updated.
            item.selectAll = !item.selectAll
            selectChildren(item, item.selectAll)
            checkListener.onValueChanged(item.positionStr, item.selectAll)
        }

        arrow.setImageResource(
            if (item.unfold) DrawableRes.arrowUp else DrawableRes.arrowDown
        )
        childRecycler.visibility = if (item.unfold) View.VISIBLE else View.GONE
        // Folding flips item.unfold and updates only this row's views; the stored flag restores
        // the fold state when the row is bound again.
        arrow.setOnClickListener {
            item.unfold = !item.unfold
            childRecycler.visibility = if (item.unfold) View.VISIBLE else View.GONE
            arrow.setImageResource(
                if (item.unfold) DrawableRes.arrowUp else DrawableRes.arrowDown
            )
        }
    }
}
