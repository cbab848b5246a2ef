package picture

import android.app.Activity
import android.content.Intent
import callback.PictureSavedCallback
import com.rensalia.picture.activity.ImagePickerActivity
import com.rensalia.picture.entity.PicDescription
import config.PickerConfig

/**
 * Opens the guided camera for a list of photo descriptions and reports each saved photo. The
 * colours apply to the picker's pages.
 */
class PictureSelector {

    fun setPrimaryColor(color: Int) {
        PickerConfig.setPrimaryColor(color)
    }

    fun setTextColor(color: Int) {
        PickerConfig.setAccentColor(color)
    }

    /** [size] is the preview's aspect: 0 for 3:4, 1 for 9:16. */
    fun open(activity: Activity, pictures: ArrayList<PicDescription>?, size: Int) {
        activity.startActivity(
            Intent(activity, ImagePickerActivity::class.java)
                .putParcelableArrayListExtra("data", pictures)
                .putExtra("size", size)
        )
    }

    fun setOnResultListener(listener: (PicDescription) -> Unit) {
        PickerConfig.setPictureCallback(PictureSavedCallback { listener(it) })
    }
}
