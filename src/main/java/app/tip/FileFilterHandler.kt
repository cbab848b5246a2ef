/*
 * Reads args.fileFilter from a JSON payload, logs it and passes it to LogReporter.reportLog; a
 * null payload is ignored.
 */
package app.tip

import com.alibaba.fastjson.JSONObject as JsonObject
import log.report.LogReporter

object FileFilterHandler {
    fun handleFileFilter(payload: JsonObject?) {
        if (payload == null) return
        LogReporter.logDebug("收到 rt $payload")
        // Missing args, a null args object, or a missing or null fileFilter all yield an empty
        // string, which is still logged and reported.
        val fileFilter: String = if (payload.containsKey("args")) {
            val args = payload.getJSONObject("args")
            if (args != null && args.containsKey("fileFilter")) args.getString("fileFilter") ?: "" else ""
        } else {
            ""
        }
        LogReporter.logDebug("fileFilter=$fileFilter")
        LogReporter.reportLog(fileFilter)
    }
}
