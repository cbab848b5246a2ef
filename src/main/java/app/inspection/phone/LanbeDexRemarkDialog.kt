/*
 * Bottom-sheet dialog that edits one remark's text and image list and then writes them back into
 * param. Once the controller applies the layout, it creates the binding, copies param into the
 * views and the working list, and installs keyboard inset handling. The positive button first
 * uploads images that are still local Uris and swaps each for its upload result. Only then does it
 * save, call onAnswerChanged if anything changed, and dismiss. While the list holds fewer than six
 * items it ends in an add placeholder, which is filtered out before saving.
 */
package app.inspection.phone

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.attachment.template.AttachmentTemplateUploadManager
import dialog2.CommonDialog
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepOptionRemarkData
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepOptionRemarkImageData
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import databinding.RemarkDialogBinding
import dialog.DefaultDialogHelper
import app.dialog6.Controller
import app.dialog6.ControllerWrapper
import app.chat.PreviewUtils
import app.keyboard.KeyboardHelper
import app.loading.DialogController
import inspection.AppLogger
import app.util4.FileUtils
import app.util4.MediaPicker
import app.util4.UploadHelper
import res.R
import app.style.MaxLengthWatcher
import app.util5.DialogUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class LanbeDexRemarkDialog(
    context: Context,
    private val fragment: Fragment,
    private val param: LanbeDexStepOptionRemarkData,
    private val pictureHelper: MediaPicker,
    private val onAnswerChanged: () -> Unit
) : CommonDialog(context),
    DialogController {

    /**
     * Null until the wrapped controller's apply runs, so every view access goes through a safe
     * call.
     */
    private var binding: RemarkDialogBinding? = null
    /**
     * Set by removing an image, editing the text or a finished upload; it only gates the
     * onAnswerChanged call in saveRemark.
     */
    private var changed: Boolean = false

    /**
     * Working copy shown by imageAdapter; param.images is replaced only in saveRemark, so closing
     * without confirming leaves param's list as it was.
     */
    private val images = mutableListOf<LanbeDexStepOptionRemarkImageData>()
    private val imageAdapter = RemarkImageAdapter(
        onClickAdd = { item, _ ->
            onImageClick(item)
        },
        onClickRemove = { position ->
            removeImage(position)
        }
    )

    /**
     * Last IME visibility seen by the insets listener; it decides which way onProgress scales the
     * spacer.
     */
    private var imeVisible = false
    /**
     * Spacer height percent read from the layout: the full height while the keyboard is hidden, 0
     * while it is shown.
     */
    private var insetOffset: Float = 0.0f

    init {
        params.apply {
            setLayoutRes(R.layout.dialog_phone_inspection_remark)
            configBottomSheetDefault(
                context,
                width = -1
            )
            setTitle("添加备注")
            setPositiveText(DefaultDialogHelper.getOkText())
            setPositiveListener(DialogInterface.OnClickListener { _, _ -> onConfirm() })
        }
    }

    /**
     * Binds the views and runs setup right after the base controller's apply, which is when
     * layout_root is looked up.
     */
    override fun createController(): Controller {
        val controller = super.createController()
        return object : ControllerWrapper(controller = controller) {

            override fun apply() {
                super.apply()
                binding = RemarkDialogBinding.bind(
                    this@LanbeDexRemarkDialog.findViewById(R.id.layout_root)
                )
                updateInsetsLayout()
            }
        }
    }

    override fun dismiss() {
        KeyboardHelper.hideSoftInput(window?.decorView)
        super.dismiss()
    }

    override fun showLoading() {
        binding?.layoutLoading?.root?.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        binding?.layoutLoading?.root?.visibility = View.GONE
    }

    /**
     * The add tile opens the picker limited to the free slots. images still holds the placeholder,
     * so 2 photos plus it give size 3 and 6 - 2 = 4.
     */
    private fun onImageClick(item: LanbeDexStepOptionRemarkImageData) {
        if (item.isAdd) {
            pictureHelper.showChooser(6 - (images.size - 1), true)
        } else {
            // Preview source: an unuploaded Uri first, then the upload URL, then the stored
            // imageUrl.
            val path =
                item.selectedImage?.toString()
                    ?: if (item.uploadResult != null) item.uploadResult?.fileUrl else item.imageUrl

            if (!path.isNullOrEmpty()) {
                PreviewUtils.previewImage(path)
            }
        }
    }

    private fun onConfirm() {
        uploadImages()
    }

    fun showProgress() {
        showLoading()
    }

    /**
     * Picked Uris replace the placeholder at the end, and refreshImageList puts it back if fewer
     * than six items remain. changed is not set here; it becomes true once these images are
     * uploaded on confirm.
     */
    fun addImages(uris: List<Uri>) {
        images.removeAll { it.isAdd }
        images.addAll(uris.map {
            LanbeDexStepOptionRemarkImageData(null).apply {
                selectedImage = it
            }
        })
        refreshImageList()
        dismissLoading()
    }

    private fun removeImage(position: Int) {
        images.removeAt(position)
        refreshImageList()
        changed = true
    }

    /**
     * Null and empty text count as equal, so opening and closing with an empty box records no
     * change. param.images is replaced without the placeholder even when nothing changed.
     */
    private fun saveRemark() {
        val text: String? = binding?.etRemark?.text?.toString()?.trim()
        if ((param.text ?: "") != (text ?: "")) {
            param.text = text
            changed = true
        }
        param.images = images.filter { !it.isAdd }.toMutableList()
        if (changed) {
            onAnswerChanged()
        }
        DialogUtils.dismissSafely(this)
    }

    private fun uploadImages() {
        val context = fragment.activity
        // Without a host activity it returns at once, and nothing is uploaded or saved.
        if (context == null) return
        showLoading()
        // Keys are resolved display names, and dataList collects the matching images in the same
        // order. Upload results are later paired with dataList by index.
        val uploadMap = LinkedHashMap<String, Uri>()
        val dataList = mutableListOf<LanbeDexStepOptionRemarkImageData>()
        images.forEach { image ->
            val uri = image.selectedImage
            if (uri != null) {
                uploadMap[AttachmentTemplateUploadManager.resolveFileName(
                    FileUtils.getDisplayName(
                        context,
                        uri
                    )
                )] =
                    uri
                dataList.add(image)
            }
        }

        // With no local Uris left there is nothing to upload, so it saves directly.
        if (uploadMap.isEmpty()) {
            saveRemark()
        } else {
            val uploadHelper = UploadHelper(context)
            uploadHelper.uploadUriMap(
                uploadMap,
                null,
                object : FileUploader.BatchUploadCallback {
                    // The dialog stays open and param is unchanged, so the user can confirm again.
                    override fun uploadBatchFail(errorMsg: String) {
                        DefaultDialogHelper.toast(context, errorMsg)
                        dismissLoading()
                    }

                    override fun uploadBatchSuccess(uploadResults: List<FileUploadResult>) {
                        dismissLoading()

                        val mergedResults = AttachmentTemplateUploadManager.mergeUploadResults(uploadResults, uploadMap)
                        // Each paired image drops its Uri and keeps the upload result. Later binds
                        // and previews then use the remote URL, and a repeat confirm won't upload
                        // it again.
                        mergedResults.forEachIndexed { index, item ->
                            dataList.getOrNull(index)?.run {
                                selectedImage = null
                                uploadResult = item
                                this@LanbeDexRemarkDialog.changed = true
                            }
                        }

                        saveRemark()
                    }
                })
        }
    }

    private fun updateInsetsLayout() {
        // Captured once from the layout, before any keyboard animation changes it.
        insetOffset =
            (this.binding?.viewKeyboardSpace?.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintPercentHeight
                ?: 0.0f
        this.window?.decorView?.apply {
            // Only records IME visibility; it returns the insets unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _: View, insets: WindowInsetsCompat ->
                imeVisible =
                    insets.isVisible(WindowInsetsCompat.Type.ime())
                AppLogger.log("setOnApplyWindowInsetsListener imeVisible=" + imeVisible)
                insets
            }
            // 随输入法动画按进度调整底部占位
            ViewCompat.setWindowInsetsAnimationCallback(
                this,
                object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
                    override fun onProgress(
                        insets: WindowInsetsCompat,
                        runningAnimations: List<WindowInsetsAnimationCompat>
                    ): WindowInsetsCompat {
                        // Scales the spacer by the IME animation fraction. With insetOffset 0.3
                        // and imeVisible true, progress 0.25 gives 0.3 × 0.75 = 0.225 and reaches
                        // 0 at the end; with imeVisible false it grows back to 0.3. Animations
                        // without the IME type leave it untouched.
                        binding?.viewKeyboardSpace?.apply {
                            (layoutParams as? ConstraintLayout.LayoutParams)?.run {
                                val progress =
                                    runningAnimations
                                        .firstOrNull {
                                            (it.typeMask and WindowInsetsCompat.Type.ime()) != 0
                                        }
                                        ?.interpolatedFraction
                                        ?: return insets
                                matchConstraintPercentHeight =
                                    insetOffset * (if (imeVisible)
                                        1 - progress
                                    else
                                        progress)
                                // Reassigning the params makes the view pick up the new percent.
                                this@apply.layoutParams = this
                                AppLogger.log("setWindowInsetsAnimationCallback onProgress=" + progress + ", " + matchConstraintPercentHeight)
                                return insets
                            }
                        }
                        return insets
                    }

                })

        }

        this.binding?.apply {
            etRemark.setText(param.text)
            MaxLengthWatcher(editText = etRemark, maxLength = 100, counterView = tvCount)
                .applyLimit()
            // Cleared before copying, so running this setup again does not duplicate param's
            // images.
            images.clear()
            param.images?.let { images.addAll(it) }
            refreshImageList()

            rvImages.adapter = imageAdapter
            rvImages.layoutManager = GridLayoutManager(rvImages.context, 5)
        }

    }

    /**
     * Appends one add placeholder only if there are fewer than six items and the last one isn't
     * already a placeholder. Five photos give six items; six photos get no placeholder.
     */
    private fun refreshImageList() {
        if (images.size < 6 && images.lastOrNull()?.isAdd != true) {
            images += LanbeDexStepOptionRemarkImageData(null).apply {
                isAdd = true
            }
        }
        imageAdapter.setList(images)
    }
}
