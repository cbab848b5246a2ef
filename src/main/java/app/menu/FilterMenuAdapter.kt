/*
 * Shows a two-level filter tree in a RecyclerView, giving FilterParentData nodes type 0 and every
 * other node type 1. getItemType picks the type for each position, and the providers registered in
 * init render each type. When attached to a GridLayoutManager, type 0 rows take the full span
 * count and other rows take one cell, so parents sit as full-width headers over a grid of
 * children.
 */
package app.menu

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.soldalin.menu.bean.FilterParentData
import com.chad.library.adapter.base.BaseNodeAdapter
import provider.FilterChildProvider
import provider.FilterParentProvider
import app.resources.ids.Layouts

class FilterMenuAdapter() : BaseNodeAdapter() {
    init {
        // The type numbers 0 and 1 must match what getItemType returns and what the span lookup
        // checks.
        addFullSpanNodeProvider(FilterParentProvider(0, Layouts.filterParent))
        addNodeProvider(FilterChildProvider(1, Layouts.filterChild))
    }

    override fun getItemType(
        data: List<BaseNode>,
        position: Int
    ): Int {
        val baseNode = data[position]
        if (baseNode is FilterParentData) {
            return 0
        }
        return 1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager

        val lookup: GridLayoutManager.SpanSizeLookup?
        if (manager is GridLayoutManager) {
            lookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val i = getItemViewType(position)
                    return if (i == 0) manager.spanCount else 1
                }
            }
            manager.setSpanSizeLookup(lookup)
        }
    }

    companion object
}
