package itemtouch

import androidx.recyclerview.widget.RecyclerView

/** Told when a row's drag begins (a long press on it). */
interface ItemDragStartListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder?)
}
