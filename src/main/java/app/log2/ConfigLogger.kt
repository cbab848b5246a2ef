/*
 * Common sink contract taking a config, an android.util.Log priority, a tag and a message.
 */
package app.log2

import app.logconfig.LogConfig

interface ConfigLogger {
    fun write(config: LogConfig, priority: Int, tag: String, message: String?)
}
