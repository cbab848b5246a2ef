/*
 * Processes picked media one item at a time: videos go to VideoProcessor, the rest to
 * MediaCompressor, and each result comes back through internalCallback, which stores the Uri and
 * moves on to the next index. start() resets mediaList and uriList, so starting again mid-run
 * changes the batch that is still running. After the last item, uriList is passed to
 * onUrisSelected.
 */
package chat.media

import android.content.Context
import android.net.Uri
import app.upload4.UriListListener
import app.upload4.UriProgressListener
import app.util4.uri
import com.luck.picture.lib.entity.LocalMedia

/**
 * 媒体批量处理器
 *
 * 负责批量处理媒体文件（逐个处理），内部使用UriProgressListener接口。
 */
class MediaBatchProcessor(private val context: Context) {

    private var callback: UriListListener? = null
    private val mediaList = mutableListOf<LocalMedia>()
    private val uriList = mutableListOf<Uri>()

    /**
     * 内部UriProgressListener，处理视频复制/压缩和图片压缩的完成逻辑
     */
    private val internalCallback = object : UriProgressListener {
        // A failure is only reported. processItem is not called again, so the remaining items are
        // skipped and onUrisSelected never fires.
        override fun onFileDone(error: String, index: Int) {
            callback?.onUploadFailed(index, error)
        }

        override fun onFileStart(itemData: Uri, index: Int) {
            uriList.add(itemData)
            callback?.onUploadSuccess(index, itemData)
            processItem(index + 1)
        }
    }

    private val videoProcessor = VideoProcessor(context, internalCallback)
    private val imageCompressor = MediaCompressor(internalCallback)

    /**
     * 开始批量处理
     */
    fun start(list: List<LocalMedia>?, callback: UriListListener) {
        this.callback = callback
        if (list.isNullOrEmpty()) {
            callback.onUploadFailed(0, "压缩文件不能为空")
            return
        }
        mediaList.clear()
        mediaList.addAll(list)
        uriList.clear()
        processItem(0)
    }

    /**
     * 处理列表中的单个媒体项
     */
    private fun processItem(index: Int) {
        // For three items this is reached at index 3, after three successes.
        if (index == mediaList.size) {
            callback?.onUrisSelected(uriList)
            return
        }
        val localMedia = mediaList[index]
        val uri = localMedia.uri
        if (VideoMediaChecker.isVideo(context, uri!!)) {
            videoProcessor.copyAndCompress(uri, index)
        } else {
            imageCompressor.compress(localMedia, index)
        }
    }
}
