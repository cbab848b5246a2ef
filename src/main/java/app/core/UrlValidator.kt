/*
 * Accepts a URL only if it starts with http and contains both apple and boxinfo, ignoring case;
 * null or empty input is rejected.
 */
package app.core

class UrlValidator {
    companion object {
        fun isValidUrl(url: String?): Boolean {
            if (url.isNullOrEmpty()) return false
            return url.startsWith("http", ignoreCase = true) &&
                    url.contains("apple", ignoreCase = true) &&
                    url.contains("boxinfo", ignoreCase = true)
        }
    }
}
