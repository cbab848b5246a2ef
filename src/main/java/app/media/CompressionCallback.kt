package app.media

import java.io.File

/**
 * What VideoCompressor reports while it compresses: the start, the progress in percent and the
 * file the caller gets (the output, or the input when compression failed). Every step is optional.
 */
interface CompressionCallback {
    fun onStart() {}
    fun onProgress(progress: Int) {}
    fun onSuccess(output: File) {}
    fun onFailure(input: File) {}
}
