/*
 * Runs a quick stock transfer screen: codes from the scan gun or from bus events are sent to the
 * view model together with the outgoing store code, and lookups come back through onScanResult,
 * which merges them into scannedProducts with the newest scan first. Submitting checks the
 * incoming store and the counts, builds a CommitQuickTransferBean with optional print settings and
 * sends it as JSON, and onCommitResult clears the screen on success. The printPending flag is set
 * by the print action and cleared on every resume. It decides whether each scan is reported to
 * ScanDataManager or just plays a sound.
 */
package com.soldalin.inventory.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import inventory.adapter.QuickTransferAdapter
import app.bus.MainThreadBus
import app.bus.Message2
import common.StringUtils
import app.binding4.QuickTransferListBinding
import dialog.DefaultDialogHelper
import com.squareup.otto.Subscribe
import app.common.mvvm.Resource
import router.Router
import scan.ScanDataManager
import scan.ScanDispatcher
import scan.ScanSoundUtil
import statistics.albedor.PageTracker
import app.dialog5.DialogUtils
import app.inventory.viewmodel.QuickTransferViewModel
import com.ch999.soldalin.base.bean.AreaBean
import com.google.gson.Gson
import com.soldalin.inventory.R
import com.soldalin.inventory.bean.CommitQuickTransferBean
import com.soldalin.inventory.bean.CommitQuickTransferPrintBean
import com.soldalin.inventory.bean.QuickTransferProBean
import com.soldalin.inventory.bean.ScanData

class QuickTransferListActivity : BaseScanGunActivity<QuickTransferViewModel>() {

    private var fromArea: AreaBean.AreaData? = null//调出门店
    private var toArea: AreaBean.AreaData? = null//调入门店

