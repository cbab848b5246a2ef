package recycler

import androidx.recyclerview.widget.RecyclerView

/** Removes every item decoration, so a list that is set up again does not stack them. */
fun RecyclerView.clearItemDecorations() {
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
}
