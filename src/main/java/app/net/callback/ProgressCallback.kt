/*
 * Callback for a task that reports fractional progress, start, finish and failure.
 */
package app.net.callback

interface ProgressCallback {
    fun onProgress(progress: Float)
    fun onFinish()
    fun onError(e: Throwable)
    fun onStart()
}
