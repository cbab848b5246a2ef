package app.calling.ui

object Logger2 {

    /**
     * Every method discards the message, though callers still build the strings.
     */
    @JvmStatic
    fun debug(message: String) {
    }

    @JvmStatic
    fun info(message: String) {
    }

    @JvmStatic
    fun log(message: String) {
    }

    @JvmStatic
    fun debugWithTag(tag: String, message: String) {
    }

    @JvmStatic
    fun error(message: String) {
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
    }
}
