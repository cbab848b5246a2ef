package logging

import app.chat.common.report

/**
 * Debug log of the chat screen, kept with the chat module's reports.
 */
object ChatLog {
    fun d(message: Any?) {
        report(message)
    }
}
