/*
 * Forwards each accepted value to a replaceable delegate listener, which must be set before accept
 * is called; otherwise accept throws NullPointerException.
 */
package app.listener

import app.callback.IMDatabaseMessageLoader

open class ConsumerWrapper<T : Any?> : IMDatabaseMessageLoader<T> {

    @JvmField
    var listener: IMDatabaseMessageLoader<T>? = null

    open fun setListener(listener: IMDatabaseMessageLoader<T>?) {
        this.listener = listener
    }

    override fun accept(t: T) {
        val current = listener ?: throw NullPointerException("Listener is not set.")
        current.accept(t)
    }
}
