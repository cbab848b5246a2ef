/*
 * Pads every item by half the horizontal size on the left and right and half the vertical size on
 * the top and bottom, so neighbouring items sit about one size apart.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 包含左右上下内边距的间隔
 */
class InsetDecoration(
        private val size: Int,
        private val horizontalSize: Int = size,
        private val verticalSize: Int = size
) : RecyclerView.ItemDecoration() {

    /**
     * Halving truncates, so a horizontalSize of 5 gives 2 per side and neighbours end up 4 apart.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalSize / 2
        outRect.right = horizontalSize / 2
        outRect.top = verticalSize / 2
        outRect.bottom = verticalSize / 2
    }
}
