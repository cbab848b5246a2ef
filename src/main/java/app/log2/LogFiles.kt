/*
 * Contract for clearing stored logs and locating today's log file.
 */
package app.log2

import java.io.File

interface LogFiles {
    fun clearLogs()
    fun getTodayLogFile(): File
}
