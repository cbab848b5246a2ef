/*
 * Hosts a scan screen on top of PictureScanActivity that shows scanned and unscanned item lists
 * and turns them into a purchasing-confirmation request. On creation it registers on
 * MainThreadBus, reads intent extras, and fills the lists, with ScanDataManager.scanListBeans
 * taking precedence over the intent. Each scanned value is either returned to the caller or posted
 * on the bus with code 10001 while a loading dialog is shown. Replies come back through
 * onPostEvent, which redraws the lists and then hides the loading dialog. Finishing either submits
 * the merged lists by routing to the confirm page or just closes the activity, depending on
 * finishType.
 */
package com.soldalin.inventory.activity

import inventory.adapter.ScanImeiAdapter2
import inventory.adapter.ScanListAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.bus.MainThreadBus
import app.bus.Message2
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.soldalin.inventory.bean.PurchasingDetailsBean
import com.soldalin.inventory.bean.ScanImeiResult
import com.soldalin.inventory.bean.ScanListBean
import app.dialog5.DialogUtils
import com.squareup.otto.Subscribe
import java.net.URLDecoder
import java.net.URLEncoder
import com.google.gson.reflect.TypeToken
import loading.LoadingUtils
import res.LayoutIds
import res.ViewIds
import router.Router
import scan.ScanDataManager
import scan.ScanDispatcher
import scan.ScanSoundUtil
import app.scan2.PictureScanActivity
import app.ui4.LoadingDialog

class InventoryScanActivity : PictureScanActivity() {
    var finishType = 0 //完成的点击类型
    var scanType = 0 //扫描类型
    var needResult = false
    var bundleData: String? = null //采购账单数据
    var scannedAdapter: ScanImeiAdapter2? = null //已扫描的界面
    var leftAdapter: ScanListAdapter? = null
    var rightAdapter: ScanListAdapter? = null
    var footerView: View? = null
    var scannedCountView: TextView? = null
    var unscannedCountView: TextView? = null
    var scanNumber: String? = "0"  //应扫描总数
    /**
     * Gives the adapter, layout-manager and dialog calls a Context; it points at this activity.
     */
    var context: Context = this

    /**
     * rightList, leftList and scannedList are replaced, not mutated, by the show methods, and
     * submitScanResult reads rightList and scannedList.
     */
    var rightList: MutableList<ScanListBean> = ArrayList()
    var leftList: MutableList<ScanListBean> = ArrayList()
    var scannedList: MutableList<ScanListBean> = ArrayList() //已扫描的列表
    /**
     * Created on first use and shared by LoadingUtils.showLoading and hideLoading, so both calls
     * act on one dialog.
     */
    val helper by lazy {
        LoadingDialog(this)
    }

    /**
     * 初始化窗口
     */
    fun initWindow() {
        // The check is strict, so this branch runs only on API levels above LOLLIPOP; the bottom
        // panel is padded by the status bar height because the layout draws under a transparent
        // status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = window
            val decorView: View = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.setSystemUiVisibility(option)
            window.statusBarColor = Color.TRANSPARENT
            setBottomPanelHeight(statusBarHeight)
        }
        // Both containers start hidden; the show methods reveal them once there is data.
        scanBoxContainer.visibility = View.GONE
        historyPanel.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    fun showScannedList(scannedList: List<ScanListBean>?, allNum: String) {
        scanBoxContainer.visibility = View.VISIBLE
        // For scanType 1, a first-child TextView whose text matches the fixed header string is
        // hidden.
        if (scanType == 1 && scanBoxContainer.childCount > 0) {
            val firstChildView = scanBoxContainer.getChildAt(0)
            if (firstChildView is TextView) {
                if (firstChildView.getText().toString() == "扫描结果") {
                    firstChildView.visibility = View.GONE
                }
            }
        }
        // On first use the adapter is built on the field list, because the parameter shadows it;
        // later calls only pass new data through setList.
        if (scannedAdapter == null) {
            historyList.layoutManager = LinearLayoutManager(context)
            scannedAdapter = ScanImeiAdapter2(this.scannedList)
            historyList.adapter = scannedAdapter
        }
        if (footerView == null) {
            // The footer is inflated once and inserted at index 1 of scanBoxContainer, so repeated
            // calls only update its two counters.
            footerView = LayoutInflater.from(this).inflate(LayoutIds.scanCountFooter, null)
            scannedCountView = footerView?.findViewById<TextView>(ViewIds.scannedCount)
            unscannedCountView = footerView?.findViewById<TextView>(ViewIds.unscannedCount)
            scanBoxContainer.addView(footerView, 1)
        }
        // A null list leaves the adapter untouched, but the field is still reset to an empty list,
        // so the counts drop to zero.
        var localList: MutableList<ScanListBean>? = scannedList?.toMutableList()
        if (localList != null) {
            scannedAdapter?.setList(localList)
            historyList.scrollToPosition(localList.size - 1)
        } else {
            localList = ArrayList()
        }
        this@InventoryScanActivity.scannedList = localList
        val currentCount = localList.size
        // allNum must be a decimal integer string, or toInt throws; for example allNum "10" with 3
        // items shows 3 scanned and 7 unscanned.
        val allCount = allNum.toInt()
        val unScanCount = allCount - currentCount
        scannedCountView?.text = "已扫描: $currentCount"
        unscannedCountView?.text = "未扫描: $unScanCount"
    }

