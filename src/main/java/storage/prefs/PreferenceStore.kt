package storage.prefs

/**
 * Key-value store of primitive preferences: each getter hands back the caller's default when the
 * key is absent.
 */
interface PreferenceStore {
    fun getBoolean(key: String, default: Boolean): Boolean
    fun getFloat(key: String, default: Float): Float
    fun getInt(key: String, default: Int): Int
    fun getLong(key: String, default: Long): Long
    fun getString(key: String, default: String): String
    fun putBoolean(key: String, value: Boolean)
    fun putFloat(key: String, value: Float)
    fun putInt(key: String, value: Int)
    fun putLong(key: String, value: Long)
    fun putString(key: String, value: String)
    fun remove(key: String)
    fun removeBoolean(key: String) = remove(key)
    fun clear(key: String) = remove(key)
}
