/*
 * Turns a tree-selection result into one call that receives the whole list of selected items.
 */
package tree.selection

import ui.treeselect.TreeSelectResult

fun interface MultiSelectListener<T> : Listener<T> {

    fun setSelectedList(selectedItems: List<T>)

    override fun accept(selected: TreeSelectResult<T>) {
        setSelectedList(selected.getSelectedItems())
    }
}
