/*
 * Drives an attachment-upload screen for an AppCompatActivity: it reads an upload parameter from
 * the launching intent, loads a template list and audit info through
 * AttachmentTemplateUploadManager in lifecycleScope coroutines, and shows the templates in an
 * AttachmentAdapter. Images come either from a camera activity, launched through a result contract
 * that first copies the templates into the manager's shared templateList, or from the manager's
 * local media picker. After either path, control passes to controller.onFailure(). initBinding
 * must run first, because the listeners, the back handling and the adapter's paramProvider all
 * dereference uploadParam with !!. Submit, back and audit actions check item states before they
 * finish the activity, delegate to the controller or send an audit call.
 */
package attachment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.attachment.template.AttachmentTemplateUploadManager
import app.bottomsheet.BottomSheetItem
import app.bottomsheet.SimpleBottomSheetItemData
import app.dialog8.DialogFactory
import app.loading.DialogController
import app.res3.ToastHelper
import com.ch999.lib.upload.attachment.camera.AttachmentTemplateUploadCameraActivity
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateAuditData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadParam
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateListData
import com.ch999.lib.upload.attachment.view.AttachmentTemplateAuditDialogFragment
import databinding.ActivityAttachmentTemplateUploadBinding
import kotlinx.coroutines.launch

/**
 * Acts as the DialogController handed to the second helper, and forwards loading calls to the
 * activity.
 */
class AttachmentTemplateUploadHelper(private val activity: AppCompatActivity) : DialogController {

    /**
     * Stays null until initBinding, so updateList and the audit calls skip their UI work before
     * then.
     */
    private var binding: ActivityAttachmentTemplateUploadBinding? = null
    /**
     * Filled from the intent extra "param" in initBinding; createIntent reads it when the camera
     * is launched, not when the launcher is registered.
     */
    private var uploadParam: AttachmentTemplateUploadParam? = null
    /**
     * Created only when audit info loads successfully, so showAuditDialog does nothing before
     * that.
     */
    private var auditFragment: AttachmentTemplateAuditDialogFragment? = null

    /**
     * Registered in a property initializer, so the helper must be built before the activity
     * reaches STARTED, as the Activity Result API requires. The callback uses adapter and
     * controller, which are declared later; they are initialized by the time any result arrives.
     */
    private val resultLauncher = activity.registerForActivityResult(
        object :
            ActivityResultContract<List<AttachmentTemplateUploadTemplateData>, Boolean>() {

            override fun createIntent(
                context: Context,
                input: List<AttachmentTemplateUploadTemplateData>
            ): Intent {
                // 同步模板列表到 manager
                AttachmentTemplateUploadManager.templateList.clear()
                // 逐项拷贝
                AttachmentTemplateUploadManager.templateList.addAll(input.map { it.copy() })
                // The parameter travels as the "param" extra; the template items themselves reach
                // the camera activity only through the manager's list.
                return Intent(
                    context,
                    AttachmentTemplateUploadCameraActivity::class.java
                ).putExtra("param", uploadParam)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                // A cancel or any other non-OK code yields false, and the callback below then does
                // nothing.
                return resultCode == Activity.RESULT_OK
            }
        }) { result ->
        if (result) {
            // The adapter's own list is passed to sortTemplateList and then set back on the
            // adapter so it redraws.
            val tempList = adapter.data
            AttachmentTemplateUploadManager.sortTemplateList(tempList)
            AttachmentTemplateUploadManager.notifyCallback("拍照完成，检查压缩")
            controller.onFailure()

            adapter.setList(tempList)
        }
    }

    /**
     * paramProvider throws if the adapter asks for the parameter before initBinding has set it.
     */
    private val adapter: AttachmentAdapter =
        AttachmentAdapter(
            paramProvider = { uploadParam!! },
            onClickAdd = ::onClickAdd,
            onClickError = { item, position -> onItemReupload(item, position) })

    /**
     * Must be declared after adapter, because properties initialize top to bottom and the adapter
     * reference would otherwise still be null here.
     */
    private val controller: ActionCallback =
        AttachmentTemplateUploadHelper2(activity, adapter, { uploadParam }, this)

    /**
     * 单个item重新上传.
     */
    private fun onItemReupload(
        item: AttachmentTemplateUploadTemplateData,
        position: Int
    ) {
        AttachmentTemplateUploadManager.notifyCallback("adapter 点击错误，检查压缩")
        // The item is prepared first so that the following controller call sees it in its reupload
        // state.
        item.beforeReupload()
        // 检查压缩
        controller.onFailure()
    }

