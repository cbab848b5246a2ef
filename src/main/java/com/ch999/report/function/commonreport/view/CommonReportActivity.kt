package com.ch999.report.function.commonreport.view

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.ReportRowAdapter
import app.bus.MainThreadBus
import app.bus.Message2
import app.common.mvvm.BaseActivity
import com.ch999.report.function.commonreport.model.data.EffectHeaderData
import com.ch999.report.function.commonreport.model.data.ReportContentData
import com.ch999.report.function.commonreport.model.data.ReportData
import com.ch999.report.function.commonreport.model.data.ReportRowData
import com.ch999.report.function.commonreport.model.data.ScreenData
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.squareup.otto.Subscribe
import kotlinx.coroutines.launch
import report.KeySettingController
import report.RecyclerSyncHelper
import report.ReportDataHelper
import report.viewmodel.CommonReportViewModel
import router.Router

/**
 * Configurable business report (route app/native/generalReport): loads the report's screens, sends
 * the chosen screen values, header columns and sort to getStatisticsData and shows the rows.
 * The report type comes in the "type" extra; "menuId" keys the cached screens and header settings.
 */
class CommonReportActivity : SoldalinBaseActivity(), BaseActivity {

    private var viewModel: CommonReportViewModel? = null
    private val dataManager: ReportDataHelper = HelperInstanceProvider()
    private val scrollHelper = RecyclerSyncHelper()
    private val rowAdapter by lazy { ReportRowAdapter(scrollHelper) { showUrl(it.link) } }
    private lateinit var recyclerView: RecyclerView
    private lateinit var keySettingController: KeySettingController

    /** Headers whose values change the column settings key (see KeySettingDialogFragment). */
    val effectHeaders: MutableList<EffectHeaderData> = mutableListOf()

    private var type: String = ""
    private var menuId: String? = null
    private var selectedKey: String? = null
    private var selectHeaders: List<String>? = null
    private val screenValues = LinkedHashMap<String, Any>()
    private var sortKey: String? = null
    private var sortType = 0
    private var page = 1
    private var lastContent: ReportContentData? = null
    private var rows: MutableList<ReportRowData> = mutableListOf()

    fun getViewModel(): CommonReportViewModel? = viewModel

