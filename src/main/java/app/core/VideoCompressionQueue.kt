/*
 * Takes a list of URIs, compresses the ones that are videos one at a time, and then reports the
 * resulting URI list through a callback. setItems fills the queue and calls processQueue, which
 * picks the first item still marked. A worker thread copies that item into a cache file, and on
 * the main thread the copy is compressed into the app's movies folder. Every outcome goes through
 * updateItem, which unmarks the item, stores the new or null URI and calls processQueue again, so
 * the chain ends once no item is still marked.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.os.Environment
import app.util4.FileMimeUtil
import app.util4.FileUtils
import com.vincent.videocompressor.VideoCompress
import executor2.AppExecutors
import java.io.File

class VideoCompressionQueue(private val context: Context) {
    private var items: ArrayList<VideoItem> = arrayListOf()
    private var callback: ((ArrayList<Uri>) -> Unit)? = null

    /**
     * needsCompression also serves as the pending flag: it is cleared once an item has been tried,
     * whatever the result.
     */
    inner class VideoItem(
        var uri: Uri?,
        var needsCompression: Boolean
    )

    private fun processQueue(sync: Boolean) {
        val pending = items.firstOrNull { it.needsCompression } ?: run {
            // Failed items keep a null uri
            @Suppress("UNCHECKED_CAST")
            callback?.invoke(items.map { it.uri } as ArrayList<Uri>)
            return
        }

        AppExecutors.postToWorker {
            val videoFile = File(context.externalCacheDir, "video_${System.currentTimeMillis()}.mp4")
            // pending.uri is not null here, because updateItem clears needsCompression whenever it
            // sets a null uri.
            val success = FileUtils.copyUriToFile(context, pending.uri!!, videoFile)

            AppExecutors.postToMain {
                if (success) {
                    compressItem(pending, videoFile, sync)
                } else {
                    updateItem(pending, null, sync)
                }
            }
        }
    }

    private fun isVideoUri(uri: Uri): Boolean {
        val fileName = FileUtils.getDisplayName(context, uri)!!
        val mimeType = FileMimeUtil.getMimeType(fileName)
        return mimeType?.contains("video/") == true
    }

    /**
     * Replaces any earlier queue and callback. Non-video URIs pass through unchanged and keep
     * their positions.
     */
    fun setItems(uris: List<Uri>, sync: Boolean, callback: (ArrayList<Uri>) -> Unit) {
        this.callback = callback
        items.clear()
        items.addAll(uris.map { uri ->
            VideoItem(uri, isVideoUri(uri))
        })
        processQueue(sync)
    }

    private fun compressItem(item: VideoItem, videoFile: File, sync: Boolean) {
        val outputFile = File(
            context.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
            "video_compress${System.currentTimeMillis()}.mp4"
        )

        // When sync is true, high-quality compression is used; otherwise medium. updateItem
        // carries the flag on, so the later items in the same run use the same choice.
        if (sync) {
            compressVideoSync(item, videoFile, outputFile)
        } else {
            compressVideoAsync(item, videoFile, outputFile)
        }
    }

    private fun compressVideoSync(item: VideoItem, file: File, outputFile: File) {
        VideoCompress.compressVideoHigh(
            file.absolutePath,
            outputFile.absolutePath,
            object : VideoCompress.CompressListener {
                override fun onProgress(progress: Float) {}

                override fun onFail() {
                    updateItem(item, null, true)
                }

                override fun onStart() {}

                override fun onSuccess() {
                    // The cached copy is deleted only on success; after a failure it stays in the
                    // cache directory.
                    file.delete()
                    updateItem(item, Uri.fromFile(outputFile), true)
                }
            }
        )
    }

    private fun compressVideoAsync(item: VideoItem, file: File, outputFile: File) {
        VideoCompress.compressVideoMedium(
            file.absolutePath,
            outputFile.absolutePath,
            object : VideoCompress.CompressListener {
                override fun onProgress(progress: Float) {}

                override fun onFail() {
                    updateItem(item, null)
                }

                override fun onStart() {}

                override fun onSuccess() {
                    file.delete()
                    updateItem(item, Uri.fromFile(outputFile))
                }
            }
        )
    }

    private fun updateItem(item: VideoItem, uri: Uri?, sync: Boolean = false) {
        item.needsCompression = false
        item.uri = uri
        processQueue(sync)
    }
}
