/*
 * Fans each write out to every added logger in insertion order; with no loggers added, writes are
 * dropped.
 */
package app.log2

import app.logconfig.LogConfig

/**
 * 将日志打印到多个 logger
 */
class CompositeLogger : ConfigLogger {

    private val loggers: MutableList<ConfigLogger> = mutableListOf()

    fun addLogger(logger: ConfigLogger) {
        loggers += logger
    }

    override fun write(config: LogConfig, priority: Int, tag: String, message: String?) {
        for (logger in loggers) {
            logger.write(config, priority, tag, message)
        }
    }

}
