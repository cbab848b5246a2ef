package app.logconfig

import android.content.Context
import android.util.Log
import app.log2.CompositeLogger
import app.log2.ConfigLogger
import app.log2.FileLogger
import app.log2.LogFiles
import app.log2.LogcatLogger
import format.DefaultFormatter
import format.Formatter
import format.JsonFormatter
import java.io.File

/**
 * The settings the loggers read on every call: the default tag and priority, whether logging
 * and file logging are on, where lines go (configLogger) and which files hold them (logFiles),
 * and how strings and objects are turned into text. The debug/verbose switches are changed at
 * run time from the log viewer.
 */
class LogConfig private constructor(
    val tag: String,
    val level: Int,
    var enabled: Boolean,
    var fileEnabled: Boolean,
    val logFiles: LogFiles,
    val configLogger: ConfigLogger,
    val stringFormatter: Formatter,
    val objectFormatter: Formatter,
) {
    var isDebugEnabled: Boolean = true
    var isVerboseEnabled: Boolean = false

    /**
     * Starts from logcat plus daily files under <filesDir>/logs (7 files of at most 5 MB), the
     * default formatter for strings and the JSON formatter for objects.
     */
    class Builder(context: Context) {
        private val appContext = context.applicationContext ?: context
        private var tag = "LogFacade"
        private var level = Log.DEBUG
        private var enabled = true
        private var fileEnabled = true
        private var logDir: File? = null
        private var maxFileCount = 7
        private var maxFileSize = 5L * 1024 * 1024
        private var stringFormatter: Formatter = DefaultFormatter()
        private var objectFormatter: Formatter? = null

        fun setTag(tag: String) = apply { this.tag = tag }
        fun setLevel(level: Int) = apply { this.level = level }
        fun setEnabled(enabled: Boolean) = apply { this.enabled = enabled }
        fun setFileEnabled(fileEnabled: Boolean) = apply { this.fileEnabled = fileEnabled }
        fun setLogDir(logDir: File) = apply { this.logDir = logDir }
        fun setMaxFileCount(count: Int) = apply { this.maxFileCount = count }
        fun setMaxFileSize(bytes: Long) = apply { this.maxFileSize = bytes }
        fun setStringFormatter(formatter: Formatter) = apply { this.stringFormatter = formatter }
        fun setObjectFormatter(formatter: Formatter) = apply { this.objectFormatter = formatter }

        fun build(): LogConfig {
            val fileLogger = FileLogger(logDir ?: File(appContext.filesDir, "logs"), maxFileCount, maxFileSize, null)
            val composite = CompositeLogger().apply {
                addLogger(LogcatLogger())
                addLogger(fileLogger)
            }
            return LogConfig(
                tag, level, enabled, fileEnabled, fileLogger, composite,
                stringFormatter, objectFormatter ?: JsonFormatter()
            )
        }
    }
}
