/*
 * Shows a paged, searchable list of notices with two rows of type tabs and a popup that picks a
 * search field. The tab list and starting index come from the intent as JSON, which fixes
 * noticeType before the presenter is asked for search types and the first list. The presenter's
 * head-type result fills the second tab row, whose selected entry's children fill the first row
 * and set subType. Every tab change, search, refresh, load-more or text change goes through
 * loadNotices, which builds the request from the shared state pageNo, noticeType, subType,
 * keywords and keyValue. onNoticeResult then replaces or appends to notices, and onResume reloads
 * as many items as were loaded before a detail page was opened.
 */
package com.ch999.soldalin.message.activity

import errors.ErrorReporter
import adapter.NoticeAdapter
import adapter.SearchTypeAdapter
import app.dialog5.DialogUtils as AlertUtils
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.mvp.BaseViewModelActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.soldalin.base.bean.TabEntity
import com.ch999.soldalin.message.bean.ListNotice
import com.ch999.soldalin.message.bean.NoticeTab
import com.ch999.soldalin.message.bean.NoticeTypeData
import com.ch999.soldalin.message.bean.SearchTypeItemData
import com.google.gson.Gson
import app.common.mvvm.Resource
import app.message.databinding.NotificationListBinding
import app.message.databinding.SearchTabBinding
import java.util.concurrent.TimeUnit
import layout.LayoutIds
import app.util5.DialogUtils
import messages.NoticePresenter
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jakewharton.rxbinding.widget.RxTextView
import rx.android.schedulers.AndroidSchedulers
import rx.Subscription
import router.Router
import app.android.util.DensityUtils
import app.ui4.LoadingDialog

class NoticeActivity : BaseViewModelActivity<NoticePresenter>() {
    /**
     * Index into typeList of the chosen second-row tab. It starts from the intent's selectIndex
     * and is replaced by a tab tap or by bindTypeTabs. The first-row tab handler uses it to find
     * the children that a position refers to.
     */
    private var selectedIndex = 0
    lateinit var filterPopup: PopupWindow
    lateinit var searchTypeAdapter: SearchTypeAdapter
    private var _binding: SearchTabBinding? = null
    private var noticeLoadingDialog: LoadingDialog? = null
    /**
     * Throws if read before onCreate assigns _binding, so every view access must come after
     * setContentView.
     */
    private val binding get() = _binding!!
    private lateinit var noticeAdapter: NoticeAdapter
    /**
     * Mode of the latest request, kept so the result handler knows whether to append or replace,
     * and whether to undo the page increment when the request fails.
     */
    private var isLoadMore: Boolean = false
    /**
     * Null means no type has been chosen yet. loadNotices then shows the parameter error instead
     * of sending a request.
     */
    private var noticeType: String? = null
    private var notices: MutableList<ListNotice> = mutableListOf()
    private var pageNo: Int = 1
    /**
     * "0" is what is sent when the current second-row tab has no child tabs.
     */
    private var subType: String = "0"
    private var keywords: String = ""
    /**
     * Value of the chosen search field. While it is empty, it is left out of the request body.
     */
    private var keyValue: String = ""
    private var typeList: MutableList<NoticeTypeData> = mutableListOf()
    private var pageSize: Int = 20