    /**
     * With a null argument the UI is left unchanged, yet rightList still becomes an empty list.
     */
    fun showRightList(rightList: List<ScanListBean>?) {
        var localList: MutableList<ScanListBean> = ArrayList()
        if (rightList != null) {
            localList = rightList.toMutableList()
            scanBoxContainer.visibility = View.VISIBLE
            // The adapter and layout manager are created only once, and later calls swap data
            // through replaceData; showScannedList uses the same historyList.
            if (rightAdapter != null) {
                rightAdapter!!.replaceData(localList)
            } else {
                historyList.layoutManager = LinearLayoutManager(context)
                rightAdapter = ScanListAdapter(context, true, localList)
                historyList.adapter = rightAdapter
            }
            historyList.scrollToPosition(localList.size - 1)
        }
        this@InventoryScanActivity.rightList = localList
    }

    fun showLeftList(leftList: List<ScanListBean>?) {
        var localList: MutableList<ScanListBean> = ArrayList()
        if (leftList != null) {
            localList = leftList.toMutableList()
            historyPanel.visibility = View.VISIBLE
            if (leftAdapter != null) {
                leftAdapter!!.replaceData(localList)
            } else {
                secondList.layoutManager = LinearLayoutManager(context)
                leftAdapter = ScanListAdapter(context, false, localList)
                secondList.adapter = leftAdapter
            }
        }
        this@InventoryScanActivity.leftList = localList
    }

    /**
     * A null or empty value shows a warning and goes no further.
     */
    override fun onScanResult(value: String?, bitmap: Uri?) {
        if (value == null || value.isEmpty()) {
            DialogUtils.showWarningMessage(this, "请输入条码/序列号后，再进行添加")
            return
        }
        // In result mode the raw value is handed back to the caller and nothing is sent on the
        // bus.
        if (needResult) {
            val result = Intent()
            result.putExtra("result", value)
            setResult(Activity.RESULT_OK, result)
            finish()
            return
        }
        // This loading dialog stays up until onPostEvent receives one of the codes that
        // dismissLoading handles.
        LoadingUtils.showLoading(helper)
        val instance: MainThreadBus = MainThreadBus.instance
        val message = Message2()
        message.`object` = value
        message.content = (value)
        message.code = 10001
        instance.dispatch(message)
    }

