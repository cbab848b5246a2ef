package common

import android.net.Uri

/** Web links the scan page does not open: those without a host to open. */
object UrlFilter {
    fun isExcluded(url: String): Boolean = runCatching { Uri.parse(url).host }.getOrNull().isNullOrEmpty()
}
