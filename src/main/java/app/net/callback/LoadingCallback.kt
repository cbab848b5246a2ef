/*
 * Forwards every event to an optional wrapped ApiCallback. It shows loading before the wrapped
 * onStart and hides it before the wrapped onStop. With a null wrapped callback, only the loading
 * state changes.
 */
package app.net.callback

open class LoadingCallback<T>(
    private val loadingCallback: LoadingController,
    private val actualCallback: ApiCallback<T>?
) :
    ApiCallback<T> {

    override fun onStart() {
        loadingCallback.showLoading()
        actualCallback?.onStart()
    }

    override fun onSuccess(result: T) {
        actualCallback?.onSuccess(result)
    }

    override fun onError(e: Throwable) {
        actualCallback?.onError(e)
    }

    override fun onComplete() {
        actualCallback?.onComplete()
    }

    override fun onStop() {
        loadingCallback.hideLoading()
        actualCallback?.onStop()
    }
}
