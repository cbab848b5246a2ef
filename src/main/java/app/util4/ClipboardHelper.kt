/*
 * Copies text to the system clipboard as a plain-text clip and returns true only when the clip was
 * set; null or empty text, a missing clipboard service or any exception returns false.
 */
package app.util4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardHelper {
    /**
     * 将文本复制到系统剪贴板。
     */
    fun copyToClipboard(context: Context, text: String?): Boolean {
        if (text.isNullOrEmpty()) return false
        return try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                ?: return false
            val clip = ClipData.newPlainText("Label", text)
            clipboard.setPrimaryClip(clip)
            true
        } catch (_: Exception) {
            false
        }
    }
}
