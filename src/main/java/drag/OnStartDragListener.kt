package drag

import androidx.recyclerview.widget.RecyclerView

/** Told when a list row is long-pressed to start dragging it (the upload grid's host starts the drag). */
interface OnStartDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder?)
}
