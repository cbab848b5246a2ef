/*
 * Receives a TreeSelectResult for element type T through accept.
 */
package tree.selection

import ui.treeselect.TreeSelectResult

interface Listener<T> {
    fun accept(result: TreeSelectResult<T>)
}
