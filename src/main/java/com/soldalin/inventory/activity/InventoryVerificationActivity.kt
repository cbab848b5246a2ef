/*
 * Runs a stock count on three tabs: serial-number goods, non-serial goods and recycled goods, each
 * with its own list and adapter. Barcodes arrive from a scan gun through onScanGunSuccess, or as
 * code 10001 events on MainThreadBus, and handleCodeResult routes them by the selected tab.
 * Requests go through the view model. The public handle and handler methods take the replies and
 * update the lists, the count label and the bottom buttons. The strings checkStatus and
 * recycleProCheckStatus decide what changeCustomView shows, and the bus subscription opened in
 * initView is closed in onDestroy.
 */
package com.soldalin.inventory.activity
import router.Router
import app.bus.MainThreadBus
import app.bus.Message2

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.ch999.commonUI.CustomMsgDialog
import com.ch999.commonUI.MDCoustomDialog
import com.ch999.commonUI.UITools
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.inventory.R
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.soldalin.inventory.adapter.InventoryBigAdapter
import com.soldalin.inventory.adapter.InventoryCommonPagerAdapter
import com.soldalin.inventory.adapter.InventoryRecycleProAdapter
import com.soldalin.inventory.adapter.InventorySmallAdapter
import com.soldalin.inventory.bean.InventoryBean
import com.soldalin.inventory.bean.RecycleProCheckBean
import com.soldalin.inventory.bean.ScanListBean
import com.soldalin.inventory.bean.SmallBean
import com.soldalin.inventory.uitl.InventoryUtil
import com.soldalin.inventory.viewmodel.InventoryVerificationViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.squareup.otto.Subscribe
import kotlin.math.roundToInt

/**
 * Every server request in this class goes through mViewModel, whose type is the one returned by
 * getViewModelClass.
 */
