/*
 * Turns picker activity results into AdjunctUploadFileBean lists for onCompleteListener. Only
 * RESULT_OK is handled, and only request codes 10003 and 100. Any other result is ignored, and the
 * listener is never called.
 */
package upload.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.ui2.ImagePickerDialog
import app.util4.MediaPicker2
import com.blankj.utilcode.util.ActivityUtils
import com.ch999.soldalin.base.bean.AdjunctUploadFileBean

object PictureResultHandler {

    fun onActivityResult(
        intent: Intent?,
        requestCode: Int,
        resultCode: Int,
        onCompleteListener: (List<AdjunctUploadFileBean>) -> Unit
    ) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10003 -> {

                    // For code 10003, URIs come from ImagePickerDialog and are converted with no
                    // local media list.
                    val uris = ImagePickerDialog.getUrisFromIntent(intent)

                    val list = uris as ArrayList<Uri>

                    onCompleteListener(MediaPicker2.toUploadBeans(list, null))
                }

                100 -> {
                    // For code 100, media read from the intent are paired with URIs that arrive
                    // later through the handleActivityResult callback.
                    val localMedia = MediaPicker2.getMediaListFromIntent(intent, requestCode, resultCode)
                    MediaPicker2.handleActivityResult(
                        ActivityUtils.getTopActivity(),
                        requestCode,
                        resultCode,
                        intent
                    ) { uri ->
                        onCompleteListener.invoke(MediaPicker2.toUploadBeans(uri, localMedia))
                    }
                }
            }
        }
    }

}