    private var binding: QuickTransferListBinding? = null
    private var adapter: QuickTransferAdapter? = null
    /**
     * Request code for the store picker opened in onChangeAreaClick, matched again in
     * onActivityResult.
     */
    private val areaRequestCode = 10001
    /**
     * The one list behind the screen: every change is pushed to the adapter with setList and
     * followed by updateTotalCount, and the submit sends this same list.
     */
    private val scannedProducts = mutableListOf<QuickTransferProBean>()
    /**
     * True from onPrintClick until the next onResume; while true, scan errors pass the flag to
     * ScanDispatcher and successful scans refresh the ScanDataManager list instead of playing a
     * sound.
     */
    private var printPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        // Registered after the views exist so onPostEvent can use them; onDestroy unregisters.
        MainThreadBus.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        MainThreadBus.getInstance().unregister(this)
    }

    private fun initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.quick_transfer_list)
        binding?.setListener(ActionHandler())

        adapter = QuickTransferAdapter()
        // Recomputes the header total whenever the adapter invokes the callback.
        adapter?.callback = {
            updateTotalCount()
        }
        //适配空布局
        val emptyView: View = LayoutInflater.from(context).inflate(R.layout.common_empty_layout, null)
        emptyView.findViewById<TextView>(R.id.common_empty_layout_text).text = "暂无数据~"
        emptyView.findViewById<TextView>(R.id.common_empty_layout_text).setTextColor(Color.parseColor("#FF333333"))
        emptyView.findViewById<ImageView>(R.id.common_empty_layout_iamge).setImageResource(R.drawable.common_no_data_icon)
        // Colour int 0 is fully transparent, so the list background shows through.
        emptyView.setBackgroundColor(0)
        adapter?.setEmptyView(emptyView)
        binding?.recyclerView?.adapter = adapter

        //默认选中当前门店
        fromArea = AreaBean.getArea()
        // The label is set only when a name exists; fromArea itself keeps whatever getArea
        // returned, and its code is used for scans and submit.
        if (fromArea?.area != null) {
            binding?.fourthView?.text = "调出门店：" + fromArea?.area
        }

        //提交
        binding?.actionButton?.setOnClickListener {
            // The incoming store is checked before any count, so only one dialog appears per tap.
            if (StringUtils.isEmpty(toArea?.code)) {
                DialogUtils.showSimpleConfirmDialog(this, "请选择调入门店", false)
                return@setOnClickListener
            }
            // Only the first zero-count item is named, e.g. with counts 0, 0, 3 the first
            // product's name is shown.
            val errorItem = scannedProducts.firstOrNull { it.count == 0 }
            if (errorItem != null) {
                DialogUtils.showSimpleConfirmDialog(this, "请输入${errorItem.name}的数量", false)
                return@setOnClickListener
            }
            //执行调拨
            showLoading()
            val inputTitle = binding?.transferView?.getInputTitle()
            // A blank input gives just the prefix; input "A1" gives the prefix, "-" and "A1".
            var title: String = if (inputTitle.isNullOrBlank()) {
                "快捷调拨"
            } else {
                "快捷调拨" + "-" + inputTitle
            }
            val param = CommitQuickTransferBean(title, fromArea?.code, toArea?.code, scannedProducts)

            //打印配置
            val submitPrintTypeData = binding?.transferView?.submitPrintTypeData
            // isPrint follows usePrint whenever print data exists, but printConfig is attached
            // only when printing is on and a config is present, with a missing count taken as 1.
            if (submitPrintTypeData != null) {
                param.isPrint = submitPrintTypeData.usePrint
                val printConfig = submitPrintTypeData.printConfig
                if (submitPrintTypeData.usePrint && printConfig != null) {
                    param.printConfig = CommitQuickTransferPrintBean(printConfig.count ?: 1, printConfig.client, printConfig.newFlag, fromArea?.code)
                }
            }

            viewModel?.loadQuickTransfer(context!!, Gson().toJson(param))
        }

        binding?.toolBar?.leftImageButton?.setOnClickListener {
            if (scannedProducts.isNotEmpty()) {
                DefaultDialogHelper.showDialogWithTwoButtons(this, "退出会丢失已扫描数据，是否确认退出？", okCallback = {
                    finish()
                })
            } else {
                finish()
            }
        }

        // The position p indexes scannedProducts directly, which holds because the adapter is
        // always given that list.
        adapter?.setOnItemChildClickListener { adapter, view, p ->
            if (view.id == R.id.common_quick_transfer_list_item_remove) {
                removeItem(p)
            }
        }
        updateTotalCount()
    }

    private fun removeItem(position: Int) {
        // Nothing is removed until the user confirms; the index is the one captured when the
        // dialog opened.
        DefaultDialogHelper.showDialogWithTwoButtons(this, "您确定要删除${scannedProducts[position].name}吗?", okCallback = {
            scannedProducts.removeAt(position)
            adapter?.setList(scannedProducts)
            updateTotalCount()
        })
    }

    fun onCommitResult(result: Resource<String>) {
        // The server message is shown on both outcomes; only success resets the incoming store,
        // its label, the list and the total, while the outgoing store stays.
        hideLoading()
        DialogUtils.showSimpleConfirmDialog(context, result.message, false)
        if (result.isSuccess) {
            toArea = null
            binding?.firstView?.text = ""
            scannedProducts.clear()
            adapter?.setList(scannedProducts)
            updateTotalCount()
        }
    }

    fun onScanResult(result: Resource<QuickTransferProBean>) {
        // A failed lookup leaves the list untouched.
        if (!result.isSuccess) {
            ScanDispatcher.showErrorDialog(this, result.message, printPending)
            return
        }
        // A success without data is ignored silently.
        val scanDetail = result.data ?: return

        var existIndex = -1
        // Phones are keyed by IMEI and never counted up: a repeat is rejected, so a new phone
        // always falls through to be added with count 1.
        if (scanDetail.isMobile) {
            //手机只能扫描一次
            for (index in scannedProducts.indices) {
                val item = scannedProducts[index]
                if (item.isMobile && !scanDetail.imei.isNullOrEmpty() && scanDetail.imei == item.imei) {
                    ScanDispatcher.showErrorDialog(this, "该商品已扫描过", printPending)
                    return
                }
            }
        } else {
            //陈列机
            if (scanDetail.sampleProduct == 1) {
                for (index in scannedProducts.indices) {
                    val item = scannedProducts[index]
                    if (!item.isMobile && item.sampleProduct == 1 && !scanDetail.displayNo.isNullOrEmpty() && scanDetail.displayNo == item.displayNo) {
                        if (item.count >= scanDetail.stockCount) {
                            ScanDispatcher.showErrorDialog(this, "该商品库存数量不足，最大可调拨数量为" + scanDetail.stockCount, printPending)
                            return
                        }
                        item.count++
                        existIndex = index
                    }
                }
            } else {
                //普通商品需要先根据条码判断，没有的话再根据编号判断
                for (index in scannedProducts.indices) {
                    val item = scannedProducts[index]
                    if (!scanDetail.barCode.isNullOrEmpty() && scanDetail.barCode == item.barCode && !item.isMobile && item.sampleProduct != 1) {
                        if (item.count >= scanDetail.stockCount) {
                            ScanDispatcher.showErrorDialog(this, "该商品库存数量不足，最大可调拨数量为" + scanDetail.stockCount, printPending)
                            return
                        }
                        item.count++
                        existIndex = index
                    }
                }
                // The ppid pass runs only when no barcode match was found.
                if (existIndex == -1) {
                    for (index in scannedProducts.indices) {
                        val item = scannedProducts[index]
                        if (!scanDetail.ppid.isNullOrEmpty() && scanDetail.ppid == item.ppid && !item.isMobile && item.sampleProduct != 1) {
                            if (item.count >= scanDetail.stockCount) {
                                ScanDispatcher.showErrorDialog(this, "该商品库存数量不足，最大可调拨数量为" + scanDetail.stockCount, printPending)
                                return
                            }
                            item.count++
                            existIndex = index
                        }
                    }
                }
            }
        }

        //最近扫描的商品放在第一个
        if (existIndex == -1) {
            // A new entry always starts at 1, whatever count the lookup returned.
            scanDetail.count = 1
            scannedProducts.add(0, scanDetail)
        } else {
            // A matched entry moves to index 0, so the top row is always the latest scan.
            val existScanDetail = scannedProducts.removeAt(existIndex)
            scannedProducts.add(0, existScanDetail)
        }
        adapter?.setList(scannedProducts)
        updateTotalCount()

        if (printPending) {
            //在打印扫描上报数量
            val scanList = scannedProducts.map {
                var compose = ""
                var heightSpannable: SpannableString? = null
                // Display units carry their text as a span whose last five characters, the
                // bracketed suffix, are coloured, leaving compose empty; other items use plain
                // compose with a null span.
                if (it.sampleProduct == 1) {
                    val text = "${it.name} ${it.skuName}（陈列机）"
                    heightSpannable = SpannableString(text)
                    heightSpannable.setSpan(ForegroundColorSpan(Color.parseColor("#FFF15643")), heightSpannable.length - 5, heightSpannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    compose = "${it.name} ${it.skuName}"
                }
                ScanData(it.imei, it.count, compose, true, heightSpannable)
            }
            ScanDataManager.updateScanList(scanList)
        } else {
            // Outside print mode, a success sound is the only feedback besides the list update.
            ScanSoundUtil.play(context, true)
        }
    }

    override fun getViewModelClass(): Class<QuickTransferViewModel> {
        return QuickTransferViewModel::class.java
    }

    override fun onScanSuccess(barcode: String) {
        queryProductByCode(barcode)
    }

    private fun queryProductByCode(barcode: String) {
        // fromArea may have a null code if no store was found at start.
        viewModel?.submitScanCode(context!!, fromArea?.code, barcode)
    }

    private fun updateTotalCount() {
        // Counts 2, 1 and 3 give a header total of 6.
        if (scannedProducts.isEmpty()) {
            binding?.headerView?.text = "总数：0"
        } else {
            var sum = 0
            for (item in scannedProducts) {
                sum += item.count
            }
            binding?.headerView?.text = "总数：$sum"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the store picker that carries data changes the incoming store.
        if (requestCode == areaRequestCode && resultCode == RESULT_OK && data != null) {
            val area: AreaBean.AreaData = data.getSerializableExtra("areaInfo") as AreaBean.AreaData
            toArea = area
            binding?.firstView?.text = toArea?.area
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // With scanned items, back shows a confirm dialog and returns false without calling super,
        // so the screen stays until OK; otherwise normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (scannedProducts.isNotEmpty()) {
                DefaultDialogHelper.showDialogWithTwoButtons(this, "退出会丢失已扫描数据，是否确认退出？", okCallback = {
                    finish()
                })
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Any resume turns print mode off, so it lasts only while the activity is away from the
        // foreground after onPrintClick.
        printPending = false
        PageTracker.trackActivity(this)
    }

    @Subscribe
    fun onPostEvent(postEvent: Message2) {
        // Only code 10001 is handled; its content goes through the same lookup as a gun scan, and
        // other codes are ignored.
        if (postEvent.code == 10001) {
            queryProductByCode(postEvent.content)
        }
    }

    /**
     * Bound to the layout through setListener, so its methods take the clicked View.
     */
    inner class ActionHandler {
        fun onPrintClick(view: View) {
            //打印
            printPending = true

            //打印前上报扫描数量
            val scanList = scannedProducts.map {
                var compose = ""
                var heightSpannable: SpannableString? = null
                if (it.sampleProduct == 1) {
                    val text = "${it.name} ${it.skuName}（陈列机）"
                    heightSpannable = SpannableString(text)
                    heightSpannable.setSpan(ForegroundColorSpan(Color.parseColor("#FFF15643")), heightSpannable.length - 5, heightSpannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    compose = "${it.name} ${it.skuName}"
                }
                ScanData(it.imei, it.count, compose, true, heightSpannable)
            }
            // Sends the current list, built the same way as in onScanResult.
            ScanDataManager.openScanResultOnly(context, scanList)
        }

        fun onChangeAreaClick(view: View) {
            val bundle = Bundle()
            // These extras go to the store picker route; the chosen store comes back through
            // areaRequestCode in onActivityResult.
            bundle.putInt("type", 3)
            bundle.putBoolean("changeAll", false)
            Router.RouteBuilder()
                    .url("app/changeArea").bundle(bundle)
                    .requestCode(areaRequestCode)
                    .context(this@QuickTransferListActivity).navigate()
        }
    }
}
