/*
 * Copies non-empty text to the system clipboard as plain text through the app context; null or
 * empty text and a missing clipboard service are ignored.
 */
package app.chat.common

import android.content.ClipData
import android.content.ClipboardManager
import androidx.core.content.ContextCompat
import com.ch999.lib.common.provider.JiujiContextProvider

object ClipboardHelper {

    fun copyText(text: String?) {
        if (text.isNullOrEmpty()) return
        val context = JiujiContextProvider.getContext()
        val cmb = ContextCompat.getSystemService(context, ClipboardManager::class.java) ?: return
        val clip = ClipData.newPlainText("text", text)
        cmb.setPrimaryClip(clip)
    }
}
