package app.transfer2

import android.os.Handler
import android.os.Looper
import app.net.callback.ProgressCallback
import io.reactivex.observers.DisposableObserver
import java.io.OutputStream
import okhttp3.ResponseBody

class ResponseBodyWriter(
    val callback: ProgressCallback,
    val outputStreamFactory: (() -> OutputStream)?,
) : DisposableObserver<ResponseBody>() {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private var lastProgressTime = 0L

    // Reports the start on the main thread
    override fun onStart() {
        handler.post {
            if (outputStreamFactory == null) {
                callback.onError(NullPointerException("outputStreamFactory is null"))
            } else {
                callback.onStart()
            }
        }
    }

    // Writes the received body into the output stream
    override fun onNext(responseBody: ResponseBody) {
        copyStream(responseBody)
    }

    private fun copyStream(responseBody: ResponseBody) {
        val total = responseBody.contentLength()
        // The stream is copied in 8192-byte chunks. With a total of 16384, progress after the
        // first chunk is 0.5.
        val buffer = ByteArray(8192)
        (outputStreamFactory?.invoke() ?: throw NullPointerException("outputStream is null")).use { output ->
            responseBody.byteStream().use { input ->
                var readLen: Int
                var readSum = 0L
                // The loop ends when read returns 0 or -1.
                while (input.read(buffer).also { readLen = it } > 0) {
                    output.write(buffer, 0, readLen)
                    readSum += readLen
                    val progress = (readSum * 1.0f / total)
                    //距上次回调超过 100 毫秒或进度等于 1 时回调
                    val currentTimeMillis = System.currentTimeMillis()
                    // When the total is known, lastProgressTime starts at 0, so the first chunk always reports. After that,
                    // reports are at least 100 ms apart, except a value of exactly 1.0.
                    if (total > 0 && (currentTimeMillis - lastProgressTime > 100 || progress == 1.0f)) {
                        handler.post { callback.onProgress(progress) }
                        lastProgressTime = currentTimeMillis
                    }
                }
                if (total <= 0) handler.post { callback.onProgress(1.0f) }
            }
        }
    }

    override fun onComplete() {
        handler.post { callback.onFinish() }
    }

    override fun onError(e: Throwable) {
        handler.post { callback.onError(e) }
    }
}
