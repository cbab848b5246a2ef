/*
 * Turns camera, gallery and attachment data into Uri lists and upload records. A single result
 * goes from ImagePicker.resolveResultUri through handleActivityResult, handleUri and
 * compressUriDefault into startCompression. handleMedia sends a whole LocalMedia batch there only
 * when it holds no video. startCompression configures an ImageCompressor, may show a
 * LoadingDialog, and hands the caller Uris cast to ArrayList<T>: the compressed ones on success or
 * the uncompressed inputs on error. toUploadBeans and mergeUploadResults carry make, model,
 * latLong and createTime by list index from LocalMedia to AdjunctUploadFileBean to
 * FileUploadResult.
 */
package app.util4

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.Utils
import com.ch999.soldalin.base.bean.AdjunctUploadFileBean
import com.ch999.upload.library.FileUploadResult
import com.luck.picture.lib.entity.LocalMedia
import app.ui4.LoadingDialog
import filetype.FileType
import filetype.FileTypeUtils
import image.CompressCallback2
import image.CompressStrategy
import image.ImageCompressor
import app.logviewer.LogFacade
import app.permission.ImagePicker
import toast.showPrimaryToast
import java.io.File

object MediaPicker2 {

    /**
     *返回结果Uri 是否是视频
     */
    fun isVideoUri(
        context: Context,
        uri: Uri
    ): Boolean {
        // Video is judged by the display name's extension, not the content. For example,
        // "clip.MP4" is lowercased to "mp4", mapped to a MIME type and matched by its "video/"
        // substring. The display name must not be null here.
        val mimeType = FileMimeUtil.getMimeType(
            FileUtils.getDisplayName(context, uri)!!
        )
        if (mimeType?.contains("video/") == true) {
            return true
        }
        return false
    }


    /**
     * 得到返回结果
     */
    fun getMediaListFromIntent(
        data: Intent?,
        requestCode: Int,
        resultCode: Int
    ): List<LocalMedia> {
        // The result is always a single-element list, since only one result Uri is resolved from
        // the intent.
        return listOf(
            getMediaFromIntent(data, requestCode, resultCode)
        )
    }

    /**
     * 得到返回结果
     */
    fun getMediaFromIntent(
        data: Intent?,
        requestCode: Int,
        resultCode: Int
    ): LocalMedia {
        val resultUri = ImagePicker.resolveResultUri(requestCode, resultCode, data)
        return FileUtils.getLocalMedia(Utils.getApp(), resultUri)
    }


    /**
     * 文件集合
     * 本地存储的uri
     */
    fun getUploadUris(list: List<AdjunctUploadFileBean>): MutableMap<String, Uri> {
        val map = mutableMapOf<String, Uri>()
        // The fixed seed gives the same prefix sequence on every call. It only serves to build a
        // second key for a repeated file name.
        val random = kotlin.random.Random(100)
        list
            .filter {
                // Entries with an empty path are left out, and so is any path starting with "http"
                // (which also covers "https"), the same test isRemoteFile uses.
                it.filePath.isNullOrEmpty().not() && !RegexUtils.isMatch("^http.*", it?.filePath)
            }
            .forEach {
                // A repeated name keeps the first entry and stores the later one under a prefixed
                // key. For example, two "a.jpg" files give "a.jpg" and "<number>__a.jpg".
                if (map.containsKey(it.fileName)) {
                    map["${random.nextInt()}__${it.fileName}"] =
                        Uri.parse(it.filePath)
                } else {
                    map[it.fileName] = Uri.parse(it.filePath)
                }
            }
        return map
    }


    /**
     * 判断是否是远程文件
     */
    fun isRemoteFile(file: AdjunctUploadFileBean): Boolean {
        return if (file.filePath.isNullOrEmpty()) {
            false
        } else {
            //是远程文件
            RegexUtils.isMatch("^http.*", file.filePath)
        }
    }

    /**
     * 判断是否包含视频文件
     */
    fun hasPermissionRequired(context: Context, lists: List<LocalMedia>): Boolean {
        // Returns true as soon as any item's file name is classified as FileType.VIDEO. An empty
        // list gives false.
        return lists.any {
            FileTypeUtils.getFileType(context, it.fileName) == FileType.VIDEO
        }
    }

