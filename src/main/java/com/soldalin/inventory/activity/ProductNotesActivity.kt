/*
 * Shows one stock item's details in a list header and its log entries below, and lets the user add
 * a log entry. onCreate inflates the layout, sets up the list and listeners, then reads the item
 * id and type from the intent and loads data through getLogInfo. getLogInfo fills the header and
 * replaces the list contents. Adding a log goes from the search popup's listener to a confirm
 * dialog, then to addProcessLog. addProcessLog posts to one of two view model calls, chosen by
 * notesType, and reloads the log when it succeeds.
 */
package com.soldalin.inventory.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.soldalin.inventory.bean.ProductNotesData
import com.soldalin.inventory.bean.ProductNotesLogData
import app.binding4.DetailFormBinding
import app.binding4.FrameListBinding
import res.AnimIds
import res.ViewIds
import inventory.adapter.ProductNotesLogAdapter
import app.inventory.viewmodel.ProductNotesViewModel
import app.inventory.ui.SearchPopup
import app.util4.PermissionHelper
import app.util4.PageRouter
import app.ui4.DialogUtils
import kotlinx.coroutines.launch

class ProductNotesActivity : SoldalinBaseActivity() {
    private val viewModel: ProductNotesViewModel by viewModels()
    /**
     * Backing list for the adapter. It is cleared and refilled on each load, and a click position
     * indexes it to find the entry's user.
     */
    private val logs: MutableList<ProductNotesLogData> = mutableListOf()
    private val adapter by lazy {
        ProductNotesLogAdapter()
    }
    private val headerBinding by lazy {
        DetailFormBinding.inflate(LayoutInflater.from(context))
    }
    private val presenter by lazy {
        SearchPopup(this)
    }
    private var _binding: FrameListBinding? = null
    /**
     * _binding is set in onCreate, so reading binding before that throws because of the
     * force-unwrap.
     */
    private val binding: FrameListBinding
        get() = _binding!!
    private var mkcId:String? = ""//大件 小件都是用mkcId
    /**
     * Starts at 1, but readIntentData always overwrites it and falls back to 0 when the extra is
     * absent, so a missing extra takes the non-1 paths.
     */
    private var notesType: Int = 1

    /**
     * The loading indicator is optional so that addProcessLog can reuse the one it already shows.
     * Loading is hidden before either outcome, and a failure only shows a warning, leaving the
     * displayed data as it was.
     */
    fun getLogInfo(isShowLoading: Boolean = true) {
        lifecycleScope.launch {
            if (isShowLoading) {
                showLoading()
            }
            // A null id is sent as an empty string.
            val result = viewModel.getProductNotesLog(mkcId ?: "", notesType)
            hideLoading()
            result.onSuccess {
                showProductDataView(it)
            }
            result.onFailure {
                DialogUtils.showWarningOkDialog(context, it.message, false)
            }
        }
    }

