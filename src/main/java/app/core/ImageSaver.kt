/*
 * Saves an image to a JPEG file off the main thread and reports the file, or null, through a
 * callback. saveImage shows a loading dialog and builds a source for Glide: either decoded bytes
 * from a comma-separated data string, or the string itself as a URL or path. It then loads a
 * full-size bitmap on the IO dispatcher and writes it with writeJpeg. Preview saves go to the
 * app's external cache directory. Other saves go to the public Downloads directory and, once
 * written, are handed to the media scanner. Any exception while loading or writing is caught and
 * yields null.
 */
package app.core

import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.loading.ProgressDialogController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 保存图片到本地，保存到下载目录时通知系统图库扫描。
 * 支持 Base64、HTTP(s) 与本地路径。
 */
class ImageSaver(val activity: AppCompatActivity) {

    /**
     * Built lazily, so the dialog only exists once a save has started.
     */
    private val loadingDialog: ProgressDialogController by lazy {
        ProgressDialogController(activity)
    }

    fun saveImage(isPreview: Boolean, url: String, imageName: String?, onResult: (File?) -> Unit) {
        activity.lifecycleScope.launch {
            loadingDialog.showLoading()
            val imgFile: File? = withContext(Dispatchers.IO) {
                var resultFile: File? = null
                try {
                    var bytes: ByteArray? = null
                    // A string that does not start with "http" but contains a comma is treated as
                    // a data string. The segment after the first comma is Base64-decoded, so
                    // "data:image/png;base64,<payload>" decodes <payload>.
                    if (!url.startsWith("http") && url.contains(",")) {
                        bytes = Base64.decode(url.split(",")[1], Base64.DEFAULT)
                        for (i in bytes.indices) {
                            if (bytes[i] < 0) {
                                bytes[i] = (bytes[i] + 256).toByte()
                            }
                        }
                    }
                    // Glide receives the decoded bytes when there are any, otherwise the original
                    // string.
                    val source: Any = bytes ?: url

                    // get() blocks until the bitmap is ready, which is why this runs inside
                    // withContext(Dispatchers.IO). SIZE_ORIGINAL keeps the source dimensions.
                    val bitmap = Glide.with(activity)
                        .asBitmap()
                        .load(source)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get()
                    // The millisecond timestamp keeps names distinct between calls. For example,
                    // imageName "cat" gives "cat-<millis>.jpg", and a null or empty name gives
                    // just "<millis>.jpg".
                    val path = if (imageName.isNullOrEmpty()) "${Date().time}.jpg" else "$imageName-${Date().time}.jpg"
                    val saveFile = if (isPreview) {
                        File(activity.externalCacheDir, path)
                    } else {
                        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), path)
                    }
                    // Creates missing directories so that opening the output stream does not fail
                    // on an absent parent.
                    if (saveFile.parentFile != null && !saveFile.parentFile!!.exists()) {
                        saveFile.parentFile!!.mkdirs()
                    }
                    // resultFile stays null when writing fails, so the callback receives null.
                    if (writeJpeg(bitmap!!, saveFile)) {
                        resultFile = saveFile
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                resultFile
            }
            // Runs back on lifecycleScope's main dispatcher. The callback is invoked before any
            // media scan starts.
            loadingDialog.dismissLoading()
            onResult.invoke(imgFile)
            // Only saves to the public Downloads directory are scanned. Cache-directory previews
            // stay out of the media index.
            if (!isPreview && imgFile != null) {
                MediaScannerConnection.scanFile(
                    activity,
                    arrayOf(imgFile.absolutePath),
                    arrayOf("image/*")
                ) { _, _ ->
                    // 扫描完成
                }
            }
        }
    }

    /**
     * Compresses at JPEG quality 80. Returns false only when opening or writing the stream throws;
     * use closes the stream in both cases.
     */
    private fun writeJpeg(bitmap: Bitmap, file: File): Boolean {
        return try {
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                fos.flush()
                true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
