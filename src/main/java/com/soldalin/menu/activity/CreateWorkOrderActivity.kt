/*
 * Collects a new work order form, validates it and submits it through the view model, uploading
 * any attached files first. onCreate registers the observers and requests the work order types,
 * whose options fill the two selector dialogs. Picked options, editor results and typed fields all
 * end up in the single lazily created workOrderData. On submit, attachments go to the
 * FileUploader, whose success callback stores the results and then submits; with no attachments
 * the order is submitted directly. The create result ends in a confirmation dialog that returns
 * RESULT_OK and closes the screen.
 */
package com.soldalin.menu.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.mvp.BaseViewModelActivity
import app.binding6.EditFormBinding
import app.common.mvvm.Resource
import app.dialog7.OptionDialog
import app.ordersystem.CreateWorkOrderPresenter
import app.resources.ids.Layouts
import app.resources.ids.ResColor
import app.resources.ids.StringIds
import app.resources.ids.ViewIds
import router.Router
import app.ui4.DialogUtils
import app.ui4.LoadingDialog
import app.ui4.StyledGradientDrawable
import app.upload4.FileUploadListener
import app.uploader.FileUploader
import app.util4.MediaPicker2
import app.android.util.DensityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.RegexUtils
import com.ch999.soldalin.base.bean.AdjunctUploadFileBean
import com.ch999.upload.library.FileUploadResult
import com.soldalin.menu.bean.CommonDialogBean
import com.soldalin.menu.bean.CreateWorkOrderData
import com.soldalin.menu.bean.TypeEnum
import com.soldalin.menu.bean.WorkOrderTypeEnumData

class CreateWorkOrderActivity : BaseViewModelActivity<CreateWorkOrderPresenter>(), View.OnClickListener {
    private var binding: EditFormBinding? = null
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    /**
     * Filled from the loaded type data; problemTypes backs the selector for index 0 and
     * priorityLevels the selector for any other index.
     */
    private val problemTypes: MutableList<CommonDialogBean> = ArrayList()
    private val priorityLevels: MutableList<CommonDialogBean> = ArrayList()

    private val workOrderData: CreateWorkOrderData by lazy {
        CreateWorkOrderData()
    }

    /**
     * Listens to the upload started in onSubmit. On error it dismisses the loading dialog shown
     * there. On success it stores the results as attachments and submits, leaving the loading
     * dialog up until handleCreateResult dismisses it.
     */
    private val uploader = FileUploader(this, object : FileUploadListener {
        override fun error(error: String) {
            loadingDialog.dismiss()
            DialogUtils.showWarningOkDialog(this@CreateWorkOrderActivity, error, false)
        }

        override fun onProgress(progress: Int) {
        }

        override fun onFilesUploaded(results: List<FileUploadResult>) {
            workOrderData.attachments = results
            viewModel?.submitWorkOrder(workOrderData)
        }

    })

    companion object {}

