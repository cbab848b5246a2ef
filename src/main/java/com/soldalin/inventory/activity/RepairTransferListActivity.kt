/*
 * Lets the user scan repair orders into two separate batches, outgoing and incoming, while two
 * paged lists show existing transfers for the current area. Barcodes arrive from onScanSuccess or
 * from bus messages with code 10001 and go to the view model tagged with the current tab code (1
 * outgoing, 2 incoming); loadTransferDetail then adds the returned order to outList or inList.
 * Paging results come back through loadTransferList, which uses the result message to pick the
 * tab. The detail button hands the current tab's batch to RepairTransferDetailActivity, and a
 * successful submit there clears that batch and reloads the tab's first page.
 */
package com.soldalin.inventory.activity

import inventory.adapter.InventoryPagerAdapter
import inventory.adapter.RepairTransferListAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.inventory.scan.RepairTransferBaseActivity
import app.bus.MainThreadBus
import app.bus.Message2
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.PagingBean
import com.soldalin.inventory.bean.RepairTransferDetailBean
import com.soldalin.inventory.bean.RepairTransferListBean
import com.soldalin.inventory.bean.ScanData
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ch999.soldalin.inventory.databinding.ActivityRepairTransferListBinding
import app.dialog5.DialogUtils
import com.squareup.otto.Subscribe
import json.JsonUtils
import app.common.mvvm.Resource
import res.R
import scan.ScanDataManager
import scan.ScanDispatcher
import scan.ScanSoundUtil
import statistics.albedor.PageTracker
import app.inventory.viewmodel.RepairTransferViewModel

class RepairTransferListActivity : RepairTransferBaseActivity() {
    private lateinit var binding: ActivityRepairTransferListBinding
    private lateinit var pagerAdapter: InventoryPagerAdapter                                  // 转出/转入页面Adapter
    private lateinit var outAdapter: RepairTransferListAdapter                                 // 转出维修单列表Adapter
    private lateinit var inAdapter: RepairTransferListAdapter                                  // 转入维修单列表Adapter
    private lateinit var outRefreshLayout: SmartRefreshLayout                                  // 转出维修单刷新布局
    private lateinit var inRefreshLayout: SmartRefreshLayout                                   // 转入维修单刷新布局
    /**
     * onActivityResult opens the detail page when a result with this code comes back OK.
     */
    private val scanRequestCode = 10001
    private val detailRequestCode = 10002                                                     // 明细页面请求code
    /**
     * Pager position: 0 is outgoing and 1 is incoming, matching the page order in setupTabs;
     * adding 1 gives the tab code used by the view model.
     */
    private var currentTab = 0                                                            // 当前Tab索引
    private var outPage = 1                                                                    // 转出维修单当前页
    private var inPage = 1                                                                      // 转入维修单当前页
    /**
     * Scanned orders awaiting submission, newest first; these are kept apart from the adapters'
     * paged lists.
     */
    private var outList: MutableList<RepairTransferDetailBean> = mutableListOf()              // 转出维修单列表
    private var inList: MutableList<RepairTransferDetailBean> = mutableListOf()               // 转入维修单列表
    /**
     * True while the scan result view opened from the toolbar is showing, and reset in onResume;
     * it makes new scans refresh that view and is passed to the error dialogs.
     */
    private var scanAll = false                                                               // 是否是扫描查看所有
    private var selectedArea: AreaBean.AreaData? = null                                      // 选中的地区信息



