/*
 * Posts a JSON string over HttpURLConnection to a URL that reportUrlProvider supplies on every
 * call, logging the target and, when logRequest is set, the body and response. send writes the
 * whole body, reads the status code and response text, and reports success only for a 2xx status;
 * every exception goes to StatisticsManager.reportError and becomes false.
 */
package app.report2

import app.statistics2.StatisticsManager
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

/**
 * 通过HttpUrlConnection实现的上报
 */
class UrlReporter(
    private val logRequest: Boolean,
    private val reportUrlProvider: () -> String?
) : Reporter<String> {
    companion object {
        /**
         * Both timeouts are in milliseconds: 30 * 1000 = 30000, so 30 seconds each for connecting
         * and for reading.
         */
        private val HTTP_CONNECT_TIMEOUT = 30 * 1000
        private val HTTP_READ_TIMEOUT = 30 * 1000
    }

    override fun isConfigured(): Boolean {
        val reportUrl = reportUrlProvider()
        return !reportUrl.isNullOrEmpty()
    }

    override fun send(data: String): Boolean {
        var connection: HttpURLConnection? = null
        return try {
            val reportUrl = reportUrlProvider()
            if (reportUrl.isNullOrEmpty()) {
                StatisticsManager.instance.log("reportUrl 为空，无法上报")
                return false
            }
            val url = URL(reportUrl)

            StatisticsManager.instance.log("上报到 $reportUrl")
            if (logRequest) {
                StatisticsManager.instance.log("上报内容为 $data")
            }
            val conn = url.openConnection()
            // Only an HttpURLConnection is used; for a URL that opens some other connection type,
            // connection stays null and send returns false without sending anything.
            if (conn is HttpURLConnection) {
                connection = conn
            }
            if (connection != null) {
                connection.connectTimeout = HTTP_CONNECT_TIMEOUT
                connection.readTimeout = HTTP_READ_TIMEOUT
                connection.useCaches = false
                connection.doInput = true
                connection.doOutput = true
                // 设置请求方法
                connection.requestMethod = "POST"
                // 设置header
                connection.addRequestProperty("Content-Type", "application/json")
                //获取writer编码输出参数
                var outputStream = connection.outputStream;
                val writer = BufferedWriter(
                    OutputStreamWriter(
                        outputStream,
                        Charsets.UTF_8
                    )
                )
                writer.write(data)
                writer.flush()
                writer.close()
                outputStream.close()

                //开始连接请求
                connection.connect()

                val responseCode = connection.responseCode

                // For status codes of 400 and above getInputStream throws an IOException, so such
                // responses end in the catch block with false rather than reaching the range
                // check.
                val reader = BufferedReader(InputStreamReader(connection.inputStream))

                var response = reader.readLine()
                val builder = StringBuilder()
                while (response != null) {
                    // Each line is preceded by a newline, so a response with lines a and b is
                    // logged as "\na\nb".
                    builder.append('\n')
                    builder.append(response)
                    response = reader.readLine()
                }
                if (logRequest) {
                    StatisticsManager.instance.log("responseCode: $responseCode, response: $builder")
                }
                return responseCode in 200..299
            } else {
                false
            }
        } catch (e: Throwable) {
            StatisticsManager.instance.reportError(e)
            false
        } finally {
            // Runs on every exit, including the early return for a missing URL, where connection
            // is still null and the call does nothing.
            connection?.disconnect()
        }
    }
}
