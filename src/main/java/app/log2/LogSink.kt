/*
 * Contract for writing one message under a caller-chosen tag.
 */
package app.log2

interface LogSink {
    fun log(tag: String, message: String?)
}
