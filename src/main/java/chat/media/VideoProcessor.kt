/*
 * Copies a video Uri into a timestamped file in the external cache on a worker thread, then
 * compresses that copy on the main thread into the external Movies files directory. The temporary
 * copy is deleted whether compression fails or succeeds. Each outcome is reported to the
 * UriProgressListener for the same index, with success passed to onFileStart as a file Uri.
 */
package chat.media

import android.content.Context
import android.net.Uri
import android.os.Environment
import app.upload4.UriProgressListener
import app.util4.FileUtils
import com.vincent.videocompressor.VideoCompress
import executor2.AppExecutors
import java.io.File

/**
 * 视频处理器
 *
 * 负责视频的复制和压缩
 */
class VideoProcessor(private val context: Context, private val callback: UriProgressListener) {

    /**
     * 复制视频到缓存目录，然后压缩
     */
    fun copyAndCompress(uri: Uri, index: Int) {
        AppExecutors.postToWorker {
            val dest =
                File(context.externalCacheDir, "video_" + System.currentTimeMillis() + ".mp4")
            val success = FileUtils.copyUriToFile(context, uri, dest)
            AppExecutors.postToMain {
                // A failed copy is reported without trying to compress.
                if (!success) {
                    callback.onFileDone("视频复制失败", index)
                } else {
                    compressVideo(dest, index)
                }
            }
        }
    }

    /**
     * 压缩视频
     */
    private fun compressVideo(dest: File, index: Int) {
        // The output goes to a different directory from the temporary copy, so deleting dest
        // leaves the result intact.
        val destFile = File(
            context.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
            "video_compress" + System.currentTimeMillis() + ".mp4"
        )

        VideoCompress.compressVideoMedium(
            dest.absolutePath,
            destFile.absolutePath,
            object : VideoCompress.CompressListener {
                override fun onProgress(progress: Float) {}

                override fun onFail() {
                    dest.delete()
                    callback.onFileDone("视频压缩失败", index)
                }

                override fun onStart() {}

                override fun onSuccess() {
                    dest.delete()
                    val resultUri = Uri.fromFile(destFile)
                    callback.onFileStart(resultUri!!, index)
                }
            }
        )
    }
}
