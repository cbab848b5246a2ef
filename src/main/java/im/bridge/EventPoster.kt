/*
 * Declares how a chat event, an integer code with an optional message, is posted.
 */
package im.bridge

interface EventPoster {
    fun postEvent(event: Int, message: String? = null)
}
