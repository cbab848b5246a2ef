/*
 * Base sheet item whose click callback forwards to the overridable onClick, which does nothing by
 * default.
 */
package app.bottomsheet

abstract class BaseSheetItem : BottomSheetItem {

    override var isFirst: Boolean = false
    override var isLast: Boolean = false

    override val onItemClick: () -> Unit = ::onClick

    open fun onClick() {
    }
}
