/*
 * Smooth scroller that moves a target so the point offset/2 past its start sits at the container's
 * center.
 */
package app.inspection.phone

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller(context: Context, private val offset: Int) : LinearSmoothScroller(context) {

    // 将目标项滚动到容器中间
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // Box 0..1000, viewStart 100, offset 200: 500 - 200 = 300 px.
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart +  offset / 2)
    }

    override fun calculateTimeForDeceleration(dx: Int) =
        (super.calculateTimeForDeceleration(dx) * 20).coerceAtMost(300)

}
