/*
 * Pretty-prints text that starts like a JSON object or array, using the given indent and putting
 * jsonPrefix first, and reports any other text as invalid json.
 */
package format

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JsonFormatter(
        private val jsonPrefix: String = " \n",
        private val indentSpaces: Int = 2
) : Formatter {

    override fun format(obj: Any?): String {
        // A null input returns "null" at once; any other input is trimmed before the checks.
        val message = obj?.toString()?.trim() ?: return obj.toString()
        return try {
            when {
                message.isEmpty() -> ""
                // Detection only looks at the first character, so "{oops" reaches the parser and
                // its JSONException becomes the "invalid json: ..." text.
                isJsonObject(message) -> jsonPrefix + JSONObject(message).toString(indentSpaces)
                isJsonArray(message) -> jsonPrefix + JSONArray(message).toString(indentSpaces)
                else -> "invalid json: $message"
            }
        } catch (e: JSONException) {
            "invalid json: $e"
        }
    }

    companion object JsonTypes {

        fun isJsonArray(msg: String?) = msg?.startsWith("[") ?: false

        fun isJson(msg: String?) = isJsonObject(msg) || isJsonArray(msg)

        fun isJsonObject(msg: String?) = msg?.startsWith("{") ?: false
    }
}
