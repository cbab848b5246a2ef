/*
 * Receives decoded HTTP/2 frames by stream id. The Boolean callbacks hand their result back to the
 * caller. DefaultListener accepts everything and keeps nothing.
 */
package http2

import app.pool.BufferedSource

interface FrameListener {
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean
    fun onRstStream(streamId: Int, errorCode: ErrorCode2)
    fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean
    fun onHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean

    companion object {
        /**
         * JvmField exposes defaultListener to Java callers as a plain static field.
         */
        @JvmField
        val defaultListener: FrameListener = DefaultListener()

        class DefaultListener : FrameListener {
            override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean {
                // Skipping exactly byteCount bytes drops the payload but leaves the source
                // positioned at the next frame.
                source.skip(byteCount.toLong())
                return true
            }

            override fun onRstStream(streamId: Int, errorCode: ErrorCode2) {}
            override fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean = true
            override fun onHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean = true
        }
    }
}
