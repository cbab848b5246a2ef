/*
 * Picks one image from the gallery. pickWithPermission first requests the image-read permission
 * that fits the device's Android version. If it is granted, it opens the PictureSelector gallery;
 * if not, it shows a toast. The chosen media reach the caller's callback through
 * PictureResultCallback, and cancelling calls nothing.
 */
package picker

import android.app.Activity
import android.widget.Toast
import android.Manifest
import android.os.Build
import app.scan2.DialogResources
import app.util4.GlideImageLoader
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

object PictureSelectHelper {

    @JvmStatic
    fun pickWithPermission(activity: Activity, callback: (List<LocalMedia>) -> Unit) {
        val chooseMode = PictureMimeType.ofImage()
        // Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES; older versions use
        // READ_EXTERNAL_STORAGE.
        val mPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        PermissionHelper.requestPermissions(
            activity,
            mPermissions.toList()
        ) { isResult ->
            if (isResult) {
                launchPicker(activity, chooseMode, callback)
            } else {
                Toast.makeText(activity, "请授予存储权限后再选择相册", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun launchPicker(activity: Activity, chooseMode: Int, callback: (List<LocalMedia>) -> Unit) {
        // Images only, no camera entry, single selection that returns at once after one pick, with
        // preview enabled.
        PictureSelector.create(activity)
            .openGallery(chooseMode)
            .theme(DialogResources.dialogStyle)
            .imageEngine(GlideImageLoader.getInstance())
            .isCamera(false)
            .maxSelectNum(1)
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .isPreviewImage(true)
            .minimumCompressSize(100)
            .forResult(PictureResultCallback(callback))
    }

    class PictureResultCallback(
        private val callback: (List<LocalMedia>) -> Unit
    ) : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: List<LocalMedia>) {
            callback(result)
        }

        /**
         * The callback is not invoked on cancel, so callers get no result when the user backs out.
         */
        override fun onCancel() {

        }
    }
}
