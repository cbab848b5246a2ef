/*
 * Single-method callback that receives any Throwable when an operation fails.
 */
package app.net.callback

interface ErrorCallback {
    fun onError(e: Throwable)
}
