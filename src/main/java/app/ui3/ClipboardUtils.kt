/*
 * Copies text to the system clipboard as plain text, and opens the phone dialer with a given
 * number.
 */
package app.ui3

import errors.ErrorReporter
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

object ClipboardUtils {

    fun copyToClipboard(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", text)
        clipboard.setPrimaryClip(clip)
    }

    fun dialPhoneNumber(context: Activity, phoneNumber: String?) {
        // A null or empty number does nothing; if starting the dialer throws, the error is
        // reported and not propagated.
        if (phoneNumber.isNullOrEmpty()) return
        runCatching {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
            context.startActivity(intent)
        }.onFailure { ErrorReporter.reportError(it) }
    }
}
