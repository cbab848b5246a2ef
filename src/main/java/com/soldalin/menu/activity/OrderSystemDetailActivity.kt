/*
 * Shows the details of one work order, whose id comes from the intent, and refills the screen
 * whenever a loadDetail result reaches handleDetailData. onCreate binds the layout with the view
 * model as presenter, registers on the main-thread bus, reads the id in initViews and starts
 * loading work order types and platforms. onResume requests the detail on every resume, including
 * the first. onActionResult reloads the detail after a successful action, and handleDetailData
 * dismisses the shared loading dialog on every result.
 */
package com.soldalin.menu.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.base.mvp.BaseViewModelActivity
import app.binding6.OrderDetailBinding
import app.bus.MainThreadBus
import com.blankj.utilcode.util.SizeUtils
import com.ch999.View.ImageGalleryActivity
import com.ch999.soldalin.base.bean.AdjunctUploadFileBean
import com.ch999.soldalin.base.vew.widget.amfile.AMFileView
import com.soldalin.menu.bean.OrderSystemDetailData
import app.common.mvvm.Resource
import app.ordersystem.OrderSystemDetailViewModel
import app.resources.ids.Layouts
import app.resources.ids.ResColor
import app.ui4.DialogUtils
import app.ui4.LoadingDialog
import app.util5.ColorUtils

class OrderSystemDetailActivity : BaseViewModelActivity<OrderSystemDetailViewModel>() {

    private var _binding: OrderDetailBinding? = null
    val binding: OrderDetailBinding
        get() = _binding!!
    val loadingDialog15 by lazy { LoadingDialog(this) }
    private var orderId: String = ""
    /**
     * onActivityResult reloads only for results with this request code and RESULT_OK.
     */
    val requestCode: Int = 10010

    override fun getViewModelClass(): Class<OrderSystemDetailViewModel> = OrderSystemDetailViewModel::class.java

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // onResume also runs after the return, so a successful result leads to two loadDetail
        // calls.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            loadingDialog15.show()
            viewModel?.loadDetail(orderId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.setContentView(this, Layouts.activityOrderSystemDetail)
        binding.setLifecycleOwner(this)
        binding.presenter = viewModel
        MainThreadBus.getInstance().register(this)
        initViews()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        MainThreadBus.getInstance().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        viewModel?.loadDetail(orderId)
    }

    fun initViews() {
        // A missing id becomes an empty string, so the title shows empty brackets and loadDetail
        // receives "".
        orderId = intent.getStringExtra("id") ?: ""
        binding.toolbar.setCenterTitle("工单详情[$orderId]")

        // 为footerLayout添加底部margin 10dp
        val footerParams = binding.footerLayout.layoutParams as LinearLayout.LayoutParams
        footerParams.bottomMargin = SizeUtils.dp2px(10.0f)

        binding.fileView.setAdapterEditMode(true)
        binding.fileView.setEnableEdit(false)
        binding.fileView.setOnVideoClickListener(object : AMFileView.OnVideoClickListener {
            override fun onFileClick(fid: String, videoUrl: String) {
                // An empty video url is ignored; otherwise the gallery opens with only that url.
                if (!(videoUrl ?: "").isEmpty()) {
                    ImageGalleryActivity.launchSimple(
                        this@OrderSystemDetailActivity,
                        null,
                        3,
                        0,
                        videoUrl
                    )
                }
            }
        })
    }

    fun loadData() {
        // Not dismissed here; handleDetailData dismisses it when a detail result arrives.
        loadingDialog15.show()
        viewModel?.loadWorkOrderType()
        viewModel?.loadPlatforms()
    }

    fun onActionResult(result: Resource<Any>) {
        // On success the dialog stays up until the reloaded detail reaches handleDetailData.
        if (result.isSuccess) {
            viewModel?.loadDetail(orderId)
        } else {
            loadingDialog15.dismiss()
            DialogUtils.showWarningOkDialog(this, result.message, false)
        }
    }

