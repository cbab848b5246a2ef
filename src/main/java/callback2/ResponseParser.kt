/*
 * Contract for turning response text into an object of a runtime Type, with a nullable result.
 */
package callback2

import java.lang.reflect.Type

interface ResponseParser {
    fun <T> parse(response: String, type: Type): T?
}
