/*
 * Drives a step-by-step photo capture page, one template at a time. It reads the upload parameter
 * from the launching intent, copies the manager's template list, asks for permission and then
 * builds the page. Each step shows the first incomplete template with its example image, title and
 * progress. A ReasonDialog does the capture, and its save callback records the image and either
 * moves to the next template or finishes with RESULT_OK. initialize must run first, because
 * binding stays null until then.
 */
package app.attachment

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ActivityAttachmentCameraBinding as ActivityAttachmentTemplateBinding
import app.attachment.template.AttachmentTemplateUploadManager
import app.dialog8.DialogFactory
import app.image.ImageLoader
import app.res3.ToastHelper
import com.ch999.lib.upload.attachment.camera.AttachmentTemplateWaterMarkHelper
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadParam
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateData
import com.luck.picture.lib.entity.LocalMedia

class AttachmentTemplateUploadController(private val activity: AppCompatActivity) {

    /**
     * Null until initialize runs; methods that need views return early or use safe calls while it
     * is null.
     */
    private var binding: ActivityAttachmentTemplateBinding? = null
    private var uploadHelper: ReasonDialog? = null

    // 是否已经初始化水印
    private var waterMarkInitialized = false
    /**
     * Both are recomputed by updateTemplateView: the first incomplete template and the incomplete
     * one after it. A null nextTemplate means the current template is the last one left.
     */
    private var currentTemplate: AttachmentTemplateUploadTemplateData? = null
    private var nextTemplate: AttachmentTemplateUploadTemplateData? = null
    private var uploadParam: AttachmentTemplateUploadParam? = null

    private val templates = mutableListOf<AttachmentTemplateUploadTemplateData>()

    /**
     * Built on first use with whatever binding holds at that moment; showWaterMark is its only
     * user, and it runs after binding is set.
     */
    private val waterMarkHelper: AttachmentTemplateWaterMarkHelper by lazy {
        AttachmentTemplateWaterMarkHelper(activity, binding)
    }

    fun initialize(binding: ActivityAttachmentTemplateBinding) {
        this.binding = binding
        // A missing or wrongly typed extra gives null, and the activity is finished before any
        // view setup.
        uploadParam = activity.intent.getSerializableExtra("param") as? AttachmentTemplateUploadParam
        if (uploadParam == null) {
            ToastHelper.show("参数为空")
            activity.finish()
            return
        }
        if (AttachmentTemplateUploadManager.enabled) {
            showWaterMark()
        } else {
            binding.includeWaterMark.root.visibility = View.GONE
        }
        templates.clear()
        templates.addAll(AttachmentTemplateUploadManager.templateList)
        // Posted, so the permission request runs after initialize returns; on denial only a dialog
        // is shown, and setupPage never runs.
        binding.root.post {
            AttachmentTemplateUploadManager.requestPermission(activity) { granted ->
                if (granted) {
                    setupPage()
                } else {
                    DialogFactory.showDialogWithOneButton(
                        activity,
                        "请在设置中打开相机相关权限，否则功能无法正常使用"
                    )
                }
            }
        }
    }

    /**
     * 保存图片成功后记录到当前模板，并切换到下一个模板
     */
    private fun onSaveImageSuccess(uri: Uri): Boolean {
        // Returns false after finishing with RESULT_OK when there was no next template, and true
        // after updateTemplateView has rescanned for the new current and next template.
        currentTemplate?.selectedImageLocalMedia = LocalMedia().apply {
            path = uri.toString()
        }
        return if (nextTemplate == null) {
            handleExit(true)
            false
        } else {
            updateTemplateView()
            true
        }
    }

