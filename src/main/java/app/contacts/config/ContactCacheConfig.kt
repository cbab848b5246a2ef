package app.contacts.config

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
}