class InventoryVerificationActivity :
    InventoryBaseActivity<InventoryVerificationViewModel>() {

    /**
     * Serial items already scanned in the current count, newest first, filled by handlerScanResult
     * and by the in-progress server list; its size is the tab 0 count.
     */
    private val bigList = arrayListOf<InventoryBean>()
    /**
     * Serial items not yet counted, shown only in the bottom dialog; handleUnCheckListIfNeed
     * removes entries as they get scanned.
     */
    private val bigUnCheckList = arrayListOf<InventoryBean>()
    /**
     * Full non-serial product list, loaded page by page; scans raise an entry's scanCount locally,
     * while its checkCount feeds the count label.
     */
    internal var smallList = arrayListOf<SmallBean>()
    /**
     * Subset of smallList with scanCount above zero, kept most recent first with one entry per
     * ppid, and sent to the scan page.
     */
    private var smallScanList = arrayListOf<SmallBean>()
    /**
     * Recycled items scanned in the current recycled count, newest first.
     */
    private val recycleList = arrayListOf<RecycleProCheckBean>()

    /**
     * Status from getCheckStatus. Here "1" or "3" loads the scanned serial list and "2" or "3"
     * loads the non-serial list; "0" and "1" let the user leave without a warning.
     */
    internal var checkStatus = "0"

    //    回收商品盘点状态 0 未开启 1已开启
    internal var recycleProCheckStatus = "0"
    /**
     * Tab index plus one: 1 serial, 2 non-serial, 3 recycled; picks which list scanClick hands to
     * the scan page and what the log text does.
     */
    private var scanType = 1
    /**
     * Selected tab index, used to route barcodes and to choose the label and the buttons.
     */
    internal var position = 0

    private var viewPagerAdapter: InventoryCommonPagerAdapter? = null
    private var bigAdapter: InventoryBigAdapter? = null
    private var bigUnCheckAdapter: InventoryBigAdapter? = null
    private var smallAdapter: InventorySmallAdapter? = null
    private var recycleAdapter: InventoryRecycleProAdapter? = null
    /**
     * Tells handlerEndCheck which list to clear after endCheck succeeds; it is set to "big" or
     * "small" right before each endCheck call.
     */
    internal var flag = "big"
    /**
     * True when an upload was started from the log text, so handlerSmallCheck uploads without also
     * ending the count.
     */
    internal var logClick = false
    /**
     * Its code goes into every request; several calls use code!! and so expect an area to be set.
     */
    internal var areaInfo = AreaBean.getArea()
    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var isLoadMore = false
    /**
     * Page number for the next non-serial list request, starting at 1.
     */
    private var current = 1
    private var isRecycleProStatusGet = false
    /**
     * Set by scanClick before the scan page opens and cleared in onResume; every error prompt for
     * a scan receives it.
     */
    private var isZxingScan: Boolean = false
    /**
     * Bottom sheet listing uncounted serial items; built by showBigUnCheckListDialog and shown
     * again while it is hidden.
     */
    private var mBigUnCheckListDialog: MDCoustomDialog? = null

    override fun getViewModelClass(): Class<InventoryVerificationViewModel> {
        return InventoryVerificationViewModel::class.java
    }

    /**
     * initView must run before initListener and initData because it creates the adapters and
     * registers the bus that the listeners and replies use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inventory_verification)
        initView()
        initListener()
        initData()
        clickDebounceEnabled = false
    }

    private fun initView() {
        // Registered here and unregistered in onDestroy, so onPostEvent receives barcode and count
        // events while the activity lives.
        MainThreadBus.getInstance().register(this)
        viewPagerAdapter = InventoryCommonPagerAdapter()
        findViewById<ViewPager>(R.id.vp_inventory_verification_viewpager).adapter = viewPagerAdapter
        // Linking the tabs to the pager keeps tab selection and page swipes in step, so
        // onTabSelected fires for both.
        findViewById<TabLayout>(R.id.tb_inventory_verification_tab).setupWithViewPager(findViewById<ViewPager>(R.id.vp_inventory_verification_viewpager))
        setNewViewPagerData()

        // Built up front so handleBigCheckList can fill it before the dialog exists; the dialog
        // later just attaches it.
        bigUnCheckAdapter =
            InventoryBigAdapter(R.layout.item_inventory_verification_big, bigUnCheckList)
                .apply { setEmptyView(getEmptyLayout()) }
    }

    /**
     * Pages are added in a fixed order so that page index equals tab position: 0 serial, 1
     * non-serial, 2 recycled. Titles and views go into two parallel lists in the same order.
     */
    private fun setNewViewPagerData() {
        val pagerMap = arrayListOf<View>()
        val pagerTitle = arrayListOf<String>()
        //序列号商品
        createRecycle().apply {
            bigAdapter = InventoryBigAdapter(R.layout.item_inventory_verification_big, bigList)
            adapter = bigAdapter
            bigAdapter?.setEmptyView(getEmptyLayout())
            pagerTitle.add("序列号商品")
            pagerMap.add(this)
        }

        //非序列号商品
        smartRefreshLayout = createSmartRecyclerView()
        smallAdapter = InventorySmallAdapter(R.layout.item_inventroy_verification_small, smallList)
        smartRefreshLayout?.findViewById<RecyclerView>(R.id.small_check_recycleView)
            ?.adapter = smallAdapter
        smallAdapter?.setEmptyView(getEmptyLayout())
        pagerTitle.add("非序列号商品")
        pagerMap.add(smartRefreshLayout!!)


        //回收商品
        createRecycle().apply {
            recycleAdapter = InventoryRecycleProAdapter(R.layout.item_inventory_verification_big,
                recycleList)
            adapter = recycleAdapter
            recycleAdapter?.setEmptyView(getEmptyLayout())
            pagerTitle.add("回收商品")
            pagerMap.add(this)
        }
        // Pull-to-refresh is switched off on the non-serial page; reloads come from
        // handlerCheckStatus and handlerSmallCheck instead.
        smartRefreshLayout?.setEnableRefresh(false)
        viewPagerAdapter?.setNewData(pagerMap, pagerTitle)
    }

    /**
     * A new empty view is inflated on each call because a view can have only one parent, and each
     * adapter needs its own.
     */
    private fun getEmptyLayout(): View {
        val emptyView =
            LayoutInflater.from(context).inflate(R.layout.layout_empty_center, null)
        emptyView?.findViewById<TextView>(R.id.tv_empty_text)?.text = "暂无盘点记录"
        return emptyView
    }

    /**
     * Plain RecyclerView with a vertical LinearLayoutManager, used for the serial and recycled
     * pages.
     */
    private fun createRecycle(): RecyclerView {
        return RecyclerView(context!!).apply {
            val params = ViewPager.LayoutParams().apply {
                width = ViewPager.LayoutParams.MATCH_PARENT
                height = ViewPager.LayoutParams.MATCH_PARENT
            }
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * The refresh listener reloads from page 1 only while checkStatus is "2" or "3"; in any other
     * status it just ends the refresh animation.
     */
    private fun createSmartRecyclerView(): SmartRefreshLayout {
        var smartRefresh = LayoutInflater.from(this).inflate(
            R.layout.item_inventory_smart_recyclerview,
            null
        ) as SmartRefreshLayout
        smartRefresh.setOnRefreshListener {
            if (checkStatus == "2" || checkStatus == "3") {
                isLoadMore = false
                current = 1
                // Load-more stays off because handelerNewSmallList fetches every remaining page by
                // itself.
                smartRefresh.setEnableLoadMore(false)
                getNewSmallList()
            } else {
                smartRefresh.finishRefresh()
            }
        }
        return smartRefresh
    }

    override fun onResume() {
        super.onResume()
        // Returning from the scan page clears the flag, so later error prompts get false until
        // scanClick runs again.
        isZxingScan = false
    }

    /**
     * Sets the bottom button, the log text and the toolbar scan icon for a tab. On tab 0, status
     * "0"/"2" offers start and "1"/"3" offers end with the scan icon. On tab 1, "0"/"1" shows the
     * two start buttons and "2"/"3" offers end, the icon and upload, with upload hidden when
     * smallList is empty. Other tabs follow recycleStatus alone.
     */
    private fun changeCustomView(position: Int, status: String, recycleStatus: String) {
        when (position) {
            0 -> {
                when (status) {
                    "0", "2" -> {
                        findViewById<TextView>(R.id.tv_inventory_verification_confirm).text = "开始盘点"
                        findViewById<TextView>(R.id.tv_inventory_verification_confirm).visibility =
                            View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_inventory_verification_confirm).visibility =
                            View.GONE
                        findViewById<CustomToolBar>(R.id.custom_toolbar).rightImageButton.visibility =
                            View.GONE
                        setScanCount()
                    }
                    "1", "3" -> {
                        findViewById<TextView>(R.id.tv_inventory_verification_confirm).text = "结束盘点"
                        findViewById<TextView>(R.id.tv_inventory_verification_confirm).visibility =
                            View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_inventory_verification_confirm).visibility =
                            View.GONE
                        findViewById<CustomToolBar>(R.id.custom_toolbar).rightImageButton.visibility =
                            View.VISIBLE
                    }
                }
                findViewById<TextView>(R.id.inventory_verification_log).text = "查看未盘"
                findViewById<TextView>(R.id.inventory_verification_log).visibility = View.VISIBLE
            }
            1 -> {
                when (status) {
                    "0", "1" -> {
                        findViewById<TextView>(R.id.inventory_verification_log).visibility =
                            View.GONE
                        findViewById<TextView>(R.id.tv_inventory_verification_confirm).visibility =
                            View.GONE
                        findViewById<LinearLayout>(R.id.ll_inventory_verification_confirm).visibility =
                            View.VISIBLE
                        findViewById<CustomToolBar>(R.id.custom_toolbar).rightImageButton.visibility =
                            View.GONE
                    }
                    "2", "3" -> {
                        findViewById<TextView>(R.id.inventory_verification_log).text = "上传盘点记录"
                        findViewById<TextView>(R.id.inventory_verification_log).visibility =
                            if (smallList.isEmpty()) View.GONE else View.VISIBLE
                        findViewById<TextView>(R.id.tv_inventory_verification_confirm).text = "结束盘点"
                        findViewById<TextView>(R.id.tv_inventory_verification_confirm).visibility =
                            View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_inventory_verification_confirm).visibility =
                            View.GONE
                        findViewById<CustomToolBar>(R.id.custom_toolbar).rightImageButton.visibility =
                            View.VISIBLE
                    }
                }
            }
            else -> {
                // A recycleStatus other than "0" or "1" matches no branch, so the button keeps its
                // previous text and visibility.
                when (recycleStatus) {
                    "0" -> {
                        findViewById<TextView>(R.id.tv_inventory_verification_confirm).text =
                            "开始盘点"
                        findViewById<TextView>(R.id.tv_inventory_verification_confirm).visibility =
                            View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_inventory_verification_confirm).visibility =
                            View.GONE
                        findViewById<CustomToolBar>(R.id.custom_toolbar).rightImageButton.visibility =
                            View.GONE
                        setScanCount()
                    }
                    "1" -> {
                        findViewById<TextView>(R.id.tv_inventory_verification_confirm).text =
                            "结束盘点"
                        findViewById<TextView>(R.id.tv_inventory_verification_confirm).visibility =
                            View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_inventory_verification_confirm).visibility =
                            View.GONE
                        findViewById<CustomToolBar>(R.id.custom_toolbar).rightImageButton.visibility =
                            View.VISIBLE
                    }
                }
                findViewById<TextView>(R.id.inventory_verification_log).visibility = View.GONE
            }
        }
    }

    private fun initListener() {
        findViewById<TabLayout>(R.id.tb_inventory_verification_tab).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // scanType is the tab index plus one, so tab 2 gives scanType 3.
                    scanType = tab.position + 1
                    // While isRecycleProStatusGet is false, each selection of the recycled tab
                    // asks for its status; handleRecycleProCheckStatus then redraws the buttons.
                    if (it.position == 2 && !isRecycleProStatusGet) {
                        mViewModel?.getRecycleProStatus(context!!, areaInfo?.code)
                    }
                    position = it.position
                    // position is updated first because both the label and the buttons read it.
                    setScanCount()
                    changeCustomView(position, checkStatus, recycleProCheckStatus)
                }
            }
        })

        // The scan icon is shown by changeCustomView only in the states that offer "end count".
        findViewById<CustomToolBar>(R.id.custom_toolbar).rightImageButton.setOnClickListener {
            scanClick()
        }
        findViewById<CustomToolBar>(R.id.custom_toolbar).leftImageButton.setOnClickListener {
            // In statuses "2" and "3" non-serial scans live only in smallList until uploaded, so
            // leaving asks for confirmation first.
            if (checkStatus != "0" && checkStatus != "1") {
                showConfirmDialog("退出后未上传的盘点记录将会丢失，是否确认退出？",
                    DialogInterface.OnClickListener { dialog, which -> finish() })
            } else {
                finish()
            }
        }

        findViewById<TextView>(R.id.tv_inventory_verification_confirm).setOnClickListener {
            // On the recycled tab only recycleProCheckStatus matters, and the handler returns
            // before the main status switch.
            if (position ==2 ) {
                when (recycleProCheckStatus) {
                    "0" -> {
                        showConfirmDialog("即将开始盘点,请确认是否开始",
                            DialogInterface.OnClickListener { dialog, which -> mViewModel?.startRecycleCheck(context!!, areaInfo?.code!!) })
                    }
                    "1" ->{
                        showConfirmDialog("即将结束盘点,请确认是否结束",
                            DialogInterface.OnClickListener { dialog, which -> mViewModel?.endRecycleCheck(context!!, areaInfo?.code!!) })
                    }
                }
                return@setOnClickListener
            }
            // Start or end depends on the status and the tab. "0" starts from tab 0 with type "1",
            // and "1" ends the serial count from tab 0. "2" ends the non-serial count on tab 1 or
            // starts a serial count elsewhere. "3" ends serial on tab 0 and non-serial on the
            // other tabs.
            when (checkStatus) {
                "0" -> {
                    if(position ==0 ) {
                        showConfirmDialog("即将开始盘点,请确认是否开始",
                            DialogInterface.OnClickListener { dialog, which -> mViewModel?.startCheck(context!!, areaInfo?.code!!, "1") })
                    }
                }
                "1" -> {
                    if(position ==0 ) {
                        showConfirmDialog("即将结束盘点,请确认是否结束",
                            DialogInterface.OnClickListener { dialog, which ->
                                flag = "big"
                                mViewModel?.endCheck(context!!, areaInfo?.code!!, flag)
                            })
                    }
                }
                "2" -> {
                    if (position == 1) {
                        showConfirmDialog("结束盘点将生成盘点记录，请确认是否结束",
                            DialogInterface.OnClickListener { dialog, which ->
                                logClick = false
                                //查询是否已经已有全部录入，无需上传，直接结束
                                var isOk = false
                                // If any item has a local scanCount, ending first uploads through
                                // smallCheck, and handlerSmallCheck calls endCheck once the upload
                                // succeeds; with no scans the count ends at once.
                                smallList.forEach {
                                    if (it.scanCount > 0) {
                                        isOk = true
                                        return@forEach
                                    }
                                }
                                if (isOk) {
                                    smallCheck()
                                } else {
                                    flag = "small"
                                    mViewModel?.endCheck(context!!, areaInfo?.code!!, flag)
                                }
                            })
                    } else {
                        showConfirmDialog("即将开始盘点,请确认是否开始",
                            DialogInterface.OnClickListener { dialog, which ->
                                mViewModel?.startCheck(context!!,
                                    areaInfo?.code!!,
                                    "1")
                            })
                    }
                }
                "3" -> {
                    if (position == 0) {
                        showConfirmDialog("即将结束盘点,请确认是否结束",
                            DialogInterface.OnClickListener { dialog, which ->
                                flag = "big"
                                mViewModel?.endCheck(context!!, areaInfo?.code!!, flag)
                            })
                    } else {
                        showConfirmDialog("结束盘点将生成盘点记录，请确认是否结束",
                            DialogInterface.OnClickListener { dialog, which ->
                                logClick = false
                                //查询是否已经已有全部录入，无需上传，直接结束
                                var isOk = false
                                smallList.forEach {
                                    if (it.scanCount > 0) {
                                        isOk = true
                                        return@forEach
                                    }
                                }
                                if (isOk) {
                                    smallCheck()
                                } else {
                                    flag = "small"
                                    mViewModel?.endCheck(context!!, areaInfo?.code!!, flag)
                                }
                            })
                    }
                }
            }
        }

        // These two buttons are visible only on tab 1 in statuses "0" and "1". They start a count
        // with type "3" or type "2".
        findViewById<TextView>(R.id.tv_bottom_confirm_left).setOnClickListener {
            showConfirmDialog("即将开始变动库存盘点,请确认是否开始",
                DialogInterface.OnClickListener { dialog, which ->
                    mViewModel?.startCheck(context!!, areaInfo?.code!!, "3")
                })
        }
        findViewById<TextView>(R.id.tv_bottom_confirm_right).setOnClickListener {
            showConfirmDialog("即将开始全库盘点,请确认是否开始",
                DialogInterface.OnClickListener { dialog, which ->
                    mViewModel?.startCheck(context!!, areaInfo?.code!!, "2")
                })
        }

        // On the serial tab the log text fetches the uncounted list (false), which
        // handleBigCheckList shows in the dialog. On the non-serial tab it uploads the counts
        // without ending. On scanType 3 nothing happens, and the text is hidden there.
        findViewById<TextView>(R.id.inventory_verification_log).setOnClickListener {
            when (scanType) {
                1 -> {
                    showLoading()
                    mViewModel?.getBigCheckList(context!!, areaInfo?.code, false)
                }

                2 -> {
                    // logClick must be set before smallCheck so that handlerSmallCheck skips
                    // endCheck.
                    logClick = true
                    smallCheck()
                }
            }
        }
    }

    /**
     * The loading indicator stays until handlerCheckStatus hides it; no request is sent when no
     * area is set.
     */
    private fun initData() {
        showLoading()
        if (areaInfo == null) return
        // The reply drives the first data loads and the button state; see handlerCheckStatus.
        mViewModel?.getCheckStatus(context!!, areaInfo?.code!!)
    }

    //分页获取非序列号商品盘点列表
    private fun getNewSmallList() {
        // The body nests the area code under queryParam.id, next to the paging fields current and
        // size.
        val params = JSONObject()
        params["id"] = areaInfo?.code
        val param = JSONObject()
        param["current"] = current
        // Page size is sent as the string "20", and current is the next page to load: 1 once a
        // load has reached its last page, and refresh resets it to 1.
        param["size"] = "20"
        param["queryParam"] = params
        mViewModel?.getNewSmallList(context!!, param.toJSONString())
    }

    /**
     * Hands the current tab's scanned list to the scan page as JSON under key_scan_result_list.
     * When that list is empty the bundle stays empty.
     */
    private fun scanClick() {
        val bundle = Bundle()
        if (scanType == 1 && bigList.isNotEmpty()) {
            bundle.putString("key_scan_result_list", Gson().toJson(ScanListBean.coverData(bigList)))
        } else if (scanType == 2 && smallList.isNotEmpty()) {
            // Rebuilt from scratch with only the items whose scanCount is above zero;
            // sendSmallScanData keeps it current while the scan page is open.
            smallScanList = arrayListOf()
            smallList.forEach { small: SmallBean? ->
                if (small!!.scanCount > 0) {
                    smallScanList.add(small)
                }
            }
            bundle.putString("key_scan_result_list", Gson().toJson(ScanListBean.coverSmallData(smallScanList)))
        } else if (scanType == 3 && recycleList.isNotEmpty()) {
            bundle.putString("key_scan_result_list", Gson().toJson(ScanListBean.convertRecycleProCheckData(recycleList)))
        }
        // Set before navigating so that error prompts for barcodes arriving while the scan page is
        // open get true, until onResume clears it.
        isZxingScan = true
        Router.Builder().build("inventoryScan").bind(bundle).create(context).go()
    }

    /**
     * Code 10001 carries a barcode string and is handled like scan-gun input; code 10011 only
     * refreshes the count label, and dealSmallResult posts it itself.
     */
    @Subscribe
    fun onPostEvent(event: Message2) {
        if (event.code == 10001) {
            // The cast expects content to be a String whenever the code is 10001.
            val barCode = event.content as String
            handleCodeResult(barCode)
        } else if (event.code == 10011) {
            var count = 0
            smallList.forEach {
                count += it.scanCount
            }
            setScanCount()
        }
    }

    override fun onScanGunSuccess(barcode: String) {
        handleCodeResult(barcode)
    }


    /**
     * Routing uses position, not scanType; onTabSelected changes both together.
     */
    private fun handleCodeResult(result: String) {
        if (position == 0) {
            dealBigResult(result)
        } else if (position == 1) {
            dealSmallResult(result)
        } else {
            dealRecycleProResult(result)
        }
    }

    /**
     * Serial scans are checked by the server with body {areaId, imei}; the reply is handled by
     * handlerScanResult.
     */
    private fun dealBigResult(result: String) {
        val param = JSONObject()
        param["areaId"] = areaInfo?.code
        param["imei"] = result
        mViewModel?.bigScan(context!!, param.toJSONString())
    }

    /**
     * Non-serial scans are matched locally against the first item whose barCode or ppid equals the
     * input. For example, scanning one ppid twice raises that item's scanCount from 0 to 2.
     * Nothing reaches the server until smallCheck.
     */
    private fun dealSmallResult(result: String) {
        var isExist = -1
        for ((index, small) in smallList.withIndex()) {
            if (small.barCode == result || small.ppid == result) {
                isExist = index
                break
            }
        }
        if (isExist != -1) {
            smallList[isExist].scanCount += 1
            smallAdapter?.notifyItemChanged(isExist)
            // This event comes back to this activity's onPostEvent, which refreshes the count
            // label.
            MainThreadBus.getInstance().post(Message2().apply {
                this.content = "success"
                this.code = 10011
            })
            sendSmallScanData(smallList[isExist])
        } else {
            // An unmatched code is only reported; smallList stays unchanged.
            InventoryUtil.noticeScanErrorPrompt(context!!, "商品不在盘点列表", isZxingScan)
        }
    }

    /**
     * Recycled scans are checked by the server; the reply is handled by handleRecycleProCheck.
     */
    private fun dealRecycleProResult(result: String) {
        mViewModel?.recycleProCheck(context!!, areaInfo?.code, result)
    }


    //上传盘点记录
    internal fun smallCheck() {
        // An empty list shows a toast. If no item has a scanCount above zero, the call returns
        // without sending anything.
        if (smallList.isEmpty()) {
            CustomMsgDialog.showToastDilaog(context!!, "没有盘点记录")
            return
        }
        var isOk = false
        smallList.forEach {
            if (it.scanCount > 0) {
                isOk = true
                return@forEach
            }
        }
        if (isOk) {
            // Every item goes into the body, counted or not. For example, counts 3 and 0 give
            // product [{ppid, count: 3}, {ppid, count: 0}].
            val map = JSONObject()
            map["areaId"] = areaInfo?.code
            val dataArray = JSONArray()
            smallList.forEach {
                val item = JSONObject()
                item["ppid"] = it.ppid
                item["count"] = it.scanCount
                dataArray.add(item)
            }
            map["product"] = dataArray
            mViewModel?.smallCheck(context!!, map.toJSONString()!!)
        }
    }

    /**
     * Reply to dealBigResult. Only data whose big is "true" is marked counted, put at the head of
     * bigList, posted to the bus and removed from the open uncounted dialog. Other successful
     * replies only refresh the label, and a failure gives an error prompt.
     */
    fun handlerScanResult(result: BaseObserverData<InventoryBean>) {
        if (result.isSucc) {
            val bigBean = result.data
            if (bigBean?.big == "true") {
                bigBean.scanCount = 1

                bigBean.isCheck = "已盘点"
                bigBean.isCheckStatus = "1"

                bigList.add(0, bigBean)
                sendScanData(bigList)

                bigAdapter?.notifyDataSetChanged()
                //若批量盘点弹窗存在，刷新未盘列表
                handleUnCheckListIfNeed(bigBean)
            }
            setScanCount()
        } else {
            InventoryUtil.noticeScanErrorPrompt(context!!, result.msg, isZxingScan)
        }
    }

    //若批量盘点弹窗存在，刷新未盘列表
    private fun handleUnCheckListIfNeed(item: InventoryBean) {
        // This acts only while the dialog is showing. The loop does not stop at a hit, so the last
        // entry with a matching serialNumber is the one removed, at most one per scan.
        if (mBigUnCheckListDialog != null && mBigUnCheckListDialog?.isDialogShow!!) {
            var removeIndex = -1
            bigUnCheckList.forEachIndexed { index, inventoryBean ->
                if (inventoryBean.serialNumber == item.serialNumber) {
                    removeIndex = index
                }
            }
            if (removeIndex > -1) {
                bigUnCheckList.removeAt(removeIndex)
                bigUnCheckAdapter?.setList(bigUnCheckList)
            }
        }
    }

    /**
     * Tab 0 counts bigList rows, tab 1 adds up checkCount, and other tabs count recycleList rows.
     * For example, checkCount values 2 and 3 give 5. scanCount is not read here, so local scans do
     * not change the tab 1 number.
     */
    private fun setScanCount() {
        var scanCountText = when (position) {
            0 -> {
                "已盘点件数：${bigList.size} 件"
            }
            1 -> {
                var scanCount = 0
                smallList.forEach {
                    scanCount += it.checkCount
                }
                "已上传盘点件数：${scanCount} 件"
            }
            else -> {
                "已盘点件数：${recycleList.size} 件"
            }
        }
        findViewById<TextView>(R.id.tv_inventory_verification_count).text = scanCountText
    }

    /**
     * Posts the whole serial list, converted by ScanListBean.coverData, as code 10002 under the
     * key "right".
     */
    private fun sendScanData(list: java.util.ArrayList<InventoryBean>) {
        val mapData = mutableMapOf<String, Any>()
        mapData["right"] = ScanListBean.coverData(list)
        MainThreadBus.getInstance().post(Message2().apply {
            this.setObject(mapData)
            this.code = 10002
        })
    }

    /**
     * Every entry with the same ppid is removed first, so the item appears once, at the front. For
     * example, [A, B] becomes [B, A] after B is scanned. The list is then passed to
     * noticeScanRefreshList under "right".
     */
    private fun sendSmallScanData(matchIndex: SmallBean) {
        val iterator = smallScanList.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.ppid == matchIndex.ppid) {
                iterator.remove()
            }
        }
        smallScanList.add(0, matchIndex)
        val mapData = mutableMapOf<String, List<ScanListBean>>()
        mapData["right"] = ScanListBean.coverSmallData(smallScanList)
        InventoryUtil.noticeScanRefreshList(mapData)
    }

    /**
     * Reply to endCheck. A msg of "1" clears recycleList; otherwise flag, set just before the
     * request, picks whether bigList or smallList is cleared. A failure only shows a toast.
     */
    fun handlerEndCheck(result: BaseObserverData<Any>) {
        if (result.isSucc) {
            if (result.msg == "1") {
                recycleList.clear()
                recycleAdapter?.setList(recycleList)
            } else if (flag == "big") {
                bigList.clear()
                bigAdapter!!.setEmptyView(R.layout.layout_empty_center)
                bigAdapter?.notifyDataSetChanged()
            } else {
                smallList.clear()
                smallAdapter?.setEmptyView(R.layout.layout_empty_center)
                smallAdapter?.notifyDataSetChanged()
            }
        } else {
            CustomMsgDialog.showToastDilaog(context!!, result.msg)
        }
    }

    /**
     * Reply to smallCheck. On success the non-serial list is reloaded, and when the upload was
     * part of ending (logClick false) the end request follows with flag "small".
     */
    fun handlerSmallCheck(result: BaseObserverData<Any>) {
        if (result.isSucc) {
            CustomMsgDialog.showToastDilaog(context!!, "上传盘点记录成功")
            getNewSmallList()
            if (!logClick) {
                flag = "small"
                mViewModel?.endCheck(context!!, areaInfo?.code!!, flag)
            }
        } else {
            CustomMsgDialog.showToastDilaog(context!!, result.msg)
        }
    }

    /**
     * Reply to getCheckStatus. It hides the loading indicator from initData, stores the status,
     * starts the loads that status needs and redraws the buttons for the current tab; null data
     * changes nothing.
     */
    fun handlerCheckStatus(result: BaseObserverData<String>) {
        hideLoading()
        if (result.isSucc) {
            result.data?.let {
                checkStatus = it
                // Status "3" loads both the non-serial list and the scanned serial list; true asks
                // for the in-progress scanned list.
                if (it == "2" || checkStatus == "3") {
                    getNewSmallList()
                }
                if (checkStatus == "1" || checkStatus == "3") {
                    mViewModel?.getBigCheckList(context!!, areaInfo?.code, true)
                }
                changeCustomView(position, checkStatus, recycleProCheckStatus)
            }
        } else {
            CustomMsgDialog.showToastDilaog(context, result.msg)
        }
    }

    /**
     * Reply to getNewSmallList. Each reply below the last page requests the next one. With pages =
     * 3, the replies for pages 1, 2 and 3 each add records, and after page 3 current is back at 1
     * and the footer is added. A failure ends both refresh and load-more before the toast.
     */
    fun handelerNewSmallList(result: BaseObserverData<PagingBean<SmallBean>>) {
        if (result.isSucc) {
            result.data?.let {
                // The page number is taken from the response so the next request continues from
                // it. Page 1 replaces the whole list and each later page is appended, until the
                // last page; then current goes back to 1 for the next load.
                current = it.current
                if (it.records != null) {
                    smartRefreshLayout?.finishRefresh()
                    if (current <= 1) smallList.clear()
                    smallList.addAll(it.records!!)
                    //设置角标数量
                    smallAdapter?.notifyDataSetChanged()
                    setScanCount()
                    if (current < it.pages) {
                        current += 1
                        getNewSmallList()
                    } else {
                        current = 1
                        // Rebuilt on every full load; setFooterView replaces the previous footer.
                        initFooterView()
                    }
                }
            }
        } else {
            smartRefreshLayout?.finishRefresh()
            smartRefreshLayout?.finishLoadMore()
            CustomMsgDialog.showToastDilaog(this, result.msg)
        }
    }

    /**
     * Reply to getRecycleProStatus. On success the status is stored and the buttons are redrawn
     * for the current tab.
     */
    fun handleRecycleProCheckStatus(result: BaseObserverData<String>) {
        if (!result.isSucc) {
            result.toastErrorMsg(context)
            return
        }
        recycleProCheckStatus = result.data!!
        changeCustomView(position, checkStatus, recycleProCheckStatus)
    }

    /**
     * Replaces recycleList with the returned records. A failed reply is ignored without a message,
     * and null records leave the list empty.
     */
    fun handleRecycleProList(result: BaseObserverData<PagingBean<RecycleProCheckBean>>) {
        if (!result.isSucc) {
            return
        }
        recycleList.clear()
        result.data?.records?.let { recycleList.addAll(it) }
        recycleAdapter?.setList(recycleList)
        setScanCount()
    }

    /**
     * Reply to recycleProCheck. A matched item gets scanCount 1 and goes to the head of
     * recycleList, and the whole list is sent to the scan page. A failure passes isZxingScan to
     * the error prompt.
     */
    fun handleRecycleProCheck(result: BaseObserverData<RecycleProCheckBean>) {
        if (!result.isSucc) {
            InventoryUtil.noticeScanErrorPrompt(this, result.msg,isZxingScan)
            return
        } else {
            result.data?.let {
                it.scanCount = 1
                recycleList.add(0, it)
                val mapData = mutableMapOf<String, List<ScanListBean>>()
                mapData["right"] = ScanListBean.convertRecycleProCheckData(recycleList)
                InventoryUtil.noticeScanRefreshList(mapData)
            }
        }
        recycleAdapter?.setList(recycleList)
        setScanCount()
    }

    /**
     * Serves two requests told apart by msg. "1" replaces bigList with the in-progress scanned
     * list; any other value fills bigUnCheckList. The loading indicator is hidden in both cases.
     */
    fun handleBigCheckList(result: BaseObserverData<PagingBean<InventoryBean>>) {
        hideLoading()
        if (!result.isSucc) {
            result.toastErrorMsg(context)
            return
        } else {
            //盘点中, 扫描到的商品列表
            if (result.msg == "1") {
                bigList.clear()
                result.data?.records?.let { bigList.addAll(it) }
                bigAdapter?.setList(bigList)
                setScanCount()
            } else {
                //底部点击查看未盘, 返回未盘列表
                bigUnCheckList.clear()
                result.data?.records?.let { bigUnCheckList.addAll(it) }
                bigUnCheckAdapter?.setList(bigUnCheckList)

                // The dialog opens only while the serial tab is selected. A hidden dialog is shown
                // again; otherwise a new one is built.
                if (scanType == 1) {
                    if (mBigUnCheckListDialog != null && !mBigUnCheckListDialog!!.isDialogShow) {
                        mBigUnCheckListDialog?.show()
                    } else {
                        showBigUnCheckListDialog()
                    }
                }
            }
        }
    }

    /**
     * Builds the uncounted-items sheet around bigUnCheckAdapter, so later setList calls update it
     * while it is open. It takes the full screen width and 88.7% of the height, rounded; a 2400 px
     * tall screen gives 2129 px.
     */
    private fun showBigUnCheckListDialog() {
        mBigUnCheckListDialog = MDCoustomDialog(context)
        val container = LayoutInflater.from(context).inflate(R.layout.dialog_big_uncheck_list, null)
        container.findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            mBigUnCheckListDialog?.dismiss()
        }

        container.findViewById<RecyclerView>(R.id.rv_uncheck_list).apply {
            adapter = bigUnCheckAdapter
        }

        mBigUnCheckListDialog?.setCustomView(container)
        //设置dialog的宽度为当前手机屏幕的宽度
        val width = resources.displayMetrics.widthPixels // 手机屏幕的宽度
        val height = resources.displayMetrics.heightPixels
        mBigUnCheckListDialog?.setDialog_width(width)
        mBigUnCheckListDialog?.setDialog_height((height * 0.887f).roundToInt())
        //设置dialog在屏幕底部
        mBigUnCheckListDialog?.setGravity(Gravity.BOTTOM)
        //设置dialog背景透明
        mBigUnCheckListDialog?.setBackgroundColor(Color.TRANSPARENT)
        //添加的动画
        mBigUnCheckListDialog?.setWindowAnimations(R.style.ProductDetailDialogAnimation)
        mBigUnCheckListDialog?.create()
        mBigUnCheckListDialog?.show()
    }

    /**
     * Adds an end-of-list footer to the non-serial page once the last page has loaded.
     */
    private fun initFooterView() {
        val appointmentFooter = TextView(context)
        appointmentFooter.text = "已经全部加载完毕"
        appointmentFooter.textSize = 14f
        appointmentFooter.gravity = Gravity.CENTER
        appointmentFooter.setTextColor(Color.parseColor("#000000"))
        val margin = UITools.dip2px(this, 10f)
        smallAdapter?.setFooterView(appointmentFooter)
        // The margins are set after setFooterView because a new TextView has no layout params
        // until it is added to a parent; the cast expects LinearLayout params from that container.
        val layoutParams = appointmentFooter.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(0, margin, 0, margin)
    }

    /**
     * In statuses other than "0" and "1" the back key skips super, so the activity stays open and
     * finish runs only from the dialog's confirm button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (checkStatus != "0" && checkStatus != "1") {
                showConfirmDialog("退出后未上传的盘点记录将会丢失，是否确认退出？",
                    DialogInterface.OnClickListener { dialog, which -> this.finish() })
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Two-button prompt with fixed title and button texts; only the confirm button gets a
     * listener.
     */
    internal fun showConfirmDialog(
        msg: String, okListener: DialogInterface.OnClickListener?,
    ) {
        CustomMsgDialog.showMsgDialogClickTwo(context, "提示", msg,
            "确定",
            "取消", false, okListener, null)
    }

    /**
     * Closes the bus subscription opened in initView, so events stop reaching a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        MainThreadBus.getInstance().unregister(this)
    }
}
