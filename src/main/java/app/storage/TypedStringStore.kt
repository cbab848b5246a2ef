/*
 * Stores values as JSON text in a PrefsStore and decodes that text back into the requested class
 * on read.
 */
package app.storage

import converter.JsonConverter
import app.prefs.PrefsStore

class TypedStringStore(
    private val stringCache: PrefsStore,
    private val stringConverter: JsonConverter,
) : KeyValueStore {
    override fun <T> put(key: String, value: T) {
        // A null value deletes the key instead of writing text.
        if (value == null) {
            remove(key)
        } else {
            stringCache.putString(key, stringConverter.toJson(value) ?: "")
        }
    }

    override fun remove(key: String) {
        stringCache.remove(key)
    }

    override fun <T> get(key: String, type: Class<T>): T? {
        val text = stringCache.getString(key, "")
        // A missing key reads as empty text, which returns null without calling the converter.
        return if (text.isNotEmpty()) stringConverter.fromJson(text, type) else null
    }
}
