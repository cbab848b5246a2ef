/*
 * Shows the repair orders handed over from the list screen and submits them as one transfer.
 * onCreate runs initViews, which reads the direction flag, the order JSON and the source area from
 * the intent extras and lays out the panels for that direction. In the outgoing direction the user
 * must first pick a destination through the change-area page, whose result arrives in
 * onActivityResult and fills toArea; submit will not proceed until then. confirmTransfer shows the
 * submit outcome and, on success, returns RESULT_OK once its dialog is dismissed.
 */
package com.soldalin.inventory.activity

import inventory.adapter.RepairTransferDetailAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.inventory.scan.RepairTransferBaseActivity
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.PagingBean
import com.soldalin.inventory.bean.RepairTransferDetailBean
import com.soldalin.inventory.bean.RepairTransferListBean
import app.binding4.ActivityListBinding
import app.dialog5.DialogUtils
import json.JsonUtils
import app.common.mvvm.Resource
import res.R
import router.Router
import statistics.albedor.PageTracker
import app.inventory.viewmodel.RepairTransferViewModel

class RepairTransferDetailActivity : RepairTransferBaseActivity() {
    private lateinit var binding: ActivityListBinding                                             // 明细页面布局
    private lateinit var adapter: RepairTransferDetailAdapter                                     // 待提交维修单列表Adapter
    /**
     * Defaults to true when the "isOut" extra is absent; it selects the panel layout, the adapter
     * mode and which view-model call submit makes.
     */
    private var isOut = true                                                                    // 是否是转出
    private val changeAreaRequestCode = 10001                                                 // 切换地区请求code
    private var details: MutableList<RepairTransferDetailBean> = mutableListOf()                // 维修单列表
    private var fromArea: AreaBean.AreaData? = null
    private var toArea: AreaBean.AreaData? = null

    override fun getViewModelClass(): Class<RepairTransferViewModel> {
        return RepairTransferViewModel::class.java
    }

    override fun confirmTransfer(result: Resource<String>) {
        hideLoading()
        // On success the screen closes only when this dialog is dismissed; if no dialog is
        // returned, no listener is attached and the page stays open.
        val warningMessageDialog =
            DialogUtils.tryShowWarningMessage(context, result.message)
        if (result.isSuccess) {
            warningMessageDialog?.dialog?.setOnDismissListener {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun loadTransferList(result: Resource<PagingBean<RepairTransferListBean>>) {

    }

    override fun loadTransferDetail(result: Resource<RepairTransferDetailBean>) {

    }

    fun initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_repair_transfer_detail)
        isOut = intent.getBooleanExtra("isOut", true)
        try {
            // A missing or malformed extra leaves details empty, which hides the total line and
            // shows the adapter's empty view instead of failing the screen.
            intent.getStringExtra("Data")?.let { details.addAll(JsonUtils.parseArray(it, RepairTransferDetailBean::class.java)) }
        } catch (e: Exception) {
            // 解析失败时保持空列表
        }
        fromArea = intent.getSerializableExtra("Area") as AreaBean.AreaData?
        if (isOut) {
            binding.rightPanel.visibility = View.VISIBLE
            binding.iconImage.visibility = View.VISIBLE
            // In the outgoing layout the source area goes into amountText, and codeText is left
            // for the destination chosen later in onActivityResult.
            binding.amountText.text = fromArea?.area

            binding.leftPanel.setOnClickListener {
                val bundle = Bundle()
                bundle.putBoolean("changeAll", false)
                // Asks the area picker for a single area (changeAll false); its answer comes back
                // under changeAreaRequestCode.
                bundle.putInt("type", 3)
                Router.Builder()
                    .url("app/changeArea")
                    .bundle(bundle)
                    .requestCode(changeAreaRequestCode)
                    .from(this@RepairTransferDetailActivity)
                    .go()
            }
        } else {
            binding.rightPanel.visibility = View.GONE
            binding.iconImage.visibility = View.GONE
            binding.codeText.text = fromArea?.area
        }

        // For example, three parsed orders show "合计：3条"; with none the line is hidden.
        binding.remarkText.text = "合计：${details.size}条"
        binding.remarkText.visibility = if (details.isNotEmpty()) View.VISIBLE else View.GONE

        adapter = RepairTransferDetailAdapter(isOut, details)
        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.view_empty, null)
            .apply { findViewById<TextView>(R.id.empty_text).text = "暂无数据" })
        binding.listView.adapter = adapter

        binding.headerText.setOnClickListener {
            submit()
        }
    }

    /** 提交调拨 */
    fun submit() {
        if (isOut) {
            // Only the outgoing direction needs a destination; incoming submissions send just the
            // orders.
            if (toArea == null) {
                DialogUtils.showWarningMessage(this, "请选择转入地区")
                return
            }
            showLoading()
            // The loading indicator shown here is hidden again in confirmTransfer.
            viewModel?.submitTransfer(this, fromArea?.code, toArea?.code, details)
        } else {
            showLoading()
            viewModel?.submitAfterServiceIds(this, details)
        }
    }

    override fun onResume() {
        super.onResume()
        PageTracker.trackActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored, so backing out of the picker keeps
        // any destination chosen earlier.
        if (requestCode == changeAreaRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            toArea = data.getSerializableExtra("areaInfo") as AreaBean.AreaData
            binding.codeText.text = toArea!!.area
        }
    }
}
