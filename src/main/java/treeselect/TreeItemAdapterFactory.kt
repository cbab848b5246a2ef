package treeselect

import androidx.recyclerview.widget.RecyclerView
import app.adapter4.AdapterProvider
import app.adapter4.ItemListenerHost
import app.adapter4.MultiTypeItemAdapter
import app.adapter4.SelectListAdapter
import app.adapter4.SelectableItemAdapter
import app.adapter4.StoreItemAdapter
import app.adapter4.StoreListAdapter
import app.adapter4.TreeListAdapter
import app.adapter4.VisibleTreeListAdapter
import app.select.TreeSelectOperations
import tree.selection.TreeSelectTypes
import ui.treeselect.TreeNode

open class TreeItemAdapterFactory<T : TreeNode<T>>(private val controller: TreeSelectOperations<T>) :
    AdapterProvider<T> {

    override fun getAdapterAt(position: Int): RecyclerView.Adapter<*> {
        // params may be null; the safe calls below then pass null to TreeSelectTypes and treat
        // searchResultTree as not true.
        val config = controller.params
        // The adapter for each position depends on whether treeSelectType is a multi-level type.
        // Positions 0 and 2 are special, and every other position takes the else branch.
        val (adapter, adapter2) = if (TreeSelectTypes.isMultiLevelType(config?.treeSelectType)) {
            when (position) {
                0 -> {
                    StoreListAdapter<T>().run {
                        withExpandListener(this)
                        // Passing true means a check toggle on this list also calls selectToLevel
                        // after deselecting; the other lists only deselect.
                        setToggleCheck(this, true)
                        // Both halves of the pair are the same instance, so the adapter configured
                        // below is the one returned.
                        Pair(this, this)
                    }
                }
                2 -> {
                    // Only an explicit true picks the visible-tree adapter; a null config or flag
                    // falls back to SelectListAdapter.
                    if (config?.searchResultTree == true) {
                        VisibleTreeListAdapter<T>().run {
                            setToggleCheck(this)
                            withItemActionListener(this)
                            withCollapseListener(this)
                            Pair(this, this)
                        }
                    } else {
                        SelectListAdapter<T>().run {
                            setToggleCheck(this)
                            Pair(this, this)
                        }
                    }
                }
                else -> {
                    TreeListAdapter<T>().run {
                        setToggleCheck(this)
                        withItemActionListener(this)
                        withMoreListener(this)
                        Pair(this, this)
                    }
                }
            }
        } else {
            when (position) {
                0 -> {
                    SelectableItemAdapter<T>().run {
                        withExpandListener(this)
                        Pair(this, this)
                    }
                }
                2 -> {
                    StoreItemAdapter<T>().run {
                        withSelectListener(this)
                        Pair(this, this)
                    }
                }
                else -> {
                    // For example, position 1 with a single-level type gets MultiTypeItemAdapter
                    // when parents are selectable, otherwise the same StoreItemAdapter used at
                    // position 2.
                    if (TreeSelectTypes.isParentSelectable(config?.treeSelectType)) {
                        MultiTypeItemAdapter<T>().run {
                            withSelectListener(this)
                            Pair(this, this)
                        }
                    } else {
                        StoreItemAdapter<T>().run {
                            withSelectListener(this)
                            Pair(this, this)
                        }
                    }
                }
            }
        }
        // Every branch reaches here, so each returned adapter carries the current params after its
        // listeners are attached.
        adapter.setConfig(controller.params)
        return adapter2
    }

    override fun firstAdapter(): RecyclerView.Adapter<*> {
        return super.firstAdapter()
    }

    override fun secondAdapter(): RecyclerView.Adapter<*> {
        return super.secondAdapter()
    }

    override fun thirdAdapter(): RecyclerView.Adapter<*> {
        return super.thirdAdapter()
    }

    /**
     * Uses the item-click slot, so a row click calls selectToLevel with the adapter's Int; the
     * returned host is ignored by getAdapterAt.
     */
    fun withExpandListener(host: ItemListenerHost<T>): ItemListenerHost<T> {
        host.setItemClickListener({ n, i ->
            this.onExpandClick(n, i)
        })
        return host
    }

    fun withCollapseListener(host: ItemListenerHost<T>): ItemListenerHost<T> {
        host.setExpandListener({ n, i ->
            this.onCollapseClick(n, i)
        })
        return host
    }

    /**
     * A click removes the node and confirms at once, so one tap on these lists ends the selection.
     */
    fun withSelectListener(host: ItemListenerHost<T>): ItemListenerHost<T> {
        host.setItemClickListener ({ i1, i2 ->
            this.onItemSelected(i1, i2)
        })
        return host
    }

    fun setToggleCheck(host: ItemListenerHost<T>, left: Boolean = false): ItemListenerHost<T> {
        host.setCheckListener ({ i, n ->
            this.onToggleCheck(left, i, n)
        })
        return host
    }

    /**
     * Routes the expand slot to selectItem with the Int, while withCollapseListener routes the
     * same slot to expandToLevel.
     */
    fun withMoreListener(host: ItemListenerHost<T>): ItemListenerHost<T> {
        host.setExpandListener ( { n, i ->
            this.onMoreClick(n, i)
        })
        return host
    }

    fun withItemActionListener(host: ItemListenerHost<T>): ItemListenerHost<T> {
        host.setSelectAllListener ({ i1, i2 ->
            this.onItemAction(i1, i2)
        })
        return host
    }

    private fun onExpandClick(item: T, v: Int) {
        controller.selectToLevel(v)
    }

    private fun onCollapseClick(item: T, v: Int) {
        controller.expandToLevel(v)
    }

    private fun onItemSelected(v: T, item: Int) {
        controller.removeItem(v)
        controller.confirm()
    }

    /**
     * Deselection always runs first; the level selection follows only for hosts registered with
     * left = true.
     */
    private fun onToggleCheck(left: Boolean, v: T, item: Int) {
        controller.deselectItem(v)
        if (left){
            controller.selectToLevel(item)
        }
    }

    private fun onMoreClick(item: T, v: Int) {
        controller.selectItem(v)
    }

    private fun onItemAction(v: T, item: Int) {
        controller.selectItem(v)
    }
}
