/*
 * An abstract Android activity that shows a tabbed list of visit records, with a right-side filter
 * drawer and a search box, and turns the chosen filters into a JSON query condition for a shared
 * view model. onCreate gives the view model a repository from the subclass, then requests the tab
 * headers and the drawer filters, and the observers build the tabs and the drawer from the
 * results. When the intent carries a "people" extra, tab setup waits until the drawer has loaded
 * and that person is preselected. Search typing, drawer confirm and the initial run all go through
 * finishData, which builds the condition and hands it to updateRequestCondition.
 */
package app.visit

import activity.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.binding7.DrawerTabsBinding
import app.res3.ToastHelper
import app.tabs.TabPagerAdapter
import app.ui3.KeyboardUtils2
import com.blankj.utilcode.util.TimeUtils
import com.ch999.lib.view.searchview.bean.DropDownItemBean
import com.ch999.lib.visit.model.VisitDrawerBean
import com.ch999.lib.visit.model.VisitDrawerData
import com.ch999.lib.visit.model.VisitTabBean
import com.ch999.lib.visit.model.VisitTabData
import com.ch999.lib.visit.viewmodel.VisitClueViewModel
import com.google.gson.Gson
import dialog.DefaultDialogHelper
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import res.R
import com.alibaba.fastjson.JSONObject
import ui.adapter.VisitDrawerAdapter
import visit.VisitService
import java.text.SimpleDateFormat

/**
 * 回访/企微资源池Activity
 */
