/*
 * Runs a clock-in photo flow: it loads a config from ClockHelperRepository, then picks a path from
 * the config's verifyType. One path uploads a captured face image and compares it, another gets a
 * token from FaceHelper and compares that, and the rest skip the face check. The flow may then
 * capture, compress and upload a photo, and reports through PhotoResultListener. The fields
 * configId, listener, clockConfig and clockFile are filled in as the flow goes, so
 * prepareClockConfig or takeClockPhoto must run first. The host must forward onActivityResult for
 * the plain-camera path, and every failure ends in showError.
 */
package app.upload2

import android.app.Activity.RESULT_OK
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.base.network.ClockHelperRepository
import app.bindings.PublicIpUtils
import app.core.ErrorReporter
import app.core.WatermarkCameraHelper
import app.util4.FileUtils
import app.util4.MediaPicker2
import app.util4.uri
import camera2.CaptureLauncher
import com.ch999.soldalin.base.bean.ClockConfigData
import com.ch999.soldalin.face.helper.FaceHelper
import com.ch999.soldalin.face.view.FaceRegisterActivity
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import com.soldalin.home.bean.ClockFileData
import com.luck.picture.lib.entity.LocalMedia
import dialog.DefaultDialogHelper
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.permission.PermissionRequestDialog

/**
 * loadShowCallback toggles the host's loading indicator, retryCallback is run from the
 * face-failure dialog's retry button, and startCallback, when given, runs just before a photo
 * camera opens.
 */