    private fun onToggleResultPreview(visible: Boolean) {
        // The next button shows only while the result preview is visible and another template
        // remains.
        binding?.tvNext?.visibility = if (visible && nextTemplate != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Every call makes the watermark view visible. The first call also starts location tracking.
     */
    private fun showWaterMark() {
        // 初始化水印设置
        binding?.includeWaterMark?.root?.visibility = View.VISIBLE
        if (!waterMarkInitialized) {
            waterMarkHelper.startLocationTracking()

            waterMarkInitialized = true
        }
    }

    private fun updateTemplateView() {
        currentTemplate = null
        nextTemplate = null

        // Example: for states done, A, B, C the loop sets current to A at index 1, then next to B
        // and stops, so C is never checked.
        var index = -1
        for ((i, template) in templates.withIndex()) {
            if (!template.isSelectedOrUploaded) {
                // 跳过已完成的模板，找到当前需要拍摄的模板
                if (currentTemplate != null) {
                    nextTemplate = template
                    break
                }
                currentTemplate = template
                index = i
            }
        }

        // When every template is done, the last one is shown with its own index.
        if (currentTemplate == null) {
            // 全部完成了，显示最后一个模板
            currentTemplate = templates.lastOrNull()
            // With 4 templates all done, index becomes 3, so the title reads 4/4 and the bar shows
            // three quarters of its max.
            index = templates.lastIndex
        }

        val b = binding ?: return
        if (currentTemplate?.exampleImage.isNullOrEmpty()) {
            b.flExample.visibility = View.GONE
        } else {
            b.flExample.visibility = View.VISIBLE
        }
        if (currentTemplate != null) {
            ImageLoader.loadUrl(
                currentTemplate?.exampleImage,
                b.ivExample
            )
            b.flExample.setOnClickListener {
                AttachmentTemplateUploadManager.previewUrl(
                    currentTemplate?.exampleImage
                )
            }
        }
        // The label depends on whether the manager marks templates as required for this parameter;
        // a null parameter gives the plain label.
        b.tvConfirm.text = if (uploadParam?.let { AttachmentTemplateUploadManager.isTemplateRequired(it) } == true) {
            "确认上传"
        } else {
            "确认"
        }
        b.tvNext.visibility = if (nextTemplate == null) View.GONE else View.VISIBLE
        // One template gets a plain title and no bar. Otherwise the bar is hidden at index 0 and
        // filled to index/size of its max, so index 1 of 4 with max 100 gives 25.
        if (templates.size == 1) {
            b.progressBar.visibility = View.GONE
            b.tvTitle.text = currentTemplate?.title
        } else {
            b.progressBar.visibility = if (index > 0) View.VISIBLE else View.GONE
            b.progressBar.progress = (1F * index / templates.size * b.progressBar.max).toInt()
            b.tvTitle.text = "${currentTemplate?.title}【${index + 1}/${templates.size}】"
        }
    }

    private fun setupPage() {
        updateTemplateView()
        val b = binding ?: return
        // Back goes through the dispatcher so it reaches the same callback as system back, which
        // calls handleExit(false).
        b.ivBack.setOnClickListener {
            activity.onBackPressedDispatcher.onBackPressed()
        }
        activity.onBackPressedDispatcher.addCallback(activity) {
            handleExit(false)
        }

        // 设置水印切换监听
        setupWaterMarkToggle(b)

        uploadHelper?.release()

        // The dialog reports preview visibility to onToggleResultPreview and saved images to
        // onSaveImageSuccess.
        uploadHelper = ReasonDialog(
            activity,
            b,
            this::onToggleResultPreview,
            uploadParam?.let { AttachmentTemplateUploadManager.getTemplateTitle(it) },
            this::onSaveImageSuccess
        ).apply {
            show()

            // 如果有已上传的图片，显示预览
            if (currentTemplate != null && currentTemplate!!.isSelectedOrUploaded) {
                AttachmentTemplateUploadManager.loadTemplateImage(
                    currentTemplate!!,
                    b.ivPreview
                )
                setPreviewEnabled(true)
            } else {
                setPreviewEnabled(false)
            }
        }
    }

    private fun setupWaterMarkToggle(binding: ActivityAttachmentTemplateBinding) {
        // 设置切换水印按钮的可见性
        binding.tvToggleWaterMark.visibility = if (AttachmentTemplateUploadManager.verbose) {
            View.VISIBLE
        } else {
            View.GONE
        }

        updateWaterMarkToggleText(binding)

        // 设置点击监听
        binding.tvToggleWaterMark.setOnClickListener {
            // This flips the manager's flag, which initialize also reads; showWaterMark starts
            // tracking only once per controller.
            AttachmentTemplateUploadManager.enabled =
                !AttachmentTemplateUploadManager.enabled
            if (AttachmentTemplateUploadManager.enabled) {
                showWaterMark()
            } else {
                binding.includeWaterMark.root.visibility = View.GONE
            }
            updateWaterMarkToggleText(binding)
        }
    }

    private fun updateWaterMarkToggleText(binding: ActivityAttachmentTemplateBinding) {
        // 更新按钮文本
        binding.tvToggleWaterMark.text = if (AttachmentTemplateUploadManager.enabled) {
            "关闭水印"
        } else {
            "开启水印"
        }
    }

    /**
     * Success finishes at once. A non-success exit asks for confirmation when the preview is
     * showing or any template is selected, and sets RESULT_OK on confirm; otherwise it finishes
     * without setting a result here.
     */
    private fun handleExit(isSuccess: Boolean) {
        if (isSuccess) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            if (binding?.ivPreview?.visibility == View.VISIBLE) {
                // 存在未上传的附件，提示用户是否确定要结束当前拍摄
                DialogFactory.showDialogWithTwoButtons(
                    activity,
                    "该页面存在未上传附件，确定要结束拍摄吗？"
                ) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            } else if (templates.any { it.isSelected }) {
                // 已选择图片时，提示用户确认是否结束拍摄
                DialogFactory.showDialogWithTwoButtons(
                    activity,
                    "确定要结束拍摄吗？"
                ) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            } else {
                activity.finish()
            }
        }
    }
}
