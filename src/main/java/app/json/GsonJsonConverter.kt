/*
 * Implements JsonConverter by passing both directions to one Gson instance, created on first use.
 */
package app.json

import converter.JsonConverter
import com.google.gson.Gson

class GsonJsonConverter : JsonConverter {

    val gson: Gson by lazy { Gson() }

    override fun <T> toJson(value: T) = gson.toJson(value)

    override fun <T> fromJson(value: String, classOfT: Class<T>) = gson.fromJson(value, classOfT)

}