    override fun onRefreshHistory() {
        super.onRefreshHistory()
        // A finishType of 1 submits, 3 closes with RESULT_OK, and any other value just closes.
        if (finishType == 1) {
            submitScanResult()
        } else {
            if (finishType == 3) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainThreadBus.instance.register(this)
        initWindow()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared list so a later instance of this screen does not pick up stale data in
        // initData.
        ScanDataManager.scanListBeans = null
        MainThreadBus.instance.unregister(this)
    }

    @Subscribe
    fun onPostEvent(postEvent: Message2) {
        when (postEvent.code) {
            10002 -> {
                ScanSoundUtil.showLoading(context, true)
                // The payload is cast without checking, so a message with this code must carry a
                // map of String to list of ScanListBean; a missing key leaves its list unchanged.
                val map = postEvent.`object` as MutableMap<String, MutableList<ScanListBean>>
                if (map.containsKey("left")) {
                    val leftList = map["left"]
                    showLeftList(leftList)
                }
                if (map.containsKey("right")) {
                    val rightList = map["right"]
                    showRightList(rightList)
                }
            }

            10021 -> {
                ScanSoundUtil.showLoading(context, true)
                val map = postEvent.`object` as MutableMap<String, MutableList<ScanListBean>>
                if (map.containsKey("right")) {
                    val right = map["right"]
                    // content carries the expected total and must be non-null here, because the !!
                    // throws otherwise.
                    showScannedList(right, postEvent.content!!)
                }
            }

            10005 -> {
                val instance: ScanDispatcher = ScanDispatcher
                val dialogContext: Context = context
                val content = postEvent.content
                val eventObject = postEvent.`object`
                instance.showRescanDialog(dialogContext, content, eventObject)
            }

            10004 -> {
                ScanSoundUtil.showLoading(context, false)
                app.ui4.DialogUtils.showHtmlMessageCancelable(
                    this@InventoryScanActivity.context,
                    "温馨提示",
                    postEvent.content,
                    "确定",
                    true,
                    false
                ) { dialogInterface: DialogInterface?, i: Int ->
                    dialogInterface?.dismiss()
                }
            }
        }
        // Runs for every message, even codes that matched no branch.
        dismissLoading(postEvent)
    }

    fun dismissLoading(postEvent: Message2) {
        when (postEvent.code) {
            // Code 10001, which this activity sends itself, is not in this set, so receiving it
            // does not hide the loading dialog.
            10002, 10021, 10004, 10005 -> LoadingUtils.hideLoading(helper)
            else -> {}
        }
    }

    val statusBarHeight: Int
        get() {
            val resources = resources
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            // Returns -1 when the platform has no status_bar_height dimension.
            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else -1
        }

    /**
     * 提交扫描结果
     */
    fun submitScanResult() {
        // The warning shows only when both lists are empty; one non-empty list is enough to
        // continue.
        if (rightList.isEmpty() && scannedList.isEmpty()) {
            DialogUtils.showWarningMessage(context, "没有扫描数据")
            return
        }
        if (bundleData.isNullOrEmpty()) {
            DialogUtils.showWarningMessage(context, "没有扫描数据")
            return
        }
        val gson = Gson()
        // bundleData is JSON for a PurchasingDetailsBean.ListBean, and its existing scanImeiResult
        // entries are dropped before the two lists are added.
        val listBean = gson.fromJson(bundleData, PurchasingDetailsBean.ListBean::class.java)
        listBean?.scanImeiResult?.clear()
        for (scanListBean in rightList) {
            // Entries from rightList with a null name are skipped.
            scanListBean.name?.let {
                val scanImeiResult = ScanImeiResult(it)
                listBean?.scanImeiResult?.add(scanImeiResult)
            }
        }
        for (scanListBean in scannedList) {
            listBean?.scanImeiResult?.let { results ->
                val scanImeiResult = ScanImeiResult(
                    scanListBean.name ?: "",
                    scanListBean.secondImei ?: "",
                    scanListBean.scanImeiType
                )
                scanImeiResult.imeiList += scanListBean.imeiList
                scanImeiResult.imeiNum = scanListBean.elteViaNum
                results.add(scanImeiResult)
            }
        }
        val bundle = Bundle()
        // The bean is serialized back to JSON and URL-encoded; initData URL-decodes
        // key_scan_result_list in the same way.
        bundle.putSerializable("data", URLEncoder.encode(gson.toJson(listBean)))
        Router.Builder().path("app/purchasingConfirm").withExtras(bundle).withContext(context)
            .navigate()
        finish()
    }

    /**
     * Needs to run after super.onCreate so that intent extras and the inherited views are
     * available.
     */
    fun initData() {
        cameraActive = false
        busy = false
        bundleData = intent.getStringExtra("bundleData")
        scanNumber = intent.getStringExtra("key_scan_number")
        finishType = intent.getIntExtra("key_finish_type", 0) //完成的点击类型
        scanType = intent.getIntExtra("key_scan_type", 0) //扫描类型
        needResult = intent.getBooleanExtra("isNeedResult", false)
        val bundle = this.intent.extras
        if (bundle != null) {
            if (bundle.containsKey("key_scan_result_list")) {
                try {
                    val scanResultList = Gson().fromJson<Any>(
                        URLDecoder.decode(bundle.getString("key_scan_result_list")),
                        ScanResultListTypeToken().type
                    ) as MutableList<ScanListBean>
                    // scanType picks the target: 0 fills the right list, and any other value fills
                    // the scanned list with its counters.
                    if (scanType == 0) {
                        showRightList(scanResultList)
                    } else {
                        showScannedList(scanResultList, scanNumber ?: "0")
                    }
                } catch (throwable: Throwable) {
                    // A decode or cast failure is logged and shown as a warning, and the lists
                    // keep their empty defaults.
                    LogUtils.e(if (throwable.message == null) "数据解析出错" else throwable.message)
                    DialogUtils.showWarningMessage(this, "数据解析出错")
                }
            } else {
                // Without a result list, the matching view is still set up with an empty list so
                // its adapter and footer exist.
                if (scanType == 0) {
                    showRightList(ArrayList())
                } else {
                    showScannedList(ArrayList(), scanNumber ?: "0")
                }
            }
            if (bundle.containsKey("key_un_scan_list")) { //未扫描的列表
                // This string is parsed as-is, without URL-decoding.
                val list = Gson().fromJson<Any>(
                    bundle.getString("key_un_scan_list"),
                    UnscanListTypeToken().type
                ) as MutableList<ScanListBean>
                showLeftList(list)
            }
        }
        // Runs last, so a non-null shared list replaces whatever the intent extras had filled in.
        val list = ScanDataManager.scanListBeans
        if (list != null) {
            if (scanType == 0) {
                showRightList(list)
            } else {
                showScannedList(list, scanNumber ?: "0")
            }
        }
    }

    /**
     * Subclassing TypeToken keeps the generic List<ScanListBean> type that Gson needs, because the
     * element type is otherwise erased at runtime.
     */
    class ScanResultListTypeToken : TypeToken<List<ScanListBean>>()
    class UnscanListTypeToken : TypeToken<List<ScanListBean>>()
    companion object {}
}
