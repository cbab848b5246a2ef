package json

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

/**
 * JSON helpers over fastjson. The parse functions answer null (or an empty list) for text that is
 * empty or not JSON instead of throwing.
 */
object JsonUtils {

    @JvmStatic
    fun parse(text: String?): JSONObject? = parseObject(text)

    @JvmStatic
    fun parseObject(text: String?): JSONObject? {
        if (text.isNullOrEmpty()) return null
        return try {
            JSON.parseObject(text)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun <T> parseObject(text: String?, clazz: Class<T>): T? {
        if (text.isNullOrEmpty()) return null
        return try {
            JSON.parseObject(text, clazz)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun <T> fromJson(text: String?, clazz: Class<T>): T? = parseObject(text, clazz)

    @JvmStatic
    fun <T> parseArray(text: String?, clazz: Class<T>): List<T> {
        if (text.isNullOrEmpty()) return emptyList()
        return try {
            JSON.parseArray(text, clazz) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    @JvmStatic
    fun toJson(value: Any?): String = JSON.toJSONString(value)

    @JvmStatic
    fun toJsonString(value: Any?): String = JSON.toJSONString(value)

    /** The string under key in the JSON text, or defValue when the text or the key is missing. */
    @JvmStatic
    @JvmOverloads
    fun getString(text: String?, key: String, defValue: String? = null): String? =
        parseObject(text)?.takeIf { it.containsKey(key) }?.getString(key) ?: defValue

    /** The int under key in the JSON text, or defValue when the text or the key is missing. */
    @JvmStatic
    @JvmOverloads
    fun getInt(text: String?, key: String, defValue: Int = 0): Int =
        parseObject(text)?.takeIf { it.containsKey(key) }?.let {
            try {
                it.getIntValue(key)
            } catch (e: Exception) {
                defValue
            }
        } ?: defValue
}
