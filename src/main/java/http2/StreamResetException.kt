/*
 * Signals an HTTP/2 stream reset, keeping the ErrorCode2 both in the message and in errorCode.
 */
package http2

import java.io.IOException

class StreamResetException(errorCode: ErrorCode2) : IOException("stream was reset: $errorCode") {
    @JvmField
    val errorCode: ErrorCode2

    init {
        this.errorCode = errorCode
    }
}
