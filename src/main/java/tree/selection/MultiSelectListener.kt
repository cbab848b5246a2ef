package tree.selection

import ui.treeselect.TreeSelectResult

interface MultiSelectListener<T> : Listener<T> {

    fun setSelectedList(selectedItems: List<T>)

    /**
     * Forwards the whole selected list, so an empty selection is passed on as well.
     */
    override fun applySelection(selected: TreeSelectResult<T>) {
        setSelectedList(selected.selectedItems)
    }
}
