/*
 * Adds start, complete and stop lifecycle hooks to the success and error callbacks.
 */
package app.net.callback

interface ApiCallback<T> : SuccessCallback<T>, ErrorCallback {
    fun onStart()
    fun onComplete()
    fun onStop()
}