    /**
     * 处理相机和相册返回信息
     * 处理图片压缩，部分视频不做处理
     * @param context
     * @param requestCode
     * @param resultCode
     * @param intent 相机intent
     * @param onHandlerListener() 循环压缩成功的结果返回
     */
    fun <T> handleActivityResult(
        context: Context,
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
        onHandlerListener: (lists: ArrayList<T>) -> Unit
    ) {
        handleUri(
            context = context,
            uri = ImagePicker.resolveResultUri(requestCode, resultCode, intent),
            onHandlerListener = onHandlerListener
        )
    }

    /**
     * 处理相机和相册返回信息
     * 处理图片压缩，部分视频不做处理
     * @param context
     * @param uri 路径
     * @param onHandlerListener() 循环压缩成功的结果返回
     */
    fun <T> handleUri(
        context: Context,
        uri: Uri?,
        onHandlerListener: (lists: ArrayList<T>) -> Unit
    ) {
        // On this single-result path the loading dialog is always shown, and strategy -1 is used,
        // which startCompression maps to STRATEGRY_NONE.
        compressUriDefault(
            context = context,
            uri = uri,
            showLoading = true,
            onHandlerListener = onHandlerListener
        )
    }

    /**
     * 压缩
     * @param context
     * @param uri 路径
     * @param showLoading 是否显示加载弹窗
     * @param strategy   压缩模式  -1 自定义   0 智能 1 商用
     * @param onHandlerListener() 循环压缩成功的结果返回
     */
    fun <T> compressUri(
        context: Context,
        uri: Uri?,
        showLoading: Boolean,
        strategy: Int,
        onHandlerListener: (lists: ArrayList<T>) -> Unit
    ) {
        // A null uri does nothing, and the listener is never called. The single item is marked not
        // original, so the compressor runs in threshold mode.
        uri?.let {
            val localMedia = LocalMedia()
            localMedia.uri = it
            localMedia.isOriginal = false
            startCompression(context, listOf(localMedia), showLoading, strategy, onHandlerListener)
        }
    }


    /**
     * 压缩
     * @param context
     * @param uri 路径
     * @param showLoading 是否显示加载弹窗
     * @param onHandlerListener() 循环压缩成功的结果返回
     */
    fun <T> compressUriDefault(
        context: Context,
        uri: Uri?,
        showLoading: Boolean,
        onHandlerListener: (lists: ArrayList<T>) -> Unit
    ) {
        uri?.let {
            val localMedia = LocalMedia()
            localMedia.uri = it
            localMedia.isOriginal = false
            startCompression(context, listOf(localMedia), showLoading, -1, onHandlerListener)
        }
    }


    /**
     * 处理相机和相册返回信息
     * 处理图片压缩，部分视频不做处理
     * @param context
     * @param list 媒体文件列表
     * @param onHandleListener() 循环压缩成功的结果返回
     */
    fun <T> handleMedia(
        context: Context,
        list: List<LocalMedia>,
        onHandleListener: (lists: ArrayList<T>) -> Unit
    ) {
        // A batch with no video is compressed with a loading dialog and strategy -1. A batch
        // containing any video skips compression entirely, and the listener gets every item's
        // original uri, images included.
        if (hasPermissionRequired(context, list).not()) {
            startCompression(context, list, true, -1, onHandleListener)
        } else {
            onHandleListener(list.map { it.uri } as ArrayList<T>)
        }
    }


