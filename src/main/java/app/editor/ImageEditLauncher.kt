package app.editor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import me.selnotec.imaging.IMGEditActivity
import java.io.File

/**
 * Opens the image editor on a picture. The edited copy comes back to the activity's
 * onActivityResult with request code 1 and its path in IMAGE_SAVE_PATH.
 */
object ImageEditLauncher {

    fun launch(activity: Activity, uri: Uri) {
        val savePath = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "edit_${System.currentTimeMillis()}.jpg")
        activity.startActivityForResult(
            Intent(activity, IMGEditActivity::class.java)
                .putExtra(IMGEditActivity.EXTRA_IMAGE_URI, uri)
                .putExtra(IMGEditActivity.EXTRA_IMAGE_SAVE_PATH, savePath.absolutePath),
            1
        )
    }
}
