/*
 * Sends a JSON report as a protobuf message over OkHttp: the JSON is parsed into
 * ReportProtos.ReportPayload, serialized to bytes and posted to a URL that reportUrlProvider
 * supplies on every call. The shared client is built once, on first use, with optional body
 * logging and gzip compression of each request.
 */
package app.report2

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import com.google.protobuf.util.JsonFormat
import proto.ReportProtos
import app.statistics2.StatisticsManager

class ProtoReporter(
    private val logRequest: Boolean,
    private val reportUrlProvider: () -> String?
) : Reporter<JSONObject> {

    // 懒加载的 OkHttpClient，请求体开启 GZIP 压缩
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .apply {
                if (logRequest) {
                    // Interceptors run in the order added, so this logger sees the request before
                    // GzipInterceptor compresses it and logs the uncompressed body.
                    val logInterceptor = HttpLoggingInterceptor { message ->
                        StatisticsManager.instance.log(message)
                    }
                    logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
                    addInterceptor(logInterceptor)
                }
            }
            .addInterceptor(GzipInterceptor()) // 开启 GZIP 压缩
            .build()
    }

    override fun isConfigured(): Boolean {
        val url = reportUrlProvider()
        return !url.isNullOrEmpty()
    }

    override fun send(data: JSONObject): Boolean {
        return try {
            val reportUrl = reportUrlProvider()
            if (reportUrl.isNullOrEmpty()) {
                StatisticsManager.instance.log("reportUrl 为空，无法上报")
                return false
            }
            val builder = ReportProtos.ReportPayload.newBuilder()
            // Keys with no matching field are skipped, but a known field holding a value of the
            // wrong type makes merge throw, and the catch below turns that into false.
            JsonFormat.parser().ignoringUnknownFields().merge(data.toString(), builder)
            val message = builder.build()
            StatisticsManager.instance.log("上报到 $reportUrl")
            if (logRequest) {
                StatisticsManager.instance.log("上报内容为 $message")
            }
            val requestBody = message.toByteArray().let { dataBytes ->
                dataBytes.toRequestBody("application/octet-stream".toMediaTypeOrNull())
            }
            val request = Request.Builder()
                .url(reportUrl)
                .post(requestBody)
                .build()

            // execute() is synchronous, so send blocks the calling thread until the response
            // arrives; use closes the response, and the result is true only for a 2xx status.
            val response = client.newCall(request).execute()
            return response.use { res ->
                res.isSuccessful
            }

        } catch (e: Throwable) {
            StatisticsManager.instance.reportError(e)
            false
        }
    }


}
