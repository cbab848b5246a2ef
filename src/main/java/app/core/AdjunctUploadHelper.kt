/*
 * Uploads a batch of image and video Uris and returns one VideoAndImgBean per Uri through an
 * UploadCallback. Each batch first fetches an upload token. With a token, a coroutine in the
 * lifecycle-bound or main scope starts one async upload per Uri, choosing the image or video
 * uploader by MIME type. Those uploaders turn the upload library's callbacks into suspend
 * functions and convert results with toImageBean or toVideoBean. All results are awaited together,
 * so the callback gets either the whole list in input order or a single failure.
 */
package app.core

import errors.ErrorReporter
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.util4.FileMimeUtil
import app.util4.FileUtils
import com.ch999.soldalin.base.bean.ImageExInfoData
import com.ch999.soldalin.base.bean.VideoAndImgBean
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import com.ch999.upload.library.UploadTokenBean
import com.ch999.upload.library.VideoUploadResult
import com.ch999.upload.library.VideoUploadTask
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * The context is used both to pick the coroutine scope and to resolve Uris to file names and
 * paths.
 */
class AdjunctUploadHelper(val context: Context) {

    val defaultBusinessTag = "NEO_WEB"
    /**
     * Used as the upload type whenever a caller passes null; defaultBusinessTag plays the same
     * role for the business tag.
     */
    private var defaultUploadType = 0

    // Tie uploads to the activity lifecycle when possible
    private val scope by lazy {
        if (context is AppCompatActivity) {
            context.lifecycleScope
        } else {
            MainScope()
        }
    }

    /**
     * Exactly one of the two methods is called per batch, unless the scope is cancelled first.
     */
    interface  UploadCallback{
        fun onFailure(err: Throwable);
        fun onSuccess(result: List<VideoAndImgBean>);
    }

    /**
     * Chooses the upload path from the MIME type guessed from the display name, so an unknown type
     * falls through to the image uploader.
     */
    fun isVideo(videoUri: Uri): Boolean {
        val displayName = FileUtils.getFileNameFromUri(context, videoUri);
        val mimeType = FileMimeUtil.getMimeType(displayName!!)
        return mimeType != null && mimeType.startsWith("video/");
    }

    /**
     * Type 0 marks an image, the counterpart of type 1 in toVideoBean, and image results carry
     * their metadata fields across.
     */
    fun toImageBean(imageUri: FileUploadResult): VideoAndImgBean {
        val VideoAndImgBean = VideoAndImgBean()
        VideoAndImgBean.type = 0;
        VideoAndImgBean.fid = imageUri.fid
        VideoAndImgBean.createTime = imageUri.createTime
        VideoAndImgBean.eTag = imageUri.eTag
        VideoAndImgBean.fileName = imageUri.fileName
        VideoAndImgBean.filePath = imageUri.filePath
        VideoAndImgBean.fileRelativePath = imageUri.fileRelativePath
        VideoAndImgBean.fileUrl = imageUri.fileUrl
        VideoAndImgBean.latLong = imageUri.latLong
        VideoAndImgBean.make = imageUri.make
        VideoAndImgBean.model = imageUri.model
        VideoAndImgBean.size = imageUri.size
        return VideoAndImgBean
    }

    /**
     * The file name comes from the caller, not from the upload result.
     */
    fun toVideoBean(videoName: String, videoUri: VideoUploadResult): VideoAndImgBean {
        val VideoAndImgBean = VideoAndImgBean()
        VideoAndImgBean.type = 1
        VideoAndImgBean.fid = videoUri.fid
        VideoAndImgBean.fileName = videoName
        VideoAndImgBean.downloadPath = videoUri.downloadPath
        VideoAndImgBean.framePath = videoUri.framePath
        VideoAndImgBean.playPath = videoUri.playPath
        return VideoAndImgBean;
    }

