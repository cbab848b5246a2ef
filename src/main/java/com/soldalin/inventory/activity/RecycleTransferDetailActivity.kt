/*
 * Drives a barcode-scanning screen for a recycle transfer order that is either shipped (type 1) or
 * received (type 2). The order's goods load into a pending list, and each matched scan moves one
 * item to the front of a scanned list. Two tabs show the two lists, and the second tab's title
 * carries the total scanned quantity. Codes that match neither list go to the view model, and its
 * answer returns through onScanResult or through the bus. batchMode, turned on when the scan
 * result screen opens and off on resume, replaces dialogs and sounds with list updates pushed to
 * ScanDataManager.
 */
package com.soldalin.inventory.activity

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import inventory.adapter.InventoryPagerAdapter
import inventory.adapter.TransferGoodsAdapter
import app.bus.MainThreadBus
import app.bus.Message2
import com.ch999.soldalin.base.bean.AreaBean
import com.soldalin.inventory.R
import com.soldalin.inventory.bean.ScanData
import com.soldalin.inventory.bean.TransferOrderDetailBean
import com.soldalin.inventory.bean.TransferScanResultBean
import com.soldalin.inventory.printexpress.model.data.SubmitExpressTypeData
import app.binding4.ActivityTransferDetailBinding
import app.dialog5.DialogUtils
import app.common.mvvm.Resource
import scan.ScanDataManager
import scan.ScanDispatcher
import scan.ScanSoundUtil
import statistics.albedor.PageTracker
import app.ui4.ToastHelper
import app.inventory.viewmodel.RecycleTransferViewModel
import com.squareup.otto.Subscribe

class RecycleTransferDetailActivity : BaseScanGunActivity<RecycleTransferViewModel>() {

    private var orderType = 1 // 1调拨单 2调拨收货单
    private var orderId: String = ""
    private var areaCode: String = ""
    /**
     * Read once when the activity is constructed and used only when the intent supplies no
     * areaCode.
     */
    private var defaultArea = AreaBean.getArea()

    /**
     * Maps contrastId to number for every loaded goods entry, and is cleared when a
     * pull-to-refresh result arrives.
     */
    private var scannedCounts = mutableMapOf<String, Int>()
    /**
     * Replaced by a fresh copy on each load, so every change must be handed to pendingAdapter
     * through setList.
     */
    var pendingGoods = mutableListOf<TransferOrderDetailBean.Goods>()
    /**
     * Newest scan first; exit confirmation and submission both depend on whether it is empty.
     */
    var scannedGoods = mutableListOf<TransferOrderDetailBean.Goods>()
    private var pendingAdapter: TransferGoodsAdapter? = null
    private var scannedAdapter: TransferGoodsAdapter? = null
    /**
     * True from a pull-to-refresh until the next load result, which then resets scanned state and
     * stops the refresh animation.
     */
    private var refreshing = false
    private var tabTitles: MutableList<String>? = null
    private var pagerAdapter: InventoryPagerAdapter? = null
    private var batchMode = false
    /**
     * Starts with express turned off, so submitOrder skips the express-number check until the
     * transfer view reports another choice.
     */
    private var expressType: SubmitExpressTypeData? = SubmitExpressTypeData().apply { useExpress = false }

    private var binding: ActivityTransferDetailBinding? = null

    override fun getViewModelClass(): Class<RecycleTransferViewModel> {
        return RecycleTransferViewModel::class.java
    }

