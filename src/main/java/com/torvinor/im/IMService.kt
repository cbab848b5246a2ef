package com.torvinor.im

/**
 * The IM long-connection service. Holds whether the app is in the foreground, which the
 * connection uses to decide how eagerly it keeps itself alive.
 */
class IMService private constructor() {

    /** True while at least one activity of the app is started. */
    @Volatile
    var isForeground: Boolean = false
        private set

    fun enterForeground() {
        isForeground = true
    }

    fun enterBackground() {
        isForeground = false
    }

    companion object {
        private val instance = IMService()

        @JvmStatic
        fun getInstance(): IMService = instance
    }
}
