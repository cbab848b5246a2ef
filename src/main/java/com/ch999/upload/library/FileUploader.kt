/*
 * Uploads local files, content URIs, URI maps and lists, and videos in two steps: each plain
 * upload method first asks UploadClient for an UploadTokenBean from the token URL set through
 * Builder.setBaseUrl, then hands that token and the data to UploadClient or to a VideoUploadTask;
 * the WithToken methods skip the first step. With no token URL set, the callback hears at once and
 * no request is made. Failure callbacks are layered so that a simpler uploadFail form forwards to
 * a richer one. The companion holds state shared by all instances.
 */
package com.ch999.upload.library

import android.content.Context
import android.net.Uri
import callback2.JsonParser
import app.http.ProgressCallback
import okhttp3.Call
import java.io.File

class FileUploader private constructor(private var context: Context){
    companion object{
        /**
         * Held in the companion, so a change applies process-wide rather than to one uploader.
         */
        private var baseUrl = "https://upload.acme.example"
        private var cacheUrl: String? = null
        fun getBaseUrl(): String = baseUrl
        /**
         * Returns "" rather than null while no cache URL is stored.
         */
        fun getCacheUrlOrEmpty(): String = cacheUrl?:""
        /** Points every uploader created from now on at another upload server. */
        fun setBaseUrl(url: String) { baseUrl = url }
        /** The package name of the app that last created an uploader, sent with every upload. */
        private var referrer = ""
        fun getReferrer(): String = referrer
        /**
         * JvmField makes this key a plain static field for Java callers instead of a getter.
         */
        @JvmField
        val keyRawUrl = "com.ch999.upload.KeyRawUrl"

        /**
         * Each builder wraps one new FileUploader, so constructing it also overwrites the shared
         * referrer.
         */
        fun createBuilder(context: Context): Builder = Builder(context)
    }

    class Builder(context: Context) {
        private var client = FileUploader(context)

        /**
         * Returns the same instance every time, so settings made after getClient still affect it.
         */
        fun getClient(): FileUploader = client
        //设置获取token接口的url
        fun setBaseUrl(url: String): Builder {
            // This writes the token-request URL of this builder's uploader, not the companion's
            // baseUrl; without it every request and upload method reports failure straight away.
            client.requestTokenUrl = url
            return this
        }


    }

    init {
        referrer = context.packageName
    }

    /**
     * Null until Builder.setBaseUrl runs; every method that fetches a token checks it first.
     */
    private var requestTokenUrl: String? = null

    private var appKey: String? = null

    private var uploader: UploadClient? = UploadClient(context)

    /**
     * Fetches only a token: the callback gets (token, "") on success, or (null, message) when the
     * request fails or no token URL is set. The cast in onSucc takes the parsed response to be an
     * UploadTokenBean.
     */
    fun requestToken(callback: (UploadTokenBean?, String) -> Unit) {
        requestTokenUrl?.let {
            var key = appKey
            uploader?.requestToken(it, key,object : UploadResponseCallback<UploadTokenBean>(context, JsonParser()){
                override fun onError(call: Call, e: Exception, id: Int) {
                    callback.invoke(null, e.localizedMessage)
                }

                override fun onSucc(response: Any?,
                    msg: String?,
                    extra: String?,
                    code: Int
                ) {
        response as UploadTokenBean
                    callback.invoke(response, "")
                }
            })
        }?:callback.invoke(null, "未设置requestTokenUrl")
    }

    /**
     * Base failure form of the callback family; the sub-interfaces below give it default bodies
     * that forward to their richer forms.
     */
    interface UploadCallback {
        fun uploadSuccess(result: FileUploadResult)
        fun uploadFail(errorMsg: String)
    }

    /**
     * Implementers supply the coded form; a message-only failure arrives here with code 0.
     */
    interface CodedUploadCallback : UploadCallback {
        fun uploadFail(errorMsg: String, code: Int)
        override fun uploadFail(errorMsg: String) {
            uploadFail(errorMsg, 0)
        }
    }

    /**
     * Both message-only forms wrap the text in a new RuntimeException, so a failure raised that
     * way carries no original cause; a call with only a message ends up with code 0.
     */
    interface ThrowableUploadCallback : CodedUploadCallback {
        fun uploadFail(e: Throwable, errorMsg: String, code: Int)
        override fun uploadFail(errorMsg: String) {
            uploadFail(RuntimeException(errorMsg), errorMsg, 0)
        }

        override fun uploadFail(errorMsg: String, code: Int) {
            uploadFail(RuntimeException(errorMsg), errorMsg, code)
        }
    }

    /**
     * Lets one object receive the upload outcome and the ProgressCallback notifications.
     */
    interface ProgressUploadCallback: UploadCallback, ProgressCallback

    interface BatchUploadCallback{
        fun uploadBatchSuccess(results: List<FileUploadResult>)
        fun uploadBatchFail(errorMsg: String)
    }

