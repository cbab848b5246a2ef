/*
 * Implements ResponseParser by handing the text and target type to the shared Gson instance.
 */
package callback2

import app.storage2.GsonHolder
import java.lang.reflect.Type

class JsonParser : ResponseParser {

    override fun <T> parse(response: String, type: Type): T? {
        return GsonHolder.gson.fromJson(response, type)
    }

}