    private fun onClickAdd(position: Int) {
        showPickMenu(position)
    }

    /**
     * The title-bar action works on every item that is not yet selected or uploaded, unlike the
     * per-row add button.
     */
    private fun onPickClick(view: View) {
        pickAllRemaining()
    }

    private fun onSubmitClick(view: View) {
        validateAndSubmit()
    }

    private fun onBackClick(view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    private fun onAuditClick(view: View) {
        showAuditDialog()
    }

    private fun onApproveClick(view: View) {
        submitAudit(true)
    }

    fun initBinding(binding: ActivityAttachmentTemplateUploadBinding) {
        this.binding = binding

        // A missing extra or one of another type both give null through the safe cast.
        this.uploadParam =
            activity.intent.getSerializableExtra("param") as? AttachmentTemplateUploadParam
        // Returning before setupListeners means no listener or back callback can reach the later
        // !! on a null parameter.
        if (uploadParam == null) {
            ToastHelper.show("参数为空")
            activity.finish()
            return
        }

        // With no handler, only a non-cancelable dialog is shown, whose OK finishes the activity;
        // no listeners are set and no data is loaded.
        if (AttachmentTemplateUploadManager.getHandler(uploadParam!!) == null) {
            DialogFactory.showDialogWithTwoButtons(
                activity = activity,
                titleOrMessage = "不支持的 businessCode: ${uploadParam?.businessCode}",
                okCallback = { activity.finish() }
            ).setCancelable(false)
            return
        }


        setupListeners(binding)

        uploadParam?.let { initData(it) }
    }

    fun initData(uploadParam: AttachmentTemplateUploadParam) {
        // The coroutine is tied to the activity lifecycle, so it is cancelled if the activity is
        // destroyed mid-request.
        activity.lifecycleScope.launch {
            // Loading UI is delegated to the activity only if it implements DialogController;
            // otherwise showLoading and dismissLoading do nothing.
            showLoading()

            // 先获取模板，获取模板里的水印参数
            val loadTemplateListResult =
                AttachmentTemplateUploadManager.fetchTemplateList(uploadParam)

            dismissLoading()

            // A failure turns the manager's enabled flag off and shows the message; a null result
            // shows nothing and also skips the audit lookup.
            loadTemplateListResult?.exceptionOrNull()?.let {
                AttachmentTemplateUploadManager.enabled = false
                DialogFactory.showDialogWithTwoButtons(
                    activity = activity,
                    titleOrMessage = it.localizedMessage
                )
            }
            if (loadTemplateListResult?.isSuccess == true) {
                loadTemplateListResult.getOrNull()?.let {
                    // On success the enabled flag follows the template's showWaterMark value.
                    AttachmentTemplateUploadManager.enabled = it.showWaterMark
                    updateList(it)
                }

                // 获取审核信息
                checkAttachmentAuditInfo(uploadParam);
            }
        }
    }

    private fun setupListeners(binding: ActivityAttachmentTemplateUploadBinding) {
        binding.titleBar.setCenterTitle("配置附件上传")
        binding.titleBar.rightTextView?.setOnClickListener { view ->
            onPickClick(view)
        }
        // 根据条件显示提交按钮
        binding.tvSubmit.visibility =
            if (AttachmentTemplateUploadManager.isCompressionRequired(uploadParam!!)
            ) View.GONE else View.VISIBLE
        binding.tvSubmit.setOnClickListener { view ->
            onSubmitClick(view)
        }
        binding.titleBar.leftImageButton?.setOnClickListener {
            onBackClick(it)
        }
        // Registered with the activity as lifecycle owner; since onBackClick also dispatches
        // through onBackPressedDispatcher, both the system back and the title-bar back end up in
        // checkExitOnBack.
        activity.onBackPressedDispatcher.addCallback(activity) {
            checkExitOnBack()
        }
        binding.btnAudit.setOnClickListener { view ->
            onAuditClick(view)
        }
        binding.btnApprove.setOnClickListener { view ->
            onApproveClick(view)
        }
    }

    override fun dismissLoading() {
        (activity as? DialogController)?.dismissLoading()
    }

    private fun checkExitOnBack() {
        // The checks run in a fixed order and the first match wins. Example: with one
        // deleted-but-not-reselected item and another in state 5, only the deletion confirmation
        // appears and the state-5 check is never reached.
        if (AttachmentTemplateUploadManager.isTemplateSupported(uploadParam!!)) {
            // 不需要继续压缩的页面，直接返回
            if (!AttachmentTemplateUploadManager.isCompressionRequired(uploadParam!!)) {
                activity.finish()
                return
            }

            val tempList = adapter.data

            // 有删除且没有重新上传的需要显示确认弹窗
            val deleteButNotUploadedData = tempList.filter {
                // An item counts only when its uploaded image was deleted and nothing new was
                // selected for it.
                it.isUploadedImageDeleted && !it.isSelected
            }
            if (deleteButNotUploadedData.isNotEmpty()) {
                val content =
                    deleteButNotUploadedData.joinToString("，") { "【${it.title}】" }
                DialogFactory.showDialogWithTwoButtons(
                    activity, titleOrMessage = "您删除了附件：$content" + "，但未重新上传，如果返回将取消删除操作，确认要返回吗？",
                ) { activity.finish() }
                return
            }

            // 正在上传，不要让返回
            if (tempList.any { it.state == 5 }) {
                // This dialog has no finish callback, so back is blocked while any item is in
                // state 5.
                DialogFactory.showDialogWithTwoButtons(activity, titleOrMessage = "当前页面有附件正在上传，请等待上传完成再返回",)
                return
            }

            // Failed items only ask for confirmation; confirming finishes the activity.
            if (tempList.any { it.isStateFail }) {
                DialogFactory.showDialogWithTwoButtons(
                    activity, titleOrMessage = "当前页面有附件上传失败，确认要返回吗？",
                ) { activity.finish() }
                return
            }

            activity.finish()
        } else {
            activity.finish()
        }
    }

    private fun showPickMenu(position: Int) {
        val item =
            adapter.getItem(position)
        // getItem can give null for a position outside the list; the user then gets a toast
        // instead of a menu.
        if (item == null) {
            ToastHelper.show("${position} 处未获取到 item")
            return
        }
        DialogFactory.showBottomSheet(
            activity,
            *arrayOf<BottomSheetItem>(
                SimpleBottomSheetItemData(
                    title = "拍照",
                    onItemClick = {
                        resultLauncher.launch(listOf(item))
                    }
                ),
                SimpleBottomSheetItemData(
                    title = "相册",
                    onItemClick = {
                        AttachmentTemplateUploadManager.selectLocalMedia(
                            activity, 1
                        ) { result ->
                            result.firstOrNull()?.let {
                                // Only the first picked medium is used, and only this row is
                                // refreshed.
                                item.selectedImageLocalMedia = it
                                item.state = 1
                                adapter.notifyItemChanged(position)
                            }

                            // This runs even when the picker returns nothing, so the controller is
                            // called either way.
                            AttachmentTemplateUploadManager.notifyCallback("第 ${position} 张相册选择完成，检查压缩")
                            // 检查压缩
                            controller.onFailure()

                        }
                    }),
            ),
        )
    }

    private fun pickAllRemaining() {
        val tempList = adapter.data
        // remainingList is a snapshot taken when the menu opens; both menu actions work on that
        // snapshot.
        val remainingList = tempList.filter { !it.isSelectedOrUploaded }
        if (remainingList.isEmpty()) {
            ToastHelper.show("已选择完成")
        } else {
            DialogFactory.showBottomSheet(
                activity,
                *arrayOf<BottomSheetItem>(
                    SimpleBottomSheetItemData(
                        title = "拍照",
                        onItemClick = {
                            resultLauncher.launch(remainingList)
                        }
                    ),
                    SimpleBottomSheetItemData(
                        title = "相册",
                        onItemClick = {
                            AttachmentTemplateUploadManager.selectLocalMedia(
                                activity,
                                remainingList.size
                            ) { result ->
                                remainingList.forEachIndexed { index, item ->
                                    result.getOrNull(index)?.let {
                                        // Results are matched by index. Example: 3 remaining items
                                        // and 2 picked images fill the first two items and leave
                                        // the third untouched.
                                        item.selectedImageLocalMedia = it
                                        item.state = 1
                                        // The row is found by identity rather than by snapshot
                                        // index, because the snapshot skips selected or uploaded
                                        // items and its indexes do not match adapter positions.
                                        val position = adapter.data.indexOfFirst { data -> data === item }
                                        if (position != -1) {
                                            adapter.notifyItemChanged(position)
                                        }
                                    }
                                }
                                // The controller call runs once after the whole batch, not once
                                // per item.
                                AttachmentTemplateUploadManager.notifyCallback("快速上传相册选择完成，检查压缩")
                                // 检查压缩
                                controller.onFailure()
                            }
                        }),
                ),
            )
        }
    }

    private fun validateAndSubmit() {
        AttachmentTemplateUploadManager.notifyCallback("点击提交")

        val tempList = adapter.data

        // Unfilled deletions are reported before missing required items, so only one toast appears
        // per click.
        val deleteButNotUploadedData = tempList.filter {
            it.isUploadedImageDeleted && !it.isSelected
        }
        if (deleteButNotUploadedData.isNotEmpty()) {
            val content =
                deleteButNotUploadedData.joinToString("，") { "【${it.title}】" }
            ToastHelper.show("您删除了附件：$content" + "，请添加后再点击提交保存")
            return
        }

        // 检查是否所以必传项都已完成
        val remainingRequired = tempList.filter { it.isRequired && !it.isSelectedOrUploaded }
        // Example: two required items titled A and B with nothing selected give the toast text
        // with 【A】，【B】.
        if (remainingRequired.isNotEmpty()) {
            val content =
                remainingRequired.joinToString("，") { "【${it.title}】" }
            ToastHelper.show("以下附件为必传：$content" + "，请先上传")
            return
        }

        // Reached only when both checks pass.
        controller.onComplete()
    }

    private fun updateList(result: AttachmentTemplateUploadTemplateListData) {
        // Before initBinding there is no RecyclerView, and the loaded list is dropped.
        val recyclerView = binding?.recyclerView ?: return

        // On the first load the view has no AttachmentAdapter, so this helper's adapter is
        // installed along with a vertical LinearLayoutManager; later loads reuse the installed
        // adapter.
        val adapter = recyclerView.adapter as? AttachmentAdapter ?: run {
            this.adapter.also { adapter ->
                recyclerView.adapter = adapter
                recyclerView.layoutManager = LinearLayoutManager(
                    recyclerView.context
                )
                // With no item animator, notifyItemChanged redraws rows without a change
                // animation.
                recyclerView.itemAnimator = null
            }
        }
        adapter.setList(result.list)
    }

    private fun showAuditDialog() {
        // The class's simple name serves as the fragment tag.
        auditFragment?.show(
            activity.supportFragmentManager, AttachmentTemplateAuditDialogFragment::class.simpleName
        )
    }

    override fun showLoading() {
        (activity as? DialogController)?.showLoading()
    }

    fun submitAudit(pass: Boolean, reason: String? = null) {
        val uploadParam = this.uploadParam ?: return
        val params = hashMapOf<String, Any?>()
        // Approval sends flag 1 and rejection sends flag 2; approval leaves remark null.
        params["flag"] = if (pass) 1 else 2
        params["remark"] = reason

        activity.lifecycleScope.launch {
            showLoading()

            val result = AttachmentTemplateUploadManager.uploadWithParams(
                uploadParam, params as HashMap<String, Any>
            )

            dismissLoading()

            result?.exceptionOrNull()?.let {
                DialogFactory.showDialogWithTwoButtons(
                    activity = activity,
                    titleOrMessage = it.localizedMessage
                )
            }
            // Only success hides the audit controls and closes the reason dialog; on failure both
            // stay as they were.
            if (result?.isSuccess == true) {
                binding?.auditLayout?.visibility = View.GONE
                auditFragment?.dismissIfShowing()
                ToastHelper.show("操作成功")
            }
        }
    }

    private fun onAuditInfoLoaded(info: AttachmentTemplateAuditData?) {
        info ?: return
        // The audit controls are visible only when showReview is true.
        binding?.auditLayout?.visibility = if (info.showReview) View.VISIBLE else View.GONE
        // A new fragment replaces any earlier one, and its callback sends a rejection with the
        // reason the user typed.
        auditFragment = AttachmentTemplateAuditDialogFragment.newInstance(info.list).apply {
            setCallback { reason ->
                submitAudit(false, reason)
            }
        }
    }

    private fun checkAttachmentAuditInfo(uploadParam: AttachmentTemplateUploadParam) {
        activity.lifecycleScope.launch {
            val result = AttachmentTemplateUploadManager.auditUploadTemplate(
                uploadParam,
            )

            // A failed or null audit result is ignored silently, so the audit controls keep their
            // layout default.
            if (result?.isSuccess == true) {
                onAuditInfoLoaded(result.getOrNull())
            }
        }
    }
}