    /**
     * The file upload starts only inside onSucc, after the token arrives, so a token failure never
     * touches the file.
     */
    fun uploadFile(collection: String, index: Int, file: File, uploadCallback: UploadCallback) {
        requestTokenUrl?.let {
            var key = appKey
            uploader?.requestToken(it, key, object : UploadResponseCallback<UploadTokenBean>(
                context,
                JsonParser()
            ) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // stateCode is the code read from the token response, passed on so coded
                    // callbacks can show it; dispatchUploadFail also hands Throwable callbacks the
                    // original exception.
                    uploadCallback.dispatchUploadFail(
                        e = e,
                        message = "获取上传token失败 ${e.localizedMessage}",
                        code = stateCode
                    )
                }

                override fun onSucc(response: Any?,
                        msg: String?,
                        extra: String?,
                        code: Int
                ) {
        response as UploadTokenBean
                    uploader?.uploadFile(response, collection, index, file, uploadCallback)
                }

            })
        }?:uploadCallback.uploadFail("未设置requestTokenUrl")
    }

    /**
     * Convenience form with index 0.
     */
    fun uploadFile(collection: String, file: File, uploadCallback: UploadCallback) {
        uploadFile(collection, 0, file, uploadCallback)
    }

    /**
     * Same two-step flow as uploadFile, but for a content or file Uri.
     */
    fun uploadUri(collection: String, index: Int, fileUri: Uri, uploadCallback: UploadCallback) {
        requestTokenUrl?.let {
            var key = appKey
            uploader?.requestToken(it, key, object : UploadResponseCallback<UploadTokenBean>(
                context,
                JsonParser()
            ) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    val message = "获取上传token：${e.localizedMessage}"
                    // A ThrowableUploadCallback is also a CodedUploadCallback, so it takes this
                    // branch and its default wraps the message in a fresh RuntimeException instead
                    // of receiving e.
                    if (uploadCallback is CodedUploadCallback) {
                        uploadCallback.uploadFail(message, stateCode)
                    } else {
                        uploadCallback.uploadFail(message)
                    }
                }

                override fun onSucc(response: Any?,
                        msg: String?,
                        extra: String?,
                        code: Int
                ) {
        response as UploadTokenBean
                    uploader?.uploadFileUri(response, collection, index, fileUri, uploadCallback)
                }

            })
        }?:uploadCallback.uploadFail("未设置requestTokenUrl")
    }

    /**
     * Convenience form with index 0.
     */
    fun uploadUri(collection: String, fileUri: Uri, uploadCallback: UploadCallback) {
        uploadUri(collection, 0, fileUri, uploadCallback)
    }

    /**
     * The LinkedHashMap keeps the entries in insertion order as they are handed to uploadFileMap;
     * a token failure reports the exception message as one batch failure.
     */
    fun uploadUriMap(collection: String, index: Int, fileUriMaps: LinkedHashMap<String, Uri>, uploadCallback: BatchUploadCallback) {
        requestTokenUrl?.let {
            var key = appKey
            uploader?.requestToken(it, key, object : UploadResponseCallback<UploadTokenBean>(
                context,
                JsonParser()
            ) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    uploadCallback.uploadBatchFail(e.localizedMessage)
                }

                override fun onSucc(response: Any?,
                        msg: String?,
                        extra: String?,
                        code: Int
                ) {
        response as UploadTokenBean
                    uploader?.uploadFileMap(response, collection, index, fileUriMaps, uploadCallback)
                }

            })
        }?:uploadCallback.uploadBatchFail("未设置requestTokenUrl")
    }

    /**
     * Convenience form with index 0.
     */
    fun uploadUriMap(collection: String, fileUriMaps: LinkedHashMap<String, Uri>, uploadCallback: BatchUploadCallback) {
        uploadUriMap(collection, 0, fileUriMaps, uploadCallback)
    }

    /**
     * Skips the token request, letting a caller pass a token it already holds, such as one from
     * requestToken.
     */
    fun uploadUriMapWithToken(token: UploadTokenBean, collection: String, index: Int, fileUriMaps: LinkedHashMap<String, Uri>, uploadCallback: BatchUploadCallback) {
        uploader?.uploadFileMap(token, collection, index, fileUriMaps, uploadCallback)
    }

    /**
     * Single-Uri form of the token-supplied upload; nothing is checked here, so even a missing
     * token URL does not matter.
     */
    fun uploadUriWithToken(tokenBean: UploadTokenBean, collection: String, index: Int, fileUri: Uri, uploadCallback: UploadCallback) {
        uploader?.uploadFileUri(tokenBean, collection, index, fileUri, uploadCallback)
    }

    /**
     * List form of uploadUriMap: one token request, then the whole list goes to uploadFileList.
     */
    fun uploadUriList(collection: String, index: Int, fileUris: List<Uri>, uploadCallback: BatchUploadCallback){
        requestTokenUrl?.let {
            var key = appKey
            uploader?.requestToken(it, key, object : UploadResponseCallback<UploadTokenBean>(
                context,
                JsonParser()
            ) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    uploadCallback.uploadBatchFail(e.localizedMessage)
                }

                override fun onSucc(response: Any?,
                    msg: String?,
                    extra: String?,
                    code: Int
                ) {
        response as UploadTokenBean
                    uploader?.uploadFileList(response, collection, index, fileUris, uploadCallback)
                }

            })
        }?:uploadCallback.uploadBatchFail("未设置requestTokenUrl")
    }

    /**
     * The task is built only after the token arrives and takes the uploader's base URL, which is
     * null when uploader is null.
     */
    fun uploadVideo(videoPath: String, callback: VideoUploadTask.VideoCallback){
        requestTokenUrl?.let {
            var key = appKey
            uploader?.requestToken(it, key, object : UploadResponseCallback<UploadTokenBean>(
                context,
                JsonParser()
            ) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    callback.onFail(e.localizedMessage)
                }

                override fun onSucc(response: Any?,
                    msg: String?,
                    extra: String?,
                    code: Int
                ) {
        response as UploadTokenBean
                    VideoUploadTask(context, uploader?.baseUrl, videoPath, response, callback).start()
                }

            })
        }?:callback.onFail("未设置requestTokenUrl")
    }

    /**
     * Starts the video task at once with the given token, with no token URL check.
     */
    fun uploadVideoWithToken(uploadToken: UploadTokenBean, videoPath: String, callback: VideoUploadTask.VideoCallback){
        VideoUploadTask(context, uploader?.baseUrl, videoPath, uploadToken, callback).start()
    }

}
