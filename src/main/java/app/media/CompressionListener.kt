/*
 * Bridges a media3 Transformer export to a suspended caller: success resumes the coroutine with
 * the compressed output file, failure with the untouched input file. Both paths clear the
 * compressor's compressing flag, which ends its progress-polling loop, and notify the optional
 * callback before resuming.
 */
package app.media

import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import app.sales.assistant.AiSalesAssistantManager
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class CompressionListener(
    private val input: File,
    private val compressor: VideoCompressor,
    private val callBack: CompressionCallback?,
    private val output: File,
    private val continuation: CancellableContinuation<File>
) : Transformer.Listener {

    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
        AiSalesAssistantManager.onEvent("视频压缩完成")
        // The source is deleted only on success, because the failure path hands it back to the
        // caller.
        input.delete()
        compressor.compressing = false
        callBack?.onSuccess(output)
        continuation.resume(output)
    }

    override fun onError(
        composition: Composition,
        exportResult: ExportResult,
        exportException: ExportException
    ) {
        AiSalesAssistantManager.onEvent("视频压缩失败，返回原文件")
        compressor.compressing = false
        callBack?.onFailure(input)
        continuation.resume(input)
    }

}
