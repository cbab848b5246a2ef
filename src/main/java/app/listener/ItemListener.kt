package app.listener

/**
 * Action on a list row: handed the row's item and its adapter position.
 */
fun interface ItemListener<T> {
    fun call(item: T, position: Int)
}
