/*
 * Typed key-value contract in which removeObject defaults to remove.
 */
package app.storage

interface KeyValueStore {
    fun <T> put(key: String, value: T)
    fun remove(key: String)
    fun removeObject(key: String) = remove(key)
    operator fun <T> get(key: String, type: Class<T>): T?
}
