/*
 * Compresses one image with ImageCompressor and turns the outcome into UriProgressListener calls
 * for the given index: a non-null result goes to onFileStart, and a null result or an error goes
 * to onFileDone.
 */
package chat.media

import android.net.Uri
import app.upload4.UriProgressListener
import app.util4.uri
import com.blankj.utilcode.util.Utils
import com.luck.picture.lib.entity.LocalMedia
import image.CompressCallback2
import image.ImageCompressor

/**
 * 图片压缩器
 *
 * 负责单张图片的压缩
 */
class MediaCompressor(val callback: UriProgressListener) {

    /**
     * 压缩单张图片
     */
    fun compress(data: LocalMedia, index: Int) {
        ImageCompressor(Utils.getApp())
            .setSingleUri(data.uri)
            .setThresholdMode(!data.isOriginal)
            .setCallback(object : CompressCallback2 {
                override fun onSuccess(result: List<Uri>) {
                    // 不使用此回调
                }

                override fun onResult(uri: Uri?) {
                    if (uri != null) {
                        callback.onFileStart(uri, index)
                    } else {
                        callback.onFileDone("压缩失败", index)
                    }
                }

                override fun error(error: String?) {
                    // A null error message falls back to the same text used for a null result.
                    callback.onFileDone(error ?: "压缩失败", index)
                }
            })
            .start()
    }
}
