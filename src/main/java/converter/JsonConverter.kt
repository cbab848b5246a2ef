package converter

/**
 * Turns values into JSON text and back, for the string-backed object cache.
 */
interface JsonConverter {
    fun <T> toJson(value: T): String?

    fun <T> fromJson(value: String, classOfT: Class<T>): T?
}
