package app.contacts.config

import android.util.Log

/**
 * Settings and state of the local contacts cache.
 */
object ContactCacheConfig {
    /** Version of the cached contact list; null makes the next load fetch it from the network. */
    var version: String? = null

    /** A new login may be another user or tenant, so the cached version no longer holds. */
    fun onLoginSuccess() {
        version = null
    }

    /** Writes one line of the contacts cache's trace to the debug log. */
    fun log(message: String?) {
        Log.d("ContactCache", message.toString())
    }
}
