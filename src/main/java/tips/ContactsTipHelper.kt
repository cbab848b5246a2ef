package tips

import android.content.Context

/**
 * The toast shown once a frequent-contact edit succeeds, by the edit's action code (the codes
 * ContactsUserAdapter sends: 1 star top, 2 cancel star top, 3 delete, 5 star, 6 cancel star).
 * Codes with no message of their own (0, a phone or chat use) give null.
 */
object ContactsTipHelper {
    fun getTip(context: Context, mode: Int): String? = when (mode) {
        1 -> "已置顶"
        2 -> "已取消置顶"
        3 -> "已删除"
        5 -> "已设为星标"
        6 -> "已取消星标"
        else -> null
    }
}