    private fun addProcessLog(log: String) {
        lifecycleScope.launch {
            val params: MutableMap<String, Any?> = mutableMapOf()
            params["comment"] = log
            showLoading()
            // Type 1 sends the id under productBigStockId to the big-item call. Any other type
            // sends it under mkcId to the other call.
            val result = if (notesType == 1) {
                params["productBigStockId"] = mkcId
                viewModel.addBigProductNotesLog(params)
            } else {
                params["mkcId"] = mkcId
                viewModel.addRecyclerProductNotesLog(params)
            }
            // Loading is not hidden here. The reload, run without its own indicator, hides the one
            // shown above when it finishes.
            result.onSuccess {
                DialogUtils.showTipSafely(context, "提交成功")
                presenter.clearInput()
                getLogInfo(false)
            }
            // Only the failure path hides loading itself, since no reload follows.
            result.onFailure {
                hideLoading()
                DialogUtils.showWarningOkDialog(context, it.message, false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        statusBarEnabled = false
        super.onCreate(savedInstanceState)
        _binding = FrameListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        overridePendingTransition(AnimIds.slide_up_in, AnimIds.slide_down_out)
        setupRecyclerView()
        bindListeners()
        // Runs last because getLogInfo fills the header and the adapter prepared by the calls
        // above.
        readIntentData()
    }

    override fun finish() {
        super.finish()
        // Hides the keyboard and then replaces the exit transition with the slide-down animation.
        KeyboardUtils.hideSoftInput(this)
        //退出动画 //界面消失，上一个界面回来
        overridePendingTransition(0, AnimIds.slide_down_out)
    }

    private fun readIntentData() {
        mkcId = intent.getStringExtra("mkcId")//大件 小件都是用mkcId
        notesType = intent.getIntExtra("notesType", 0) //大件是 1
        getLogInfo()
    }

    private fun bindListeners() {
        binding.image.setOnClickListener {
            onBackClick(it)
        }

        headerBinding.textView1.setOnClickListener {
            onSaveClick(it)
        }

        adapter.apply {
            addChildClickViewIds(ViewIds.logUserView)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    ViewIds.logUserView -> {
                        PageRouter.openUrl(
                            this@ProductNotesActivity.context,
                            "app/contactDetail?Ch999ID=${logs[position].inUserId}"
                        )
                    }
                }
            }
        }
        // Blank input (null, empty or whitespace) only shows a toast. Anything else goes to the
        // confirm dialog.
        presenter.setOnSearchListener { keyword ->
            if (keyword.isNullOrBlank()) {
                PermissionHelper.showToast(this, "请输入日志内容")
            } else {
                showAddLogDialog(keyword)
            }
        }
    }

    private fun showAddLogDialog(keyword: String) {
        // The popup is toggled before the dialog opens. Cancel toggles it again, while confirm
        // leaves it as is, and its input is cleared only after a successful add.
        presenter.toggle()
        val dialog = DialogUtils.showHtmlConfirmDialog(
            context,
            "提示",
            "是否确认添加日志",
            "取消",
            "添加",
            false,
            { dialog, which -> onCancelAddLog(dialog, which) },
            { dialog, which -> onConfirmAddLog(keyword, dialog, which) },
        ).dialog

        // Dims what is behind the dialog to 70%. FLAG_DIM_BEHIND is needed for dimAmount to take
        // effect.
        dialog.window?.let { dialogWindow ->
            val layoutParams = dialogWindow.attributes
            layoutParams.dimAmount = 0.7f
            dialogWindow.attributes = layoutParams
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    private fun onConfirmAddLog(keyword: String, dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        addProcessLog(keyword)
    }

    private fun onCancelAddLog(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        presenter.toggle()
    }

    private fun onSaveClick(view: View) {
        presenter.toggle()
    }


    private fun onBackClick(view: View) {
        finish()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Keeps the header shown even when the log list is empty.
        adapter.headerWithEmptyEnable = true
        val params = binding.layout.layoutParams as FrameLayout.LayoutParams
        // 顶部留出屏幕高度 17% 的边距
        params.topMargin = (resources.displayMetrics.heightPixels * 0.17).toInt()
        binding.layout.layoutParams = params
    }

    private fun showProductDataView(data: ProductNotesData) {
        headerBinding.apply {
            SpanUtils.with(textView7)
                .append("商品："
                )
                .append(valueOrDash(data.productName))
                .setForegroundColor(ColorUtils.string2Int("#333333"))
                .create()
            textView8.text = "编号：${valueOrDash(data.mkcId)}"
            textView12.text = "入库：${valueOrDash(data.inStockUserName)}"

            textView3.text = "渠道：${valueOrDash(data.inSourceName)}"

            textView5.text = "创建：${valueOrDash(data.createTime)}"
            textView6.text = "录入：${valueOrDash(data.inStockTime)}"

            textView4.text = "成本：${valueOrDash(data.inPrice)}"

            textView9.text = "调价：${valueOrDash(data.modifyPrice)}"
            textView10.text = "统计成本：${valueOrDash(data.statisticsPrice)}"
            textView11.text = "供应商调价：${valueOrDash(data.inSourceModifyPrice)}"
            textView2.text = "考核成本：${valueOrDash(data.examinePrice)}"
        }
        // Each reload after adding a log calls this again, and this check keeps the header from
        // being added twice.
        if (!adapter.hasHeaderLayout()) {
            adapter.setHeaderView(headerBinding.root)
        }
        logs.clear()
        // Null logs leave the list empty instead of keeping the previous entries.
        data.logs?.let {
            logs.addAll(it)
        }
        adapter.setList(logs)
    }

    /**
     * Null, empty and whitespace-only values all show as "--".
     */
    private fun valueOrDash(value: String?): String = if (value.isNullOrBlank()) "--" else value

}
