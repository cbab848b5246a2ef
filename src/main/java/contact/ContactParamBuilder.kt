package contact

import android.os.Bundle
import org.json.JSONObject

/**
 * Turns the options a web page passes with its contact request (a JSON object) into the extras
 * of the contact selection screen, each value as a string.
 */
object ContactParamBuilder {
    fun build(options: String?): Bundle? {
        if (options.isNullOrEmpty()) return null
        val json = runCatching { JSONObject(options) }.getOrNull() ?: return null
        val bundle = Bundle()
        json.keys().forEach { key -> bundle.putString(key, json.opt(key)?.toString()) }
        return bundle
    }
}
