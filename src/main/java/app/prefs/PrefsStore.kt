package app.prefs

/**
 * A store of strings by key, the back end of the object cache.
 */
interface PrefsStore {
    fun getString(key: String, default: String): String

    fun putString(key: String, value: String)

    fun remove(key: String)
}
