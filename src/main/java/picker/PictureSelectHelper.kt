package picker

import android.app.Activity
import android.widget.Toast
import app.scan2.DialogResources
import com.luck.picture.lib.entity.LocalMedia
import n40.s_2
import y40.h_2

object PictureSelectHelper {

    /**
     * Permissions are requested first. The picker opens only if the result is true; otherwise only
     * a toast shows and callback is never invoked.
     */
    @JvmStatic
    fun pickWithPermission(activity: Activity, callback: (List<LocalMedia>) -> Unit) {
        val chooseMode = s40.a_2.q()
        val mPermissions = b50.a_2.e(activity, chooseMode)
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

    /**
     * Requests no permissions itself. pickWithPermission calls it only after a positive result.
     */
    fun launchPicker(activity: Activity, chooseMode: Int, callback: (List<LocalMedia>) -> Unit) {
        s_2.a(activity)
            .f(chooseMode)
            .w(DialogResources.dialogStyle)
            .j(true)
            .i(false)
            .f(HomeDataCache.pickerStyle())
            .g(false)
            .s(1)
            .m(1)
            .h(true)
            .l(true)
            .v(true)
            .d(true)
            .o(100)
            .c(PictureResultCallback(callback))
    }

    class PictureResultCallback(
        private val callback: (List<LocalMedia>) -> Unit
    ) : h_2 {
        override fun a(result: List<LocalMedia>) {
            callback(result)
        }

        /**
         * Cancel is ignored, so callers receive no call at all when the user backs out.
         */
        override fun onCancel() {

        }
    }
}
