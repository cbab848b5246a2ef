package app.calling.ui

object Logger2 {

    /**
     * Both methods discard the message, though callers still build the strings.
     */
    fun debug(message: String) {
    }

    fun info(message: String) {
    }
}
