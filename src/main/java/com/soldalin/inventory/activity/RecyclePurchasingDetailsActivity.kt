/*
 * Shows a recycle purchase order's line items, lets the user attach serial numbers to them by scan
 * gun, bus events or a serial edit popup, and submits the collected serials. onCreate registers on
 * the event bus, reads the order id from the intent and asks the view model for the detail, whose
 * result refills beanList and the header. Each incoming serial passes local checks in addSerial or
 * onSerialScanned, then checkSerialRepeat asks the view model, and applyRepeatResult either
 * replaces the serial being edited in the popup or appends it to selectedBean. selectedBean,
 * editingBean, selectedIndex and seriesPopup together decide where a checked serial lands.
 */
package com.soldalin.inventory.activity

import inventory.adapter.RecyclePurchasingAdapter
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.bus.MainThreadBus
import app.bus.Message2
import com.ch999.soldalin.base.util.LifecycleBusProvider
import com.google.gson.Gson
import com.soldalin.inventory.bean.PrinterResultBean
import com.soldalin.inventory.bean.RecycleImeiRepeatData
import com.soldalin.inventory.bean.RecyclePurchasingBean
import com.soldalin.inventory.bean.RecyclePurchasingData
import com.soldalin.inventory.bean.ScanListBean
import com.soldalin.inventory.uitl.ScanGunKeyEventHelper
import app.binding4.ToolbarRecyclerBinding
import dialog.DefaultDialogHelper
import com.squareup.otto.Subscribe
import com.alibaba.fastjson.JSONArray as JsonArray
import com.alibaba.fastjson.JSONObject as JsonObject
import kotlinx.coroutines.launch
import app.util4.PageRouter
import app.inventory.ui.SeriesNumberDialog
import inventory.menu.PrinterSelector
import res.ViewIds
import router.Router
import scan.ScanDataManager
import scan.ScanDispatcher
import scan.ScanSoundUtil
import ui.spans.RichTextBuilder
import app.permission.StatusBarHelper
import app.util6.orDefaultIfEmpty
import app.res3.ToastHelper
import app.inventory.viewmodel.RecyclePurchasingDetailsViewModel

class RecyclePurchasingDetailsActivity : BaseScanGunActivity<RecyclePurchasingDetailsViewModel>() {

    private companion object {
        /**
         * Bus code whose content is forwarded into the open serial popup.
         */
        private const val SCAN_POP_FUNCTION_CODE = 40006
        /**
         * Dispatched on the bus after a successful submission, just before the activity finishes.
         */
        private const val RESULT_POP_FUNCTION_CODE = 40005
    }

    private lateinit var binding: ToolbarRecyclerBinding

    /**
     * Starts as the "id" intent extra and is overwritten with the loaded detail's orderId; sent as
     * purchaseId on submit.
     */
    private var orderId: String = ""
    /**
     * Empty until bindDetail runs; used for the repetition check and sent as both areaId and
     * selectedAreaId.
     */
    private var areaId: String = ""

    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place and followed by
     * notifyDataSetChanged.
     */
    private val beanList = mutableListOf<RecyclePurchasingBean>()

    /**
     * The item callback passes a bean and an index inside that bean's seriesList to the edit
     * popup.
     */
    private val adapter by lazy {
        RecyclePurchasingAdapter(beanList) { bean, index ->
            openSerialEditor(bean, index)
        }
    }

    /**
     * Choosing a printer calls submitPrintRequest with that client; its area id is set in
     * bindDetail.
     */
    private val printerHelper by lazy {
        PrinterSelector(this) { client ->
            submitPrintRequest(client)
        }
    }

    /**
     * Bean that newly checked serials are appended to; while null every scan is rejected with an
     * error toast.
     */
    private var selectedBean: RecyclePurchasingBean? = null

    // 扫码定位上下文（展开详情弹层时有值）
    private var editingBean: RecyclePurchasingBean? = null
    /**
     * Position inside editingBean's seriesList that a confirmed scan replaces; -1 when no popup is
     * open.
     */
    private var selectedIndex: Int = -1
    private var seriesPopup: SeriesNumberDialog? = null
    /**
     * True while the scan list opened by startSerialScan is up; passed to each ScanDispatcher
     * error and used by refreshScanDialog to choose between updating that list and playing a
     * sound.
     */
    private var isScanning = false

