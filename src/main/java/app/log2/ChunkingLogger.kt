/*
 * Wraps another ConfigLogger and forwards each message to it, splitting single-line messages of
 * chunkSize or more characters into consecutive chunkSize pieces sent as separate writes.
 */
package app.log2

import app.logconfig.LogConfig

/**
 * 将超过 chunkSize 且不含换行的内容分段打印
 */
class ChunkingLogger(
    private val configLogger: ConfigLogger,
    private val chunkSize: Int,
) : ConfigLogger {

    private fun writeDirect(config: LogConfig, priority: Int, tag: String, message: String?) {
        configLogger.write(config, priority, tag, message)
    }

    override fun write(config: LogConfig, priority: Int, tag: String, message: String?) {
        // Null is forwarded as the text "null".
        if (message == null || message.length < chunkSize) {
            writeDirect(config, priority, tag, message.toString())
        } else {
            if (message.contains("\n")) {
                // 本身已经有换行了，直接打印
                writeDirect(config, priority, tag, message)
            } else {
                val msgLen = message.length
                // Example: length 2500 with chunkSize 1000 gives pieces 0-1000, 1000-2000 and
                // 2000-2500, so the last piece may be shorter.
                for (startIndex in 0 until msgLen step chunkSize) {
                    val end = minOf(msgLen, startIndex + chunkSize)
                    val part = message.substring(startIndex, end)
                    writeDirect(config, priority, tag, part)
                }
            }
        }
    }

    companion object

}
