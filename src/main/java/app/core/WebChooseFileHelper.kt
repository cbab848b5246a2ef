/*
 * Serves a web page's request to choose and upload files. open parses a JSON config, stores the
 * result callback, collection name and ttl, and shows an ImagePickerDialog configured from the
 * config. Media picked in the dialog are queued in selectedMedia and handled one at a time by
 * processNext: videos are compressed and images are prepared. Each output URI is recorded in
 * uriInfoMap with optional location and time, and everything is uploaded with uploadFilesWithExif
 * once the queue is empty. Camera shots and activity results take a shorter path through
 * handleTakePhoto, handleSelectedUris and uploadFiles. Every upload ends in uploadCallback.
 */
package app.core

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.editor.ImageEditLauncher
import app.loading.ProgressDialogController
import app.permission.ImagePicker
import app.util4.createTime
import app.util4.latLong
import app.util4.uri
import com.luck.picture.lib.listener.OnResultCallbackListener
import app.res3.ToastHelper
import app.ui2.ImagePickerDialog
import app.util4.MediaPicker2
import com.ch999.soldalin.base.bean.ImageExInfoData
import com.ch999.soldalin.base.bean.VideoAndImgBean
import com.ch999.soldalin.base.bean.WebChooseFileData
import com.ch999.soldalin.base.bean.WebChooseFileResult
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WebChooseFileHelper(
    val context: AppCompatActivity,
    private val watermarkCameraHelper: WatermarkCameraHelper,
    val listener: ImagePickerDialog.ActionCallback
) {
    /**
     * Set by open and reused for every later upload; stays null until a config parses.
     */
    private var callback: ((WebChooseFileResult) -> Unit)? = null

    /**
     * collectionName keeps its previous value when a new config has no collection, while ttl is
     * overwritten each time, even with null.
     */
    private var collectionName: String? = null
    private var ttl: Int? = null
    private var needsLoad = false
    private var editable: Boolean = false

    private val loadingDialog by lazy { ProgressDialogController(context) }
    private val uploader by lazy { AdjunctUploadHelper(context) }
    private val picker by lazy { VideoCompressionQueue(context) }

    /**
     * selectedMedia is the pending queue and uriInfoMap collects processed output URIs. Both are
     * cleared when a new non-empty selection arrives.
     */
    private val selectedMedia = mutableListOf<LocalMedia>()
    private val uriInfoMap = mutableMapOf<Uri, ImageExInfoData?>()

    private val uploadCallback: AdjunctUploadHelper.UploadCallback =
        object : AdjunctUploadHelper.UploadCallback {
            override fun onSuccess(list: List<VideoAndImgBean>) {
                loadingDialog.dismissLoading()
                callback?.invoke(WebChooseFileResult(list))
            }

            // Shows the message and hides the loading dialog but does not invoke callback, so the
            // caller receives nothing on failure.
            override fun onFailure(e: Throwable) {
                ToastHelper.show(e.message.orEmpty())
                loadingDialog.dismissLoading()
            }
        }

    fun open(config: String?, callback: (WebChooseFileResult) -> Unit) {
        // Unparsable JSON returns null, and the call then does nothing, leaving the previous
        // callback and settings in place.
        val data = parseConfig(config) ?: return

        this.callback = callback
        collectionName = data.collection ?: collectionName
        ttl = data.ttl

        applyConfig(data)
    }

    /**
     * Only the head of the queue is handled. Its asynchronous callback reaches addMedia, which
     * removes it and calls back here, so items are processed in order and one at a time until the
     * queue is empty.
     */
    private fun processNext() {
        if (selectedMedia.isEmpty()) {
            uploadAll()
            return
        }
        val media = selectedMedia[0]
        val uri = media.uri
        if (MediaPicker2.isVideoUri(context, uri)) {
            // One video per call. If compression returns no result, the original URI is used.
            picker.setItems(listOf(uri), false) { list ->
                // 取第一个结果
                val out = list.getOrNull(0) ?: media.uri
                addMedia(out, media)
            }
            // 不能立刻再次处理，等回调完成后会调用 processNext()
        } else {
            MediaPicker2.handleMedia(context, mutableListOf(media)) { newUris ->
                // 取第一个结果，没有时使用原文件
                val fixed = newUris.getOrNull(0) ?: Uri.fromFile(File(media.realPath))
                addMedia(fixed, media)
            }
        }
    }

    private fun applyConfig(data: WebChooseFileData) {

        // When noLoad is true, addMedia stores null instead of location and time data.
        needsLoad = !data.noLoad
        editable = data.editable

        val dialog = ImagePickerDialog(
            this.context,
            data.waterMarkCamera,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(media: MutableList<LocalMedia>?) {
                    // A null or empty selection is ignored, so no loading dialog appears with
                    // nothing to process.
                    if (!media.isNullOrEmpty()) {
                        loadingDialog.showLoading()
                        // 清空旧数据
                        uriInfoMap.clear()
                        selectedMedia.clear()
                        // 初始化队列
                        selectedMedia.addAll(media)
                        processNext()
                    }
                }

                override fun onCancel() {
                    // 用户取消
                }
            }
        )
        // Type 0 hides both edit and camera. Types 1 to 4 pair crop off or on with camera off or
        // on; for example, 4 enables both. Any other value leaves the dialog's defaults.
        when (data.type) {
            0 -> {
                dialog.setShowEdit(false)
                dialog.setShowCamera(false)
            }

            1 -> {
                dialog.setCropEnabled(false)
                dialog.setShowCamera(false)
            }

            2 -> {
                dialog.setCropEnabled(true)
                dialog.setShowCamera(false)
            }

            3 -> {
                dialog.setCropEnabled(false)
                dialog.setShowCamera(true)
            }

            4 -> {
                dialog.setCropEnabled(true)
                dialog.setShowCamera(true)
            }
        }
        // A maxCount of zero or less keeps the dialog's default limit.
        if (data.maxCount > 0) {
            dialog.setMaxCount(data.maxCount)
        }
        // Whenever the dialog invokes its dismiss callback, the watermark camera is started.
        dialog.setDismissCallback {
            launchCamera()
        }
        dialog.setMaxSize(600)
        dialog.setActionCallback(listener)
        dialog.show()
    }

    private fun launchCamera() {
        // A null URI, meaning no photo came back, is ignored.
        watermarkCameraHelper.startCamera(false, true) { imageUri ->
            if (imageUri != null) handleTakePhoto(imageUri)
        }
    }

    private fun addMedia(uri: Uri, media: LocalMedia) {
        // 添加到 uriInfoMap
        val imageExInfoData = if (needsLoad) {
            ImageExInfoData(null, media.latLong, media.createTime)
        } else null
        uriInfoMap[uri] = imageExInfoData
        // 移除已处理的媒体
        selectedMedia.remove(media)
        //处理下一条
        processNext()
    }

    private fun handleTakePhoto(imageUri: Uri) {
        // When editable, the photo goes to the editor instead of being uploaded here, and
        // listener.onAction runs after a 1000 ms delay.
        if (editable) {
            ImageEditLauncher.launch(context, imageUri)
            context.lifecycleScope.launch {
                delay(1000)
                listener.onAction()
            }
        } else {
            MediaPicker2.handleUri(context, imageUri) { uploadFiles(it) }
        }
    }

    private fun parseConfig(config: String?): WebChooseFileData? {
        return try {
            // Any parse error yields null instead of throwing.
            Gson().fromJson(config, WebChooseFileData::class.java)
        } catch (e: Throwable) {
            null
        }
    }

    private fun uploadFiles(uris: List<Uri>?) {
        // Null or empty input does nothing and shows no loading dialog.
        if (uris.isNullOrEmpty()) return
        loadingDialog.showLoading()
        uploader.uploadFiles(uris as MutableList<Uri>, collectionName, ttl, uploadCallback)
    }

    /**
     * Called when the queue empties; uploads every URI in uriInfoMap together with its info, which
     * may be null.
     */
    private fun uploadAll() {
        loadingDialog.showLoading()
        uploader.uploadFilesWithExif(uriInfoMap, collectionName, ttl, uploadCallback)
    }

    fun handleSelectedUris(uris: List<Uri>) {
        val videoList = mutableListOf<Uri>()
        val imageList = mutableListOf<Uri>()
        // Splitting by type lets only videos go through compression.
        for (uri in uris) {
            if (MediaPicker2.isVideoUri(context, uri)) {
                videoList.add(uri)
            } else {
                imageList.add(uri)
            }
        }
        // videoList = 视频 URI 列表
        // imageList = 图片 URI 列表
        if (videoList.isEmpty()) {
            // Without videos, images are uploaded directly.
            uploadFiles(imageList)
        } else {
            loadingDialog.showLoading() // 显示压缩视频 loading

            // After compression, the images plus the compressed videos go up in a single upload.
            // The loading dialog stays shown in between.
            picker.setItems(videoList, false) { resultUris: List<Uri> ->
                // resultUris = 压缩后视频的 URI 列表
                val all = imageList.toMutableList()
                all.addAll(resultUris)
                uploadFiles(all)
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            10003 -> {
                val uris = ImagePickerDialog.getUrisFromIntent(data)
                handleSelectedUris(uris!!)
            }

            100 -> {
                // If no URI can be resolved, the result is dropped silently.
                val imageUri = ImagePicker.resolveResultUri(requestCode, resultCode, data)
                    ?: return
                handleTakePhoto(imageUri)
            }

            1 -> {
                // Request code 1 carries a path string in the "IMAGE_SAVE_PATH" extra; a missing
                // extra means nothing is uploaded.
                val path = data?.getStringExtra("IMAGE_SAVE_PATH")?.let { Uri.parse(it) }
                if (path != null) {
                    MediaPicker2.handleUri(context, path) { img -> uploadFiles(img) }
                }
            }
        }
    }
}
