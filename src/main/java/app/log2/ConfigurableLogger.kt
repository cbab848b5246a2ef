/*
 * Front-end logger that holds the active LogConfig and routes every logging call into write. write
 * drops output when the config is disabled and otherwise hands it to config.configLogger under a
 * lock. Calls without a tag use config.tag, and calls without a priority use config.level. The
 * exception is object formatting (infoObject and debug), which logs at DEBUG. applyConfig must run
 * before any logging, since config is lateinit.
 */
package app.log2

import android.content.Context
import app.logconfig.LogConfig
import app.logviewer.LogFacade
import format.JsonFormatter
import java.io.File

/**
 * 支持对日志进行配置的日志打印
 */
class ConfigurableLogger : FullLogger {

    override lateinit var config: LogConfig

    private val level: Int get() = config.level
    private val tag: String get() = config.tag

    override fun info(msg: String) {
        writeWithDefaultTag(level, msg)
    }

    override fun applyConfig(config: LogConfig) {
        this.config = config
    }

    override fun newConfigBuilder(context: Context): LogConfig.Builder {
        return LogConfig.Builder(context)
    }

    /**
     * 格式化对象，并用默认的 tag 打印
     */
    override fun debug(message: String?) {
        infoObject(tag, message)
    }

    override fun logTagged(tag: String, message: String?) {
        writeAuto(level, tag, message)
    }

    override fun clearLogs() {
        config.logFiles.clearLogs()
    }

    override fun getTodayLogFile(): File {
        return config.logFiles.getTodayLogFile()
    }

    override fun write(config: LogConfig, priority: Int, tag: String, message: String?) {
        if (!config.enabled) {
            return
        }
        // Locking on the LogFacade class serializes writes from all instances and threads, so
        // chained loggers are not entered concurrently.
        synchronized(LogFacade::class.java) {
            config.configLogger.write(config, priority, tag, message)
        }
    }

    /**
     * 格式化对象，并将其打印
     */
    override fun infoObject(tag: String, o: Any?) {
        val m = formatObject(o)
        writeRaw(android.util.Log.DEBUG, tag, m)
    }

    fun writeFormatted(priority: Int, tag: String, message: String?) {
        write(config, priority, tag, config.stringFormatter.format(message))
    }

    override fun log(tag: String, message: String?) {
        writeRaw(level, tag, message)
    }


    fun writeAuto(priority: Int, tag: String, message: String?) {
        // JSON text is reformatted with config.stringFormatter; other text goes out unchanged.
        if (JsonFormatter.isJson(message)) {
            writeFormatted(priority, tag, message)
        } else {
            writeRaw(priority, tag, message)
        }
    }

    fun writeWithDefaultTag(priority: Int, message: String?) {
        writeRaw(priority, tag, message)
    }

    fun writeRaw(priority: Int, tag: String, message: String?) {
        // Uses this logger's own config, unlike write, which takes the config as a parameter.
        write(config, priority, tag, message)
    }

    private fun formatObject(obj: Any?): String {
        return config.objectFormatter.format(obj)
    }
}