    // 点击详情前已加载的条数，返回时按此数量刷新
    private var loadedCount: Int = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.setContentView(this, LayoutIds.activityNotice)
        viewModel?.init(context!!)
        initRecyclerView()
        initListeners()
        observeViewModel()
        // Runs last: it uses noticeLoadingDialog from initRecyclerView, and its requests need the
        // observers already registered.
        initFromIntent()
    }

    private fun initFromIntent() {
        // parse tabList and select index
        val tabList = intent.getStringExtra("tabList")
        val selectIndex = intent.getIntExtra("selectIndex", 0)
        selectedIndex = selectIndex
        // Gson returns null for a missing extra, and that case ends in the parameter error dialog
        // below.
        val noticeTabs: List<NoticeTab>? = Gson().fromJson(
            tabList,
            NoticeTabListType().type
        )

        // 如果页面仅有一个 Tab，则将标题追加“公告”后展示
        if ((noticeTabs?.size ?: 0) == 1) {
            val baseTitle: String = noticeTabs?.get(0)?.title.orEmpty()
            val finalTitle: String = when {
                // 仅当不以“公告”结尾时拼接，并保持空值时为空串
                baseTitle.isNotEmpty() && !baseTitle.endsWith("公告") -> baseTitle + "公告"
                else -> baseTitle
            }
            // An empty title leaves the toolbar's existing title in place.
            if (finalTitle.isNotEmpty()) binding.toolBar.setCenterTitle(finalTitle)
        }

        if (noticeTabs.isNullOrEmpty()) {
            showParamError()
        } else {
            // If selectIndex matches no index, for example 3 with two tabs, noticeType stays null
            // and the list request below sends an empty type.
            noticeTabs?.forEachIndexed { index, noticeTab ->
                if (index == selectIndex) {
                    noticeType = noticeTab.type
                }
            }
            // after computing noticeType, load search types and head types
            noticeLoadingDialog?.let { DialogUtils.showDialog(it) }
            viewModel?.loadSearchTypes()
            viewModel?.loadNoticeList(mapOf("type" to noticeType.orEmpty()))

        }
    }

    private fun showParamError() {
        AlertUtils.showConfirmDialog(context, "参数错误", "确定", false) { dialog, _ ->
            dialog.dismiss()
            finish()
        }
    }

    override fun getViewModelClass(): Class<NoticePresenter> {
        return NoticePresenter::class.java
    }

    private val searchTypeItems = ArrayList<SearchTypeItemData>()

    private fun initSearchPopup() {
        val binding =
            NotificationListBinding.inflate(layoutInflater)
        filterPopup = PopupWindow(this).apply {
            contentView = binding.root
            isOutsideTouchable = true
            width = DensityUtils.dpToPx(this@NoticeActivity, 100f)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // 初始化适配器
        searchTypeAdapter = SearchTypeAdapter(searchTypeItems)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@NoticeActivity)
            adapter = searchTypeAdapter
        }
        // Marks only the tapped item as selected and shows its title. The new keyValue is used
        // from the next loadNotices onward.
        searchTypeAdapter.setOnItemClickListener { _, _, position ->
            searchTypeItems.forEachIndexed { index, data -> data.selected = index == position }
            searchTypeAdapter.setList(searchTypeItems)
            searchTypeItems.getOrNull(position)?.let { data ->
                keyValue = data.value.orEmpty()
                this@NoticeActivity.binding.centerLayout.findViewById<android.widget.TextView>(com.ch999.soldalin.message.R.id.search_type_text).text = data.title.orEmpty()
            }
            filterPopup.dismiss()
        }
    }


    private fun initRecyclerView() {
        noticeLoadingDialog = LoadingDialog(context)
        noticeAdapter = NoticeAdapter(notices)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = noticeAdapter
        noticeAdapter.setEmptyView(LayoutIds.emptyView)
    }

    private fun initListeners() {
        binding.secondTabs.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // A position past the end of typeList sets noticeType to an empty string rather
                // than null, so loading still goes ahead.
                selectedIndex = position
                noticeType = typeList.getOrNull(position)?.type.orEmpty()
                applyChildTabs(typeList.getOrNull(position)?.children)
            }
            override fun onTabReselect(position: Int) {}
        })

        // 设置一级 Tab 点击事件（根据当前二级索引下的子项切换 subType）
        binding.firstTabs.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // The child is looked up under the current second-row selection. If there is no
                // child at that position, subType falls back to "0".
                val child = typeList.getOrNull(selectedIndex)?.children?.getOrNull(position)
                subType = child?.type ?: "0"
                loadNotices(showDialog = true)
            }

            override fun onTabReselect(position: Int) {}
        })

        // 搜索输入监听
        binding.searchInput.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 执行搜索
                KeyboardUtils.hideSoftInput(this)
                keywords = binding.searchInput.text.toString().trim()
                pageNo = 1
                loadNotices(showDialog = true)
            }
            false // 返回false表示未完全消费事件
        }

        // 下拉刷新监听
        binding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh reloads page 1 at the default page size, without the dialog.
            loadNotices()
        }

        // 添加加载更多监听
        binding.refreshLayout.setOnLoadMoreListener {
            // loadNotices moves pageNo forward by one for this request.
            loadNotices(isLoadMore = true)
        }

        // textChanges emits the current text as soon as it is subscribed, so skip(1) drops that
        // emission. debounce waits for 400 ms without typing, then the result moves back to the
        // main thread. Unlike the search key, this path does not trim the text.
        textSubscription = RxTextView.textChanges(binding.searchInput).skip(1).debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                // 每次输入变化时更新 keywords 并触发请求
                keywords = it.toString()
                loadNotices(showDialog = false)
            }

        // Items without a link ignore the tap. For the others, the current list size is remembered
        // so that onResume can reload the same number of items, and the item is marked as viewed
        // locally.
        noticeAdapter.setOnItemClickListener { adapter, view, position ->
            val notice = notices[position]
            val link = notice.detailLink
            if (link.isNullOrEmpty()) return@setOnItemClickListener

            // 跳转到详情页
            loadedCount = notices.size
            Router.RouteBuilder().setUrl(link).setContext(context).navigate()
            notice.apply {
                viewStatus = true
            }
            noticeAdapter.notifyDataSetChanged()
        }

        // 设置点击事件
        binding.centerLayout.setOnClickListener {
            if (searchTypeItems.size <= 1) return@setOnClickListener  // 少于等于1项不弹出
            // The popup exists only after a successful search-type result, because initSearchPopup
            // runs only in that observer.
            if (::filterPopup.isInitialized) {
                if (filterPopup.isShowing) {
                    filterPopup.dismiss()
                } else {
                    // 将PopupWindow显示在leftLayout下方并与其左对齐
                    filterPopup.showAsDropDown(
                        binding.leftLayout,
                        0,  // X轴偏移量（与leftLayout左对齐）
                        0,  // Y轴偏移量（紧挨在leftLayout下方）
                        Gravity.START  // 左对齐
                    )
                    filterPopup.isFocusable = true
                    filterPopup.isTouchable = true
                    filterPopup.isOutsideTouchable = true
                }
            }
        }
    }

    private fun loadNotices(
        size: Int = pageSize,  // 每页条数
        isLoadMore: Boolean = false,
        showDialog: Boolean = false
    ) {
        if (noticeType == null) {
            showParamError()
            return
        }
        if (showDialog) {
            noticeLoadingDialog?.let { DialogUtils.showDialog(it) }
        }
        this.isLoadMore = isLoadMore
        val body = com.alibaba.fastjson.JSONObject()
        // A load-more after page 2 requests page 3. Any other call starts again from page 1.
        pageNo = if (this.isLoadMore) pageNo + 1 else 1

        body.put("current", pageNo)
        body.put("type", noticeType)
        body.put("size", size)  // 使用传入的 size 参数

        if (keyValue.isNotEmpty()) {
            body.put("keyValue", keyValue)
        }
        // 始终传递搜索框关键字
        body.put("keywords", keywords)
        // 始终传递 subType（根据一级 Tab 的选中项）
        body.put("subType", subType)

        // The body is passed to the presenter as a JSON string.
        viewModel?.searchNotices(body.toJSONString())
    }

    private fun observeViewModel() {
        // 观察 searchTypes LiveData
        viewModel?.searchTypeLiveData?.observe(this) { result ->
            if (result.isSuccess) {
                val data = result.getOrNull()
                // 更新筛选项数据
                searchTypeItems.clear()
                searchTypeItems.addAll(data?.searchItems ?: arrayListOf())
                // 取最后一个选中项，无选中时默认第一项
                val selectedIndex = searchTypeItems.indexOfLast { it.selected }
                val defaultItem = searchTypeItems.getOrNull(if (selectedIndex != -1) selectedIndex else 0)

                defaultItem?.let {
                    keyValue = it.value.orEmpty()
                    binding.centerLayout.findViewById<android.widget.TextView>(com.ch999.soldalin.message.R.id.search_type_text).text = it.title.orEmpty()
                    it.selected = true
                }
                // The popup and its adapter are rebuilt on every successful result, over the same
                // searchTypeItems list.
                initSearchPopup()
            }
        }
        // 观察公告类型 LiveData
        viewModel?.headTypeLiveData?.observe(this) { result ->
            if (result.isSuccess) {
                val data = result.getOrNull()
                bindTypeTabs(data?.typeList) }

            // A failed head-type result only closes the dialog. No message is shown.
            result.exceptionOrNull()
                ?.let {
                    DialogUtils.dismissDialog(
                        noticeLoadingDialog
                    )
                }
        }

    }

    private fun showNoticePage(pagination: PagingBean<ListNotice>?) {
        if(pagination != null) {
            val totalPages = pagination.pages
            // For example, with 3 pages and pageNo 1, load-more stays enabled.
            binding.refreshLayout.setEnableLoadMore(totalPages > pageNo)
            // 数据处理
            if (!isLoadMore) notices.clear()

            pagination.records?.let {
                notices.addAll(it)
            }
            // After a full reload, the page number is recalculated from the item count so that the
            // next load-more continues after it. For 40 items this gives (40 + 19) / 20 = 2, so
            // page 3 comes next. Zero items still gives 1.
            if (!isLoadMore) pageNo = maxOf(1, (notices.size + pageSize - 1) / pageSize)

            noticeAdapter.notifyDataSetChanged()
        }
    }

    fun onNoticeResult(result: Resource<PagingBean<ListNotice>>) {
        // The dialog and both refresh indicators are closed whether the request succeeded or
        // failed.
        noticeLoadingDialog?.let { DialogUtils.dismissDialog(it) }
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (result.isSuccess) {
            showNoticePage(result.data)
        } else {
            // Undoing the increment makes a retried load-more ask for the same page again.
            if (isLoadMore) pageNo--
            AlertUtils.showSimpleConfirmDialog(context, result.message, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // 首次进入不刷新，之后返回页面时按已加载条数刷新
        if (isFirstResume) {
            isFirstResume = false
        } else {
            pageNo = 1
            // Reloads from page 1 with size loadedCount. For example, 40 items already loaded are
            // fetched again in a single request of 40.
            loadNotices(size = loadedCount, showDialog = true)
        }
    }

    override fun onDestroy() {
        // Stops the debounced text stream so that it cannot call loadNotices after the activity is
        // gone.
        textSubscription?.unsubscribe()
        super.onDestroy()
    }

    private var isFirstResume: Boolean = true
    private var textSubscription: Subscription? = null

    private fun applyChildTabs(children: List<NoticeTypeData>?, showDialog: Boolean = true) {
        val items = ArrayList<CustomTabEntity>()
        // 每次切换一级 Tab，默认选中二级第一项
        subType = children?.getOrNull(0)?.type ?: "0"
        children?.forEach { items.add(TabEntity(title = it.title.orEmpty())) }
        if (items.isNotEmpty()) {
            binding.firstTabs.setTabData(items)
            // Selecting a tab is wrapped in try so that a failure is reported instead of crashing
            // the screen.
            try {
                binding.firstTabs.currentTab = 0
            } catch (e: Throwable) {
                ErrorReporter.reportError(e)
            }
        }
        binding.firstTabs.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        binding.topDivider.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        // Runs even when there are no children, so every second-row tab change reloads the list.
        loadNotices(showDialog = showDialog)
    }

    private fun bindTypeTabs(list: List<NoticeTypeData>?) {
        // 显示/隐藏类型 Tab 与底部分割线
        val hasData = !list.isNullOrEmpty()
        binding.secondTabs.visibility = if (hasData) View.VISIBLE else View.GONE
        binding.bottomDivider.visibility = if (hasData) View.VISIBLE else View.GONE
        typeList.clear()
        list?.let { typeList.addAll(it) }
        val items = ArrayList<CustomTabEntity>()
        // If several items have select set, the last one wins. If none does, the index from the
        // intent or the previous tap is kept.
        typeList.forEachIndexed { index, item ->
            if (item.select) {
                // 仅当存在选中项时更新索引
                selectedIndex = index
                noticeType = item.type
            }
            items.add(TabEntity(title = item.title.orEmpty()))
        }
        // An empty list leaves the old tab data in place, but the row is already hidden above.
        if (items.isNotEmpty()) {
            binding.secondTabs.setTabData(items)
        }
        // 始终应用子 Tab（使用当前 selectedIndex）
        try {
            binding.secondTabs.currentTab = selectedIndex
        } catch (e: Throwable) {
            ErrorReporter.reportError(e)
        }
        // Passes false for the dialog because the dialog opened in initFromIntent may still be
        // showing.
        applyChildTabs(typeList.getOrNull(selectedIndex)?.children, showDialog = false)
    }
}
