/*
 * Converts dp to whole pixels by screen density and truncates, so 1.7 dp at density 2.0 gives 3.
 */
package treeselect2

import android.content.Context

class DpConverter {
    fun dpToPx(context: Context, dp: Number): Int {
        return (dp.toFloat() * context.resources.displayMetrics.density).toInt()
    }
}