    fun uploadFiles(fileList: List<Uri>, businessTag: String?, uploadType: Int?,callback: UploadCallback) {
        // Runs when any child upload throws, because the exception cancels the launch and reaches
        // this root handler. Cancellation of the scope, such as the activity being destroyed, does
        // not reach it, so neither callback fires then.
        val uploadExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            callback.onFailure(throwable)
            ErrorReporter.reportError(throwable);
        };
        // Every batch fetches a fresh token, even for an empty list, which then succeeds with an
        // empty result.
        UploadTokenProvider.fetchUploadToken {
            if (it != null) {
                scope.launch (uploadExceptionHandler){
                    // Uploads are started before any is awaited, so they run concurrently.
                    val uploadTasks  = mutableListOf<Deferred<VideoAndImgBean>>();
                    for ( file in fileList) {
                        val task =  if (isVideo(file)) {
                            async {
                                val displayName = FileUtils.getFileNameFromUri(context, file);
                                uploadVideoWithToken(it,displayName,file)
                            }
                        } else {
                            async { uploadImageWithToken(context,it,file,businessTag,uploadType) }
                        };
                        uploadTasks.add(task);
                    }
                    // awaitAll keeps the task order, so result i belongs to fileList[i].
                    callback.onSuccess(uploadTasks.awaitAll())
                }
            } else {
                callback.onFailure(Exception("upload token unavailable"))
            }
        }
    }

    /**
     * Same flow as uploadFiles. Results follow the map's key iteration order, and each image's map
     * entry supplies its location and photo time.
     */
    fun uploadFilesWithExif(fileList: Map<Uri, ImageExInfoData?>, businessTag: String?, uploadType: Int?,callback: UploadCallback) {
        val uploadExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            callback.onFailure(throwable)
            ErrorReporter.reportError(throwable);
        };
        UploadTokenProvider.fetchUploadToken {
            if (it != null) {
                scope.launch (uploadExceptionHandler){
                    val uploadTasks  = mutableListOf<Deferred<VideoAndImgBean>>();
                    for ( file in fileList.keys) {
                        val task =  if (isVideo(file)) {
                            async {
                                val displayName = FileUtils.getFileNameFromUri(context, file);
                                uploadVideoWithToken(it,displayName,file)
                            }
                        } else {
                            async {
                                uploadImageWithToken(context,it,file,businessTag,uploadType).apply {
                                    // A null entry keeps the values returned by the upload. Videos
                                    // never use the map entry.
                                    fileList[file]?.let { info -> latLong = info.position; createTime = info.photoTime }
                                }
                            }
                        };
                        uploadTasks.add(task);
                    }
                    callback.onSuccess(uploadTasks.awaitAll())
                }
            } else {
                callback.onFailure(Exception("upload token unavailable"))
            }
        }
    }

    /**
     * Bridges the upload library's callback into a suspend call: success resumes with an image
     * bean, and a failure message is thrown as an Exception inside the awaiting async.
     */
    suspend fun uploadImageWithToken(context: Context,bean: UploadTokenBean, image:Uri, businessTag: String?, uploadType: Int?): VideoAndImgBean = suspendCoroutine { continuation  ->
        FileUploader.createBuilder(context).getClient().uploadUriWithToken(bean, businessTag ?: defaultBusinessTag, uploadType ?: defaultUploadType,image, object : FileUploader.UploadCallback{
            override fun uploadFail(errorMsg:String) {
                continuation.resumeWithException(Exception(errorMsg));
            }

            override fun uploadSuccess(result: FileUploadResult) {
                continuation.resume(toImageBean(result))
            }
        })
    }

    /**
     * Uploads from a file path rather than the Uri. If the path cannot be resolved, an empty
     * string is passed on.
     */
    suspend fun uploadVideoWithToken(bean: UploadTokenBean, videoName:String, video:Uri): VideoAndImgBean = suspendCoroutine { continuation  ->
      val filePathFromUri = FileUtils.getFilePathFromUri(context, video);
        Log.e("TAG", "uploadVideoWithToken  filePathFromUri = ${filePathFromUri}");
        FileUploader.createBuilder(context).getClient().uploadVideoWithToken(bean, filePathFromUri?:"",object : VideoUploadTask.VideoCallback{
            override fun onFail(msg: String?) {
                continuation.resumeWithException(Exception(msg));
            }

            // Progress is ignored, and callers only see completion.
            override fun onProgress(progress: Int) {

            }

            // A null result is treated as a failure, so the batch fails rather than getting a bean
            // with no fields.
            override fun onSuccess(result: VideoUploadResult?) {
                if(result!==null){
                    continuation.resume(toVideoBean(videoName,result))
                }else{
                    continuation.resumeWithException(Exception("视频上传失败"));
                }
            }
        })
    }
}
