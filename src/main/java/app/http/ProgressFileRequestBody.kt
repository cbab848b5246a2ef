/*
 * Streams a content Uri into the request sink in buffer-sized chunks and reports the bytes written
 * so far to a ProgressCallback. Reports are throttled by listener.interval(), and one more report
 * is forced once the uploaded count reaches contentLength(). The context, fileUri, contentLength()
 * and writeUnlessIntercepted() all come from UriRequestBody.
 */
package app.http

import android.content.Context
import android.net.Uri
import okhttp3.MediaType
import okio.BufferedSink
import java.io.IOException

/***
 * 提供上传进度监听的 Uri 请求体
 */
class ProgressFileRequestBody(context: Context, contentType: MediaType?, fileUri: Uri, private val listener: ProgressCallback) : UriRequestBody(context, contentType, fileUri){
    /**
     * This field is kept across writeTo calls. Because it starts at 0, the first chunk is always
     * reported.
     */
    private var lastUpdateTime = 0L

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // A true result ends the write here, and the Uri is never read.
        if (writeUnlessIntercepted(sink)) {
            return
        }
        // If openInputStream returns null, nothing is written and no progress is reported.
        context.contentResolver.openInputStream(fileUri)?.use { input ->
            val total = contentLength()
            var uploaded = 0L
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) {
                val read = input.read(buffer)
                if (-1 == read) break
                sink.write(buffer, 0, read)
                uploaded += read
                val currentTime = System.currentTimeMillis()
                // With the default 100 ms interval, a report goes out only when more than 100 ms
                // have passed since the last one. If total is -1 or less, the second condition is
                // true after every chunk, so every chunk is reported.
                if (currentTime - lastUpdateTime > listener.interval() || uploaded >= total) {
                    listener.onProgress(uploaded, total)
                    lastUpdateTime = currentTime
                }
            }
        }
    }
}
