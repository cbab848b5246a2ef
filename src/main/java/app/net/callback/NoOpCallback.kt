/*
 * Gives every ApiCallback method an empty body, so a subclass overrides only what it needs.
 */
package app.net.callback

open class NoOpCallback<T> : ApiCallback<T> {
    override fun onStart() {
    }

    override fun onSuccess(result: T) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }

    override fun onStop() {
    }
}
