/*
 * Shows one transfer order's goods for shipping out (type 1) or receiving (type 2), lets the user
 * check units off by scanning, and submits the checked counts. loadDetail asks the ViewModel for
 * the order, and the transferDetailResult observer stores it in transferData. Scans arrive from
 * the scan gun, from bus codes 10001/10006 or from the server lookup in scanResult, and go through
 * onBarcodeScanned or handleScanResult into addScannedGoods. That method moves one unit from
 * unCheckNum to chekNum in the shared goodsList. submit then checks that nothing is left unchecked
 * and sends every item's chekNum. scanMode, set by startScan and cleared in onResume, decides
 * whether progress is pushed to the external scan page or only signalled with a sound.
 */
package com.soldalin.inventory.funcmodule.transfer.view.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.transfer.TransferDetailAdapter
import app.bus.MainThreadBus
import app.bus.Message2
import app.ui2.ColorUtils2
import com.blankj.utilcode.util.KeyboardUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.soldalin.inventory.activity.BaseScanGunActivity
import com.soldalin.inventory.bean.ScanData
import com.soldalin.inventory.bean.ScanListBean
import com.soldalin.inventory.bean.TransferScanResultBean
import com.soldalin.inventory.bean.TransferScanResultData
import com.soldalin.inventory.funcmodule.transfer.model.TransferDetailData
import com.soldalin.inventory.funcmodule.transfer.model.TransferDetailGoodsData
import com.soldalin.inventory.printexpress.model.data.SubmitExpressTypeData
import com.soldalin.inventory.uitl.ScanGunKeyEventHelper
import app.binding4.TransferListBinding
import app.dialog5.DialogUtils
import app.util5.DialogUtils as DialogHelper
import statistics.albedor.PageTracker
import res.ColorIds
import res.LayoutIds
import scan.ScanDataManager
import scan.ScanDispatcher
import scan.ScanSoundUtil
import app.permission.FullScreenAdapter
import com.squareup.otto.Subscribe
import inventory.transfer.TransferViewModel
import app.ui4.LoadingDialog
import app.ui4.ToastHelper

class TransferDetailActivity : BaseScanGunActivity<TransferViewModel>() {
    /**
     * When the extra is missing, type falls back to 1. It selects the title, the tracking path,
     * the express view and the one-key button, and it decides whether a mobile item may take a
     * scan with a different mkcId.
     */
    val type by lazy { intent?.getIntExtra("type", 1) ?: 1 } // 1 - 调拨发货, 2 - 调拨收货
    /**
     * orderId is used for the detail request, one-key receive and submit, while scanCode sends
     * transferData.orderId from the loaded order instead.
     */
    private val orderId by lazy { intent?.getStringExtra("orderId") ?: "" }
    /**
     * Without an extra this falls back to the current area's code, or an empty string when there
     * is no area.
     */
    private val areaCode by lazy { intent?.getStringExtra("areaCode") ?: AreaBean.getArea()?.code.orEmpty() }
    // View binding object
    private var binding: TransferListBinding? = null

    /**
     * Only the detail observer sets this. While it is null, every scan reports that all goods are
     * checked, because the remaining total comes out as 0.
     */
    private var transferData: TransferDetailData? = null
    /**
     * Passed to every error dialog. In addScannedGoods it chooses between pushing lists to
     * ScanDataManager and playing a sound.
     */
    private var scanMode = false
    private var onlyUnchecked = false
    /**
     * Only pull-to-refresh sets this, so the detail observer ends the refresh animation only for
     * refresh-triggered loads.
     */
    private var refreshing = false

    /**
     * Loading dialog that the loadingState observer shows and dismisses.
     */
    private val printer: LoadingDialog by lazy { LoadingDialog(this) }

    private val adapter: TransferDetailAdapter by lazy { TransferDetailAdapter(this) }

    /**
     * Both lists are cleared and rebuilt by rebuildScanLists before each use, so their contents
     * are only valid right after that call.
     */
    private val checkedList: MutableList<ScanListBean> by lazy { mutableListOf() }
    private val uncheckedList: MutableList<ScanListBean> by lazy { mutableListOf() }

    /**
     * Starts with useExpress false until the transfer view reports a selection. submit demands an
     * express number only when useExpress is true.
     */
    private var expressData: SubmitExpressTypeData? = SubmitExpressTypeData().also {
        it.useExpress = false
    }

