package scanhelper

import android.app.Activity
import com.soldalin.home.bean.ClockFileData
import common.PhotoTaker
import result.ActivityResultHelper

/**
 * The file step of a scanned clock-in (new attendance): the photo the clock-in config may ask
 * for. The photo/face capture (app.upload2.ClockTakePhotoHelper) is not built yet, so [prepare]
 * goes on without a file and the clock-in is sent with verifyType 0.
 */
class ClockFileHelper(
    private val activity: Activity,
    private val photoTaker: PhotoTaker,
    private val resultHelper: ActivityResultHelper,
    private val restartScan: () -> Unit,
    private val showLoading: (Boolean) -> Unit,
    private val startSpot: () -> Unit,
) {
    fun interface Callback {
        fun onResult(success: Boolean, data: ClockFileData?)
    }

    private var callback: Callback? = null

    fun prepare(key: String?, callback: Callback) {
        this.callback = callback
        callback.onResult(true, null)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (!resultHelper.take(requestCode)) return
        if (resultCode != Activity.RESULT_OK) {
            callback?.onResult(false, null)
            startSpot()
        }
    }

    fun release() {
        callback = null
    }
}
