/*
 * Callback that receives the result of a successful operation.
 */
package app.net.callback

interface SuccessCallback<T> {
    fun onSuccess(result: T)
}
