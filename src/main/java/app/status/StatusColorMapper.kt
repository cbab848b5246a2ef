package app.status

import android.content.Context
import android.graphics.Color
import app.theme.ThemeColors
import app.util5.ColorUtils

object StatusColorMapper {

    /**
     * 根据状态码获取颜色值
     * @param context 用于获取资源颜色
     * @param status  状态码
     * @return 对应的颜色值
     */
    fun getStatusColor(context: Context, status: Int): Int {
        // Codes 1 and 4 share the theme primary color, and 2 and 6 share one fixed color. 3, 5 and
        // any unlisted code fall back to the same grey.
        return when (status) {
            1 -> ColorUtils.getColor(context, ThemeColors.primary)
            2 -> Color.parseColor("#FFF15643")
            3 -> Color.parseColor("#FF9C9C9C")
            4 -> ColorUtils.getColor(context, ThemeColors.primary)
            5 -> Color.parseColor("#FF9C9C9C")
            6 -> Color.parseColor("#FFF15643")
            else -> Color.parseColor("#FF9C9C9C")
        }
    }

    /**
     * 条件：status 不在 [1, 2] 中
     */
    fun isNotPending(status: Int): Boolean = status !in listOf(1, 2)

    /**
     * 条件：status 不在 [3, 4, 5] 中
     */
    fun isNotClosed(status: Int): Boolean = status !in listOf(3, 4, 5)

    /**
     * 条件：status 不在 [3, 4, 5] 中
     */
    fun isNotCompleted(status: Int): Boolean = status !in listOf(3, 4, 5)

    /**
     * 条件：status 不等于 4
     */
    fun isNotCancelled(status: Int): Boolean = status != 4

    /**
     * 条件：status 不在 [3, 4] 中
     */
    fun isNotPaid(status: Int): Boolean = status !in listOf(3, 4)

    /**
     * 条件：status 不在 [3, 4] 中
     */
    fun isNotShipped(status: Int): Boolean = status !in listOf(3, 4)

    /**
     * 条件：status 不在 [3, 4, 5, 6] 中
     */
    fun isNotRefunded(status: Int): Boolean = status !in listOf(3, 4, 5, 6)
}
