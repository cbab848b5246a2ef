/*
 * Passes on only the first selected item of a result, and calls nothing when there is none.
 */
package tree.selection

import ui.treeselect.TreeSelectResult

fun interface SingleSelectListener<T> : Listener<T> {
    fun onSelected(selected: T)

    override fun accept(selected: TreeSelectResult<T>) {
        selected.firstSelected()?.let { onSelected(it) }
    }
}