    override fun getViewModelClass(): Class<RecyclePurchasingDetailsViewModel> =
        RecyclePurchasingDetailsViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registration is tied to this activity's lifecycle so onPostEvent receives Message2
        // events.
        LifecycleBusProvider(this).register()
        // Creates the static scan helper only when none exists yet; otherwise the existing one is
        // reused.
        initScanGun()
        readIntentId()
        initRecycler()
        bindListeners()
        observeViewModel()
        // readIntentId must run before this so the request carries the intent id.
        viewModel?.loadPurchasingDetail(orderId)
    }

    @Subscribe
    fun onPostEvent(event: Message2) {
        when (event.code) {
            // Content of this code is treated like a scan-gun read and checked against the
            // selected bean.
            10001 -> {
                addSerial(event.content)
            }

            SCAN_POP_FUNCTION_CODE -> {
                // Ignored when no popup is open.
                seriesPopup?.setContent(event.content)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning to this screen ends scanning mode, so later errors and refreshes behave as for
        // the scan gun.
        isScanning = false
    }

    override fun onScanSuccess(barcode: String) {
        super.onScanSuccess(barcode)
        addSerial(barcode)
    }

    private fun initScanGun() {
        if (BaseScanGunActivity.scanHelper == null) {
            BaseScanGunActivity.scanHelper = ScanGunKeyEventHelper(this)
        }
    }

    private fun observeViewModel() {
        viewModel?.detailLiveData?.observe(this) {
            it.onSuccess {
                bindDetail(it)
            }.onFailure {
                DefaultDialogHelper.showDialogWithTwoButtons(
                    activity = this,
                    message = it.message
                )
            }
        }
        viewModel?.resultLiveData?.observe(this) {
            it.onSuccess {
                val bundle = Bundle()
                // The whole result is serialized with Gson and passed under "data" to the receipt
                // route.
                bundle.putString("data", Gson().toJson(it))
                Router.Builder()
                    .path("app/warehouseReceipt")
                    .extras(bundle)
                    .from(this)
                    .go()
                MainThreadBus.getInstance()
                    .dispatch(Message2(RESULT_POP_FUNCTION_CODE))
                finish()
            }.onFailure {
                DefaultDialogHelper.showDialogWithTwoButtons(
                    activity = this,
                    message = it.message
                )
            }
        }
    }

    private fun readIntentId() {
        orderId = intent?.getStringExtra("id") ?: ""
    }

    private fun initRecycler() {
        // Base status bar handling is turned off and the line view is sized to the status bar
        // height instead.
        statusBarEnabled = false
        StatusBarHelper.applyStatusBarInset(this, 0, null, false)
        binding.line.layoutParams.height = StatusBarHelper.getStatusBarHeight(context)
        binding.tab.apply {
            layoutManager = LinearLayoutManager(this@RecyclePurchasingDetailsActivity)
            setAdapter(this@RecyclePurchasingDetailsActivity.adapter)
        }
    }

    private fun bindDetail(data: RecyclePurchasingData) {
        // The footer button is made visible here, once a detail has loaded.
        binding.category.visibility = View.VISIBLE
        areaId = data.areaId.orEmpty()
        orderId = data.orderId.orEmpty()
        printerHelper.setAreaId(areaId)
        bindHeader(data)
        // A null list from the server leaves the list empty.
        beanList.apply {
            clear()
            data.list?.let { addAll(it) }
        }
        adapter.notifyDataSetChanged()
    }

    private fun bindHeader(data: RecyclePurchasingData) {
        // A newline is added only after a non-empty region, so a missing region leaves just the
        // small label.
        binding.title.text = RichTextBuilder {
            appendText(data.region.orEmpty())
            if (!data.region.isNullOrEmpty()) {
                appendText("\n")
            }
            appendSpan("入库地区", AbsoluteSizeSpan(12, true))
        }
        // orderDesc in small text, then title, then channel, each separated only when the part
        // before it is non-empty.
        binding.uniqueId.text = RichTextBuilder {
            appendSpan(data.orderDesc.orEmpty(), AbsoluteSizeSpan(12, true))
            if (!data.orderDesc.isNullOrEmpty()) {
                appendText("\n")
            }
            appendText(data.title.orEmpty())
            if (!data.title.isNullOrEmpty()) {
                appendText("\n")
            }
            appendText(data.channel.orEmpty())
        }
    }

    private fun bindListeners() {
        binding.category.setOnClickListener {
            showPrintConfirm()
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val bean = beanList.getOrNull(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                ViewIds.scanButton -> {
                    // The scan button forces selection (true) before opening the scan list; row
                    // taps pass false and toggle.
                    selectItem(position, true)
                    startSerialScan(bean)
                }

                ViewIds.selectArea, ViewIds.itemLayout -> {
                    selectItem(position, false)
                }
            }
        }
    }

    private fun showPrintConfirm() {
        // Serials are counted across all beans; with none entered a toast asks for serials and no
        // dialog appears.
        val totalImeiCount = beanList.sumOf { it.seriesList.size }
        if (totalImeiCount == 0) {
            ToastHelper.show("请先录入系列号")
            return
        }
        // Both buttons submit: cancel submits with no client, ok goes through the printer picker
        // whose callback submits with the chosen client.
        DefaultDialogHelper.showConfirm(
            activity = this,
            title = "",
            message = "是否进行标签打印？",
            cancelText = "不打印",
            cancelListener = { submitPrintRequest(null) },
            okText = "打印",
            okListener = { printerHelper.showPrinters() }
        )
    }

    private fun submitPrintRequest(client: PrinterResultBean.ClientBean? = null) {
        val products = JsonArray().apply {
            beanList.forEach { bean ->
                val serialList = bean.seriesList
                // Beans without serials are left out of the payload.
                if (serialList.isNullOrEmpty()) return@forEach
                val product = JsonObject().apply {
                    put("ppid", bean.skuId)
                    put("purchaseDetailId", bean.detailId)
                    put("isMobile", true)
                    // counts equals the number of entries in imeiList.
                    put("counts", serialList.size)
                    put("imeiList", JsonArray().apply {
                        serialList.forEach { serial ->
                            add(JsonObject().apply {
                                put("imei", serial)
                            })
                        }
                    })
                }
                add(product)
            }
        }
        // Example: beans A (2 serials), B (none), C (1) give [A, C], which is sent as [C, A].
        products.reverse()
        val param = JsonObject().apply {
            put("product", products)
            put("areaId", areaId)
            put("selectedAreaId", areaId)
            put("purchaseId", orderId)
        }
        // clientId and newFlag are only added when a printer was chosen.
        client?.let {
            param.put("clientId", it.clientId)
            param.put("newFlag", it.newFlag)
        }
        viewModel?.submitPurchasingResult(param)
    }

    /**
     * At most one bean stays selected: with true the target is selected, with false it toggles,
     * and all others are cleared; e.g. tapping an already selected row with false deselects it and
     * selectedBean becomes null.
     */
    private fun selectItem(selectedIndex: Int, isSelected: Boolean) {
        beanList.forEachIndexed { i, bean ->
            if (i == selectedIndex) {
                bean.isSelected = isSelected || !bean.isSelected
            } else {
                bean.isSelected = false
            }
        }
        selectedBean = beanList.getOrNull(selectedIndex)?.takeIf {
            it.isSelected
        }
        adapter.notifyDataSetChanged()
    }

    private fun startSerialScan(bean: RecyclePurchasingBean) {
        // Set directly so serials from the scan list go to this bean whatever selectItem left.
        selectedBean = bean
        // Existing serials become ScanListBean entries so the scan list shows them.
        val data = mutableListOf<ScanListBean>().apply {
            addAll(bean.seriesList.map {
                ScanListBean("", 1, it, true).apply {
                    elteViaNum = 1
                    imeiList.add(it)
                }
            })
        }
        isScanning = true
        // The last argument is remaining capacity, e.g. unCount 3 with 1 serial gives 2.
        ScanDataManager.openElteVia(
            this,
            data,
            bean.unCount - data.size
        )
    }

    private fun addSerial(serial: String) {
        // Cheap local checks run before the network check: no selection, full bean, duplicate in
        // any bean.
        val bean = selectedBean ?: run {
            ScanDispatcher.showErrorToast(this, "请先选择需要入库的序列号商品", isScanning)
            return
        }
        // e.g. unCount 5 with 5 serials gives 0 and the serial is rejected.
        val surplusNum = bean.unCount - bean.seriesList.size
        if (surplusNum <= 0) {
            ScanDispatcher.showErrorToast(this, "超过待入库数量，此商品待入库数量为${bean.unCount}", isScanning)
            return
        }
        if (beanList.any { it.seriesList.contains(serial) }) {
            ScanDispatcher.showErrorToast(this, "序列号重复扫描", isScanning)
            return
        }
        checkSerialRepeat(bean.skuId.orEmpty(), serial)
    }

    /**
     * 录入序列号
     */
    private fun onSerialScanned(serial: String) {
        // Only duplicates are checked here, not capacity, because the value replaces an existing
        // serial.
        val bean = editingBean ?: return
        if (beanList.any { it.seriesList.contains(serial) }) {
            ScanDispatcher.showErrorToast(this, "序列号已存在", isScanning)
            return
        }
        checkSerialRepeat(bean.skuId.orEmpty(), serial)
    }

    private fun openSerialEditor(bean: RecyclePurchasingBean, index: Int) {
        // An index outside the bean's seriesList returns without opening the popup.
        val serial = bean.seriesList.getOrNull(index) ?: return
        editingBean = bean
        selectedIndex = index
        val popup = SeriesNumberDialog(this, serial)
        // Only scanned values are checked and stored; otherwise the popup is dismissed with
        // nothing changed.
        popup.setOnConfirmListener { value, isScan ->
            if (!isScan) {
                seriesPopup?.dismiss2()
            } else {
                onSerialScanned(value)
            }
        }
        popup.setOnScanClickListener {
            PageRouter.openUrl(popup.context, "inventoryScanNew?showResult=false&businessCode=2")
        }
        seriesPopup = popup
        popup.show()
        // Dismissal clears the editing context, so later checked serials go to selectedBean
        // instead of replacing one.
        seriesPopup?.setOnDismissCallback {
            editingBean = null
            selectedIndex = -1
            seriesPopup = null
        }
    }

    private fun checkSerialRepeat(skuId: String, serial: String) {
        // lifecycleScope cancels the request when the activity is destroyed and resumes on the
        // main thread.
        lifecycleScope.launch {
            val vm = viewModel ?: return@launch
            val result = vm.checkRecycleImeiRepetition(areaId, skuId, serial)
            result.onSuccess {
                applyRepeatResult(it)
            }.onFailure {
                ScanDispatcher.showErrorDialog(
                    this@RecyclePurchasingDetailsActivity,
                    it.message.orDefaultIfEmpty("查询失败"),
                    isScanning
                )
            }
        }
    }

    private fun applyRepeatResult(list: List<RecycleImeiRepeatData>) {
        // An empty reply is reported as not found.
        if (list.isEmpty()) {
            ScanDispatcher.showErrorToast(this, "未找到该系列号", isScanning)
            return
        }
        // The first entry not already in stock with a non-empty imei is accepted; otherwise the
        // first in-stock imei is reported, or not found.
        val data = list.firstOrNull { !it.exist && !it.imei.isNullOrEmpty() }
        if (data == null) {
            val existData = list.firstOrNull { it.exist && !it.imei.isNullOrEmpty() }
            val msg = if (existData != null) {
                "库存中已存在相同的序列号：${existData.imei.orEmpty()}"
            } else {
                "未找到该系列号"
            }
            ScanDispatcher.showErrorToast(this, msg, isScanning)
            return
        }
        // With the popup open and an editing bean, the serial at selectedIndex is replaced, the
        // popup closes and a sound plays; selectedBean is left untouched.
        val popup = seriesPopup
        if (popup != null) {
            editingBean?.let {
                it.seriesList?.set(selectedIndex, data.imei.orEmpty())
                adapter.notifyDataSetChanged()
                popup.dismiss2()
                ScanSoundUtil.playScanSound(context, true)
                return
            }
        }
        val bean = selectedBean ?: return
        // Capacity and duplicates are checked again because two requests for the same bean or
        // serial can both pass the checks in addSerial before either reply arrives.
        if (bean.unCount - bean.seriesList.size <= 0) {
            ScanDispatcher.showErrorToast(this, "超过待入库数量，此商品待入库数量为${bean.unCount}", isScanning)
            return
        }
        if (beanList.any { it.seriesList.contains(data.imei.orEmpty()) }) {
            ScanDispatcher.showErrorToast(this, "序列号重复扫描", isScanning)
            return
        }
        // The stored value is the imei from the reply, not the raw scanned text.
        bean.seriesList?.add(data.imei.orEmpty())
        adapter.notifyDataSetChanged()
        refreshScanDialog()
    }

    private fun refreshScanDialog() {
        val bean = selectedBean ?: return
        val data = mutableListOf<ScanListBean>().apply {
            addAll(bean.seriesList.map {
                ScanListBean("", 1, it, true).apply {
                    elteViaNum = 1
                    imeiList.add(it)
                }
            })
        }
        // While the scan list is open, its entries and remaining count are refreshed; otherwise
        // only the success sound plays.
        if (isScanning) {
            ScanDataManager.updateElteViaList(data, bean.unCount - data.size)
        } else {
            ScanSoundUtil.playScanSound(this, true)
        }
    }


}
