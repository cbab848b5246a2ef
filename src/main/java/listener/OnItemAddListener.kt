package listener

/** A tap on an empty slot of a list, by position. */
fun interface OnItemAddListener {
    fun onAdd(position: Int)
}
