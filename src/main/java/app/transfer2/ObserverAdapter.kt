package app.transfer2

import app.net.callback.ApiCallback
import bc0.a_2

class ObserverAdapter<T>(val callback: ApiCallback<T>) : a_2<T>() {

    override fun c() {
        callback.onStart()
    }

    override fun a(t: T) {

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
