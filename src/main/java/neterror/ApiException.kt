/*
 * Exception carrying a readable message plus an optional, mutable response payload.
 */
package neterror

open class ApiException(
    message: String,
    cause: Throwable? = null,
    var response: Any? = null
) : Exception(message, cause)
