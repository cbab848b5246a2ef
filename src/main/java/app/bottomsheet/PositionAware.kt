/*
 * Flags for an item's first and last position in a list, which markFirstAndLast sets for every
 * item in one pass.
 */
package app.bottomsheet

interface PositionAware {

    var isFirst: Boolean
    var isLast: Boolean

    companion object {

        fun markFirstAndLast(list: List<PositionAware>?) {
            if (list == null) {
                return
            }
            list.forEachIndexed { index, item ->
                item.isFirst = index == 0
                // In a one-item list index 0 equals lastIndex, so that item is both first and
                // last; a null list is left untouched.
                item.isLast = index == list.lastIndex
            }
        }
    }
}
