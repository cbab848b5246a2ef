/*
 * Contract for loggers exposing a single debug(message) entry point.
 */
package app.log2

interface DebugLogger {
    fun debug(message: String?)
}
