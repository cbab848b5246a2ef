/*
 * Compresses a video file with a media3 Transformer and suspends until the export ends, returning
 * the output file on success or the input file on failure. compress builds the transformer with a
 * CompressionListener that resumes the coroutine, starts the export and then polls progress every
 * 500 ms on the main thread. The compressing flag is shared with that listener and the
 * cancellation handler, and clearing it ends the polling loop.
 */
package app.media

import android.annotation.SuppressLint
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.effect.Presentation
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import app.sales.assistant.AiSalesAssistantManager
import com.ch999.lib.common.provider.JiujiContextProvider
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class VideoCompressor {
    /**
     * Set true at each start; the progress loop in compress runs while it stays true.
     */
    internal var compressing = false

    @SuppressLint("UnsafeOptInUsageError")
    suspend fun compress(
        input: File,
        output: File,
        callBack: CompressionCallback?
    ): File {
        return suspendCancellableCoroutine { continuation ->
            compressing = true
            AiSalesAssistantManager.onEvent("视频压缩开始")
            callBack?.onStart()
            // 压缩视频
            val transformer = Transformer.Builder(JiujiContextProvider.getContext())
                .setVideoMimeType("video/hevc")
                .addListener(
                    CompressionListener(
                        input,
                        this@VideoCompressor,
                        callBack,
                        output,
                        continuation
                    )
                )
                .build()

            // Audio is dropped and frames are scaled to a height of 480 px with the aspect ratio
            // kept, so 1920x1080 becomes about 853x480, then encoded as HEVC.
            val editedMediaItem = EditedMediaItem.Builder(MediaItem.fromUri(Uri.fromFile(input)))
                .setRemoveAudio(true) // 设置是否开启音频
                .setEffects(
                    Effects(
                        emptyList(),
                        listOf(Presentation.createForHeight(480)) // 设置视频分辨率
                    )
                )
                .build()
            transformer.start(editedMediaItem, output.absolutePath)
            // Cancelling the caller's coroutine clears the flag, which stops polling, and posts
            // transformer.cancel to the main thread.
            continuation.invokeOnCancellation {
                compressing = false
                CoroutineScope(Dispatchers.Main).launch { transformer.cancel() }
            }
            // This loop runs in its own scope, not the caller's, and ends only once the flag is
            // cleared.
            CoroutineScope(Dispatchers.Main).launch {
                // 读取转换进度
                while (compressing) {
                    val progressHolder = ProgressHolder()
                    // Only the available state fills progressHolder; progressHolder.progress is a
                    // 0–100 percentage.
                    if (transformer.getProgress(progressHolder) == Transformer.PROGRESS_STATE_AVAILABLE) {
                        callBack?.onProgress(progressHolder.progress)
                    }

                    // 更新间隔500毫秒
                    delay(500)
                }
                AiSalesAssistantManager.onEvent("获取视频压缩进度结束")
            }
        }
    }

}
