/*
 * Contract for writing one message under an explicitly given tag.
 */
package app.log2

interface TaggedLogger {
    fun logTagged(tag: String, message: String?)
}
