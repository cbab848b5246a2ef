package itemtouch

/** A list adapter that moves and removes its rows as they are dragged or swiped. */
interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    fun onItemDismiss(position: Int)
}
