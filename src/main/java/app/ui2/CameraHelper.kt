package app.ui2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/**
 * Takes a photo with the device's camera app (request code 1001) into a file of the app's cache,
 * handed over through the app's FileProvider; [takenPhoto] is that file as a picker entry.
 */
class CameraHelper(private val activity: Activity) {
    private var photoUri: Uri? = null

    fun takePhoto() {
        val file = File(activity.cacheDir, "clock_${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)
        photoUri = uri
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, 1001)
    }

    /** The last photo taken; its path is null when none was asked for. */
    fun takenPhoto(): LocalMedia = LocalMedia().apply { path = photoUri?.toString() }
}
