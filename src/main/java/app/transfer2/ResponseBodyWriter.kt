package app.transfer2

import android.os.Handler
import android.os.Looper
import app.net.callback.ProgressCallback
import bc0.a_2
import java.io.OutputStream
import kg0.e0_2

class ResponseBodyWriter(
    val callback: ProgressCallback,
    val outputStreamFactory: (() -> OutputStream)?,
) : a_2<e0_2>() {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private var lastProgressTime = 0L

    // Reports the start on the main thread
    override fun c() {
        handler.post {
            if (outputStreamFactory == null) {
                callback.onError(NullPointerException("outputStreamFactory is null"))
            } else {
                callback.onStart()
            }
        }
    }

    // Writes the received body into the output stream
    override fun a(responseBody: e0_2) {
        copyStream(responseBody)
    }

    private fun copyStream(responseBody: e0_2) {
        val total = responseBody.f()
        // The stream is copied in 8192-byte chunks. With a total of 16384, progress after the
        // first chunk is 0.5.
        val buffer = ByteArray(8192)
        (outputStreamFactory?.invoke() ?: throw NullPointerException("outputStream is null")).use { output ->
            responseBody.a().use { input ->
                var readLen: Int
                var readSum = 0L
                // The loop ends when read returns 0 or -1.
                while (input.read(buffer).also { readLen = it } > 0) {
                    output.write(buffer, 0, readLen)
                    readSum += readLen
                    val progress = (readSum * 1.0f / total)
                    //距上次回调超过 100 毫秒或进度等于 1 时回调
                    val currentTimeMillis = System.currentTimeMillis()
                    // lastProgressTime starts at 0, so the first chunk always reports. After that,
                    // reports are at least 100 ms apart, except a value of exactly 1.0.
                    if (currentTimeMillis - lastProgressTime > 100 || progress == 1.0f) {
                        handler.post { callback.onProgress(progress) }
                        lastProgressTime = currentTimeMillis
                    }
                }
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
