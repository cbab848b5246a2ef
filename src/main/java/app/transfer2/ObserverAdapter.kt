/*
 * Forwards RxJava observer events to an ApiCallback, passing each item to onSuccess and calling
 * onStop after either completion or error.
 */
package app.transfer2

import app.net.callback.ApiCallback
import io.reactivex.observers.DisposableObserver

class ObserverAdapter<T>(val callback: ApiCallback<T>) : DisposableObserver<T>() {

    /**
     * Runs on subscription, before any item arrives.
     */
    override fun onStart() {
        callback.onStart()
    }

    override fun onNext(t: T & Any) {
        callback.onSuccess(t)
    }

    override fun onComplete() {
        callback.onComplete()
        callback.onStop()
    }

    /**
     * The throwable goes to onError, then the same onStop as completion.
     */
    override fun onError(e: Throwable) {
        callback.onError(e)
        callback.onStop()
    }
}
