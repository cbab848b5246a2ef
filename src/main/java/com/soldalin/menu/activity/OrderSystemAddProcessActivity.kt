/*
 * Collects a text entry and optional files and submits them as a process for the entity id passed
 * in the intent. The text is edited on a separate screen opened through Router, and its result
 * comes back in onActivityResult. Submitting with files first uploads them, and onUploadResult
 * then submits the text together with the upload results; without files it submits straight away.
 * onAddResult and onUploadResult close the loading dialog opened on submit and report failures in
 * a dialog.
 */
package com.soldalin.menu.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.mvp.BaseViewModelActivity
import com.ch999.upload.library.FileUploadResult
import app.common.mvvm.Resource
import app.binding6.FileToolbarBinding
import app.resources.ids.Layouts
import router.Router
import app.ui4.DialogUtils
import app.ui4.LoadingDialog
import app.ordersystem.OrderAddProcessViewModel

class OrderSystemAddProcessActivity : BaseViewModelActivity<OrderAddProcessViewModel>() {
    private var _binding: FileToolbarBinding? = null
    /**
     * Throws once onDestroy has set _binding to null.
     */
    private val binding: FileToolbarBinding get() = _binding!!

    private val loadingHelper: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Taken from the "id" extra, 0 if absent, and sent with every submit.
     */
    private var entityId:Int =0

    /**
     * Only REQUEST_CONTENT_EDIT carries the edited text. Every other request code goes to
     * fileView. An OK result with no data empties the field.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CONTENT_EDIT) {
            val content = data?.getStringExtra("EDIT_RESULT") ?: ""
            if (resultCode == RESULT_OK) binding.subtitleText.setText(content)
        } else {
            binding.fileView.handleActivityResult(data, requestCode, resultCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.setContentView<FileToolbarBinding>(
            this,
            Layouts.activity_order_system_add_process
        )
        binding.lifecycleOwner = this
        bindListeners()
        entityId=intent.getIntExtra("id",0)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun bindListeners() {
        binding.subtitleText.setOnClickListener { onEditContentClicked(it) }
        binding.titleText.setOnClickListener { onSubmitClicked(it) }
    }

    private fun onEditContentClicked(view: View) {
        openContentEditor()
    }

    private fun openContentEditor() {
        val content = binding.subtitleText.text.toString()
        Router.Builder()
            .setBundle(
                Bundle().apply {
                    putString("EDIT_CONTENT", content)
                    putString("TITLE", "进程内容")
                    putString("HINT", "请输入进程内容...")
                }
            )
            .setUrl("endorse/editContent")
            .setRequestCode(REQUEST_CONTENT_EDIT)
            .setContext(this)
            .navigate()
    }

    private fun onSubmitClicked(view: View) {
        val contentCore = binding.subtitleText.text.toString().trim()
        // The text is trimmed, so whitespace-only input counts as empty.
        if (contentCore.isEmpty()) {
            DialogUtils.showWarningOkDialog(this, "请输入进程内容", false)
            return
        }
        // The dialog stays up across upload and submit; it closes in onAddResult, on upload
        // failure, or when upload data is missing.
        loadingHelper.show()
        val files = binding.fileView.originFileList
        // With no attached files the upload step is skipped and an empty list is sent.
        if (files.isNullOrEmpty()) {
            viewModel?.submitProcess(entityId, contentCore, mutableListOf())
        } else {
            viewModel?.uploadFiles(binding.fileView.uploadFile)
        }
    }

    fun onAddResult(result: Resource<Boolean>) {
        loadingHelper.dismiss()
        if (result.isSuccess) {
            DialogUtils.showWarningDialogCancelable(
                this,
                "添加成功",
                "确定",
                false,
                false
            ) { di, _ ->
                di.dismiss()
                // RESULT_OK is set only after the user confirms the success dialog.
                setResult(RESULT_OK)
                finish()
            }
        } else {
            DialogUtils.showWarningOkDialog(this, result.message, false)
        }
    }

    fun onUploadResult(result: Resource<List<FileUploadResult>>) {
        // Content is read again here, so the text present when the upload finishes is what gets
        // submitted.
        val contentCore = binding.subtitleText.text.toString().trim()
        if (result.isSuccess) {
            // A success result with null data closes the dialog and returns without submitting.
            viewModel?.submitProcess(entityId, contentCore, result.data ?: run { loadingHelper.dismiss(); return })
        } else {
            loadingHelper.dismiss()
            DialogUtils.showWarningOkDialog(this, result.message, false)
        }
    }

    override fun getViewModelClass(): Class<OrderAddProcessViewModel> =
        OrderAddProcessViewModel::class.java

    companion object {
        /**
         * Separates content-editor results from those handed to fileView.
         */
        private const val REQUEST_CONTENT_EDIT = 10101
    }
}
