/*
 * Uploads a local file to Alibaba Cloud OSS as a resumable upload and reports the resulting
 * location or an error on the main thread, tagged with the caller's key. uploadImage first fetches
 * a temporary token, which replaces the shared client. It then builds the object key and request
 * on a pool thread and blocks that thread until the SDK finishes. The completion callbacks drop
 * the key's task entry, and on failure keep the request in requests. One expired-token failure
 * triggers a full retry with a fresh token.
 */
package app.upload

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import app.network3.ApiClient
import app.network3.ThreadPoolManager
import app.network3.enqueueWithCallbacks
import com.qualador.opt.opensdk.uploader.UploadToken
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import java.io.File

class OssUploader(private val context: Context) {

    /**
     * Rebuilt from each new token and read once per upload, so a later token fetch swaps the
     * client only for uploads that have not yet started.
     */
    private var client: OSS? = null

    private var listener: UploadListener? = null

    fun setUploadListener(uploadListener: UploadListener?) {
        this.listener = uploadListener
    }

    private val tasks = hashMapOf<Any, OSSAsyncTask<*>>()
    private val requests = hashMapOf<Any, ResumableUploadRequest>()

    // 主线程 Handler：尽量不直接访问 UI，只把回调 post 到主线程再交给外部 UI 去处理
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Both reporters post to the main looper, so listener methods run on the UI thread even when
     * the SDK calls back on its own threads. The listener is read when the posted runnable runs,
     * not when the result arrives.
     */
    private fun reportFailure(key: Any?, th: Throwable) {
        mainHandler.post { listener?.onFailure(key, th) }
    }

    private fun reportSuccess(key: Any?, url: String) {
        mainHandler.post { listener?.onSuccess(key, url) }
    }

    /**
     * Drops everything up to and including the first slash before prefixing. For example, prefix
     * "up/" with "/sdcard/a.jpg" gives "up/sdcard/a.jpg", while "dir/a.jpg" gives "up/a.jpg".
     */
    private fun joinPathWithPrefix(prefix: String, path: String): String {
        val firstElement = path.indexOf("/")
        return if (firstElement != -1) {
            prefix + path.substring(firstElement + 1)
        } else {
            // 如果没有找到"/"，则直接拼接
            prefix + path
        }
    }

    /**
     * A null message counts as not expired; the check is a substring match on the service error
     * text.
     */
    private fun isTokenExpiredMessage(msg: String?): Boolean {
        return msg?.contains("The security token you provided has expired") == true
    }

    private fun createClient(
        context: Context,
        endPoint: String,
        accessKeyId: String,
        accessKeySecret: String,
        securityToken: String
    ) {
        val credentials = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
        // OSS 客户端配置
        val config = ClientConfiguration()
        // Timeouts are in milliseconds, giving 30 s for connect and for socket reads, at most five
        // concurrent requests and up to two retries by the SDK.
        config.setConnectionTimeout(30000)
        config.setSocketTimeout(30000)
        config.setMaxConcurrentRequest(5)
        config.setMaxErrorRetry(2)
        client = OSSClient(context, endPoint, credentials, config)
    }

    @SuppressLint("CheckResult")
    private fun requestUploadToken(
        context: Context, key: Any?, onToken: (UploadToken) -> Unit
    ) {
        // The error callback reports failure for this key directly. The success callback must
        // create the client before onToken runs, because uploadInternal reads client.
        ApiClient.createService(UploadTokenApi::class.java).fetchUploadToken()
            .enqueueWithCallbacks({ th ->
                reportFailure(key, th)
            }) { response ->
                createClient(
                    context,
                    response.endPoint,
                    response.accessKeyId,
                    response.accessKeySecret,
                    response.securityToken
                )

                onToken(response)
            }
    }

    fun uploadImage(imagePath: String, key: Any? = null, retryOnExpire: Boolean = true) {
        // This catch only sees errors thrown while starting the token request; later failures
        // arrive through reportFailure in the callbacks.
        try {
            requestUploadToken(context, key) {
                // Runs on a pool thread because uploadInternal blocks until the upload ends.
                ThreadPoolManager.obtainPool().execute(Runnable {
                    var objectKey = joinPathWithPrefix(it.fileNamePrefix, imagePath)
                    uploadInternal(
                        context = context,
                        key = key,
                        bucketName = it.bucketName,
                        objectKey = objectKey,
                        filePath = imagePath,
                        retryOnExpire = retryOnExpire
                    )
                })
            }
        } catch (th: Exception) {
            reportFailure(key, th)
        }
    }

