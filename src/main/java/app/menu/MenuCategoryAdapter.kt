/*
 * Pages through menu categories, one page per category, each page holding a three-column grid of
 * that category's items. setNewData stores the categories and flattens their third-level leaves
 * into flatItems so the selection methods can find items by id. onBindViewHolder builds the inner
 * grid through bindRightList and buildRightItems, and forwards overscroll direction to the
 * listener. Selection flags are set on the same MenuData objects the pages display, so changes
 * show on the next bind.
 */
package app.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soldalin.menu.bean.MenuData
import com.soldalin.menu.widget.OverScrolledVerticalRecyclerParent
import app.binding6.PagerBinding
import app.resources.ids.Layouts

class MenuCategoryAdapter(
    private val context: Context,
    val itemClickListener: OnMenuItemClickListener,
    private val allowMultiple: Boolean
) : RecyclerView.Adapter<MenuCategoryAdapter.MenuCategoryViewHolder>() {

    private val categories = ArrayList<MenuData>()

    // Leaves of every category, looked up by id when the selection changes
    private val flatItems = ArrayList<MenuData>()

    interface OnMenuItemClickListener {
        fun onMenuItemClick(data: MenuData)
        fun onScrollEdgeChanged(isAtTop: Boolean)
    }

    override fun onBindViewHolder(holder: MenuCategoryViewHolder, position: Int) {
        val rightList = holder.binding.pagerRecycler
        val data = categories.get(position)
        bindRightList(rightList, data)
        val screenHeight = context.resources.displayMetrics.heightPixels
        // The overscroll threshold is 20% of screen height, e.g. 400 px on a screen 2000 px tall.
        holder.binding.recyclerParent.setOverScrollThreshold((0.2 * screenHeight).toFloat())
        holder.binding.recyclerParent.setListener(object : OverScrolledVerticalRecyclerParent.OverScrollListener() {
            override fun onOverScrolled(direction: Int, overScroll: Float) {
                // Direction 0 is reported as being at the top; any other value as not at the top.
                val isAtTop = direction == 0
                itemClickListener.onScrollEdgeChanged(isAtTop)
            }
        })
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuCategoryViewHolder {
        val v = LayoutInflater.from(context).inflate(Layouts.menuCategoryPage, parent, false)
        return MenuCategoryViewHolder(v)
    }

    /**
     * Matches by id rather than identity, so an item from another list still updates the stored
     * leaf. With duplicate ids only the first match changes; an unknown id changes nothing but
     * still notifies when shouldNotify is true.
     */
    fun setItemSelected(item: MenuData, selected: Boolean, shouldNotify: Boolean = true) {
        val target = flatItems.firstOrNull { it.id == item.id }
        if (target != null) {
            target.select = selected
        }
        if (shouldNotify) {
            notifyDataSetChanged()
        }
    }

    /**
     * Suppresses the per-item notify and refreshes once after all changes; an empty list only
     * triggers the refresh.
     */
    fun setItemsSelected(newSelectedList: List<MenuData>, selected: Boolean = true) {
        for (newSelected in newSelectedList) {
            setItemSelected(newSelected, selected, false)
        }
        notifyDataSetChanged()
    }

    private fun bindRightList(rightList: RecyclerView, data: MenuData) {
        // Every bind creates a new layout manager and adapter, so the inner list is rebuilt from
        // the category's current data.
        val manager = GridLayoutManager(context, 3)
        val rightData = buildRightItems(data)
        val adapter = MenuEditAdapter(rightData, allowMultiple)
        rightList.setLayoutManager(manager)
        rightList.setAdapter(adapter)
        adapter.setOnItemClickListener { _, _, position ->
            val clicked = adapter.data[position]
            // Only leaf rows of type 2 react; group titles and spacer rows ignore clicks.
            if (clicked.itemType == 2) {
                itemClickListener.onMenuItemClick(clicked)
                adapter.notifyItemChanged(position)
            }
        }
        adapter.setGridSpanSizeLookup { _, _, position ->
            val durationSpanSize = rightData.get(position).itemType == 2
            // Leaves take one of three columns while titles and spacers take the full row, e.g. a
            // group of four leaves fills one row of three and one row of one.
            if (durationSpanSize) 1 else 3
        }
    }

    /**
     * For each second-level group that has children it emits an optional title row of type 1
     * (skipped when the name is null or empty), its leaves as type 2, then a spacer. Groups
     * without children are dropped, and itemType is written onto the shared objects.
     */
    private fun buildRightItems(root: MenuData): MutableList<MenuData> {
        val rightData = mutableListOf<MenuData>()
        if (root.children == null) return rightData
        for (firstChild in root.children!!) {
            if (firstChild.children == null || firstChild.children!!.isEmpty()) continue
            firstChild.itemType = 1
            if (!firstChild.name.isNullOrEmpty()) {
                rightData.add(firstChild)
            }
            for (childItem in firstChild.children!!) {
                childItem.itemType = 2
                rightData.add(childItem)
            }
            // Empty row of type 3 closes each group
            rightData.add(MenuData(itemType = 3))
        }
        return rightData
    }

    fun setNewData(data: MutableList<MenuData>) {
        categories.clear()
        categories.addAll(data)
        flattenLeaves()
        notifyDataSetChanged()
    }

    /**
     * Only third-level nodes are collected, so categories and groups cannot be matched by
     * setItemSelected.
     */
    private fun flattenLeaves() {
        flatItems.clear()
        for (category in categories) {
            category.children?.forEach { subCategory ->
                subCategory.children?.forEach { leaf ->
                    flatItems.add(leaf)
                }
            }
        }
    }

    class MenuCategoryViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private var dataBinding: PagerBinding? = DataBindingUtil.bind(v)

        /**
         * Non-null accessor that throws a NullPointerException if binding the inflated view
         * produced null.
         */
        val binding: PagerBinding
            get() = dataBinding!!
    }
}