    /**
     * 启动压缩逻辑
     * @param context 上下文
     * @param list 待压缩的媒体文件列表
     * @param showLoading 是否显示加载指示器
     * @param strategy   压缩模式  -1 自定义   0 智能 1 商用
     * @param onHandleListener 处理完成后的回调列表
     */
    fun <T> startCompression(
        context: Context,
        list: List<LocalMedia>,
        showLoading: Boolean,
        strategy: Int,
        onHandleListener: (lists: ArrayList<T>) -> Unit
    ) {
        // An empty list returns before any dialog is shown, so the listener is not called.
        if (list.isEmpty()) {
            return
        }

        var loadingDialog: LoadingDialog? = if (showLoading) LoadingDialog(context) else null
        loadingDialog?.show()

        // 判断是否是原始图片、裁剪过的图片
        val isOriginal = list[0].isOriginal
        // The first item's isOriginal and isCut flags decide for the whole batch. If it was cut,
        // every item's cutPath is used instead of its uri.
        val isCut = list[0].isCut

        // 配置压缩器
        val mCompressor = ImageCompressor(Utils.getApp())
        // tempLists keeps the uncompressed inputs in order, and the error callback hands them to
        // the listener as a fallback.
        val tempLists = ArrayList<Uri>()

        if (isCut) {
            val paths = mutableListOf<String>()
            list.forEach {
                paths.add(it.cutPath)
                tempLists.add(Uri.fromFile(File(it.cutPath)))
            }
            mCompressor.setPaths(paths)
        } else {
            val uris = mutableListOf<Uri>()
            list.forEach {
                uris.add(it.uri)
                tempLists.add(it.uri)
            }
            mCompressor.setUris(uris)
        }

        // Strategy 0 selects STRATEGRY_NEW and 1 selects STRATEGRY_OLD. Both -1 and any other
        // value fall to STRATEGRY_NONE.
        when (strategy) {
            0 -> mCompressor.setStrategy(CompressStrategy.STRATEGRY_NEW)
            1 -> mCompressor.setStrategy(CompressStrategy.STRATEGRY_OLD)
            else -> mCompressor.setStrategy(CompressStrategy.STRATEGRY_NONE)
        }

        // Threshold mode is on for non-original media. Both single-uri entry points set isOriginal
        // to false, so they always use it.
        mCompressor.setThresholdMode(!isOriginal)
            .setCallback(object : CompressCallback2 {
                override fun onSuccess(list: List<Uri>) {
                    // Dismissal is guarded by isShowing, and the field is cleared afterwards, so
                    // later callbacks find no dialog to dismiss.
                    loadingDialog?.takeIf { it.isShowing }?.dismiss()
                    onHandleListener.invoke(list as ArrayList<T>)
                    loadingDialog = null
                }

                override fun onResult(file: Uri) {
                    loadingDialog?.takeIf { it.isShowing }?.dismiss()
                    loadingDialog = null
                }

                override fun error(errStr: String) {
                    loadingDialog?.takeIf { it.isShowing }?.dismiss()
                    showPrimaryToast(context, errStr)
                    // On failure the caller still gets a list, namely the uncompressed Uris
                    // gathered above, after the error is shown as a toast.
                    onHandleListener.invoke(tempLists as ArrayList<T>)
                    LogFacade.logObject("TemplateUpload", "压缩失败：$errStr")
                    loadingDialog = null
                }
            })
        mCompressor.start()
    }


    /**
     * 按下标将本地文件信息写入对应的上传结果
     */
    fun mergeUploadResults(
        localDatas: List<AdjunctUploadFileBean>,
        serviceDatas: List<FileUploadResult>
    ): List<FileUploadResult> {
        // Pairs entries by index and writes into the service results themselves, then returns that
        // same list. Local entries beyond serviceDatas are skipped, and extra results keep their
        // values.
        localDatas.forEachIndexed { index, localData ->
            serviceDatas.getOrNull(index)?.let { result ->
                result.make = localData.make
                result.latLong = localData.latLong
                result.model = localData.model
                result.createTime = localData.createTime
            }
        }
        return serviceDatas
    }


    /**
     * 工具方法：将Uri列表转换为上传文件信息列表
     * @param list Uri列表
     * @param localMedias 本地媒体文件列表（可选）
     * @return 包含文件信息的AdjunctUploadFileBean列表
     */
    fun toUploadBeans(
        list: List<Uri>,
        localMedias: List<LocalMedia>?
    ): List<AdjunctUploadFileBean> {
        // The i-th Uri takes metadata from the i-th LocalMedia when one exists, so a null or
        // shorter localMedias leaves the rest without it. Null metadata fields become empty
        // strings, and a missing display name gives an empty fileName.
        return list.mapIndexed { index, uri ->
            AdjunctUploadFileBean(
                fileName = FileUtils.getDisplayName(Utils.getApp(), uri).orEmpty()
            ).apply {
                filePath = uri.toString()
                // 从本地媒体文件中获取额外信息（如果有的话）
                val localMedia = localMedias?.getOrNull(index)
                localMedia?.let {
                    make = it.make.orEmpty()
                    model = it.model.orEmpty()
                    latLong = it.latLong.orEmpty()
                    createTime = it.createTime.orEmpty()
                }
            }
        }
    }


}