    override fun getViewModelClass(): Class<CreateWorkOrderPresenter> = CreateWorkOrderPresenter::class.java


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = DataBindingUtil.setContentView(this, Layouts.activityCreateWorkOrder)
        binding!!.lifecycleOwner = this
        binding!!.clickListener = this
        observeViewModel()
        initData()
        // 500 * 1024 is computed as Int (512000), then multiplying by 1024f gives a Float limit of
        // 524288000 bytes, which is 500 MiB.
        binding!!.fileView.setVideoMaxSize(500 * 1024 * 1024.toFloat())
        binding!!.fileView.setNewCompress(true)
        binding!!.fileView.setSubtitle("视频仅支持500M以内")

    }

    override fun onPause() {
        super.onPause()
        // Clears focus from both text inputs whenever the screen pauses, for example while the
        // editor opened by openEditor is in front.
        binding!!.inputText.clearFocus()
        binding!!.searchInput.clearFocus()
    }

    private fun initData() {
        // The loading dialog stays visible until handleWorkOrderTypes dismisses it, on success or
        // failure.
        loadingDialog.show()
        viewModel?.loadWorkOrderTypes()
        val background = StyledGradientDrawable()
        background.setColor(ColorUtils.getColor(ResColor.formBackground))
        background.setCornerRadius(DensityUtils.dp2px(6).toFloat())
        binding!!.contentLayout.background = background
    }

    private fun observeViewModel() {
        // Each observer uses this activity as lifecycle owner, so callbacks arrive only while it
        // is at least started and stop once it is destroyed.
        viewModel?.workOrderTypeLiveData?.observe(this) { fileEntityIResources ->
            this.handleWorkOrderTypes(
                fileEntityIResources
            )
        }
        viewModel?.fileUploadLiveData?.observe(this) { fileEntityIResources ->
            this.handleUploadResult(
                fileEntityIResources
            )
        }

        viewModel?.resultLiveData?.observe(this) { fileEntityIResources ->
            this.handleCreateResult(
                fileEntityIResources
            )
        }
    }

    private fun handleUploadResult(resources: Resource<List<FileUploadResult>>) {
        // `also` hands back resources.data itself, so attachments gets that list (null if data is
        // null), while the merge runs only inside the block. On success the order is submitted
        // right away; on failure the loading dialog closes and the message is shown.
        if (resources.isSuccess) {
            // The merged upload results take their remote URL as file path
            workOrderData.attachments = (
                resources.data?.also { list ->
                    MediaPicker2.mergeUploadResults(
                        binding!!.fileView.originFileList,
                        list
                    ).map { result -> result.filePath = result.fileUrl }
                }
            )
            viewModel?.submitWorkOrder(workOrderData)
        } else {
            loadingDialog.dismiss()
            showToast(resources.message)
        }
    }

    private fun handleWorkOrderTypes(resources: Resource<WorkOrderTypeEnumData>) {
        loadingDialog.dismiss()
        if (resources.isSuccess) {
            resources.data?.let {
                // Entries are appended rather than replaced, so each emission of type data adds to
                // what the selectors already hold.
                problemTypes.addAll(toDialogBeans(it.problemTypeEnum))
                priorityLevels.addAll(toDialogBeans(it.priorityLevelEnum))
            }

        } else {
            showToast(resources.message)
        }
    }

    private fun handleCreateResult(resources: Resource<Any>) {
        loadingDialog.dismiss()
        if (resources.isSuccess) {
            // A null or empty server message falls back to a fixed default text, and the dialog's
            // button runs onSuccessDialogClick.
            DialogUtils.showWarningDialogCancelable(
                this,
                if (resources.message.isNullOrEmpty()) "添加成功" else resources.message,
                "确定",
                false,
                false
            ) { dialog, which ->
                onSuccessDialogClick(dialog, which)

            }
        } else {
            showToast(resources.message)
        }
    }

    fun onSuccessDialogClick(it: DialogInterface?, i: Int) {
        it?.dismiss()
        // Returns RESULT_OK with an empty Intent to the caller before closing.
        setResult(RESULT_OK, Intent())
        finish()
    }


    override fun onClick(view: View?) {
        // A null view or an unlisted id does nothing; the 0 or 1 argument picks the field that the
        // selector or editor targets.
        when (view?.id) {
            ViewIds.problemType -> showTypeSelector(0)
            ViewIds.priorityLevel -> showTypeSelector(1)
            ViewIds.problemDesc -> openEditor(0)
            ViewIds.effectScope -> openEditor(1)
            ViewIds.submit -> onSubmit()
        }
    }


    private fun onSubmit() {
        // Title and phone are read from the inputs at submit time, while type, priority,
        // description and scope were stored earlier by the selector and editor callbacks.
        workOrderData.problemTitle = binding!!.searchInput.text.toString()
        workOrderData.phone = binding!!.inputText.text.toString()

        // The checks run in this order and stop at the first failure, so each tap shows at most
        // one warning.
        if (workOrderData.problemType.isNullOrEmpty()) {
            showToast("请选择业务类别")
            return
        }
        if (workOrderData.priorityLevel.isNullOrEmpty()) {
            showToast("请选择优先级")
            return
        }

        if (workOrderData.problemTitle.isNullOrEmpty()) {
            showToast("请输入工单标题")
            return
        }
        if (workOrderData.problemDesc.isNullOrEmpty()) {
            showToast("请输入问题描述")
            return
        }

        // Counts the characters of the stored description: 19 characters are rejected and 20 pass.
        if (workOrderData.problemDesc!!.length < 20) {
            showToast("请输入20字以上的问题描述")
            return
        }
        if (workOrderData.phone.isNullOrEmpty()) {
            showToast("请输入手机号码")
            return
        }
        // RegexUtils' simple mobile check decides the format; an empty phone never reaches it
        // because of the check above.
        if (!RegexUtils.isMobileSimple(workOrderData.phone)) {
            showToast("请输入正确的手机号码")
            return
        }
        val data: List<AdjunctUploadFileBean>? = binding!!.fileView.originFileList
        loadingDialog.show()
        // A null or empty file list skips the upload; otherwise submission waits for the uploader
        // listener's success callback.
        if (!data.isNullOrEmpty()) {
            uploader.upload(data)
        } else {
            viewModel?.submitWorkOrder(workOrderData)
        }

    }


    private fun openEditor(index: Int) {
        val defaultContent: String?
        val hintText: String?
        val title: String
        // The request code ties the editor result back to its field in onActivityResult: 10001 is
        // the description and 10002 the scope.
        val requestCode: Int

        if (index == 0) {
            // The tapped button's current text and hint prefill the editor, so earlier input can
            // be edited rather than retyped.
            defaultContent = binding!!.firstButton.text?.toString()
            hintText = binding!!.firstButton.hint?.toString()
            title = "问题描述"
            requestCode = 10001
        } else {

            defaultContent = binding!!.secondButton.text?.toString()
            hintText = binding!!.secondButton.hint?.toString()
            title = "影响范围"
            requestCode = 10002
        }

        val bundle = Bundle().apply {
            putString("EDIT_CONTENT", defaultContent)
            putString("TITLE", title)
            putString("HINT", hintText)
        }

        // Opens the "endorse/editContent" route with the bundle; onActivityResult reads the edited
        // text back under EDIT_RESULT.
        Router.RouteBuilder()
            .params(bundle)
            .path("endorse/editContent")
            .requestCode(requestCode)
            .context(this)
            .start()
    }


    /**
     * Null data yields an empty list. A null label becomes an empty name, and the value becomes
     * its string form; for example, 2 becomes "2".
     */
    fun toDialogBeans(data: List<TypeEnum>?): List<CommonDialogBean> {
        return data?.map { CommonDialogBean(it.label ?: "", "${it.value}", it.selected) }
            ?.toMutableList() ?: mutableListOf()

    }

    /**
     * Index 0 shows problemTypes and any other index shows priorityLevels; the same index is
     * passed on, so the choice lands in the matching field.
     */
    fun showTypeSelector(index: Int) {
        OptionDialog(
            this,
            title = if (index == 0) "业务类别" else "优先级",
            dataList = if (index == 0) problemTypes else priorityLevels
        ).setOnItemSelected { dialog, item, _ ->
            dialog.dismiss()
            onTypeSelected(index, item)
        }
    }


    /**
     * Index 0 writes the problem type fields and updates rightLayout; any other index writes the
     * priority fields and updates leftLayout. onSubmit checks these stored values for emptiness.
     */
    private fun onTypeSelected(index: Int, it: CommonDialogBean) {
        if (index == 0) {

            workOrderData.problemType = it.value
            workOrderData.problemTypeName = it.name
            binding!!.rightLayout.setRightText(it.name)
        } else {
            workOrderData.priorityLevel = it.value
            workOrderData.priorityLevelName = it.name
            binding!!.leftLayout.setRightText(it.name)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result goes to the file view first, so media picks are handled there before the
        // editor request codes are checked.
        binding!!.fileView.handleActivityResult(data, requestCode, resultCode)
        if (resultCode == RESULT_OK && data != null) {
            val result = data.getStringExtra("EDIT_RESULT")
            when (requestCode) {
                10001 -> {
                    workOrderData.problemDesc = result
                    binding!!.firstButton.text = result
                    // An empty description restores a hint from resources; a non-empty one clears
                    // the hint so only the text shows.
                    binding!!.firstButton.hint = if (result.isNullOrEmpty()) getString(StringIds.themeId) else ""
                }

                10002 -> {
                    workOrderData.effectScope = result
                    binding!!.secondButton.text = result
                }
            }
        }
    }

    /**
     * Despite the name, messages appear in a warning dialog with an OK button rather than a toast.
     */
    private fun showToast(msg: String?) {
        DialogUtils.showWarningOkDialog(this, msg, false)
    }

}
