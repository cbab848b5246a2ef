package com.ch999.upload.library

import android.content.Context
import android.net.Uri
import app.http.ProgressCallback
import app.network.DownloadRequestBuilder
import callback2.JsonParser
import java.io.File

/**
 * Uploads one video file to the upload server with a token from [FileUploader]. Progress goes to
 * the callback as a percentage, then the server's [VideoUploadResult] or its error message.
 */
class VideoUploadTask(
    private val context: Context,
    private val baseUrl: String?,
    private val videoPath: String,
    private val token: UploadTokenBean,
    private val callback: VideoCallback,
) {
    interface VideoCallback {
        fun onProgress(progress: Int)
        fun onSuccess(result: VideoUploadResult?)
        fun onFail(msg: String?)
    }

    fun start() {
        val file = File(videoPath)
        if (!file.isFile) {
            callback.onFail("视频文件不存在：$videoPath")
            return
        }
        val timeoutMillis = UploadClient(context).timeoutMillis
        DownloadRequestBuilder().multipart()
            .withUrl((baseUrl ?: FileUploader.getBaseUrl()) + "/api/upload/video/v1")
            .withTag(context)
            .addParam("token", token.token)
            .addParam("app_id", token.appId)
            .addParam("referrer", FileUploader.getReferrer())
            .addUri(context, "file", file.name, Uri.fromFile(file))
            .build().connTimeOut(timeoutMillis).readTimeOut(timeoutMillis).writeTimeOut(timeoutMillis)
            .execute(object : UploadResponseCallback<VideoUploadResult>(context, JsonParser()), ProgressCallback {
                override fun onProgress(current: Long, total: Long) {
                    if (total > 0) callback.onProgress((current * 100 / total).toInt())
                }

                override fun onSucc(response: Any?, msg: String?, tag: String?, stateCode: Int) {
                    callback.onSuccess(response as VideoUploadResult?)
                }

                override fun onError(call: okhttp3.Call, e: Exception, tag: Int) {
                    callback.onFail(e.localizedMessage)
                }
            })
    }
}
