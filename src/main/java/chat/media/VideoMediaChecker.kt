/*
 * Decides whether a Uri is a video from the MIME type of its display name; an unknown type becomes
 * empty and counts as not a video.
 */
package chat.media

import android.content.Context
import android.net.Uri
import app.util4.FileMimeUtil
import app.util4.FileUtils

/**
 * 视频判断工具
 *
 * 根据文件名对应的 MIME 类型判断是否为视频
 */
object VideoMediaChecker {

    fun isVideo(context: Context, uri: Uri): Boolean {
        val displayName = FileUtils.getDisplayName(context, uri)
        val mimeType = FileMimeUtil.getMimeType(displayName!!) ?: ""
        return mimeType.startsWith("video/")
    }
}