abstract class VisitClueActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate; every later binding!! access assumes onCreate has already run.
     */
    private var binding: DrawerTabsBinding? = null
    private var adapter: VisitDrawerAdapter? = null
    /**
     * A private deep copy of the last usable drawer data, kept so reset can restore it after the
     * user has changed selections and dates in drawerBeans.
     */
    private var drawerData: VisitDrawerData? = null
    /**
     * Index into tabBeans and tabFragments of the page being shown.
     */
    private var currentTab = 0
    private var reportLink: String? = null
    private val tabBeans = mutableListOf<VisitTabBean>()
    private val tabTitles = mutableListOf<String>()
    private val tabFragments = mutableListOf<Fragment>()
    private val drawerBeans = mutableListOf<VisitDrawerBean>()

    /**
     * JSON key that the trimmed search text is sent under; it starts as "taskName", the first
     * dropdown entry.
     */
    private var searchKey = ""
    /**
     * Read from the "type" extra, default 1. It picks the title, and only type 2 can show the
     * report title text.
     */
    private var visitType = 1
    /**
     * Status of the tab to open first; -1 when the extra is missing, and then no tab matches.
     */
    private val statusExtra by lazy {
        intent?.getIntExtra("status", -1) ?: -1
    }
    private val taskName by lazy {
        intent?.getStringExtra("taskName") ?: ""
    }

    /**
     * Presence of the extra alone decides the deferred path: tabs wait for the drawer so the
     * people filter can be applied first.
     */
    private val hasPeople by lazy {
        intent?.hasExtra("people") ?: false
    }
    private val peopleExtra by lazy {
        intent?.getIntExtra("people", -1) ?: -1
    }

    private val viewModel by lazy {
        ViewModelProvider(this)[VisitClueViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DrawerTabsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        viewModel.repository = createRepository()
        readVisitType()
        initTitle()
        initObserver()
        initSearchView()
        initClick()
        initRecycleView()
        // A passed task name with no people extra sends a query at once. drawerBeans is still
        // empty here, so the condition holds only the search key and text.
        if (!hasPeople && !taskName.isBlank()) {
            finishData(false)
        }
        initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for request code 222 reloads data; all other results are ignored.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            222 -> viewModel.refreshData()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Confirm validates, sends and closes the drawer. Reset only restores the saved copy
            // and sends no query until the next confirm or search.
            R.id.confirm -> finishData(true)
            R.id.reset -> {
                drawerData?.let { setDrawerData(it) }
            }
        }
    }

    //开启指定查询条件
    private var initialized = false
    /**
     * Header result parked while the drawer is not ready on the people path.
     */
    private var tabData: VisitTabData? = null
    /**
     * Runs after the drawer request succeeds or fails. It marks only the options whose value
     * equals peopleExtra, sends a silent query, then builds any parked tabs. If the drawer failed,
     * drawerBeans may be empty, so the query lacks the people key but the tabs still appear.
     */
    private fun initBean() {
        if (hasPeople && !initialized) {
            val peopleBean = drawerBeans.firstOrNull { it.key == "people" }
            peopleBean?.selectList?.forEach {
                it.isSelect = it.value == peopleExtra
            }
            adapter?.notifyDataSetChanged()
            initialized = true
            finishData(false)
            tabData?.let {
                tabData = null
                initTabData(it)
            }
        }
    }

    //初始化侧边栏
    private fun initRecycleView() {
        adapter = VisitDrawerAdapter(drawerBeans).apply {
            binding!!.resultList.layoutManager = LinearLayoutManager(this@VisitClueActivity)
            binding!!.resultList.adapter = this
        }

        // Start and end date children open a date picker bound to that row's bean; out-of-range
        // positions are ignored.
        adapter?.setOnItemChildClickListener { _, view, position ->
            drawerBeans.getOrNull(position)?.let { bean ->
                when (view.id) {
                    R.id.startTime -> {//开始日期
                        showDatePicker(position, true, bean)
                    }

                    R.id.endTime -> { //结束日期
                        showDatePicker(position, false, bean)
                    }
                }
            }
        }
    }

    //初始化点击事件
    private fun initClick() {
        binding!!.toolbar.rightImageButton.setOnClickListener {
            toggleDrawer()
        }
        binding!!.leftButton.setOnClickListener(this)
        binding!!.rightButton.setOnClickListener(this)
        binding!!.titleText.setOnClickListener {
            onReportLinkChanged(reportLink)
        }
    }

    //初始化ViewModel
    private fun initObserver() {
        // Either request may finish first. If the drawer is already initialized, the tabs are
        // built now; otherwise they are parked for initBean.
        viewModel.mVisitHeaderResult.observe(this) {
            if (it.isSuccess) {
                val data = it.getOrNull() as VisitTabData
                if (hasPeople) {
                    //侧边栏条件初始化完成后再显示tabs
                    tabData = data
                    if (initialized) {
                        tabData = null
                        initTabData(data)
                    }
                } else {
                    initTabData(data)
                }
            }
            it.exceptionOrNull()?.let { err ->
                DefaultDialogHelper.showMessage(this, err.message)
            }
        }
        // Failure also calls initBean, so parked tabs are never left unbuilt.
        viewModel.mDrawerResult.observe(this) {
            if (it.isSuccess) {
                setDrawerData(it.getOrNull() as VisitDrawerData)
                initBean()
            }
            if (it.exceptionOrNull() != null) {
                initBean()
            }
        }
    }

    //初始化搜索框
    private fun initSearchView() {
        val keys = mutableListOf<DropDownItemBean>()
        keys.add(DropDownItemBean("任务名称", "taskName", true))
        keys.add(DropDownItemBean("电话号码", "mobilePhone"))
        keys.add(DropDownItemBean("订单号", "orderId"))
        searchKey = keys[0].value
        binding!!.searchView.run {
            setDropDownData(keys)
            if (!taskName.isBlank()) this.binding.input.setText(taskName)
            // Each text change sends a query without closing the drawer, using whatever filters
            // are currently selected.
            inputChange = { _, _, _ ->
                finishData(false)
            }
            // Changing the dropdown only changes the key; no query is sent until the text changes.
            dropDownSelectListener = { _, data ->
                searchKey = data.value
            }
        }
    }

    //初始化标题
    private fun initTitle() {
        binding!!.toolbar.centerTextView.text = if (visitType == 1) "回访列表" else "企微资源池"
    }

    //请求tabs和侧边栏数据
    private fun initData() {
        viewModel.getVisitHeaderInfo(visitType)
        viewModel.queryFilterInfo(visitType)
    }

    //初始化侧边栏数据
    private fun setDrawerData(drawerData: VisitDrawerData) {
        // A null or empty list keeps the previous drawer content and the saved copy.
        val list = drawerData.searchParamList ?: return
        if (list.isEmpty()) return
        // The Gson round trip gives an independent copy, so later edits to drawerBeans leave the
        // reset state alone.
        this.drawerData = Gson().fromJson(Gson().toJson(drawerData), VisitDrawerData::class.java)
        drawerBeans.clear()
        drawerBeans.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    //初始化tabs
    private fun initTabData(data: VisitTabData) {
        // An empty label list leaves existing tabs and the report link unchanged.
        if (data.labelList.isEmpty()) return
        reportLink = data.link
        binding!!.titleText.visibility =
            if (visitType == 2 && !data.link.isNullOrEmpty()) View.VISIBLE else View.GONE

        tabTitles.clear()
        tabFragments.clear()
        tabBeans.clear()
        tabBeans.addAll(data.labelList)
        // A bean with statusStr "A" and count 5 gets the title "A(5)". The tab whose status equals
        // nowStatus becomes current.
        for (i in tabBeans.indices) {
            val bean = tabBeans[i]
            tabTitles.add("${bean.statusStr}(${bean.count})")
            tabFragments.add(createFragment(bean.status, visitType))
            if (data.nowStatus == bean.status) { //初始显示的tab
                currentTab = i
            }
        }
        //指定的tab
        (tabBeans.indexOfFirst { it.status == statusExtra }).takeIf { it >= 0 }?.let {
            currentTab = it
        }

        val tabLayout = binding!!.tabLayout
        tabTitles.forEach {
            tabLayout.addTab(tabLayout.newTab().setText(it))
        }
        tabLayout.getTabAt(currentTab)?.select()

        val viewPager = binding!!.viewPager
        viewPager.adapter = TabPagerAdapter(supportFragmentManager, tabFragments, tabTitles)
        viewPager.currentItem = currentTab
        tabLayout.setupWithViewPager(viewPager)
        // A limit equal to the fragment count keeps every page alive, so switching tabs does not
        // recreate lists.
        viewPager.offscreenPageLimit = tabFragments.size //缓存所有的fragment
        // The view model is told which status is visible; -1 if there are no tabs.
        viewModel.currVisitStatus = tabBeans.getOrNull(currentTab)?.status ?: -1

        //监听viewpager的滚动
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps currentTab and the view model status in step with swipes and tab taps.
            override fun onPageSelected(position: Int) {
                currentTab = position
                viewModel.currVisitStatus = tabBeans.getOrNull(position)?.status ?: -1
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * 获取不同类型的Fragment
     */
    abstract fun createFragment(status: Int, type: Int): Fragment

    /**
     * visitType不同的请求实现类不同
     * 创建请求的实体类
     */
    abstract fun createRepository(): VisitService

    private fun readVisitType() {
        val bundle = intent
        visitType = bundle.getIntExtra("type", 1)
    }

    /**
     * The picker shows year, month and day only. It stores a yyyy-MM-dd string in the bean and
     * redraws the row; nothing is sent until confirm or search.
     */
    private fun showDatePicker(position: Int, startTime: Boolean, bean: VisitDrawerBean) {
        createDatePickerBuilder(this@VisitClueActivity) { date, _ ->
            if (date == null) return@createDatePickerBuilder
            val dateStr = SimpleDateFormat("yyyy-MM-dd").format(date.time)
            if (startTime) bean.startTime = dateStr
            else bean.endTime = dateStr
            adapter?.notifyItemChanged(position)
        }.setType(booleanArrayOf(true, true, true, false, false, false))
            .isCyclic(false)
            .isDialog(true)
            .setTitleText(if (startTime) "开始时间" else "结束时间")
            .build().apply {
                // Default hook does nothing; subclasses may override it to style the picker
                // container.
                setForceDarkAllowed(dialogContainerLayout)
                show()
            }
    }

    //设置强制亮色显示
    open fun setForceDarkAllowed(view: View, allowed: Boolean = false) {
    }

    /**
     * Shared picker styling: colors from resources and fixed confirm and cancel labels.
     */
    private fun createDatePickerBuilder(context: Context, listener: OnTimeSelectListener): TimePickerBuilder {
        return TimePickerBuilder(context, listener)
            .setBgColor(ContextCompat.getColor(context, R.color.pickerBackground))
            .setTitleBgColor(ContextCompat.getColor(context, R.color.pickerBackground))
            .setTextColorCenter(ContextCompat.getColor(context, R.color.pickerTextCenter))
            .setDividerColor(ContextCompat.getColor(context, R.color.pickerDivider))
            .setTextColorOut(ContextCompat.getColor(context, R.color.pickerTextOut))
            .setSubmitText("确认")
            .setSubmitColor(ContextCompat.getColor(context, R.color.pickerSubmit))
            .setCancelText("取消")
            .setCancelColor(ContextCompat.getColor(context, R.color.c_333333))
    }

    //侧边点击返回获取搜索条件数据
    private fun finishData(close: Boolean = true) {
        // Confirming with an empty drawer does nothing, and the drawer stays open.
        if (close && drawerBeans.isEmpty()) return
        val jsonObject = JSONObject()
        for (bean in drawerBeans) {
            // Type 1 is single choice: the first selected option's value is sent under the bean's
            // key.
            if (bean.type == 1 && !bean.key.isNullOrEmpty()) {
                bean.selectList?.firstOrNull { it.isSelect }?.let {
                    jsonObject.put(bean.key, it.value)
                }
            }

            // Type 3 is multi-choice: selected values 2 and 5 become "2,5", and with none selected
            // the key is left out.
            if (bean.type == 3 && !bean.key.isNullOrEmpty()) {
                val keyListBuild = StringBuilder()
                bean.selectList?.forEach {
                    if (it.isSelect) {
                        if (keyListBuild.isEmpty()) keyListBuild.append(it.value)
                        else keyListBuild.append(",").append(it.value)
                    }
                }
                if (keyListBuild.isNotEmpty()) {
                    jsonObject.put(bean.key, keyListBuild.toString())
                }
            }

            // Type 2 is a date range. A start strictly later than the end aborts the whole
            // condition with a toast, so the same day is accepted.
            if (bean.type == 2) {
                //校验时间选择
                val start = bean.startTime
                val end = bean.endTime
                if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
                    if (TimeUtils.string2Millis(start, "yyyy-MM-dd") > TimeUtils.string2Millis(end, "yyyy-MM-dd")) {
                        ToastHelper.show("结束时间需大于开始时间")
                        return
                    }
                    jsonObject.put(bean.startKey, start)
                    jsonObject.put(bean.endKey, end)
                } else if (!start.isNullOrEmpty() || !end.isNullOrEmpty()) {
                    // A half-filled range blocks only an explicit confirm. Silent runs fall
                    // through and send just the side that is set.
                    if (close) {
                        if (start.isNullOrEmpty()) {
                            ToastHelper.show("请选择开始时间")
                        } else {
                            ToastHelper.show("请选择结束时间")
                        }
                        return
                    }
                }
                // Repeats the puts for a full range and, on silent runs, adds the single filled
                // side when its key is not blank.
                if (!bean.startKey.isNullOrBlank() && !bean.startTime.isNullOrEmpty()) jsonObject.put(bean.startKey, bean.startTime)
                if (!bean.endKey.isNullOrBlank() && !bean.endTime.isNullOrEmpty()) jsonObject.put(bean.endKey, bean.endTime)
            }
        }
        // Search text is always added, trimmed, even when empty.
        jsonObject.put(
            searchKey,
            (binding!!.searchView.inputTxt ?: "").trim()
        )
        // 收键盘
        KeyboardUtils2.hideKeyboardFromEditText(this, binding!!.searchView.binding.input)
        // Only the drawer confirm closes the drawer; silent runs leave it as it is.
        if (close) {
            toggleDrawer()
        }
        viewModel.updateRequestCondition(jsonObject)
    }

    /**
     * Called with the current link when the title text is tapped; the default does nothing.
     */
    open fun onReportLinkChanged(newReportLink: String?) {
    }

    /**
     * Matches entries to tabs by status and updates the count and title; statuses with no tab are
     * skipped, and null does nothing. Then every tab is relabelled by index.
     */
    fun updateTabCounts(list: List<VisitTabBean>?) {
        if (list == null) return
        for (visit in list) {
            for (visitTabBean in tabBeans.indices) {
                if (tabBeans[visitTabBean].status == visit.status) {
                    tabBeans[visitTabBean].count = visit.count
                    tabTitles[visitTabBean] =
                        "${tabBeans[visitTabBean].statusStr}(${visit.count})"
                    break
                }
            }
        }
        for (i in tabTitles.indices) {
            val tabTitle = tabTitles[i]
            binding!!.tabLayout.getTabAt(i)?.setText(tabTitle)
        }
    }

    /**
     * The drawer sits on the right edge; this opens or closes it depending on its current state.
     */
    private fun toggleDrawer() {
        if (binding!!.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            binding!!.drawerLayout.closeDrawer(Gravity.RIGHT)
        } else {
            binding!!.drawerLayout.openDrawer(Gravity.RIGHT)
        }
    }
}
