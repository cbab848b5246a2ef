package logging

import r70.DownloadRequestBuilder

/**
 * Forwards every message unchanged to DownloadRequestBuilder.log.
 */
class LogListener : yg0.a_2.b_2 {
    override fun a(message: String) {
        DownloadRequestBuilder.log(message)
    }
}
