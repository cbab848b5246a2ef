/*
 * Receives a tagged result, a coded failure, or a plain message.
 */
package app.sydezo

interface ResultListener {
    fun onResult(methodTag: Int, result: Any?)

    fun onFail(what: Int, msg: String?)

    fun onMessage(message: String?)
}