    /** 通用Tab页面创建方法 */
    private fun createTabPage(tab: Int): SmartRefreshLayout {
        // 创建RefreshLayout
        val refreshLayout =
            LayoutInflater.from(this).inflate(R.layout.view_refresh_list, null) as SmartRefreshLayout
        refreshLayout.setBackgroundColor(Color.TRANSPARENT)
        refreshLayout.setEnableLoadMore(true)
        // Pull-to-refresh requests page 1 and load-more the next page, both for this page's tab
        // code.
        refreshLayout.setOnRefreshListener { loadPage(false, tab) }
        refreshLayout.setOnLoadMoreListener { loadPage(true, tab) }
        // 绑定数据
        val listView = refreshLayout.findViewById<RecyclerView>(R.id.listView)
        listView.setBackgroundColor(Color.TRANSPARENT)
        ViewPager.LayoutParams().apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        listView.layoutManager = LinearLayoutManager(context)
        // Tab code 1 builds the outgoing adapter; the boolean passed in is true only for it.
        val adapter = RepairTransferListAdapter(tab == 1, mutableListOf())
        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.view_empty, null)
            .apply {
                findViewById<TextView>(R.id.empty_text).text = "暂无数据"
                setBackgroundColor(Color.TRANSPARENT)
            })
        listView.adapter = adapter
        if (tab == 1) {
            outAdapter = adapter
        } else {
            inAdapter = adapter
        }
        return refreshLayout
    }

    /** 设置Tab信息 */
    private fun setupTabs() {
        val views = ArrayList<View>()
        val titles = mutableListOf<String>()

        titles.add("转出")
        // The order in which pages are added here fixes the pager positions that currentTab and
        // its +1 mapping rely on.
        outRefreshLayout = createTabPage(1)
        views.add(outRefreshLayout)

        titles.add("转入")
        inRefreshLayout = createTabPage(2)
        views.add(inRefreshLayout)

        pagerAdapter.setPages(views, titles)
    }

    /** 提交条码 */
    private fun submitBarcode(barcode: String) {
        // currentTab 0 sends tab code 1 (outgoing); currentTab 1 sends 2 (incoming).
        viewModel?.operateTransfer(context!!, barcode, currentTab + 1)
    }

    /** 初始化地区并加载列表 */
    private fun initArea() {
        // Both tabs load their first page for this area; with no area a null code is passed.
        selectedArea = AreaBean.getArea()
        loadPage(false, 1)
        loadPage(false, 2)
    }

    /** 初始化View */
    private fun initViews() {
        // Tab相关初始化
        pagerAdapter = InventoryPagerAdapter()
        binding.mViewPager.adapter = pagerAdapter
        binding.mTabLayout.setupWithViewPager(binding.mViewPager)
        setupTabs()
    }

    /** 加载订单列表 */
    private fun loadPage(isLoadMore: Boolean, tab: Int) {
        // Example: with outPage 3, load-more on tab 1 asks for page 4, while refresh always asks
        // for page 1; outPage itself changes only when loadTransferList receives a non-empty page.
        val page = if (tab == 1) {
            if (isLoadMore) outPage + 1 else 1
        } else {
            if (isLoadMore) inPage + 1 else 1
        }
        viewModel?.loadTransferList(context!!, page, tab, selectedArea?.code)
    }

    override fun onResume() {
        super.onResume()
        scanAll = false
        PageTracker.trackActivity(this)
    }

    override fun onDestroy() {
        // Drops the bus subscription made in onCreate so onPostEvent no longer fires after
        // destruction.
        MainThreadBus.getInstance().unregister(this)
        super.onDestroy()
    }

    /** 接收事件 */
    @Subscribe
    fun onPostEvent(postEvent: Message2) {
        // Code 10001 carries scanned text, which then takes the same path as onScanSuccess.
        if (postEvent.code == 10001) { // 接收扫描内容
            submitBarcode(postEvent.content)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityRepairTransferListBinding.inflate(layoutInflater).apply { binding = this }.root)
        // Registered before initViews and initArea, and paired with the unregister in onDestroy.
        MainThreadBus.getInstance().register(this)
        initViews()
        bindListeners()
        initArea()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // With unsubmitted scans, back defers to the confirmation dialog; super is not called, so
        // the key alone does not close the screen.
        return if (keyCode == KeyEvent.KEYCODE_BACK && (outList.isNotEmpty() || inList.isNotEmpty())) {
            confirmExit()
            return false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /** 绑定监听事件 */
    private fun bindListeners() {
        // 扫描模式点击事件
        binding.mToolBar.rightImageButton?.setOnClickListener {
            val dataList = if (currentTab == 0) {
                outList
            } else {
                inList
            }
            // Setting scanAll before opening the result view makes later scans refresh that view
            // through ScanDataManager.updateScanList.
            scanAll = true
            val list = dataList.map {
                ScanData(it.id, -1, "${it.productName} ${it.productColor}\n维修单号：${it.id}", true)
            } as MutableList<ScanData>
            ScanDataManager.openScanResultOnly(context, list)
        }
        // 返回点击事件
        binding.mToolBar.leftImageButton?.setOnClickListener {
            // Closes at once only when neither batch holds scans; otherwise the user must confirm
            // losing them.
            if (outList.isEmpty() && inList.isEmpty()) {
                finish()
            } else {
                confirmExit()
            }
        }
        binding.mBtnDetail.setOnClickListener {
            openDetail()
        }
        binding.mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                currentTab = position
                val list: MutableList<RepairTransferDetailBean> = if (currentTab == 0) {
                    outList
                } else {
                    inList
                }
                // Keeps the bottom count in step with the batch of the newly selected tab.
                updateScanCount(list.size)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    /** 打开明细页面 */
    private fun openDetail() {
        val isOut = currentTab == 0
        val list = if (isOut) outList else inList
        // Nothing opens for an empty batch, so the detail page always receives at least one order
        // from here.
        if (list.isEmpty()) {
            return
        }
        val intent = Intent(context, RepairTransferDetailActivity::class.java)
        intent.putExtra("isOut", isOut)
        intent.putExtra("Area", selectedArea)
        // The batch travels as JSON under "Data", which RepairTransferDetailActivity parses back
        // into the same bean type.
        intent.putExtra("Data", JsonUtils.toJsonString(list))
        startActivityForResult(intent, detailRequestCode)
    }

    /** 确认退出 */
    private fun confirmExit() {
        DialogUtils.showHtmlTwoButtonDialog(context, "提示", "退出后未提交的扫描记录将会丢失，是否确认退出？", "退出", "取消", false, { _, _ ->
            finish()
        }, null)
    }

    /** 设置扫描数量 */
    @SuppressLint("SetTextI18n")
    private fun updateScanCount(count: Int) {
        // For example, 3 gives "已扫描：3件" with the bottom bar visible; 0 hides the bar.
        val visibility = if (count > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.mTvScanCount.text = "已扫描：$count" + "件"
        binding.mLayoutBottom.visibility = visibility
    }

    /** 返回结果 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == scanRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                openDetail()
            }
        } else if (requestCode == detailRequestCode) { // 明细页面返回
            // The detail page returns RESULT_OK only after a successful submit, so only then is
            // the current tab's batch dropped, its list scrolled to the top and its first page
            // reloaded.
            if (resultCode == Activity.RESULT_OK) { // 提交成功
                val list: MutableList<RepairTransferDetailBean> = if (currentTab == 0) {
                    outAdapter.recyclerView?.scrollToPosition(0)
                    outList
                } else {
                    inAdapter.recyclerView?.scrollToPosition(0)
                    inList
                }
                list.clear()
                updateScanCount(0)
                loadPage(false, currentTab + 1)
            }
        }
    }

    override fun getViewModelClass(): Class<RepairTransferViewModel> {
        return RepairTransferViewModel::class.java
    }

    override fun confirmTransfer(result: Resource<String>) {

    }

    override fun onScanSuccess(barcode: String) {
        super.onScanSuccess(barcode)
        submitBarcode(barcode)
    }

    override fun loadTransferList(result: Resource<PagingBean<RepairTransferListBean>>) {
        // Message "1" marks the outgoing tab; any other value is treated as incoming.
        val isOut = result.message == "1"
        val refreshLayout = if (isOut) outRefreshLayout else inRefreshLayout
        // Both refresh and load-more are stopped on that tab's layout, whichever of them started
        // the request.
        refreshLayout?.finishLoadMore()
        refreshLayout?.finishRefresh()
        if (!result.isSuccess) {
            result.showMessage(context)
            return
        }
        val adapter = if (isOut) outAdapter else inAdapter
        // Page 1 replaces the list and resets the counter; later pages append. An empty later page
        // leaves the counter unchanged, so the next load-more asks for the same page again.
        if (result.data?.current == 1) {
            if (isOut) outPage = 1 else inPage = 1
            adapter.setList(result.data?.records)
        } else {
            if (result.data?.records.isNullOrEmpty()) {
                DialogUtils.showWarningMessage(context, "没有更多数据了")
                return
            }
            if (isOut) {
                outPage = result.data?.current!!
            } else {
                inPage = result.data?.current!!
            }
            adapter.data.addAll(result.data?.records!!)
            adapter.setList(adapter.data)
        }
    }

    override fun loadTransferDetail(result: Resource<RepairTransferDetailBean>) {
        if (!result.isSuccess) {
            ScanDispatcher.showErrorDialog(this, result.message, scanAll)
            return
        }
        val detail = result.data ?: return
        val message: String? = result.message
        // As in loadTransferList, message "1" routes the order to the outgoing batch and anything
        // else to the incoming one.
        val list = if (message == "1") {
            outList
        } else {
            inList
        }
        // Duplicates are detected by IMEI, not by order id, and only within the chosen batch, so
        // the same device can sit in both batches.
        val isExist = list.any { detail.imei == it.imei }
        if (isExist) {
            ScanDispatcher.showErrorDialog(this, "该维修单已扫描", scanAll)
            return
        }
        // Inserted at index 0 so the newest scan is listed first.
        list.add(0, detail)
        updateScanCount(list.size)
        // While the scan result view is open, the whole batch is re-sent to it; otherwise
        // ScanSoundUtil.play signals the accepted scan.
        if (scanAll) { //扫码查看
            ScanDataManager.updateScanList(list.map {
                ScanData(
                    it.id,
                    -1,
                    "${it.productName} ${it.productColor}\n维修单号：${it.id}",
                    true
                )
            } as MutableList<ScanData>)
        } else {
            ScanSoundUtil.play(context, true)
        }
    }
}
