package app.listener

/**
 * Click on a list row, handed the row's item and its position.
 */
fun interface OnItemWithDataClickListener<T> {
    fun onItemClick(item: T, position: Int)
}
