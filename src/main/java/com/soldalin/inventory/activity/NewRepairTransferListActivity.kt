/*
 * Shows a paged list of repair transfer records for one area, and gathers scanned repair orders
 * into an in-memory batch that is later handed to a detail screen. onCreate reads the transfer
 * type, builds the list, binds listeners and requests page one. List and detail results arrive
 * through the loadTransferList and loadTransferDetail overrides. Scans come in through
 * onScanSuccess or as bus messages, and both go to handleCode. The scanned batch drives the
 * subtitle counter, the back-press guard and the JSON sent to the detail screen, and it is cleared
 * only when that screen returns RESULT_OK.
 */
package com.soldalin.inventory.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding4.RefreshToolbarBinding
import app.inventory.scan.RepairTransferBaseActivity
import app.inventory.viewmodel.RepairTransferViewModel
import app.common.mvvm.Resource
import app.bus.Message2
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.soldalin.base.util.LifecycleBusProvider
import com.ch999.lib.view.emptyview.JiujiEmptyView
import com.soldalin.inventory.bean.RepairTransferDetailBean
import com.soldalin.inventory.bean.RepairTransferListBean
import com.soldalin.inventory.bean.ScanData
import inventory.adapter.RepairTransferListAdapter
import json.JsonUtils
import scan.ScanDataManager
import scan.ScanDispatcher
import scan.ScanSoundUtil
import statistics.albedor.PageTracker
import dialog.DefaultDialogHelper
import com.squareup.otto.Subscribe

/**
 * 维修单列表页
 */
class NewRepairTransferListActivity : RepairTransferBaseActivity() {

    /**
     * RESULT_LIST_TO_SCAN is used both as a request code in onActivityResult and as the bus
     * message code in onPostEvent. TYPE_OUT is also the default when the intent has no type.
     */
    companion object {
        const val EXTRA_AREA = "Area"
        const val EXTRA_TYPE = "type"

        const val RESULT_LIST_TO_SCAN = 10001
        const val RESULT_DETAIL_TO_NEXT = 10002

        const val TYPE_OUT = 1
    }

    private var binding: RefreshToolbarBinding? = null
    /**
     * Throws if used before onCreate inflates the binding.
     */
    private val getBinding get() = binding!!