    /**
     * Order matters here: the binding must exist before initViews and the listeners touch it, and
     * the observers are attached before the first load.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransferListBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        FullScreenAdapter.applyStatusBarStyle(this, ColorUtils2.getColor(ColorIds.colorPrimary), false)
        initViews()
        bindListeners()
        observeViewModel()
        loadDetail()
        initScanGun()
        // Register event bus
        MainThreadBus.getInstance().register(this)
        // Register keyboard show/hide callback
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            if (height == 0) {
                // Keyboard is hidden, show the filter layout again
                binding!!.toolbar.postDelayed({
                    // A keyboard height of 0 means the keyboard has closed, so after 100 ms the
                    // filter layout comes back and the whole list is redrawn.
                    binding!!.filterLayout.visibility = View.VISIBLE
                    // Refresh list data
                    adapter.notifyDataSetChanged()
                }, 100)
            } else {
                // Keyboard is shown, hide the filter layout
                if (binding!!.filterLayout.visibility == View.VISIBLE) {
                    binding!!.filterLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The static scan helper is released only when this activity created it, so a helper owned by
     * another screen stays registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        MainThreadBus.getInstance().unregister(this)
        KeyboardUtils.fixSoftInputLeaks(window)
        if (ownsScanGun) {
            if (scanHelper != null) {
                scanHelper!!.unregister()
                scanHelper = null
            }
        }
    }

    /**
     * Code 10001 carries a raw barcode and 10006 a resolved scan result. A 10006 payload of any
     * other type is ignored.
     */
    @Subscribe
    fun onPostEvent(postEvent: Message2) {
        when (postEvent.code) {
            // 外部扫码提交数据
            10001 -> onBarcodeScanned(postEvent.content)
            10006 -> {
                val scanResult = postEvent.payload as? TransferScanResultBean ?: return
                handleScanResult(scanResult)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the scan result page ends scan mode, so later scans play a sound
        // instead of pushing lists.
        scanMode = false
        PageTracker.trackActivity(this, if (type == 1) "app/native/transferOutDetail/1" else "app/native/transferOutDetail/2", "orderId")
    }

    override fun getViewModelClass() = TransferViewModel::class.java

    private fun initViews() {
        // The express and print view is shown only when shipping.
        binding!!.transferView.visibility = if (type == 1) View.VISIBLE else View.GONE
        binding!!.toolbar.setCenterTitle(if (type == 1) "调拨发货" else "调拨收货")
        binding!!.recyclerView.adapter = adapter
        adapter.setEmptyView(LayoutIds.emptyView)
    }

    /**
     * True only when this instance created the shared static scan helper, which tells onDestroy
     * whether to release it.
     */
    private var ownsScanGun = false

    private fun initScanGun() {
        // A new helper is created only when none exists yet, so several screens can share one.
        if (BaseScanGunActivity.scanHelper == null) {
            ownsScanGun = true
            BaseScanGunActivity.scanHelper = ScanGunKeyEventHelper(this)
        }
        // The registered listener ignores every state change.
        scanHelper?.addStateChangeListener(object : ScanGunKeyEventHelper.StateChangeListener {
            override fun onStateChanged(state: Int) {}
        })
    }

    /**
     * A scan-gun barcode takes the same path as a bus code 10001.
     */
    override fun onScanSuccess(barcode: String) {
        super.onScanSuccess(barcode)
        onBarcodeScanned(barcode)
    }

    private fun bindListeners() {
        // A pull-to-refresh reloads without the loading dialog, since the refresh header already
        // shows progress.
        binding!!.refreshLayout.setOnRefreshListener { _ ->
            refreshing = true
            loadDetail(false)
        }
        binding!!.transferView.setResultListener {
            expressData = it
        }
        // This button opens the external scan page, and resetButton below runs submit.
        binding!!.saveButton.setOnClickListener {
            startScan()
        }
        // Besides recolouring the switch, this toggles the list between all goods and only those
        // with unchecked units.
        binding!!.switchButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding!!.switchButton.setBackColorRes(ColorIds.colorPrimary)
            } else {
                binding!!.switchButton.setBackColorRes(ColorIds.basecolor_FEB900)
            }
            onlyUnchecked = isChecked
            refreshGoodsList()
        }
        binding!!.resetButton.setOnClickListener {
            submit()
        }
        binding!!.submitButton.setOnClickListener {
            confirmOneKeyDialog()
        }
        // When the filter is on, the list is filtered again after 300 ms so that items reaching
        // zero unchecked units drop out, and the keyboard is closed.
        adapter.listener = (object : TransferDetailAdapter.OnGoodsChangedListener {
            override fun onGoodsChanged(data: TransferDetailGoodsData) {
                // Delayed refresh of the filtered list
                binding!!.toolbar.postDelayed({
                    // 选择完成后刷新数据
                    if (onlyUnchecked) {
                        adapter.setList(transferData?.goodsList?.filter { it.unCheckNum > 0 } ?: mutableListOf())
                        KeyboardUtils.hideSoftInput(this@TransferDetailActivity)
                    }
                }, 300)
            }
        })
    }

