package listener

/** A tap on a row's item, with its adapter position. */
fun interface OnItemClickListener<T> {
    fun onItemClick(item: T, position: Int)
}
