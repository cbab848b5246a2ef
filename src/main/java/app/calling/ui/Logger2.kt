package app.calling.ui

object Logger2 {

    /**
     * Every method discards the message, though callers still build the strings.
     */
    fun debug(message: String) {
    }

    fun info(message: String) {
    }

    @JvmStatic
    fun log(message: String) {
    }
}
