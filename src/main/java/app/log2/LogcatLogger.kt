/*
 * Prints to logcat via Log.println when the config is enabled; null prints as "null".
 */
package app.log2

import android.util.Log
import app.logconfig.LogConfig

class LogcatLogger : ConfigLogger {

    override fun write(config: LogConfig, priority: Int, tag: String, message: String?) {
        if (config.enabled) {
            Log.println(priority, tag, message.toString())
        }
    }

}
