/*
 * Tree adapter variant that decides expand controls from the node's hasVisibleChildren flag
 * instead of the closed-store check, and gives top-level rows a fixed indent. TreeListAdapter
 * checks for this type in bindItem and enables the select-all controls from config.isSelectAllArea
 * rather than from each item.
 */
package app.adapter4

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.android.util.DensityUtils
import ui.treeselect.TreeNode

class VisibleTreeListAdapter<T : TreeNode<T>> : TreeListAdapter<T>() {

    override fun bindExpandIcon(item: T, ivExpand: ImageView) {
        val config = config ?: return
        val expandIcon = config.expandCollapseIconResId
        val visibility: Int
        // hasDisplayableChildren is not consulted here, so closed-store visibility plays no part;
        // a rotation of 180 marks the expanded state.
        if (
            item.hasVisibleChildren &&
            expandIcon != null
        ) {
            ivExpand.setImageResource(expandIcon)
            ivExpand.rotation = if (item.isExpand) 180f else 0f
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
        ivExpand.visibility = visibility
    }

    override fun bindExpandText(item: T, tvExpand: TextView) {
        val config = config ?: return
        val visibility: Int
        // The text needs visible children and both expandText and collapseText; otherwise it is
        // hidden. A null config returns before touching the view.
        if (
            item.hasVisibleChildren
        ) {
            val expandText = config.expandText
            val collapseText = config.collapseText
            if (
                expandText != null &&
                collapseText != null
            ) {
                // 收缩时显示 expandText ，展开时显示 collapseText
                tvExpand.text = if (item.isExpand) collapseText else expandText
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        } else {
            visibility = View.GONE
        }
        tvExpand.visibility = visibility
    }

    override fun indentWidth(context: Context, item: T): Int {
        // Level 1 gives 0, which becomes a fixed 12 dp; level 2 gives 20 dp and is kept as is.
        val width = (item.level - 1) * DensityUtils.dpToPx(context, 20f)
        // 顶层使用固定缩进
        return if (width == 0) DensityUtils.dpToPx(context, 12f) else width
    }

}
