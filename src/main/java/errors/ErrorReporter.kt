/*
 * Handles errors by rethrowing them when rethrowErrors is set, otherwise passing their stack trace
 * text to errorHandler.
 */
package errors

object ErrorReporter {
    fun reportMessage(message: String) {
        reportError(RuntimeException(message))
    }
    var rethrowErrors = false
    var errorHandler: ((String?) -> Unit)? = null
    fun reportError(e: Throwable?) {
        if (rethrowErrors && e != null) {
            throw e
        }
        errorHandler?.invoke(e?.stackTraceToString())
    }
}
