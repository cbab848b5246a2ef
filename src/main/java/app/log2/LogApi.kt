/*
 * Bundles every logging entry point into one contract; its companion maps android.util.Log
 * priorities to names and letters.
 */
package app.log2

interface LogApi : InfoLogger, LogSink, DebugLogger, ObjectLogger, TaggedLogger, ConfigLogger {

    companion object LogPriority {
        /** 将日志优先级转换为名称 */
        fun getName(priority: Int) = when (priority) {
            android.util.Log.VERBOSE -> "VERBOSE"
            android.util.Log.DEBUG -> "DEBUG"
            android.util.Log.INFO -> "INFO"
            android.util.Log.WARN -> "WARN"
            android.util.Log.ERROR -> "ERROR"
            else -> "${"UNKNOWN"}: $priority"
        }

        /**
         * Takes the first character of the name: DEBUG gives 'D', and any unlisted priority gives
         * 'U'.
         */
        fun getLetter(priority: Int) = getName(priority).first()
    }

}
