/*
 * Adds a gap of size before each list item along the layout direction, and leaves the first item
 * flush unless includeFirst is set.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表项间隔
 */
open class ListSpacingDecoration(private val size: Int, private val layoutManagerOrientation: Int, private val includeFirst: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets no gap unless includeFirst is set, and a view whose adapter position is
        // NO_POSITION (-1) also fails the check; any orientation other than HORIZONTAL is treated
        // as vertical.
        if (includeFirst || parent.getChildAdapterPosition(view) > 0) {
            if (layoutManagerOrientation == RecyclerView.HORIZONTAL) {
                outRect.left = size
            } else {
                outRect.top = size
            }
        }
    }
}
