/*
 * Saves a Bitmap as a quality-100 JPEG on a background thread and reports the outcome through the
 * optional callbacks on the main thread. The work runs in the activity's lifecycle scope. save
 * picks the destination from WatermarkLog.isDefaultEnabled. When it is false, the image is written
 * to a "watermark" folder under the cache directory and a file Uri is returned. Otherwise the
 * image is inserted into MediaStore: on Android 10 and later the entry is marked pending, the
 * image is written, and then the flag is cleared or the entry deleted before the callback runs.
 */
package app.zoom

import errors.ErrorReporter
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.watermark.WatermarkLog
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 将Bitmap保存至相册或缓存目录
 */
class CameraBitmapSaveHelper(
    private val activity: AppCompatActivity,
    private val onFailure: ((Throwable) -> Unit)?,// 保存失败时回调
    private val onSuccess: ((uri: Uri) -> Unit)?,// 保存成功时回调
) {

    /**
     * Both compress calls use this format at quality 100, which matches the ".jpg" name and the
     * "image/jpeg" MIME type.
     */
    companion object {
        private val compressFormat: Bitmap.CompressFormat
            get() = Bitmap.CompressFormat.JPEG
    }

    val context: Context
        get() = activity

    val lifecycleOwner: LifecycleOwner
        get() = activity

    private fun onFailure(e: Throwable) {
        onFailure?.invoke(e)
    }

    private fun onSuccess(uri: Uri) {
        onSuccess?.invoke(uri)
    }

    /**
     * 保存到相册
     * @param bitmap null, 返回空指针异常
     */
    fun save(bitmap: Bitmap?) {
        // A null bitmap fails right away on the caller's thread, and no coroutine is launched.
        if (bitmap == null) {
            onFailure(NullPointerException("bitmap is null"))
            return
        }
        // Because the work is bound to lifecycleScope, it is cancelled when the activity is
        // destroyed, so a late result may never reach either callback.
        lifecycleOwner.lifecycleScope.launch {

            if (!WatermarkLog.isDefaultEnabled) {
                // 保存至缓存
                saveBitmapToCache(bitmap)
                return@launch
            }
            // 保存至相册
            saveBitmapToGallery(bitmap)
        }
    }

    /**
     * 保存至缓存
     */
    private suspend fun saveBitmapToCache(bitmap: Bitmap) = withContext(Dispatchers.IO) {
        try {
            // externalCacheDir can be null, for example when shared storage is unavailable, so the
            // internal cache directory is used instead.
            val parentFile = context.externalCacheDir ?: context.cacheDir
            val folderFile = File(parentFile, "watermark")
            if (!folderFile.exists()) folderFile.mkdirs()
            // 缓存文件
            val cacheImgFile = File(folderFile, "watermark_${System.currentTimeMillis()}.jpg")
            // use closes the stream even if compress throws, and the exception then reaches the
            // catch below.
            FileOutputStream(cacheImgFile).use { outputStream ->
                bitmap.compress(compressFormat, 100, outputStream)
            }
            val uri = Uri.fromFile(cacheImgFile)
            // 回到主线程执行回调
            withContext(Dispatchers.Main) { onSuccess(uri) }
        } catch (e: Exception) {
            // Any exception from creating the folder or stream or from writing is reported and
            // then passed to onFailure.
            ErrorReporter.reportError(e)
            // 回到主线程执行回调
            withContext(Dispatchers.Main) { onFailure(e) }
        }
    }


    /**
     * 保存至相册
     */
    private suspend fun saveBitmapToGallery(bitmap: Bitmap) = withContext(Dispatchers.IO) {

        // The display name has second resolution and no extension; the MIME type below gives the
        // image its type.
        val fileName =
            SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(System.currentTimeMillis())

        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // Android P以上才添加此参数
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                // RELATIVE_PATH is set only from API 29 upward, the same threshold as IS_PENDING,
                // and only when folderName is non-empty.
                WatermarkLog.folderName.run {
                    if (isNotEmpty()) put(MediaStore.Images.Media.RELATIVE_PATH, this)
                }
            }
            // Q以上才添加此参数
            setPendingFlag(this, 1)
        }

        val targetUri: Uri? =
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        // When the insert returns null, no row exists, so there is nothing to clean up and the
        // failure is reported directly.
        if (targetUri == null) {
            withContext(Dispatchers.Main) {
                onFailure(RuntimeException("insert uri return null"))
            }
            return@withContext
        }

        // The write error is held here rather than thrown so that the pending flag below is
        // cleared, or the entry deleted if the write failed, and the callback runs only once that
        // has been attempted.
        var throwable: Throwable? = null
        try {
            openAndWriteBitmap(bitmap, targetUri)
        } catch (e: Throwable) {
            throwable = e
        }

        // 插入完成后，清除IS_PENDING标志位
        try {
            if (throwable == null) {
                clearPendingFlag(targetUri)
            } else {
                // A failed write leaves a partial or empty row, so it is removed rather than made
                // visible.
                context.contentResolver.delete(targetUri, null, null)
            }
        } catch (e: Throwable) {
            // A failure to clear the flag or delete the entry is only logged; the reported outcome
            // depends on the write alone.
            ErrorReporter.reportError(e)
        }

        // 回调给上级，注意线程
        withContext(Dispatchers.Main) {
            if (throwable == null) {
                onSuccess(targetUri)
            } else {
                // The captured var cannot be smart-cast inside the lambda, so it needs the
                // non-null assertion even though it was checked just above.
                onFailure(throwable!!)
            }
        }
    }

    private fun compressBitmap(bitmap: Bitmap, stream: OutputStream) {
        bitmap.compress(compressFormat, 100, stream)
    }

    /**
     * 将[bitmap]写入[uri]
     */
    @Throws(FileNotFoundException::class)
    private fun openAndWriteBitmap(bitmap: Bitmap, uri: Uri) {
        val outputStream = context.contentResolver.openOutputStream(uri) ?: return
        outputStream.use { stream ->
            compressBitmap(bitmap, stream)
        }
    }

    /**
     * 1 marks the entry pending and 0 clears it; below Android 10, nothing is stored.
     */
    private fun setPendingFlag(contentValues: ContentValues, value: Int) {
        // IS_PENDING 标志位仅在 Android 10 及以上设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.Media.IS_PENDING, value)
        }
    }

    /**
     * 清除IS_PENDING标志位
     */
    private fun clearPendingFlag(uri: Uri) {
        // Below Android 10 the entry was never marked pending, so no update is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues()
            setPendingFlag(contentValues, 0)
            context.contentResolver.update(uri, contentValues, null, null)
        }
    }
}
