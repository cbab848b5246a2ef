/*
 * Wraps FileUploader so callers can fetch an upload token or upload files, URIs, URI lists, named
 * URI maps and videos. Each call builds a new uploader client pointed at uploadUrl, which is
 * derived from AppConfig.moaUrl when the helper is constructed. The exception is uploadWithToken,
 * which supplies an existing token and sets no base URL. Results arrive only through the callbacks
 * passed in.
 */
package app.util4

import android.content.Context
import android.net.Uri
import com.ch999.upload.library.FileUploader
import com.ch999.upload.library.UploadTokenBean
import com.ch999.upload.library.VideoUploadTask
import app.common.AppConfig
import java.io.File

/**
 * 上传 Helper，封装 FileUploader 的上传与 Token 获取。
 */
class UploadHelper(private val context: Context) {

    companion object{

    }

    val uploadUrl: String = "${AppConfig.moaUrl}/small-oa/fileService/api/getToken/v1"

    /** 获取上传 Token */
    fun getToken(callback: (UploadTokenBean?, String?) -> Unit) {
        FileUploader.createBuilder(context).setBaseUrl(uploadUrl).getClient().requestToken(callback)
    }

    /** 上传 File */
    fun uploadFile(
        file: File,
        callback: FileUploader.UploadCallback,
        service: String? = null,
    ) {
        // A null service falls back to "jiuxunyunneo", and every method that takes a nullable
        // service uses the same default.
        FileUploader.createBuilder(context).setBaseUrl(uploadUrl).getClient()
            .uploadFile(service ?: "jiuxunyunneo", file, callback)
    }

    /** 上传 Uri */
    fun uploadUri(
        uri: Uri,
        callback: FileUploader.UploadCallback,
        service: String? = null,
    ) {
        FileUploader.createBuilder(context).setBaseUrl(uploadUrl).getClient()
            .uploadUri(service ?: "jiuxunyunneo", uri, callback)
    }

    /** 上传 Uri 列表 */
    fun uploadUris(
        collection: String,
        limitSizeInMB: Int,
        fileUris: List<Uri>,
        uploadCallback: FileUploader.BatchUploadCallback,
    ) {
        // collection is passed as given with no default, and limitSizeInMB goes straight to the
        // client.
        FileUploader.createBuilder(context).setBaseUrl(uploadUrl).getClient()
            .uploadUriList(collection, limitSizeInMB, fileUris, uploadCallback)
    }

    /** 上传 Map<Name, Uri> */
    fun uploadUriMap(
        uris: LinkedHashMap<String, Uri>,
        service: String?,
        callback: FileUploader.BatchUploadCallback,
    ) {
        FileUploader.createBuilder(context).setBaseUrl(uploadUrl).getClient()
            .uploadUriMap(service ?: "jiuxunyunneo", uris, callback)
    }

    /** 上传 Map<Name, Uri>（拷贝至新 LinkedHashMap） */
    fun uploadUriMapCopy(
        urisMap: Map<String, Uri>,
        callback: FileUploader.BatchUploadCallback,
        service: String? = null,
    ) {
        // Copying into a LinkedHashMap keeps the source map's iteration order, so names reach the
        // client in the order the caller's map yields them.
        val linkedMap = LinkedHashMap<String, Uri>()
        for ((key, value) in urisMap) {
            linkedMap[key] = value
        }
        FileUploader.createBuilder(context).setBaseUrl(uploadUrl).getClient()
            .uploadUriMap(service ?: "jiuxunyunneo", linkedMap, callback)
    }

    /** 使用现有 Token 上传 */
    fun uploadWithToken(
        token: UploadTokenBean,
        uris: LinkedHashMap<String, Uri>,
        service: String?,
        limit: Int?,
        callback: FileUploader.BatchUploadCallback,
    ) {
        // No setBaseUrl is called here, because the given token is used directly; a null limit is
        // passed as 0.
        FileUploader.createBuilder(context).getClient()
            .uploadUriMapWithToken(token, service ?: "jiuxunyunneo", limit ?: 0, uris, callback)
    }

    /** 上传视频 */
    fun uploadVideo(videoPath: String, callback: VideoUploadTask.VideoCallback) {
        FileUploader.createBuilder(context).setBaseUrl(uploadUrl).getClient().uploadVideo(videoPath, callback)
    }
}