    fun getDataManagerOf(): ReportDataHelper = dataManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = intent.getStringExtra("type") ?: ""
        menuId = intent.getStringExtra("menuId")
        recyclerView = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@CommonReportActivity)
            adapter = rowAdapter
        }
        setContentView(recyclerView)
        // The column (key) settings: a header load feeds the dialog; a confirmed choice reloads.
        keySettingController = KeySettingController(this, type).apply { setSelectionListener(SelectionResultHandler(this@CommonReportActivity)) }
        addContentView(TextView(this).apply {
            text = "字段设置"
            setPadding(32, 24, 32, 24)
            setOnClickListener { keySettingController.show() }
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        // A supplier chosen on SupplierActivity comes back on the bus (code 10029).
        MainThreadBus.getInstance().register(this)
        val vm = ViewModelProvider(this).get(CommonReportViewModel::class.java)
        viewModel = vm
        vm.attachView(this)
        vm.primaryScreenLiveData.observe(this) { result ->
            result.getOrNull()?.list?.forEach { handleScreenDataOf(it) }
            loadHeaderThenData()
        }
        vm.secondaryScreenLiveData.observe(this) { result ->
            result.getOrNull()?.list?.forEach { storeScreenValue(it) }
        }
        vm.contentLiveData.observe(this) { result ->
            hideLoading()
            result.getOrNull()?.let { showContent(it) }
        }
        vm.loadPrimaryScreen(type, menuId)
    }

    override fun onDestroy() {
        MainThreadBus.getInstance().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onScreenChosen(message: Message2) {
        if (message.code == 10029) (message.payload as? ScreenData)?.let { applyScreenItemOf(it, -1) }
    }

    /** The report's columns and the saved key settings come first, so the first query asks for those columns. */
    private fun loadHeaderThenData() {
        lifecycleScope.launch {
            loadHeaderRequest(screenRequest())?.getOrNull()?.let { keySettingController.setHeaderData(it) }
            reloadData()
        }
    }

    private fun showContent(content: ReportContentData) {
        lastContent = content
        lifecycleScope.launch {
            val viewData = dataManager.createReportData(content, content.isRefresh, recyclerView.width)
            rows = if (viewData.isPaging && !viewData.isRefresh) (rows + viewData.content).toMutableList()
            else (listOf(viewData.header) + viewData.content + listOf(viewData.bottom)).toMutableList()
            rowAdapter.setList(rows)
        }
    }

    private fun storeScreenValue(screen: ScreenData) {
        val key = screen.key ?: return
        val value: Any? = if (!screen.listValue.isNullOrEmpty()) screen.listValue else screen.value
        if (value == null || value == "") screenValues.remove(key) else screenValues[key] = value
    }

    /** The report type, its menu and the screen values: what the header and the data requests share. */
    private fun screenRequest(): HashMap<String, Any> {
        val map = HashMap<String, Any>(screenValues)
        map["type"] = type
        menuId?.let { map["menuId"] = it }
        return map
    }

    /** Builds the request from the report type, screen values, chosen headers, sort and page. */
    fun reloadData(showLoading: Boolean = true, refresh: Boolean = true) {
        if (refresh) page = 1 else page++
        val map = screenRequest()
        selectHeaders?.let { map["headers"] = it }
        sortKey?.let { map["sortKey"] = it; map["sortType"] = sortType }
        map["current"] = page
        map["isRefresh"] = refresh
        if (showLoading) showLoading()
        viewModel?.loadContent(map)
    }

    fun setSelectedKey(key: String?) {
        selectedKey = key
    }

    fun setSelectHeaders(headers: List<String>?) {
        selectHeaders = headers
    }

    fun handleScreenDataOf(screen: ScreenData) {
        storeScreenValue(screen)
        if (screen.effectHeader && screen.key != null) {
            effectHeaders.removeAll { it.key == screen.key }
            effectHeaders.add(EffectHeaderData(screen.moreSelect != 0, screen.key!!, screen.value, screen.listValue))
        }
    }

    fun applyScreenItemOf(screen: ScreenData, position: Int) {
        handleScreenDataOf(screen)
        reloadData()
    }

    /** Child screens depend on the chosen values: the secondary screen list is fetched again. */
    fun refreshChildScreensOf() {
        viewModel?.loadSecondaryScreen(type, menuId)
    }

    fun isSupportPaging(): Boolean = lastContent?.isPaging == true

    /** Paged reports sort on the server: the column's key and direction go with the next request. */
    fun sortByColumnOf(data: ReportData) {
        sortType = if (sortKey == data.key && sortType == 1) 2 else 1
        sortKey = data.key
        reloadData()
    }

    /** Unpaged reports sort the loaded rows by the column's sortValue, toggling the direction. */
    fun handleSortOf(data: ReportData) {
        if (rows.size < 3) return
        val header = rows.first()
        val column = header.list.indexOfFirst { it.key == data.key }
        if (column < 0) return
        sortType = if (sortKey == data.key && sortType == 1) 2 else 1
        sortKey = data.key
        val body = rows.subList(1, rows.size - 1).map { it.list }
        val comparator = if (sortType == 1) SortValueComparator(this, column) else SortValueComparatorDescending(this, column)
        val sorted = body.sortedWith(comparator).map { cells -> rows.first { it.list === cells } }
        rows = (listOf(header) + sorted + listOf(rows.last())).toMutableList()
        rowAdapter.setList(rows)
    }

    fun showUrl(link: String?) {
        if (!link.isNullOrEmpty()) Router.openUrl(this, link)
    }
}