    private fun observeViewModel() {
        viewModel?.let { vm ->
            vm.loadingState.observe(this) { isLoading ->
                if (isLoading) DialogHelper.show(printer) else DialogHelper.dismiss(printer)
            }

            // On success, each item's unCheckNum is reset to number parsed as an Int, or 0 when
            // number is null or not numeric, while chekNum keeps what the server sent. A reload
            // therefore replaces transferData and drops any split copies added locally.
            vm.transferDetailResult.observe(this) { result ->
                // 成功并填充新数据
                result.getOrNull()?.let {
                    it.goodsList?.forEach { d ->
                        d.unCheckNum = d.number?.toIntOrNull() ?: 0
                    }
                    transferData = it
                    binding!!.nameText.text = "调拨地区：${transferData?.outRegion} → ${transferData?.toRegion}"
                    binding!!.codeText.text = "单据号：${transferData?.orderId}"
                    binding!!.countText.text = it.title ?: ""
                    adapter.setList(it.goodsList ?: mutableListOf())
                    // The one-key receive button shows only for type 2 with showOnceReceiveButton
                    // true. For type 1 it stays hidden whatever the flag says.
                    binding!!.submitButton.isVisible = !(type == 1 || !it.showOnceReceiveButton)
                }
                // 失败
                result.exceptionOrNull()?.let {
                    showError(it)
                }
                // 结束下拉刷新
                if (refreshing) {
                    refreshing = false
                    binding!!.refreshLayout.finishRefresh()
                }
            }

            // This delivers the server lookup for barcodes that matched no item locally, and its
            // errors use the scan error dialog so scan mode is respected.
            vm.scanResult.observe(this){ result ->
                result.getOrNull()?.let {
                    handleScanResult(it)
                }
                result.exceptionOrNull()?.let {
                    ScanDispatcher.showErrorDialog(this, it.message ?: "请求失败", scanMode)
                }
            }

            // On success it shows the message, broadcasts code 10030 and closes the screen. The
            // same path handles both submit and one-key receive results.
            vm.messageResult.observe(this) { result ->
                result.getOrNull()?.let {
                    ToastHelper.showToast(it)
                    MainThreadBus.getInstance().dispatch(Message2(10030))
                    finish()
                }
                result.exceptionOrNull()?.let {
                    showError(it)
                }
            }
        }
    }

    private fun loadDetail(
        hasLoading: Boolean = true
    ) {
        // The request carries the order id, area code and transfer type, and hasLoading controls
        // the loading dialog.
        viewModel?.loadTransferDetail(hasLoading, JsonObject().also { j ->
            j.addProperty("id", orderId)
            j.addProperty("areaId", areaCode)
            j.addProperty("transferType", type)
        })
    }

    private fun showError(e: Throwable) {
        DialogUtils.showSimpleConfirmDialog(
            this,
            e.message ?: "请求失败", false
        )
    }

    private fun confirmOneKeyDialog() {
        // Only the confirm button sends the request, a fastjson object holding transferId =
        // orderId.
        DialogUtils.showHtmlTwoButtonDialog(this, "提示", "确定要一键收货吗?", "确定", "取消", false, DialogInterface.OnClickListener { di, _ ->
            di.dismiss()
            val e = com.alibaba.fastjson.JSONObject().also {
                it.put("transferId", orderId)
            }
            viewModel?.oneKeyReceive(e)
        }, DialogInterface.OnClickListener { di, _ ->
            di.dismiss()
        })
    }

    private fun refreshGoodsList() {
        if (onlyUnchecked) {
            // The filtered view is a new list, while the unfiltered one is the same goodsList
            // instance that scans change in place.
            adapter.setList(transferData?.goodsList?.filter { it.unCheckNum > 0 } ?: mutableListOf())
        } else {
            adapter.setList(transferData?.goodsList ?: mutableListOf())
        }
    }

    // 冲突检测、选择、刷新列表、同步
    private fun addScannedGoods(data: TransferDetailGoodsData) {
        // An item with no unchecked units left cannot take another scan.
        if (data.unCheckNum < 1) {
            ScanDispatcher.showErrorDialog(this, "该商品已添加", scanMode)
            return
        }
        // One unit moves per scan: 3 unchecked / 0 checked becomes 2 / 1.
        data.chekNum += 1
        data.unCheckNum -= 1
        refreshGoodsList()
        // In scan mode the external page receives freshly rebuilt lists. Otherwise success is
        // signalled only by a sound.
        if (scanMode) {
            rebuildScanLists()
            ScanDataManager.updateScanLists(
                uncheckedList
                .map { ScanData(it.id, it.number, it.name, true) },
                checkedList
                .map { ScanData(it.id, it.number, it.name, true) })
        } else {
            ScanSoundUtil.play(context, true)
        }
    }