    private fun uploadInternal(
        context: Context,
        key: Any?,
        bucketName: String,
        objectKey: String,
        filePath: String,
        retryOnExpire: Boolean
    ) {
        // Reads the shared client once, so a concurrent token refresh cannot swap it during this
        // upload. Null means no token response has produced a client yet.
        val service = client

        if (service == null) {
            reportFailure(key, RuntimeException("OSS初始化异常"))
            return
        }

        // uploadFile绝对路径
        val uploadFilePath = filePath

        // 断点续传记录文件存储路径
        val recordDirectory = context.getExternalFilesDir("oss_record")?.absolutePath.orEmpty()
        val file = File(recordDirectory)
        // 创建断点续传记录文件目录
        if (!file.exists()) {
            file.mkdirs()
        }

        val request = ResumableUploadRequest(bucketName, objectKey, uploadFilePath, recordDirectory)

        // Only paths ending in "mp4" (case-sensitive) get metadata headers. If reading the
        // metadata throws, the stack trace is printed and the upload goes on without those
        // headers; release runs either way.
        if (filePath.endsWith("mp4")) {
            //创建MediaMetadataRetriever对象
            val retriever = MediaMetadataRetriever()
            try {
                //设置视频文件路径
                retriever.setDataSource(filePath)
                //获取视频日期
                val videoTime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE)
                //获取视频时长（单位为毫秒）
                val videoLength = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                request.metadata.setHeader("x-opt-video-length", videoLength)
                request.metadata.setHeader("x-opt-app-platform", "android")
                request.metadata.setHeader("x-opt-video-time", videoTime)
            } catch (th: Exception) {
                th.printStackTrace()
            } finally {
                retriever.release()
            }
        }

        //设置进度回调
        request.setProgressCallback { _, _, _ -> }

        // asyncResumableUpload returns a task at once, and waitUntilFinished below then holds this
        // pool thread until the upload ends.
        val task = synchronized(tasks) { service.asyncResumableUpload(
            request,
            object : OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
                override fun onSuccess(
                    request: ResumableUploadRequest?,
                    result: ResumableUploadResult?
                ) {
                    try {
                        // A null result, or any status other than 200, is turned into an exception
                        // so it takes the failure path below with the result's text as the
                        // message.
                        if (result == null || result.statusCode != 200) {
                            throw RuntimeException("$result")
                        }
                        reportSuccess(key, result.location)
                        synchronized(tasks) {
                            if (key != null && tasks.containsKey(key)) {
                                tasks.remove(key)
                            }
                            if (key != null && requests.containsKey(key)) {
                                requests.remove(key)
                            }
                        }
                    } catch (th: Exception) {
                        reportFailure(key, th)
                        synchronized(tasks) {
                            if (key != null && tasks.containsKey(key)) {
                                tasks.remove(key)
                                if (request != null) {
                                    requests[key] = request
                                }
                            }
                        }
                    }
                }

                override fun onFailure(
                    request: ResumableUploadRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // The task entry is removed before the retry decision, and the request is kept
                    // under this key whether or not a retry follows.
                    synchronized(tasks) {
                        if (key != null && tasks.containsKey(key)) {
                            tasks.remove(key)
                            if (request != null) {
                                requests[key] = request
                            }
                        }
                    }
                    // The retry calls uploadImage with retryOnExpire false, so a second
                    // expired-token failure is reported instead of looping. The retry fetches a
                    // new token and rebuilds the client.
                    if (retryOnExpire && isTokenExpiredMessage(serviceException?.message)) {
                        // token过期重试一次（重新获取token）
                        uploadImage(filePath, key, retryOnExpire = false)
                    } else {
                        // The client exception takes precedence over the service exception; with
                        // neither, a generic RuntimeException is reported.
                        reportFailure(key, clientException ?: serviceException ?: RuntimeException("未知异常"))
                    }
                }
            }
        ).also { if (key != null) tasks[key] = it } }

        // Registered above under the lock the callbacks take, before task.waitUntilFinished(), so
        // the callbacks can find it by key.

        task.waitUntilFinished()
    }
}
