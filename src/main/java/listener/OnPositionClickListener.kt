package listener

/** A tap on the row at an adapter position. */
fun interface OnPositionClickListener {
    fun onPositionClick(position: Int)
}
