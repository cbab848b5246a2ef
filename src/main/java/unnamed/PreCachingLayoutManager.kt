/*
 * A vertical or horizontal linear layout manager that asks for extra layout space before and after
 * the visible area. The space is four times the list's length along its orientation, so items past
 * the screen are created early.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 按列表尺寸的倍数预留额外布局空间，提前创建屏幕外的列表项
 */
class PreCachingLayoutManager(context: Context) :
    LinearLayoutManager(context) {

    /**
     * It's the RecyclerView size multiplier to define which view have to be
     * created ahead
     */
    private val extraSpaceMultiplier = 4.0

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace)
        val length = if (orientation == VERTICAL) height else width
        // The length is 0 before the list is measured; super's values are kept.
        if (length == 0) {
            return
        }
        // Index 0 is the space before and 1 the space after; e.g. a 1000px-high vertical list gets
        // 4000px on each side.
        extraLayoutSpace[0] = (length * extraSpaceMultiplier).toInt()
        extraLayoutSpace[1] = extraLayoutSpace[0]
    }
}