    /**
     * Any value other than TYPE_OUT counts as transfer-in, which changes the title, the adapter
     * mode and the tracked page path.
     */
    private var transferType = TYPE_OUT
    /**
     * Read once when the activity is constructed; it may be null, and its code is then passed as
     * null with every list request.
     */
    private val area = AreaBean.getArea()
    private var adapter: RepairTransferListAdapter? = null
    /**
     * The adapter is given this same list instance, so changes made here appear after
     * notifyDataSetChanged.
     */
    private val records = mutableListOf<RepairTransferListBean>()
    /**
     * The scanned batch, newest first, with no two entries sharing an imei.
     */
    private val scannedItems = mutableListOf<RepairTransferDetailBean>()
    /**
     * The next page to request. It is reset to 1 on refresh and advanced only after a non-empty
     * page arrives.
     */
    private var pageIndex = 1
    private var isRefresh = true
    /**
     * When true, new scans update the open scan-result list instead of playing a sound.
     */
    private var printAfterScan = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RefreshToolbarBinding.inflate(layoutInflater)
        setContentView(getBinding.root)
        LifecycleBusProvider(this).register()
        // Must run before setupRecyclerView, which reads transferType for the title and the
        // adapter mode.
        readIntent()
        setupRecyclerView()
        bindListeners()
        loadData(true)
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the scan-result screen switches back to sound feedback.
        printAfterScan = false
        PageTracker.trackActivity(this, if (transferType == 1) "app/native/newRepairTransfer/1" else "app/native/newRepairTransfer/2")
    }

    override fun getViewModelClass(): Class<RepairTransferViewModel> = RepairTransferViewModel::class.java

    override fun loadTransferList(result: Resource<PagingBean<RepairTransferListBean>>) {
        // Both indicators are stopped, whichever one started the request and whether or not it
        // failed.
        getBinding.refreshLayout.finishRefresh()
        getBinding.refreshLayout.finishLoadMore()

        // On failure the current records stay as they are.
        if (!result.isSuccess) {
            result.showMessage(context)
            updateEmptyView()
            return
        }

        if (isRefresh) {
            records.clear()
        }

        // Example: a refresh sets pageIndex to 1. A non-empty first page raises it to 2, so
        // load-more asks for page 2. An empty page leaves it unchanged, so the next load-more asks
        // for the same page again.
        result.data?.records?.takeIf { it.isNotEmpty() }?.let {
            pageIndex++
            records.addAll(it)
        }
        adapter?.notifyDataSetChanged()
        updateEmptyView()
    }

    override fun loadTransferDetail(result: Resource<RepairTransferDetailBean>) {
        if (!result.isSuccess) {
            ScanDispatcher.showErrorDialog(this, result.message, printAfterScan)
            return
        }

        result.data?.let { item ->
            if (scannedItems.indexOfFirst { it.imei == item.imei } != -1) {
                ScanDispatcher.showErrorDialog(this, "该维修单已扫描", printAfterScan)
                return
            }
            // Inserting at the front puts the newest scan first in the batch and in the printed
            // list.
            scannedItems.add(0, item)
            updateScanCount()
            if (printAfterScan) {
                updateScannedPrintData()
            } else {
                ScanSoundUtil.play(context, true)
            }
        }
    }

    override fun confirmTransfer(result: Resource<String>) {
    }

    override fun onScanSuccess(barcode: String) {
        super.onScanSuccess(barcode)
        handleCode(barcode)
    }

    private fun handleCode(code: String) {
        // A null view model drops the code without any message.
        viewModel?.operateTransfer(this, code, transferType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled returns are ignored, so backing out of the detail screen keeps the batch.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            RESULT_LIST_TO_SCAN -> openDetailPage()
            // After a completed detail submission, a fresh batch starts: scroll to the top, clear
            // the scans, hide the counter and reload page 1.
            RESULT_DETAIL_TO_NEXT -> {
                getBinding.recyclerView.scrollToPosition(0)
                scannedItems.clear()
                updateScanCount()
                loadData(true)
            }
        }
    }

    @Subscribe
    fun onPostEvent(postEvent: Message2) {
        // Bus messages with this code are handled like a scanned barcode. Delivery depends on the
        // bus registration made in onCreate.
        if (postEvent.code == RESULT_LIST_TO_SCAN.toInt()) {
            handleCode(postEvent.content)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && scannedItems.isNotEmpty()) {
            showExitDialog()
            // Returns without calling super, so the activity stays open until the dialog's choice.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun loadData(refresh: Boolean) {
        isRefresh = refresh
        if (refresh) {
            pageIndex = 1
        }
        viewModel?.loadTransferList(context!!, pageIndex, transferType, area?.code)
    }

    private fun bindListeners() {
        getBinding.toolBar.getRightImageButton()?.setOnClickListener { printScannedItems() }
        getBinding.toolBar.getLeftImageButton()?.setOnClickListener { onBackClick() }
        getBinding.titleText.setOnClickListener { onConfirmClick() }
        getBinding.refreshLayout.setOnRefreshListener { loadData(true) }
        getBinding.refreshLayout.setOnLoadMoreListener { loadData(false) }
    }

    private fun setupRecyclerView() {
        getBinding.toolBar.getCenterTextView().text = if (transferType == TYPE_OUT) "维修单转出" else "维修单转入"
        adapter = RepairTransferListAdapter(isOut = transferType == TYPE_OUT, list = records)
        getBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        getBinding.recyclerView.adapter = adapter
        adapter?.setList(records)
    }

    private fun readIntent() {
        transferType = intent?.getIntExtra(EXTRA_TYPE, TYPE_OUT) ?: TYPE_OUT
    }

    private fun updateScanCount() {
        getBinding.subtitleText.text = "已扫描：${scannedItems.size}件"
        // Example: after three scans the subtitle reads "已扫描：3件"; with no scans the area is
        // hidden.
        getBinding.contentLayout.visibility = if (scannedItems.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun printScannedItems() {
        // Later scans refresh the open result list until the next onResume.
        printAfterScan = true
        ScanDataManager.openScanResultOnly(context, buildScanDataList())
    }

    private fun updateScannedPrintData() {
        ScanDataManager.updateScanList(buildScanDataList())
    }

    /**
     * Each item becomes a ScanData with its id, -1 and a two-line label of product name, colour
     * and repair order number, in batch order.
     */
    private fun buildScanDataList(): MutableList<ScanData> =
        scannedItems.map { item ->
            ScanData(
                item.id,
                -1,
                "${item.productName} ${item.productColor}\n维修单号：${item.id}",
                true
            )
        } as MutableList<ScanData>

    private fun onBackClick() {
        if (scannedItems.isNotEmpty()) {
            showExitDialog()
        } else {
            finish()
        }
    }

    private fun onConfirmClick() {
        openDetailPage()
    }

    private fun openDetailPage() {
        if (scannedItems.isEmpty()) {
            return
        }
        val intent = Intent(context, RepairTransferDetailActivity::class.java)
        intent.putExtra("isOut", transferType == TYPE_OUT)
        intent.putExtra(EXTRA_AREA, area)
        // The whole batch is sent as JSON. With this request code, a RESULT_OK reply resets the
        // batch here.
        intent.putExtra("Data", JsonUtils.toJson(scannedItems))
        startActivityForResult(intent, RESULT_DETAIL_TO_NEXT)
    }

    private fun updateEmptyView() {
        if (records.isEmpty()) {
            // Removing first keeps a single empty view, since this runs after every load.
            adapter?.removeEmptyView()
            adapter?.setEmptyView(JiujiEmptyView(this))
        }
    }

    private fun showExitDialog() {
        // Cancel does nothing. Only the exit button finishes the activity, which discards the
        // batch.
        DefaultDialogHelper.showConfirm(
            this,
            "提示",
            "退出后未提交的扫描记录将会丢失，是否确认退出？",
            "取消",
            null,
            "退出",
            { finish() }
        )
    }
}
