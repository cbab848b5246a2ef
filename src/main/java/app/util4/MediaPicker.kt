/*
 * Lets a fragment pick images from the gallery, the camera or an optional file chooser, then
 * compresses them and passes the resulting URIs to compressSuccessCallback. showChooser stores
 * maxCount and compress in fields, and openGalleryPicker and the compression step read them later.
 * Gallery results and camera captures go through processSelected or handleCapturedUri into a chain
 * of private forwarders that ends at MediaPicker2.startCompression, and startCallback fires just
 * before that call. The camera launcher is registered when the object is constructed, so AndroidX
 * requires the instance to be created before the fragment is started.
 */
package app.util4

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import app.ui.binding3.FourTextBinding
import com.luck.picture.lib.entity.LocalMedia
import app.dialog5.DialogBuilder
import ui.permission.PermissionRequestDialog
import com.luck.picture.lib.listener.OnResultCallbackListener

class MediaPicker(
    private val fragment: Fragment,
    private val chooserListener: ChooserListener? = null,
    private val dismissCallback: ((Boolean) -> Unit)? = null,
    private val startCallback: (() -> Unit)? = null,
    private val compressSuccessCallback: (List<Uri>) -> Unit,
) {

    private var maxCount: Int = 1
    private var compress: Boolean = false

    /**
     * Keeps outputUri and appContext between createIntent and parseResult. The capture writes into
     * an empty MediaStore image row that is inserted up front, and a non-OK result deletes that
     * row and returns null so no blank entry is left behind.
     */
    private class CameraCaptureContract : ActivityResultContract<Void?, Uri?>() {
        private var outputUri: Uri? = null
        private var appContext: Context? = null

        override fun createIntent(context: Context, input: Void?): Intent {
            appContext = context.applicationContext
            outputUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
            return Intent("android.media.action.IMAGE_CAPTURE").putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            if (resultCode != Activity.RESULT_OK) {
                outputUri?.let { appContext?.contentResolver?.delete(it, null, null) }
                return null
            }
            return outputUri
        }
    }

    private val cameraLauncher = fragment.registerForActivityResult(CameraCaptureContract()) { uri ->
        uri?.let { handleCapturedUri(it) }
    }

    fun getActivity(): Activity? = fragment.activity

    fun showChooser(maxCount: Int = 1, compress: Boolean = false) {
        this.maxCount = maxCount
        this.compress = compress

        val activity = getActivity() ?: return
        val dialog = DialogBuilder(activity)
        val binding = FourTextBinding.inflate(LayoutInflater.from(activity))
        // Every button sets this flag so the dismiss listener can tell a chosen option from a
        // back-press or outside tap. dismissCallback receives false when an option is picked and
        // true on cancel or on a plain dismissal.
        var handled = false

        binding.firstText.setOnClickListener {
            handled = true
            dismissCallback?.invoke(false)
            dialog.dismiss2()
            openGalleryPicker()
        }
        binding.secondText.setOnClickListener {
            handled = true
            dismissCallback?.invoke(false)
            dialog.dismiss2()
            openCamera()
        }
        val dividerVisibility = if (chooserListener != null) View.VISIBLE else View.GONE
        binding.fourthText.visibility = dividerVisibility
        binding.divider.visibility = dividerVisibility
        if (chooserListener != null) {
            binding.fourthText.setOnClickListener {
                handled = true
                dismissCallback?.invoke(false)
                dialog.dismiss2()
                chooserListener.pickFiles(maxCount)
            }
        }
        binding.thirdText.setOnClickListener {
            handled = true
            dismissCallback?.invoke(true)
            dialog.dismiss2()
        }
        dialog.setContentView2(binding.root)
        dialog.setGravity2(Gravity.BOTTOM)
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.createDialog()
        dialog.show()
        // Attached after createDialog and show, when the underlying dialog exists; the handled
        // check stops a second dismissCallback once a button has already reported.
        dialog.dialog?.setOnDismissListener { if (!handled) dismissCallback?.invoke(true) }
    }

    fun openGalleryPicker() {
        val activity = getActivity() ?: return
        AppUtils.requestMediaPicker(
            activity,
            fragment,
            maxCount,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(list: List<LocalMedia>) {
                    processSelected(list)
                }

                // Cancelling the gallery does nothing: neither startCallback nor any dismiss or
                // success callback runs.
                override fun onCancel() = Unit
            },
        )
    }

    fun openCamera() {
        val activity = getActivity() ?: return
        // Launches the capture only when every requested permission is granted; otherwise the
        // missing ones are passed on to PermissionHelper.
        PermissionRequestDialog(activity).requestByIdPairs(4103) { allGranted, missingPermissions ->
            if (allGranted) {
                cameraLauncher.launch(null)
            } else {
                PermissionHelper.requestMissingPermissions(activity, *missingPermissions)
            }
        }
    }

    private fun processSelected(selectList: List<LocalMedia>) {
        routeCompressed(selectList)
    }

    private fun handleCapturedUri(uri: Uri) {
        val localMedia = LocalMedia().also { it.uri = uri }
        routeCompressed(listOf(localMedia))
    }

    private fun routeCompressed(list: List<LocalMedia>) {
        routeMedia(list)
    }

    private fun routeMedia(list: List<LocalMedia>) {
        compressMedia(list)
    }

    private fun compressMedia(list: List<LocalMedia>) {
        openMediaPicker(list)
    }

    /**
     * Starts compression of the given media using the compress flag from the last showChooser
     * call, firing startCallback first; nothing runs if the fragment has no activity.
     */
    private fun openMediaPicker(list: List<LocalMedia>) {
        val activity = getActivity() ?: return
        startCallback?.invoke()
        MediaPicker2.startCompression(activity, list, compress, -1) { uris ->
            invokeCompressSuccess(uris)
        }
    }

    private fun invokeCompressSuccess(uris: List<Uri>) {
        compressSuccessCallback(uris)
    }
}
