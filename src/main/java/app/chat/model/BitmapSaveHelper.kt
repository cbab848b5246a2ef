/*
 * Captures a View, a Drawable or an ImageView's image as a Bitmap and saves it as a JPEG into the
 * shared MediaStore image collection. Each public save method checks its inputs and then calls
 * launchWithPermission. That method asks for permission on the current activity, and only after
 * approval launches a coroutine in the owner's lifecycleScope. Inside the coroutine, rendering
 * runs on Main. saveBitmap then inserts a row, writes the JPEG and clears the pending flag. The
 * outcome reaches onSuccess or onFailure on Main.
 */
package app.chat.model

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.util4.PermissionHelper
import com.ch999.lib.common.provider.JiujiContextProvider
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.permission.PermissionRequestDialog

/**
 * If fileNameProvider is null or returns null, the name falls back to a timestamp. relativePath is
 * applied only on API levels above P.
 */
class BitmapSaveHelper(
    private val lifecycleOwner: LifecycleOwner,
    private val fileNameProvider: (() -> String?)? = null,
    private val relativePath: String? = null,
    private val onFailure: ((Throwable) -> Unit)? = null,
    private val onSuccess: ((Uri) -> Unit)? = null
) {

    /**
     * With no current activity nothing happens and the callback is never called. On denial the
     * callback is skipped and the denied permissions are passed to PermissionHelper.
     */
    fun requestPermission(callback: () -> Unit) {
        val topActivity = JiujiContextProvider.getCurrentActivity()
        topActivity?.let {
            PermissionRequestDialog(topActivity).requestByIdPairs(4101) { pass, denined ->
                if (pass) {
                    callback.invoke()
                } else {
                    PermissionHelper.requestMissingPermissions(topActivity, *denined)
                }
            }
        }
    }

    /**
     * The block starts only after permission passes, and it runs in the owner's lifecycleScope, so
     * it is cancelled when that lifecycle is destroyed.
     */
    fun launchWithPermission(block: suspend CoroutineScope.() -> Unit) {
        requestPermission {
            lifecycleOwner.lifecycleScope.launch(block = block)
        }
    }


    /**
     * 将view，转换成bitmap
     */
    private suspend fun drawViewToBitmap(view: View): Bitmap {
        // Drawing reads the view, so it runs on Main, and the size comes from the view's current
        // layout. The background, or white when there is none, is painted first, which gives the
        // JPEG an opaque base.
        return withContext(Dispatchers.Main) {
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).apply {
                val canvas = Canvas(this)
                val background = view.background
                if (background != null) {
                    background.draw(canvas)
                } else {
                    canvas.drawColor(Color.WHITE)
                }
                view.draw(canvas)
            }
        }
    }

    /**
     * 将Drawable转换成Bitmap
     */
    private suspend fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        return withContext(Dispatchers.Main) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                val canvas = Canvas(this)
                // Bounds are saved and restored so that drawing at the target size leaves the
                // drawable unchanged for any view that still shows it.
                val oldBounds = drawable.copyBounds()
                drawable.setBounds(0, 0, width, height)
                drawable.draw(canvas)
                drawable.bounds = oldBounds
            }
        }
    }

    /**
     * The name has no extension. The MIME type set in saveBitmap describes the file instead.
     */
    private fun generateFileName() = fileNameProvider?.invoke() ?: SimpleDateFormat(
        "yyyy-MM-dd-HH-mm-ss",
        Locale.getDefault()
    ).run {
        format(System.currentTimeMillis())
    }

    private suspend fun notifyFailure(t: Throwable) {
        withContext(Dispatchers.Main) {
            onFailure?.invoke(t)
        }
    }

    private suspend fun notifySuccess(uri: Uri) {
        withContext(Dispatchers.Main) {
            onSuccess?.invoke(uri)
        }
    }


    /**
     * 将bitmap保存到系统媒体库
     */
    private suspend fun saveBitmap(context: Context, bitmap: Bitmap) {
        withContext(Dispatchers.Default) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, generateFileName())
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // Null or empty paths are dropped, and so is any path on P or lower, so the system
                // then chooses the folder.
                relativePath?.takeIf { !it.isNullOrEmpty() && Build.VERSION.SDK_INT > Build.VERSION_CODES.P }
                    ?.let {
                        put(MediaStore.Images.Media.RELATIVE_PATH, it)
                    }
                // 写入完成前标记为待处理，避免其他应用读取到未写完的文件
                setPendingFlag(this, 1)
            }
            // insert returns null when no row can be created, and that case is reported through
            // onFailure.
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )?.also {
                // The error is captured instead of rethrown, so the pending flag is cleared in
                // finally before either callback runs.
                var error: Throwable? = null
                try {
                    writeBitmap(context, bitmap, it)
                } catch (e: Throwable) {
                    error = e
                }finally {
                    clearPendingFlag(context,it)
                }
                if (error == null) {
                    notifySuccess(it)
                } else {
                    notifyFailure(error)
                }
            } ?: notifyFailure(RuntimeException("insert uri return null"))
        }
    }

    /**
     * Width and height fall back to the drawable's bounds, and a zero or negative result ends the
     * call silently. Example: width null with bounds 0,0–300,200 gives w = 300.
     */
    fun saveDrawable(context: Context?, drawable: Drawable?, width: Int?, height: Int?) {
        context ?: return
        val d = drawable ?: return
        val w = (width ?: d.bounds.width()).takeIf { it > 0 } ?: return
        val h = (height ?: d.bounds.height()).takeIf { it > 0 } ?: return
        launchWithPermission {
            val bitmap = drawableToBitmap(d, w, h)
            saveBitmap(context, bitmap)
        }
    }

    fun saveFromView(view: View?) {
        view ?: return
        launchWithPermission {
            val bitmap = drawViewToBitmap(view)
            saveBitmap(view.context, bitmap)
        }
    }

    /**
     * 保存imageview 的drawable
     */
    fun saveImageDrawable(imageView: ImageView?) {
        imageView ?: return
        val drawable = imageView.drawable ?: return
        // A BitmapDrawable's bitmap is saved at its own pixel size. Other drawables are rendered
        // at the ImageView's current size, so an unlaid-out view with size 0 saves nothing.
        if (drawable is BitmapDrawable) {
            launchWithPermission {
                saveBitmap(imageView.context, drawable.bitmap)
            }
        } else {
            this.saveDrawable(imageView.context, drawable, imageView.width, imageView.height)
        }
    }

    private fun compressBitmap(bitmap: Bitmap, jpegOs: OutputStream) {
        // Quality 100 is the highest JPEG setting.
        bitmap.compress(getCompressFormat(), 100, jpegOs)
    }

    private fun writeBitmap(context: Context, bitmap: Bitmap, uri: Uri) {
        // If openOutputStream returns null, nothing is written, yet no exception occurs, so the
        // save is still reported as a success.
        context.contentResolver.openOutputStream(uri)?.use {
            compressBitmap(bitmap, it)
        }
    }


    private fun setPendingFlag(values: ContentValues, pendingFlag: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.IS_PENDING, pendingFlag)
        }
    }

    /**
     * Setting IS_PENDING back to 0 makes the finished item visible to other apps. Below Q no flag
     * was set, so no update is made.
     */
    private fun clearPendingFlag(context: Context, uri: Uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues().also {
                setPendingFlag(it, 0)
            }.also {
                context.contentResolver.update(uri, it, null, null)
            }
        }
    }


    companion object {
        private fun getCompressFormat() = Bitmap.CompressFormat.JPEG
    }
}
