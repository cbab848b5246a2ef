package common

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

/** Takes a photo with the device's camera app for the page that made it. */
class PhotoTaker(private val activity: Activity) {
    fun take(requestCode: Int) {
        activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode)
    }
}
