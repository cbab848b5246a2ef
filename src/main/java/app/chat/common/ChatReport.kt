package app.chat.common

/**
 * A chat-module log line; like the module's other reports it goes to ErrorReporter.
 */
fun report(message: Any?) {
    ErrorReporter.report(message)
}