class ClockTakePhotoHelper(
    private val activity: AppCompatActivity,
    private val watermarkCameraHelper: WatermarkCameraHelper,
    private val faceCaptureHelper: CaptureLauncher,
    private val retryCallback: () -> Unit,
    private val loadShowCallback: (show: Boolean) -> Unit,
    private val startCallback: (() -> Unit)? = null,
) {

    private val clockApi by lazy { ClockHelperRepository() }

    private val uploadManager by lazy { app.util4.UploadHelper(activity) }

    private val cameraHelper by lazy { app.ui2.CameraHelper(activity) }

    /**
     * The init callback only ever shows loading when passed true; hiding it is left to
     * notifyPhotoResult, showError or takePhoto.
     */
    private val faceHelper by lazy {
        FaceHelper(activity, {
            if (it) {
                loadShowCallback.invoke(true)
            }
        })
    }

    /**
     * Passed to loadClockConfig on every load; set only by prepareClockConfig, so takeClockPhoto
     * reuses whatever value was stored last.
     */
    private var configId: String? = null

    /**
     * Receives both success and failure results; while it is null, results are dropped silently.
     */
    private var listener: PhotoResultListener? = null

    /**
     * Holds the face-step result while the camera is open, because the plain-camera path only
     * resumes later through onActivityResult.
     */
    private var clockFile: ClockFileData? = null

    /**
     * Set to the loaded config before onLoaded runs, so it and the config passed to
     * handleClockConfig are the same object on that path.
     */
    private var clockConfig: ClockConfigData? = null

    /**
     * Set only when the verifyType 2 flow starts and never reset; it gates releaseSdk in
     * resumeFaceCapture.
     */
    private var isStarted: Boolean = false

    // region ==================== 处理核心逻辑 ========================

    fun prepareClockConfig(configId: String?, listener: PhotoResultListener) {
        // This entry passes isEventApi false, so a passed face check goes on to takePhoto instead
        // of reporting straight away.
        this.configId = configId
        this.listener = listener
        loadClockConfig {
            handleClockConfig(it, false)
        }
    }

    /**
     * onLoaded starts asynchronous work and returns at once, so the hide below runs while the face
     * or camera steps may still be pending; later steps show loading again as they need it.
     */
    private fun loadClockConfig(onLoaded: (ClockConfigData) -> Unit) {
        activity.lifecycleScope.launch {
            loadShowCallback.invoke(true)
            clockApi.loadClockConfig(configId).onSuccess {
                clockConfig = it
                onLoaded.invoke(it)
            }.onFailure {
                showError(it)
            }
            loadShowCallback.invoke(false)
        }
    }

    /**
     * With isEventApi true, the face result goes straight to the listener and no photo is taken;
     * with false, it continues to takePhoto using the config's pictureClock and
     * useWaterMarkCamera.
     */
    private fun handleClockConfig(config: ClockConfigData, isEventApi: Boolean) {
        when (config.verifyType) {
            1 -> {
                requestFacePermission(
                    config.faceRegistered.not(),
                    config.privacyUrl
                ) {
                    trackEvent("开始人脸拍照")
                    // The launcher hands back a file or null; null counts as a failed capture.
                    faceCaptureHelper.launch {
                        if (it != null) {
                            uploadImage(Uri.fromFile(it)) { result ->
                                checkCompareFace(1, result = result) { item ->
                                    if (isEventApi) {
                                        notifyPhotoResult(item)
                                    } else {
                                        takePhoto(
                                            config.pictureClock,
                                            config.useWaterMarkCamera,
                                            item
                                        )
                                    }
                                }
                            }
                        } else {
                            showError()
                        }
                    }
                }
            }

            2 -> {
                requestFacePermission(
                    config.faceRegistered.not(),
                    config.privacyUrl
                ) {
                    trackEvent("开始活体检测")
                    isStarted = true
                    faceHelper.initSdk {
                        if (it) {
                            // An empty token counts as failure, the same as a failed SDK init.
                            faceHelper.startTokenFlow { token ->
                                if (token.isNotEmpty()) {
                                    checkCompareFace(2, token = token) { item ->
                                        if (isEventApi) {
                                            notifyPhotoResult(item)
                                        } else {
                                            takePhoto(
                                                config.pictureClock,
                                                config.useWaterMarkCamera,
                                                item
                                            )
                                        }
                                    }
                                } else {
                                    showError()
                                }
                            }
                        } else {
                            showError()
                        }
                    }
                }
            }

            else -> {
                if (isEventApi) {
                    notifyPhotoResult(ClockFileData(null, null, config))
                } else {
                    takePhoto(
                        config.pictureClock,
                        config.useWaterMarkCamera,
                        ClockFileData(null, null, clockConfig)
                    )
                }
            }
        }
    }

    /**
     * When permission is granted but needRegister is true, a non-cancelable dialog offers
     * registration and onGranted is never called, so this call gives the listener no result.
     */
    private fun requestFacePermission(
        needRegister: Boolean,
        privacyUrl: String?,
        onGranted: () -> Unit
    ) {
        PermissionRequestDialog(activity).requestByIdBoolean(4103) {
            if (it) {
                if (needRegister) {
                    DefaultDialogHelper.showDialogWithTwoButtons(
                        activity,
                        "您所在的考勤组已启用人脸识别打卡检测到您尚未录入人脸信息",
                        okText = "去录入"
                    ) {
                        FaceRegisterActivity.start(activity, false, privacyUrl)
                    }.setCancelable(false)
                } else {
                    onGranted.invoke()
                }
            } else {
                showError(Throwable("未获取到相机权限，无法进行人脸识别打卡"))
            }
        }
    }

    /**
     * With pictureClock false, no camera opens and the face-step data is reported as the final
     * result.
     */
    private fun takePhoto(
        pictureClock: Boolean,
        useWaterMarkCamera: Boolean,
        clockFileData: ClockFileData?,
    ) {
        if (pictureClock) {
            trackEvent("开始${if (useWaterMarkCamera) "用水印相机" else ""}拍照")
            this.startCallback?.invoke()
            // 拉起相机前关闭loading效果
            loadShowCallback.invoke(false)
            startPhotoCapture(useWaterMarkCamera, clockFileData)
        } else {
            notifyPhotoResult(clockFileData)
        }
    }

    /**
     * Always reports success; failures go through showError instead.
     */
    private fun notifyPhotoResult(clockFileData: ClockFileData?) {
        loadShowCallback.invoke(false)
        listener?.getPhotoResult(true, clockFileData)
    }

    // endregion

    // region ==================== 人脸检测核心逻辑 ========================

    fun checkCompareFace(
        verifyType: Int,
        token: String? = null,
        result: FileUploadResult? = null,
        callback: (ClockFileData) -> Unit
    ) {
        // token and faceFid are null unless the matching verifyType supplied them, and the
        // unchecked cast below leaves those nulls in the map.
        val paramsMap: Map<String, Any?> = mapOf(
            "verifyType" to verifyType,
            "verifyToken" to token,
            "faceFid" to result?.fid
        )

        activity.lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            clockApi.checkCompareFace(paramsMap as Map<String, Any>).onSuccess {
                // On a pass, the server's verifyImageUrl becomes the second field of the result.
                // On a fail, the dialog appears only if failInfo is present, and showError with no
                // throwable just hides loading and reports failure.
                if (it.pass) {
                    callback.invoke(ClockFileData(null, it.verifyImageUrl, clockConfig))
                } else {
                    it.failInfo?.let { bean ->
                        app.barcode.FaceFailDialog(
                            activity,
                            bean,
                            retryClickCallback = { retryCallback() },
                            reTakePhotoClickCallback = {
                                FaceRegisterActivity.start(activity, true, null)
                            }
                        ).show()
                    }
                    showError()
                }
            }.onFailure {
                showError(it)
            }
        }
    }

    // endregion

    // region ==================== 图片拍摄核心逻辑 ========================

    private fun startPhotoCapture(useWaterMarkCamera: Boolean, clockFileData: ClockFileData?) {
        // Stored first so processMedia can attach the uploaded file to it whichever camera returns
        // the image.
        this.clockFile = clockFileData
        if (useWaterMarkCamera) {
            watermarkCameraHelper.startCamera(false, true) {
                if (it == null) {
                    trackEvent("水印相机取消拍照或拍照失败")
                    showError()
                } else {
                    val localMedia = FileUtils.getLocalMediaFromUri(activity, it)
                    processMedia(localMedia)
                }
            }
        } else {
            // The result of this call arrives later through onActivityResult, not through a
            // callback here.
            cameraHelper.takePhoto()
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Only request code 1001 with RESULT_OK continues; any other result, including a cancel,
        // ends with no listener call.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            processMedia(cameraHelper.takenPhoto())
        }
    }

    fun processMedia(image: LocalMedia) {
        // A media item with a null path is treated as a failed capture, even if its uri could be
        // resolved.
        val originUri = image.path?.let { image.uri }
        if (originUri == null) {
            showError(Throwable("拍照创建图片失败，请检查存储空间是否充足（删除手机1~2G无用文件后再次尝试），或重启App再试!"))
        } else {
            MediaPicker2.startCompression<Uri>(activity, listOf(image), false, -1) {
                val compressedUri = it.getOrNull(0)
                // 压缩后的图片为空时改用原图
                val uri = if (compressedUri != null && FileUtils.getFileSizeFromUri(activity, compressedUri) > 0L) {
                    compressedUri
                } else {
                    image.uri
                }
                if (uri != null) {
                    // Identity comparison tells which of the two uris was chosen, for the tracking
                    // text.
                    trackEvent("上传${if (compressedUri === uri) "压缩后图片" else "原图"}进行考勤拍照")
                    uploadImage(uri) {
                        // If clockFile is null, the upload result is discarded and the listener
                        // receives null.
                        clockFile?.file = it
                        notifyPhotoResult(clockFile)
                    }
                } else {
                    notifyPhotoResult(clockFile)
                    trackEvent("图片上传失败，压缩后图片为空，原图片也为空")
                }
            }
        }
    }

    /**
     * A first failure waits one second and retries exactly once with isRetry true, without showing
     * loading again. Only the second failure reaches showError with the HTTP code. On success,
     * loading is left as it is for the callback to handle.
     */
    private fun uploadImage(
        uri: Uri,
        isRetry: Boolean = false,
        callback: (result: FileUploadResult) -> Unit
    ) {
        if (!isRetry) {
            loadShowCallback.invoke(true)
        }
        uploadManager.uploadUri(uri, object : FileUploader.CodedUploadCallback {
            override fun uploadSuccess(uploadResult: FileUploadResult) {
                trackEvent("图片上传成功")
                callback.invoke(uploadResult)
            }

            override fun uploadFail(errorMsg: String, httpCode: Int) {
                if (isRetry) {
                    showError(Throwable("照片上传失败$errorMsg"), httpCode)
                } else {
                    activity.lifecycleScope.launch {
                        delay(1000.milliseconds)
                        uploadImage(uri, true, callback)
                    }
                }
            }

        }, "neo-clock-picture")
    }

    // endregion

    fun takeClockPhoto(listener: PhotoResultListener) {
        this.listener = listener
        loadClockConfig {
            handleClockConfig(it, true)
        }
    }


    /**
     * Releases the face SDK only after the liveness flow has started at least once.
     */
    fun resumeFaceCapture() {
        if (isStarted) {
            faceHelper.releaseSdk()
        }
    }

    /**
     * code defaults to 0. Any other value, including null, appends the HTTP code and fetches
     * public IP info asynchronously before the report is sent, while the message dialog is shown
     * at once. With a null error, nothing is reported or shown; loading is hidden and failure is
     * reported.
     */
    fun showError(error: Throwable? = null, code: Int? = 0) {
        val errorMessage = error?.message
        if (error != null) {
            if (code != 0) {
                val e = "$errorMessage, HttpResponseCode:$code"
                PublicIpUtils.getPublicIpInfo(activity.lifecycleScope) { data ->
                    data.onSuccess {
                        trackEvent("$e, PublicIpInfo:$it")
                    }.onFailure {
                        trackEvent("$e, PublicIpInfoError:${it.message}")
                    }
                }
            } else {
                trackEvent(errorMessage)
            }
            DefaultDialogHelper.showMessage(activity, error.message)
        }
        loadShowCallback.invoke(false)
        listener?.getPhotoResult(false)
    }

    /**
     * A null event is sent as an empty string.
     */
    fun trackEvent(event: String?) {
        ErrorReporter.sendReport("app-soldalin-clock-take-photo-android", event.orEmpty())
    }

    interface PhotoResultListener {
        /**
         * Failure calls pass only false, so clockFileData arrives as null.
         */
        fun getPhotoResult(success: Boolean, clockFileData: ClockFileData? = null)
    }

    companion object

}
