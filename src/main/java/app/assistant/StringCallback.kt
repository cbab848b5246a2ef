package app.assistant

/**
 * Receives one string: the sales assistant hands a recording URL to its audio player through it.
 */
interface StringCallback {
    fun onText(url: String?)
}
