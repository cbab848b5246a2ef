package app.transfer2

import app.net.callback.ApiCallback
import io.reactivex.observers.DisposableObserver

class ObserverAdapter<T>(val callback: ApiCallback<T>) : DisposableObserver<T>() {

    override fun onStart() {
        callback.onStart()
    }

    override fun onNext(t: T & Any) {

    }

    override fun onComplete() {
        callback.onStop()
    }

    /**
     * An error ends with the same onStop as completion, and the throwable is not passed on.
     */
    override fun onError(e: Throwable) {
        callback.onStop()
    }
}