    private fun onBarcodeScanned(value: String) {
        // 第一步：检测是否完成调拨（所有必需商品数量已达标）
        val totalRemaining = transferData?.goodsList?.fold(0) { sum, g -> sum + g.unCheckNum }?: 0
        if (totalRemaining == 0) {
            ScanDispatcher.showErrorDialog(this, "所有商品已核对完成", scanMode)
            return
        }
        // The first item with units left that matches locally is checked off at once. Otherwise
        // the server resolves the barcode and answers through scanResult.
        val match = transferData?.goodsList?.find { it.unCheckNum > 0 && value.matchesGoods(it) }
        if (match == null) { // 扫码未识别到相应商品
            viewModel?.scanCode(areaCode, transferData?.orderId ?: "", value)
        } else {
            addScannedGoods(match)
        }
    }

    private fun startScan() {
        scanMode = true
        // Open the scan result page with the current scan lists
        rebuildScanLists()
        ScanDataManager.openScanResult(
            context,
            uncheckedList.map { ScanData(it.id, it.number, it.name, true) },
            checkedList.map { ScanData(it.id, it.number, it.name, true) },
        )
    }

    /**
     * Candidates are limited to items that still have unchecked units.
     */
    private fun handleScanResult(scanResult: TransferScanResultBean) {
        val filteredGoods = transferData?.goodsList?.filter { it.unCheckNum > 0 }
        val matchedGoodsList = if (scanResult.isMobile) {
            // A phone already checked under the same mkcId or IMEI is refused, which stops one
            // device from counting twice.
            val alreadyScanned = transferData?.goodsList?.find { item ->
                item.chekNum > 0 && (scanResult.mkcId == item.mkcId?.value || scanResult.imei == item.serialId?.value)
            }
            if (alreadyScanned != null) {
                ScanDispatcher.showErrorDialog(context, "未找到该商品或已添加", scanMode)
                return
            }
            filteredGoods?.filter {
                // A mobile candidate needs a non-empty ppid equal to its contrastId.
                !scanResult.ppid.isNullOrEmpty() && scanResult.ppid == it.contrastId
            }?.takeIf { it.isNotEmpty() } ?: run {
                ScanDispatcher.showErrorDialog(context, "未找到该商品或已添加", scanMode)
                return
            }
        } else {
            // Sample products match only on a non-empty displayNo and other goods only on a
            // non-empty ppid, and each kind is kept apart from the other.
            if (scanResult.sampleProduct == 1) {
                filteredGoods?.filter {
                    it.sampleProduct == 1 && !scanResult.displayNo.isNullOrEmpty() && scanResult.displayNo == it.displayNo?.value
                }
            } else {
                filteredGoods?.filter {
                    it.sampleProduct != 1 && !scanResult.ppid.isNullOrEmpty() && scanResult.ppid == it.contrastId
                }
            }
        }
        if (matchedGoodsList.isNullOrEmpty()) {
            ScanDispatcher.showErrorDialog(context, "未找到该商品或已添加", scanMode)
            return
        }
        if (scanResult.isMobile) {
            // An item already bound to the scanned mkcId is preferred over any other candidate.
            val preciseMatch = matchedGoodsList.find { scanResult.mkcId == it.mkcId?.value }
            if (preciseMatch != null) {
                addScannedGoods(preciseMatch)
                return
            }
            // No exact mkcId match
            if (type == 1) { // delivery
                // Only shipping may assign the scanned device to another candidate with the same
                // ppid. Receiving rejects it.
                val firstMatchedItem = matchedGoodsList.first()
                // With a single unit left, the item itself takes the scanned mkcId and IMEI and is
                // checked off.
                if (firstMatchedItem.unCheckNum == 1) {
                    val scannedMkcId = scanResult.mkcId
                    if (scannedMkcId != null && scannedMkcId.isNotEmpty()) {
                        firstMatchedItem.mkcId?.value = scannedMkcId
                    }
                    val scannedImei = scanResult.imei
                    if (scannedImei != null && scannedImei.isNotEmpty()) {
                        firstMatchedItem.serialId?.value = scannedImei
                    }
                } else {
                    // Split the scanned unit off into a deep copy of the item
                    val splitItem = Gson().fromJson(Gson().toJson(firstMatchedItem), TransferDetailGoodsData::class.java).apply {
                        val scannedMkcId = scanResult.mkcId
                        if (scannedMkcId != null && scannedMkcId.isNotEmpty()) {
                            mkcId?.value = scannedMkcId
                        }
                        val scannedImei = scanResult.imei
                        if (scannedImei != null && scannedImei.isNotEmpty()) {
                            serialId?.value = scannedImei
                        }
                        // The Gson round trip makes a deep copy, so setting the identifiers on the
                        // copy leaves the original's objects unchanged.
                        unCheckNum = 1
                        chekNum = 0
                    }
                    // The copy carries the scanned identifiers and takes one unchecked unit from
                    // the original, which keeps its own identifiers. The copy then goes through
                    // addScannedGoods.
                    transferData?.goodsList?.add(splitItem)
                    // An original with 3 unchecked units drops to 2, and the copy goes from 1/0 to
                    // 0/1 in addScannedGoods.
                    firstMatchedItem.unCheckNum -= 1
                    addScannedGoods(splitItem)
                    return
                }
                addScannedGoods(firstMatchedItem)
            } else {
                ScanDispatcher.showErrorDialog(context, "未找到该商品或已添加", scanMode)
            }
        } else {
            // The final pick uses the same key that built the candidate list, displayNo for
            // samples and ppid for other goods.
            val generalMatch = if (scanResult.sampleProduct == 1) {
                matchedGoodsList.find { scanResult.displayNo == it.displayNo?.value }
            } else {
                matchedGoodsList.find { scanResult.ppid == it.contrastId }
            }
            if (generalMatch != null) {
                addScannedGoods(generalMatch)
            } else {
                ScanDispatcher.showErrorDialog(context, "未找到该商品或已添加", scanMode)
            }
        }
    }

