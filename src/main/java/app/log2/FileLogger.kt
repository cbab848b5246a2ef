/*
 * Appends formatted log lines to one text file per day in logDir. All file work runs on an
 * executor: the one passed in, or else a lazily started HandlerThread. Before each line it prunes
 * the directory to maxFileCount files and deletes the current day's file once it exceeds
 * maxFileSize, so a fresh file is started. Lines are skipped entirely when the config disables
 * file output.
 */
package app.log2

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import app.logconfig.LogConfig
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor

class FileLogger(
    private val logDir: File,
    /*日志文件保存数量*/
    private val maxFileCount: Int,
    /*每个日志保存上限*/
    private val maxFileSize: Long,
    fileLoggerExecutor: Executor?
) : ConfigLogger, LogFiles {

    private val executor: Executor? = fileLoggerExecutor

    // 仅在使用的时候才创建，因为如果使用外部的 executor，就不需要创建这些
    private val handlerThreadLazy = lazy {
        HandlerThread("FileConfigLogger").apply {
            start()
        }
    }
    private val handler: Handler by lazy { Handler(handlerThread.looper) }

    private val executorLazy = lazy { Executor { handler.post(it) } }
    private val dateFormatLazy = lazy { SimpleDateFormat("yyyyMMdd", Locale.getDefault()) }
    private val timeFormatLazy = lazy { SimpleDateFormat("HH:mm:ss", Locale.getDefault()) }

    private val handlerThread: HandlerThread get() = handlerThreadLazy.value

    private val defaultExecutor: Executor get() = executorLazy.value

    // 未传入外部 executor 时使用内部的 HandlerThread
    private val activeExecutor: Executor get() = executor ?: defaultExecutor

    private fun rotateFiles(date: Date) {
        // 文件数量限制
        deleteExcessFiles()
        // 文件大小控制
        deleteIfOversized(getLogFileFor(date))
    }

    private fun deleteExcessFiles() {
        // A missing or unreadable directory gives null from listFiles, so nothing is pruned.
        val files = logDir.listFiles()?.toMutableList() ?: return
        // Daily files are named yyyyMMdd.txt, so sorting by path puts the oldest days first and
        // they are deleted first.
        files.sort()
        while (files.size > maxFileCount) {
            val file = files.removeFirstOrNull() ?: continue
            Log.d("LogView", "日志文件数量超限，删除 $file")
            file.delete()
        }
    }

    override fun clearLogs() {
        // Removes the directory itself; getLogFileFor recreates it on the next write.
        logDir.deleteRecursively()
    }

    override fun getTodayLogFile(): File {
        return getLogFileFor(Date())
    }

    override fun write(config: LogConfig, priority: Int, tag: String, message: String?) {
        if (!config.fileEnabled) return
        // With the default HandlerThread executor, tasks run one at a time in submission order.
        activeExecutor.execute { writeLine(config, priority, tag, message) }
    }

    private fun deleteIfOversized(file: File) {
        // The whole file is deleted, not trimmed, so the day's earlier lines are lost and
        // writeLine creates a new file.
        if (file.exists() && file.length() > maxFileSize) {
            Log.d("LogView", "日志文件大小超限，删除 $file")
            file.delete()
        }
    }

    fun getLogFileFor(date: Date): File {
        // Creates the directory as a side effect, even when only getTodayLogFile is asked.
        if (!logDir.exists()) {
            logDir.mkdirs()
        }
        return File(logDir, "${dateFormat.format(date)}.txt")
    }

    private fun writeLine(config: LogConfig, priority: Int, tag: String, message: String?) {
        val date = Date()
        rotateFiles(date)
        val logFile = getLogFileFor(date)
        if (!logFile.exists()) {
            logFile.createNewFile()
        }

        val time = timeFormat.format(date)
        val letter = LogApi.LogPriority.getLetter(priority)
        // Example line: "14:03:07 D/Net: connected". An unknown priority gives the letter U, and a
        // null message prints as null.
        appendText(logFile, "$time $letter/$tag: $message" + "\n")
    }

    private val dateFormat get() = dateFormatLazy.value

    private val timeFormat get() = timeFormatLazy.value

    private fun appendText(file: File, text: String) {
        FileWriter(file, true).use { it.write(text) }
    }

    companion object {
        /** 将一个字节的文件大小以文字表示，如: 1K, 2M */
        fun formatSize(byteCount: Long): String {
            // Divides by 1024 with integer truncation until the value is below 1024 or the unit
            // reaches T: 1536 gives "1K", 5242880 gives "5M", 500 gives "500B".
            var i = 0
            var r = byteCount
            val ar = arrayOf('B', 'K', 'M', 'G', 'T')
            while (r >= 1024 && i < ar.lastIndex) {
                r /= 1024
                i++
            }
            return "$r${ar[i]}"
        }

        /** 获取默认的日志路径 */
        fun getLogDirectory(context: Context): File {
            return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                // 使用外部缓存目录
                File(context.externalCacheDir, "log")
            } else {
                // 使用内部缓存目录
                File(context.cacheDir, "log")
            }
        }
    }
}