    /**
     * Bound as the layout's listener. It snapshots both lists as ScanData, opens the scan result
     * screen and sets batchMode, so later matches update that screen instead of showing dialogs
     * here.
     */
    inner class ScanSubmitAction {
        fun onClick(v: View) {
            batchMode = true
            val pending = mutableListOf<ScanData>()
            pendingGoods.forEach {
                pending.add(ScanData(it.contrastId, it.number, it.name, true))
            }
            val scan = mutableListOf<ScanData>()
            scannedGoods.forEach {
                scan.add(ScanData(it.contrastId, it.number, it.name, true))
            }
            ScanDataManager.openScanResult(context, pending, scan)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainThreadBus.getInstance().register(this)
        // Views must exist before readIntentArgs, because it sets the title and visibility through
        // the binding and may finish the activity.
        initViews()
        readIntentArgs()
    }

    private fun initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recycle_transfer_detail)
        binding?.button?.setOnClickListener {
            submitOrder()
        }
        // Keeps the latest express choice for submitOrder to validate and send.
        binding?.transferView?.setResultListener {
            expressType = it
        }
        pagerAdapter = InventoryPagerAdapter()
        binding?.viewPager?.adapter = pagerAdapter
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
        initPagers()
        binding?.toolBar?.leftImageButton?.setOnClickListener {
            if (scannedGoods.size > 0) {
                confirmExit()
            } else {
                finish()
            }
        }
        // Refetches the order; the refreshing flag makes onOrderLoaded drop everything scanned so
        // far.
        binding?.refreshLayout?.setOnRefreshListener {
            refreshing = true
            viewModel?.fetchTransferDetail(orderId, areaCode, orderType)
        }
    }

    override fun onScanSuccess(barcode: String) {
        onCodeScanned(barcode)
    }

    /**
     * Codes are matched against the local lists first, and only unmatched codes reach the server,
     * through a different call for each order type.
     */
    private fun onCodeScanned(code: String) {
        if (!matchScannedCode(code)) {
            if (orderType == 1) {
                viewModel?.validateTransferScanResult(orderId, code)
            } else {
                viewModel?.queryTransferScanResult(orderId, code)
            }
        }
    }

    private fun confirmExit() {
        DialogUtils.showHtmlTwoButtonDialog(context, "提示", "退出后未提交的扫描记录将会丢失，是否确认退出？", "退出", "取消", false,
            { _, i -> finish() },
            null)
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the scan result screen ends batch mode.
        batchMode = false
        PageTracker.trackActivity(this, if (orderType == 1) "app/native/recycleTransferDetail/1" else "app/native/recycleTransferDetail/2", "orderId")
    }

    override fun onDestroy() {
        super.onDestroy()
        MainThreadBus.getInstance().unregister(this)
    }

    /**
     * 点击返回
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // With scanned goods present, back shows the exit confirmation instead of the default key
        // handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK && scannedGoods.isNotEmpty()) {
            confirmExit()
            return false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * 读取传递过来的参数
     */
    private fun readIntentArgs() {
        // Missing extras fall back to empty strings and type 1.
        orderId = intent?.extras?.getString("orderId", "") ?: ""
        areaCode = intent?.extras?.getString("areaCode", "") ?: ""
        orderType = intent?.extras?.getInt("type", 1) ?: 1
        binding?.transferView?.visibility = if (orderType == 1) View.VISIBLE else View.GONE
        binding?.toolBar?.run {
            setCenterTitle(if (orderType == 1) "回收调拨发货" else "回收调拨收货")
        }
        if (areaCode.isEmpty()) {
            // 使用默认地区
            if (null != defaultArea) {
                areaCode = defaultArea?.code!!
            }
        }
        // An empty code here means neither the intent nor the default area gave one, so the screen
        // warns and closes before any fetch.
        if (areaCode.isEmpty()) {
            DialogUtils.showWarningMessage(context, "未选择地区")
            finish()
            return
        }
        // The listener, context and first load are set up only after the area check passes.
        binding?.setListener(ScanSubmitAction())
        viewModel?.setContext(context!!)
        viewModel?.fetchTransferDetail(orderId, areaCode, orderType)
    }

    /**
     * 初始化子页面
     */
    private fun initPagers() {
        // Builds the two pages in a fixed order; index 1 is the scanned tab, whose title other
        // methods rewrite by that index.
        val views = ArrayList<View>()
        tabTitles = ArrayList<String>()

        //未扫描
        var view = RecyclerView(context!!)
        var params = ViewPager.LayoutParams()
        params.width = ViewPager.LayoutParams.MATCH_PARENT
        params.height = ViewPager.LayoutParams.MATCH_PARENT
        view.layoutManager = LinearLayoutManager(context)
        pendingAdapter = TransferGoodsAdapter(this, false, null, pendingGoods)
        pendingAdapter?.editing = true
        view.adapter = pendingAdapter
        var emptyView = LayoutInflater.from(context).inflate(R.layout.empty_layout, null)
        emptyView.findViewById<TextView>(R.id.empty_text).text = "暂无数据"
        emptyView.setBackgroundColor(Color.TRANSPARENT)
        pendingAdapter!!.setEmptyView(emptyView)
        tabTitles?.add("未扫描")
        views.add(view)


        //已扫描
        view = RecyclerView(context!!)
        params = ViewPager.LayoutParams()
        params.width = ViewPager.LayoutParams.MATCH_PARENT
        params.height = ViewPager.LayoutParams.MATCH_PARENT
        view.layoutManager = LinearLayoutManager(context)
        scannedAdapter = TransferGoodsAdapter(this, true, null, scannedGoods)
        scannedAdapter?.editing = true
        view.adapter = scannedAdapter
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_layout, null)
        emptyView.findViewById<TextView>(R.id.empty_text).text = "暂无数据"
        emptyView.setBackgroundColor(Color.TRANSPARENT)
        scannedAdapter!!.setEmptyView(emptyView)
        // Starts at zero; refreshScannedCount rewrites this title after every move.
        tabTitles?.add("已扫描(0)")
        views.add(view)

        pagerAdapter?.setPages(views, tabTitles!!)
    }

    @Subscribe
    fun onPostEvent(event: Message2) {
        // Code 10001 carries a barcode string that takes the same path as a scan-gun read, and
        // 10006 carries a result bean that is matched directly.
        when (event.code) {
            10001 -> onCodeScanned(event.content)
            10006 -> matchScanBean(event.payload as TransferScanResultBean)
        }
    }

    /**
     * On success after a refresh, scanned state is cleared and the first tab shown before the new
     * goods load. toMutableList copies the goods, so removing items locally leaves the bean's list
     * intact. The refresh animation stops whether the load succeeded or failed.
     */
    fun onOrderLoaded(it: Resource<TransferOrderDetailBean>) {
        if (it.isSuccess) {
            if (refreshing) {
                scannedCounts.clear()
                scannedGoods.clear()
                scannedAdapter?.setList(scannedGoods)
                tabTitles?.set(1, "已扫描(0)")
                pagerAdapter?.setTitles(tabTitles!!)
                binding?.viewPager?.setCurrentItem(0, false)
            }
            binding?.setBean(it.data)
            if (null != it.data && null != it.data!!.goodsList) {
                val pendings = it.data!!.goodsList?.toMutableList()
                if (null != pendings) {
                    pendingGoods = pendings
                    pendingAdapter?.setList(pendings)
                    pendings.forEach { g ->
                        scannedCounts.put(g.contrastId, g.number)
                    }
                }
            }
        } else {
            DialogUtils.showWarningMessage(context, it.message)
        }
        if (refreshing) {
            binding?.refreshLayout?.finishRefresh()
            refreshing = false
        }
    }

    /**
     * A successful result with code 2004 goes to the rescan flow, posted in batch mode or shown as
     * a dialog otherwise. Any other success is matched at once, and a failure shows an error that
     * respects batchMode.
     */
    fun onScanResult(data: Resource<TransferScanResultBean>) {
        if (data.isSuccess) {
            if (data.code == 2004) {
                if (batchMode) {
                    ScanDispatcher.postTransferResult(data.message, data.data!!)
                } else {
                    ScanDispatcher.showRescanDialog(context!!, data.message, data.data!!)
                }
            } else {
                matchScanBean(data.data!!)
            }
        } else {
            ScanDispatcher.showErrorDialog(this, data.message, batchMode)
        }
    }

    /**
     * Matches the bean's imei against serialId or its mkcId against mkcId. The loop never breaks,
     * so the last match wins: if items 0 and 2 both match, item 2 moves.
     */
    private fun matchScanBean(bean: TransferScanResultBean) {
        var index = -1
        pendingGoods.forEachIndexed { idx, goods ->
            if (!bean.imei.isNullOrEmpty() && bean.imei == goods.serialId.value) {
                index = idx
            } else if (!bean.mkcId.isNullOrEmpty() && bean.mkcId == goods.mkcId.value) {
                index = idx
            }
        }
        // Not in pending: an mkcId match in the scanned list is reported as already added, and
        // anything else as not found.
        if (index == -1) {
            var scannedIndex = -1
            scannedGoods.forEachIndexed { sidx, g ->
                if (bean.mkcId == g.mkcId.value) {
                    scannedIndex = sidx
                }
            }
            if (scannedIndex == -1) {
                ScanDispatcher.showErrorDialog(context!!, "未找到该商品", batchMode)
            } else {
                ScanDispatcher.showErrorDialog(context!!, "该商品已添加", batchMode)
            }
            return
        }
        moveGoodsToScanned(index)
    }

    /**
     * Any code containing an m of either case is treated as an mkc id with its first character
     * dropped, so "M12345" compares "12345" with mkcId. Other codes are compared whole with
     * serialId. Returns true when the code was handled locally, as a move or a duplicate report,
     * and false to send it to the server.
     */
    private fun matchScannedCode(code: String): Boolean {
        var mkc = code.lowercase().contains("m")
        var index = -1
        pendingGoods.forEachIndexed { idx, goods ->
            if (mkc) {
                val value = code.substring(1)
                if (value == goods.mkcId.value) {
                    index = idx
                }
            } else if (code == goods.serialId.value) {
                index = idx
            }
        }
        if (index != -1) {
            moveGoodsToScanned(index)
            return true
        }
        var scannedIndex = -1
        scannedGoods.forEachIndexed { idx, goods ->
            if (mkc) {
                val value = code.substring(1)
                if (value == goods.mkcId.value) {
                    scannedIndex = idx
                }
            } else if (code == goods.serialId.value) {
                scannedIndex = idx
            }
        }
        if (scannedIndex != -1) {
            ScanDispatcher.showErrorDialog(context!!, "该商品已添加", batchMode)
            return true
        }
        return false
    }

    /**
     * Moves the item to the front of the scanned list and refreshes both adapters and the tab
     * count. It switches to the scanned tab once nothing is pending.
     */
    private fun moveGoodsToScanned(targetIndex: Int) {
        val goods = pendingGoods[targetIndex]
        pendingGoods.removeAt(targetIndex)
        scannedGoods.add(0, goods)
        pendingAdapter?.setList(pendingGoods)
        scannedAdapter?.setList(scannedGoods)
        refreshScannedCount()
        if (pendingGoods.size == 0) {
            binding?.viewPager?.setCurrentItem(1)
        }
        // Batch mode resends both full lists to the open result screen; otherwise a success sound
        // confirms the scan.
        if (batchMode) {
            val pending = mutableListOf<ScanData>()
            pendingGoods.forEach {
                pending.add(ScanData(it.contrastId, it.number, it.name, true))
            }
            val scan = mutableListOf<ScanData>()
            scannedGoods.forEach {
                scan.add(ScanData(it.contrastId, it.number, it.name, true))
            }
            ScanDataManager.updateScanLists(pending, scan)
        } else {
            ScanSoundUtil.playSound(context, true)
        }
    }

    /**
     * Sums each item's number rather than counting entries, so items with numbers 1 and 3 give
     * "已扫描(4)".
     */
    private fun refreshScannedCount() {
        var scannedCount = 0
        scannedGoods.forEach {
            scannedCount += it.number
        }
        tabTitles?.set(1, "已扫描($scannedCount)")
        pagerAdapter?.setTitles(tabTitles!!)
    }

    /**
     * Checks run in order: something must be scanned, nothing may remain pending, and a shipment
     * with express needs an express number unless one is generated automatically.
     */
    private fun submitOrder() {
        if (scannedGoods.isEmpty()) {
            DialogUtils.showWarningMessage(context, "请先扫描商品")
            return
        }
        if (pendingGoods.isNotEmpty()) {
            DialogUtils.showWarningMessage(context, "还有商品未扫描")
            return
        }
        if (orderType == 1 && expressType?.useExpress == true) {
            val autoGenerated = binding?.transferView?.isExpressNoAutoGenerated ?: false
            if (!autoGenerated && expressType?.address?.expressNo.isNullOrEmpty()) {
                DialogUtils.showWarningMessage(context, "请填写快递单号")
                return
            }
        }
        // Both order types send the scanned goods as TransferScanResultBean. Only shipping adds
        // the express choice and print settings from the transfer view.
        if (orderType == 1) { // 调拨单提交
            viewModel?.submitTransferWithExpress(orderId,
                scannedGoods.map {
                    TransferScanResultBean(it.number, it.isMobile, it.mkcId.value, it.contrastId, it.name)
                }.toMutableList(), expressType, binding?.transferView?.submitPrintTypeData)
        } else { // 调拨收货提交
            viewModel?.submitTransferMkcIds(orderId,
                scannedGoods.map {
                    TransferScanResultBean(it.number, it.isMobile, it.mkcId.value, it.contrastId, it.name)
                }.toMutableList())
        }
    }

    /**
     * On success a toast shows, then after one second the toolbar's postDelayed posts
     * Message2(10030) on the bus and closes the screen. On failure the screen stays open with a
     * warning.
     */
    fun onSubmitResult(data: Resource<String>) {
        if (data.isSuccess) {
            ToastHelper.showToast(data.data)
            binding?.toolBar?.postDelayed({
                MainThreadBus.getInstance().post(Message2(10030))
                finish()
            }, 1000)
        } else {
            DialogUtils.showWarningMessage(context, data.message)
        }
    }
}
