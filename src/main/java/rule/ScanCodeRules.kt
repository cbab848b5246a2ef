package rule

import android.net.Uri

/** Rules for what a scanned code is. */
object ScanCodeRules {

    /**
     * A QR code printed on an Apple product box is a web link to an apple.com host, not a serial
     * number or bar code.
     */
    fun isAppleBoxLink(code: String?): Boolean {
        if (code.isNullOrBlank()) return false
        val text = code.trim()
        if (!text.startsWith("http://", true) && !text.startsWith("https://", true)) return false
        val host = Uri.parse(text).host?.lowercase() ?: return false
        return host == "apple.com" || host.endsWith(".apple.com")
    }
}
