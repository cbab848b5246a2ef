/*
 * Lets the user enter remarks and optionally attach files for one work-order operation, then
 * submits them through OrderDealViewModel. The work order id and operation type are read from the
 * intent in onCreate and reused by buildParams at submit time. A tap on titleText shows the
 * loading dialog and either submits at once or uploads the files first. The upload outcome goes to
 * handleUploadResult, which submits, and the save outcome goes to handleSaveResult, which finishes
 * on success.
 */
package com.soldalin.menu.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.mvp.BaseViewModelActivity
import app.binding6.FileEditBinding
import app.bus.MainThreadBus
import com.ch999.upload.library.FileUploadResult
import com.alibaba.fastjson.JSONObject as JsonObject
import app.common.mvvm.Resource
import app.ordersystem.OrderDealViewModel
import app.resources.ids.Layouts
import app.ui4.DialogUtils
import app.ui4.LoadingDialog

class OrderSystemDealActivity : BaseViewModelActivity<OrderDealViewModel>() {

    private var _binding: FileEditBinding? = null
    /**
     * Throws once onDestroy has cleared _binding.
     */
    val binding: FileEditBinding
        get() = _binding!!
    val loadingDialog14 by lazy { LoadingDialog(this) }
    private var workOrderId: Int = 0
    /**
     * This is -1 when the intent has no operationType; only 0, 2 and 3 make valueText visible.
     */
    private var operationType: Int = -1

    override fun getViewModelClass(): Class<OrderDealViewModel> = OrderDealViewModel::class.java

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the file view, whatever the request code.
        binding.fileView.handleActivityResult(data, requestCode, resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.setContentView(this, Layouts.activityOrderSystemDeal)
        binding.setLifecycleOwner(this)
        MainThreadBus.getInstance().register(this)
        bindListeners()

        workOrderId = intent.getIntExtra("id", 0)
        operationType = intent.getIntExtra("operationType", -1)
        binding.toolbar.setCenterTitle(intent.getStringExtra("title") ?: "受理")

        binding.valueText.visibility = if (operationType == 0 || operationType == 2 || operationType == 3) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        MainThreadBus.getInstance().unregister(this)
    }

    fun bindListeners() {
        binding.titleText.setOnClickListener { view -> onSubmitClick(view) }
    }

    private fun onSubmitClick(view: View?) {
        loadingDialog14.show()
        val files = binding.fileView.originFileList
        // A null or empty selection skips the upload step and submits an empty file list.
        if (files == null || files.isEmpty()) {
            viewModel?.submitDeal(buildParams(arrayListOf()))
        } else {
            viewModel?.uploadFiles(binding.fileView.uploadFile)
        }
    }

    fun handleUploadResult(result: Resource<List<FileUploadResult>>) {
        if (result.isSuccess) {
            viewModel?.submitDeal((buildParams(result.data ?: arrayListOf())))
        } else {
            // The loading dialog is dismissed here only on failure; on success it stays up until
            // handleSaveResult.
            loadingDialog14.dismiss()
            DialogUtils.showWarningOkDialog(this, result.message, false)
        }
    }

    fun handleSaveResult(result: Resource<String>) {
        loadingDialog14.dismiss()
        if (result.isSuccess) {
            DialogUtils.showWarningDialogCancelable(
                this,
                "操作成功",
                "确定",
                false,
                false
            ) { dialog, which -> finishWithResult(dialog, which) }
        } else {
            DialogUtils.showWarningOkDialog(this, result.message, false)
        }
    }

    /**
     * Remarks are trimmed, so whitespace-only input is sent as an empty string; workOrderId is 0
     * and operationType is -1 when the intent lacked them.
     */
    fun buildParams(files: List<FileUploadResult>): JsonObject {
        val params = JsonObject()
        params.put("workOrderId", workOrderId)
        params.put("remarks", binding.inputText.text.toString().trim())
        params.put("files", files)
        params.put("operationType", operationType)
        return params
    }

    private fun finishWithResult(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // RESULT_OK tells an activity that started this one for a result that the operation was
        // saved.
        setResult(RESULT_OK)
        finish()
    }
}
