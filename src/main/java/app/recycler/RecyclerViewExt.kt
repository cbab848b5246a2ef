package app.recycler

import androidx.recyclerview.widget.RecyclerView

/** Removes every item decoration, so a rebind can add its own without stacking them. */
fun RecyclerView.clearAllItemDecorations() {
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}
