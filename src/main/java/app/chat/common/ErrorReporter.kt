package app.chat.common

object ErrorReporter {
    /**
     * Until a handler is set, reported errors are dropped.
     */
    var errorHandler: ((Any?) -> Unit)? = null

    @JvmStatic
    fun report(error: Any?) {
        errorHandler?.invoke(error)
    }
}

/** Reports this text as ErrorReporter.report does. */
fun String.report() = ErrorReporter.report(this)