    private fun submit() {
        var unscanned = 0
        var total = 0
        val glist = transferData?.goodsList
        glist?.forEach {
            unscanned += it.unCheckNum
            total += it.number?.toIntOrNull() ?: 0
        }
        // When nothing is scanned yet, for example 5 unchecked of 5, the user is asked to scan
        // first. An empty list also gives 0 == 0 and lands here.
        if (unscanned == total) {
            DialogUtils.showWarningMessage(context, "请先扫描商品")
            return
        }
        // Any unit still unchecked blocks submission.
        if (unscanned > 0) {
            DialogUtils.showWarningMessage(context, "还有商品未扫描")
            return
        }

        // An express number is required only when shipping, with express chosen and the express
        // section visible.
        if (type == 1 && expressData?.useExpress == true && binding!!.transferView.isExpressVisible()) {
            if (expressData?.address?.expressNo.isNullOrEmpty()) {
                DialogUtils.showWarningMessage(context, "请填写快递单号")
                return
            }
        }

        // Each goods entry, split copies included, becomes one record with its checked count, and
        // missing identifiers are sent as empty strings.
        val mappedCollected = (glist?.map {
            TransferScanResultData(it.chekNum, it.isMobile, it.mkcId?.value ?: "", it.contrastId, it.name ?: "", it.displayNo?.value ?: "", it.detailId ?: "")
        } ?: mutableListOf()) as MutableList<TransferScanResultData>

        viewModel?.submitTransfer(areaCode, orderId, mappedCollected, expressData, binding!!.transferView.submitPrintTypeData)
    }

    private fun String.matchesGoods(g: TransferDetailGoodsData): Boolean {
        // A non-mobile sample item matches only its displayNo. Anything else matches on barcode,
        // mkcId or serial, and non-mobile goods also match on contrastId.
        if (!g.isMobile && g.sampleProduct == 1) {
            return this == g.displayNo?.value
        }
        return this == g.barCode?.value || this == g.mkcId?.value || this == g.serialId?.value || (!g.isMobile && this == g.contrastId)
    }

    /**
     * Each goods entry gives one unchecked and one checked record keyed by contrastId, so split
     * copies appear as separate rows, and rows with a count of 0 are dropped.
     */
    private fun rebuildScanLists() {
        uncheckedList.clear()
        checkedList.clear()
        val checkedTmp = mutableListOf<ScanListBean>()
        val uncheckedTmp = mutableListOf<ScanListBean>()
        transferData?.goodsList?.forEach {
            checkedTmp.add(ScanListBean(it.contrastId, it.chekNum, it.name))
            uncheckedTmp.add(ScanListBean(it.contrastId, it.unCheckNum, it.name))
        }
        uncheckedList.addAll(uncheckedTmp.filter { it.number > 0 })
        checkedList.addAll(checkedTmp.filter { it.number > 0 })
    }
}