    fun handleDetailData(data: Resource<OrderSystemDetailData>) {
        loadingDialog15.dismiss()
        if (data.isSuccess) {
            if (data.data != null) {
                data.data!!.workOrderLogs?.let {
                    for (entity in it) {
                        val time: String? = entity.createTime
                        if (time != null && time.isNotEmpty()) {
                            // Keeps characters from index 2 onward, so a 19-character time becomes
                            // 17 characters; the log objects are changed in place before stepView
                            // gets them.
                            val splitDate = time.substring(2, time.length)
                            entity.createTime = splitDate
                        }
                    }

                    binding.stepView.setGrayModel(true)
                    binding.stepView.setDataList(it)
                    // A rename from a log step shows the loading dialog and passes the file id as
                    // a string together with its name.
                    binding.stepView.setEditCallBackListener { file: AdjunctUploadFileBean ->
                        loadingDialog15.show()
                        viewModel?.renameFile(file.id.toString(), file.fileName)
                    }
                }
                val operations = data.data!!.appOperations
                // Only an operation with type 7 sets the status text; with none, statusText keeps
                // its previous value.
                val operation35 = operations?.firstOrNull { operation -> operation.operationType == 7 }
                if(operation35 != null){
                    binding.statusText.text = operation35.operationTypeName
                }
                binding.hiddenView.visibility = View.GONE

                // 处理附件文件
                val attachments = data.data!!.attachments
                // Null and empty lists both hide the section, and setData is called only when
                // there are attachments.
                if (attachments.isNullOrEmpty()) {
                    binding.attachmentLayout.visibility = View.GONE
                } else {
                    binding.attachmentLayout.visibility = View.VISIBLE
                    binding.fileView.setData(data.data!!.attachments)
                }
                // Admins always see ch999NameView; other users see it only when ch999Name is
                // non-empty.
                if(!data.data!!.isAdmin){
                    val bool: String? = data.data!!.ch999Name
                    if(bool.isNullOrEmpty()){
                        binding.ch999NameView.visibility = View.GONE
                    }else{
                        binding.ch999NameView.visibility = View.VISIBLE
                    }
                }else{
                    binding.ch999NameView.visibility = View.VISIBLE
                }
                // The operation area is hidden when appOperations is null or empty.
                if (operations == null || operations.isEmpty()) {
                    binding.operationLayout.visibility = View.GONE
                } else {
                    binding.operationLayout.visibility = View.VISIBLE
                }
                // Each optional field below hides its row when its name is null or empty.
                if (data.data!!.problemTypeName.isNullOrEmpty()) {
                    binding.problemTypeView.visibility = View.GONE
                } else {
                    binding.problemTypeView.visibility =  View.VISIBLE
                }
                if (data.data!!.platformName.isNullOrEmpty()) {
                    binding.platformView.visibility = View.GONE
                } else {
                    binding.platformView.visibility = View.VISIBLE
                }
                if (data.data!!.problemVerificationName.isNullOrEmpty()) {
                    binding.problemVerificationView.visibility = View.GONE
                } else {
                    binding.problemVerificationView.visibility = View.VISIBLE
                }
                if (data.data!!.processLabelName.isNullOrEmpty()) {
                    binding.processLabelView.visibility = View.GONE
                } else {
                    binding.processLabelView.visibility =  View.VISIBLE
                }
            }

            // Runs even when data.data is null; priorityLevel 0 picks the high colors, and any
            // other value, null included, picks the normal ones.
            binding.actionButton.setBackgroundColor(
                ColorUtils.getColor(
                    if (data?.data?.priorityLevel == 0) ResColor.priorityHigh else ResColor.priorityNormal
                )
            )
            binding.actionButton.setTextColor(ColorUtils.getColor(if (data?.data?.priorityLevel == 0) ResColor.textHigh else ResColor.textNormal))
        } else {
            // On failure only the message is shown, and the views keep their previous content.
            DialogUtils.showWarningOkDialog(this, data.message, false)
        }
    }
}
