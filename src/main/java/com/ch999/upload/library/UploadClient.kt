/*
 * Sends files to an upload service as multipart requests and fetches the upload token they need. A
 * caller first gets an UploadTokenBean through requestToken, then passes it to one of the upload
 * methods. Each upload method starts from createRequest, which sets the token, collection,
 * referrer and optional ttl; it then adds app_id and the file parts, applies the same timeout to
 * connect, read and write, and executes. An UploadResponseCallback casts the parsed response and
 * hands it to the caller's single-file or batch callback. baseUrl is read once when the client is
 * created and prefixes every upload URL.
 */
package com.ch999.upload.library

import android.content.Context
import android.net.Uri
import callback2.JsonParser
import com.ch999.upload.library.FileUploader.BatchUploadCallback
import com.ch999.upload.library.FileUploader.UploadCallback
import app.http.ProgressCallback
import app.network.DownloadRequestBuilder
import app.network.request.MultipartRequestBuilder
import java.io.File

class UploadClient(val context: Context) {
    /**
     * Milliseconds, so 60000 is 60 seconds, applied separately to connect, read and write on every
     * upload.
     */
    val timeoutMillis = 60000L
    /**
     * A var, so a caller can point later uploads at another host; single uploads append
     * /api/upload/v1 and batch uploads append /api/upload/batch/v1.
     */
    var baseUrl = FileUploader.getBaseUrl()

    /**
     * Sends a plain GET and passes the caller's callback straight to execute, so parsing and
     * delivery depend on that callback alone.
     */
    fun requestToken(
        requestTokenUrl: String,
        authorization: String?,
        resultCallback: UploadResponseCallback<UploadTokenBean>
    ) {
        val requestBuilder = DownloadRequestBuilder()
            .get()
            .withUrl(requestTokenUrl)

        // The Authorization header is sent only when a value is given.
        if (authorization != null) {
            requestBuilder.addHeader("Authorization", authorization)
        }

        val requestCall = requestBuilder.withTag(context).build()
        requestCall.execute(resultCallback)
    }

    fun uploadFile(
        token: UploadTokenBean,
        collection: String,
        ttl: Int,
        file: File,
        uploadCallback: UploadCallback
    ) {
        val url = baseUrl + "/api/upload/v1"
        // token.token must be non-null, or the !! throws before any request is built.
        val multipartParams = createRequest(url, token.token!!, collection, ttl)
            .addParam("app_id", token.appId)
            .addFile("file", file.name, file)

        val requestCall =
            multipartParams.build().connTimeOut(timeoutMillis)
                .readTimeOut(timeoutMillis)
                .writeTimeOut(timeoutMillis)


        requestCall.execute(object :
            UploadResponseCallback<FileUploadResult>(context, JsonParser()) {
            override fun onSucc(response: Any, msg: String?, tag: String?, stateCode: Int) {
                // The cast assumes the callback's parser produced a FileUploadResult.
                uploadCallback.uploadSuccess(response as FileUploadResult)
            }

            override fun onError(call: okhttp3.Call, e: Exception, tag: Int) {
                // onError has no stateCode parameter, so this reads the stateCode member inherited
                // from UploadResponseCallback.
                uploadCallback.notifyUploadFail(e, stateCode)
            }
        })
    }

    fun uploadFileUri(
        token: UploadTokenBean,
        collection: String,
        ttl: Int,
        fileUri: Uri,
        uploadCallback: UploadCallback
    ) {
        // Forward progress updates only when the caller listens for them
        val responseCallback = if (uploadCallback is ProgressCallback) {
            // Because the anonymous object also implements ProgressCallback, it receives
            // onProgress calls and relays them.
            object : UploadResponseCallback<FileUploadResult>(
                context, JsonParser()
            ), ProgressCallback {
                /**
                 * The explicit cast is needed because the check above does not carry into the
                 * object's body; that check guarantees the cast holds here.
                 */
                override fun onProgress(current: Long, total: Long) {
                    (uploadCallback as ProgressCallback).onProgress(current, total)
                }

                override fun onSucc(response: Any, msg: String?, tag: String?, stateCode: Int) {
                    uploadCallback.uploadSuccess(response as FileUploadResult)
                }

                override fun onError(call: okhttp3.Call, e: Exception, tag: Int) {
                    // Failures go through the shared helper, which passes the state code on.
                    uploadCallback.notifyUploadFail(e, stateCode)
                }
            }
        } else {
            // For callers without progress: only success and failure are forwarded.
            object :
                UploadResponseCallback<FileUploadResult>(
                    context,
                    JsonParser()
                ) {
                override fun onSucc(response: Any, msg: String?, tag: String?, stateCode: Int) {
                    uploadCallback.uploadSuccess(response as FileUploadResult)
                }

                override fun onError(call: okhttp3.Call, e: Exception, tag: Int) {
                    uploadCallback.notifyUploadFail(e, stateCode)
                }
            }
        }

        // a uri with no scheme is a file path (the image editor hands its picture back as one)
        val fileUri = if (fileUri.scheme == null) Uri.fromFile(File(fileUri.path!!)) else fileUri
        val url: String =
            baseUrl + "/api/upload/v1"
        val multipartParams: MultipartRequestBuilder = createRequest(url, token.token!!, collection, ttl)
            .withTag(context)
            .addParam("app_id", token.appId)
        // The name is the current time in milliseconds followed by the extension the resolver
        // returns, e.g. 123 and ".jpg" give "123.jpg".
        val fileName: String = System.currentTimeMillis()
            .toString() + UriFileResolver
            .getFileExtension(context, fileUri)

        // The content is read from the Uri through the context rather than from a File.
        val requestCall =
            multipartParams.addUri(context, "file", fileName, fileUri)
                .build().connTimeOut(timeoutMillis)
                .readTimeOut(timeoutMillis)
                .writeTimeOut(timeoutMillis)


        requestCall.execute(responseCallback)
    }

