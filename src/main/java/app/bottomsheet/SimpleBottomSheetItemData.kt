/*
 * Plain BottomSheetItem holding a title and its click callback; the selection and position flags
 * default to false.
 */
package app.bottomsheet

data class SimpleBottomSheetItemData(
    override val title: CharSequence?,
    override var isSelected: Boolean = false,
    override var isFirst: Boolean = false,
    override var isLast: Boolean = false,
    override val onItemClick: () -> Unit
) : BottomSheetItem
