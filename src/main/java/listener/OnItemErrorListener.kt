package listener

/** A tap on a failed item of a list. */
fun interface OnItemErrorListener<T> {
    fun onError(item: T, position: Int)
}
