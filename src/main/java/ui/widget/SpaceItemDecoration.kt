/*
 * Spaces items in a three-column grid. Each gap between columns totals space, split across the two
 * neighbours, and every row after the first gets space above it.
 */
package ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // With space 30, columns 0, 1 and 2 get left/right insets of 0/20, 10/10 and 20/0, so each
        // inner gap is 30.
        val column = position % 3
        outRect.left = column * space / 3
        outRect.right = space - (column + 1) * space / 3
        if (position >= 3) {
            outRect.top = space
        }
    }
}