    fun uploadFileList(
        token: UploadTokenBean,
        collection: String,
        ttl: Int,
        fileUris: List<Uri>,
        uploadCallback: BatchUploadCallback
    ) {
        // Every Uri goes into one request to the batch endpoint, so the whole list succeeds or
        // fails together.
        val url: String = baseUrl + "/api/upload/batch/v1"
        val multipartParams: MultipartRequestBuilder = createRequest(
            url, token.token!!, collection, ttl
        )
            .addParam("app_id", token.appId)
        // LinkedHashMap keeps insertion order, so parts follow the order of fileUris.
        val fileUriMaps: LinkedHashMap<String, Uri> = LinkedHashMap()
        for (i in fileUris.indices) {
            // Key is "file", the index, the time and the extension; index 2, time 5000 and ".png"
            // give "file25000.png".
            fileUriMaps[("file" + i + System.currentTimeMillis()
                    + UriFileResolver
                .getFileExtension(context, fileUris[i]))] = fileUris[i]
        }

        val requestCall = multipartParams.addUriMap(context, "file", fileUriMaps)
            .build().connTimeOut(timeoutMillis).readTimeOut(timeoutMillis)
            .writeTimeOut(timeoutMillis)

        requestCall.execute(object :
            UploadResponseCallback<List<FileUploadResult?>?>(
                context,
                JsonParser()
            ) {
            override fun onSucc(
                response: Any,
                msg: String?,
                tag: String?,
                stateCode: Int
            ) {
                // The cast drops the nullable element types declared in the callback's type
                // argument.
                uploadCallback.uploadBatchSuccess(response as List<FileUploadResult>)
            }

            override fun onError(call: okhttp3.Call, e: Exception, tag: Int) {
                // Batch failures report only the exception's localized message, with no state
                // code.
                uploadCallback.uploadBatchFail(e.localizedMessage)
            }
        })
    }

    /**
     * Like uploadFileList, but the caller chooses the map keys and their order.
     */
    fun uploadFileMap(
        token: UploadTokenBean, collection: String, ttl: Int,
        fileUriMaps: LinkedHashMap<String, Uri>,
        uploadCallback: BatchUploadCallback
    ) {
        val url: String =
            baseUrl + "/api/upload/batch/v1"
        val multipartParams: MultipartRequestBuilder = createRequest(
            url, token.token!!, collection, ttl
        ).addParam("app_id", token.appId)

        val requestCall =
            multipartParams.addUriMap(context, "file", fileUriMaps)
                .build().connTimeOut(timeoutMillis)
                .readTimeOut(timeoutMillis)
                .writeTimeOut(timeoutMillis)


        requestCall.execute(object :
            UploadResponseCallback<List<FileUploadResult?>?>(
                context,
                JsonParser()
            ) {
            override fun onSucc(
                response: Any,
                msg: String?,
                tag: String?,
                stateCode: Int
            ) {
                uploadCallback.uploadBatchSuccess(response as List<FileUploadResult>)
            }

            override fun onError(call: okhttp3.Call, e: Exception, tag: Int) {
                uploadCallback.uploadBatchFail(e.localizedMessage)
            }
        })
    }


    /**
     * Shared start of every upload: a multipart request with the given URL, tagged with the
     * context, carrying token, collection and the referrer from FileUploader.
     */
    fun createRequest(
        url: String,
        token: String,
        collection: String,
        ttl: Int
    ): MultipartRequestBuilder {
        val builder = DownloadRequestBuilder().multipart().withUrl(url).withTag(context)
            .addParam("token", token)
            .addParam("collection", collection)
            .addParam("referrer", FileUploader.getReferrer())
        // ttl is sent only when positive; zero or a negative value leaves the field out.
        if (ttl > 0) {
            builder.addParam("ttl", ttl)
        }
        return builder
    }
}
