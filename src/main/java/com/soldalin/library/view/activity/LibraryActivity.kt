/*
 * Shows a paged list of library documents for one directory, under a breadcrumb of menus, for
 * either the shared or the own library as chosen by an Intent flag. The breadcrumb, the filter
 * popup, the menu popup and the horizontal scroll-menu row all change `selectedId`, and then
 * `loadLibrary` fetches page 1 through the view model with that directory and the library's
 * `source`. `items` is the one mutable list behind the adapter: it is edited in place and then
 * handed back with `setList`. A scroll-menu row can stay at the top across refreshes, while
 * content rows are replaced on refresh and appended on load-more. Opening a document sets a flag
 * so that `onResume` refetches only that document's collect and label state.
 */
package com.soldalin.library.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.soldalin.library.home.model.data.LibraryCategoryTitleData
import com.soldalin.library.home.model.data.LibraryContentData
import com.soldalin.library.home.model.data.LibraryEmptyData
import com.soldalin.library.home.model.data.LibraryMenuData
import com.soldalin.library.home.model.data.LibraryNavigationData
import com.soldalin.library.home.model.data.LibraryScrollMenuData
import app.binding10.LibraryHomeBinding
import app.library.tags.LibraryTagBuilder
import app.library.tags.SearchFilterHelper
import kotlinx.coroutines.launch
import app.loading.ProgressDialogController
import library.ui.LibraryDetailNavigator
import app.popup.FilterMenuPopup
import app.popup.LibraryMenuPopup
import library.home.ui.LibraryProviderAdapter
import res.LibraryColorResources
import app.res3.ToastHelper
import app.library.presenter.LibraryViewModel

class LibraryActivity : SoldalinBaseActivity() {

    private val viewModel: LibraryViewModel by viewModels()

    /**
     * Root menu from the Intent; it is null when the extra is missing or has another type. Its
     * children fill the filter popup while the breadcrumb has two entries.
     */
    private val mainMenu: LibraryMenuData? by lazy {
        intent?.getSerializableExtra("mainMenu") as? LibraryMenuData
    }
    /**
     * The same list instance is mutated and then passed again to `adapter.setList`, so every
     * change must be followed by `setList` or a notify call to reach the screen.
     */
    private val items: MutableList<MultiItemEntity> = mutableListOf()
    private var currentMenu: LibraryMenuData? = null
    private var currentPage: Int = 1
    /**
     * Starts at `Int.MAX_VALUE` so the load-more guard in `loadLibrary` never stops paging before
     * the first response has set the real page count.
     */
    private var totalPages: Int = Int.MAX_VALUE
    private var selectedId: String? = null

    // [导航缓存] 处理列表页跳转详情页返回时的数据刷新
    private var needOpenDetail: Boolean = false
    /**
     * Remembers the document opened from the list, so that `onResume` can refresh that row after
     * returning from detail.
     */
    private var pendingContent: LibraryContentData? = null

    private val progressController by lazy { ProgressDialogController(this) }

    /** [业务配置] 自动从 Intent 解析"自有文库"或"共享文库"状态 (默认 false) */
    private val isSharedLibrary by lazy {
        intent.getBooleanExtra("isSharedLibrary", false)
    }

    /** [业务映射] source 参数：共享文库传1，自有文库传2 */
    private val sourceType: Int
        get() = if (isSharedLibrary) 1 else 2

    private lateinit var binding: LibraryHomeBinding

    /**
     * Lazy because it reads `binding`, which is only assigned in `onCreate`. Picking an entry goes
     * deeper through `onMenuSelected`.
     */
    private val libraryMenuPopup: LibraryMenuPopup by lazy {
        LibraryMenuPopup(this, binding.navView).apply {
            setOnSelectListener {
                onMenuSelected(it)
            }
        }
    }

    private val filterMenuPopup: FilterMenuPopup by lazy {
        FilterMenuPopup(this).apply {
            setOnSelectListener { _, data ->
                selectedId = data.id
                binding.navView.resetWith(LibraryNavigationData(data.name, data.id))
                // Only when the breadcrumb has two entries after the reset does the picked menu
                // become `currentMenu`. Its children, if any, then replace the scroll-menu row at
                // the top of the list.
                if (binding.navView.list.size == 2) {
                    currentMenu = data
                    // 移除已有的滚动菜单条目 (itemType 4)
                    val scroll = items.find { it.itemType == 4 }
                    if (scroll != null) items.remove(scroll)
                    val temp = data.children
                    if (!temp.isNullOrEmpty())
                        items.add(0, LibraryScrollMenuData(temp))
                }
                adapter.setList(items)
                loadLibrary(true, true)
            }
        }
    }

    /** 筛选助手：筛选条件变更或重置时重新加载列表 */
    private val searchFilterHelper: SearchFilterHelper by lazy {
        SearchFilterHelper(
            activity = this,
            searchBinding = binding.layoutSearchFilter,
            filterBinding = binding.layoutDrawerLayoutFilter,
            drawerLayout = binding.drawerLayout,
            bgColor = ColorUtils.getColor(LibraryColorResources.bgColor)
        ).apply {
            // `onSubmit` and `onFilterLoaded` reload from page 1 with the dialog.
            // `onParamsChanged` only stores parameters, which take effect on the next load.
            listener = object : SearchFilterHelper.FilterListener {
                override fun onSubmit() {
                    loadLibrary(true, true)
                }

                // A null value removes the key, so a cleared filter is not sent again in later
                // requests.
                override fun onParamsChanged(params: Map<String, Any?>) {
                    // 将筛选参数写入 ViewModel
                    params.forEach { (key, value) ->
                        if (value != null) viewModel.extraParams[key] = value else viewModel.extraParams.remove(key)
                    }
                }

                override fun onFilterLoaded() {
                    loadLibrary(true, true)
                }
            }
        }
    }

    /**
     * Built when the activity is constructed, before `binding` exists. Its callbacks reach the
     * lazy popups only on user clicks.
     */
    private val adapter: LibraryProviderAdapter = LibraryProviderAdapter(object : LibraryProviderAdapter.LibraryItemListener {
        override fun onMenuClick(data: LibraryMenuData) {
            onMenuSelected(data)
        }

        override fun onContentClick(data: LibraryContentData) {
            collectContent(data)
        }

        override fun onScrollMenuClick(data: LibraryScrollMenuData) {
            // A null list opens the popup with no entries.
            libraryMenuPopup.showWithItems(data.list ?: mutableListOf())
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `binding` must be set before `initViews`, since the lazy helpers and popups read it.
        binding = LibraryHomeBinding.inflate(layoutInflater).also { setContentView(it.root) }
        initViews()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first, so a later resume without a new detail visit does not refetch
        // the item.
        if (needOpenDetail) {
            needOpenDetail = false
            refreshItem(pendingContent)
        }
    }

    private fun initViews() {
        binding.toolbar.setCenterTitle(if (isSharedLibrary) "共享文库" else "自有文库")

        // 初始化筛选区
        searchFilterHelper.setup(sourceType)

        currentMenu = intent?.getSerializableExtra("currentMenu") as? LibraryMenuData
        // The first load filters by the current menu's directory. When no current menu was passed,
        // `selectedId` is null and `directoryId` is left out.
        selectedId = currentMenu?.id

        // The breadcrumb always starts with two entries, root and current. Names and ids may be
        // null.
        binding.navView.setItems(
            listOf(
                LibraryNavigationData(mainMenu?.name, mainMenu?.id),
                LibraryNavigationData(currentMenu?.name, currentMenu?.id)
            )
        )

        binding.recyclerView.apply {
            // Without an item animator, `notifyItemChanged` updates from collecting or refreshing
            // redraw without a change animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@LibraryActivity)
            adapter = this@LibraryActivity.adapter
        }

        val temp = currentMenu?.children
        if (!temp.isNullOrEmpty())
            items.add(LibraryScrollMenuData(temp))
        adapter.setList(items)
    }

    private fun setupListeners() {
        // Pull-to-refresh reloads page 1 without the dialog. Load-more asks for the page after
        // `currentPage`.
        binding.refreshLayout.setOnRefreshListener { loadLibrary(true, false) }
        binding.refreshLayout.setOnLoadMoreListener { loadLibrary(false, false) }

        // Tapping the root entry (0) closes the screen. Tapping the current-menu entry (1) goes
        // back to it and rebuilds the scroll row from `currentMenu`'s children. Other positions do
        // nothing.
        binding.navView.callback = { pos, data ->
            when (pos) {
                0 -> finish()
                1 -> {
                    selectedId = data.id
                    val scroll = items.find { it is LibraryScrollMenuData }
                    if (scroll != null) items.remove(scroll)
                    val children = currentMenu?.children ?: mutableListOf()
                    if (children.isNotEmpty()) items.add(0, LibraryScrollMenuData(children))
                    adapter.setList(items)
                    loadLibrary(true, true)
                }
            }
        }

        binding.llMenu.setOnClickListener {
            // With three breadcrumb entries the popup lists `currentMenu`'s children, and with two
            // it lists `mainMenu`'s. Any other size shows nothing. Before showing, `select` is set
            // true only on the child whose id equals `selectedId`.
            if (binding.navView.list.size == 3) {
                val children = currentMenu?.children ?: mutableListOf()
                children.forEach { it.select = it.id == selectedId }
                filterMenuPopup.showList(binding.llMenu, children)
            } else if (binding.navView.list.size == 2) {
                val children = mainMenu?.children ?: mutableListOf()
                children.forEach { it.select = it.id == selectedId }
                filterMenuPopup.showList(binding.llMenu, children)
            }
        }

        adapter.setOnItemClickListener { _, _, pos ->
            val data = items[pos] as? LibraryContentData ?: return@setOnItemClickListener
            needOpenDetail = true
            pendingContent = data
            LibraryDetailNavigator.openDetail(this, data)
        }
    }

    private fun onMenuSelected(data: LibraryMenuData) {
        selectedId = data.id
        // Adds one level to the breadcrumb. The scroll-menu row is dropped because it belonged to
        // the parent level.
        binding.navView.pushItem(LibraryNavigationData(data.name, data.id))
        val scroll = items.find { it is LibraryScrollMenuData }
        if (scroll != null) {
            items.remove(scroll)
            adapter.setList(items)
        }
        loadLibrary(true, true)
    }

    private fun collectContent(data: LibraryContentData) {
        // The dialog is dismissed after either outcome, because the dismiss runs after
        // `onSuccess`/`onFailure`.
        progressController.showLoading()
        lifecycleScope.launch {
            // 收藏接口：传入对应 source
            viewModel.collectLibrary(
                mutableMapOf<String, Any>("documentId" to data.id.orEmpty(), "source" to data.source)
            ).onSuccess { d ->
                data.isCollect = d.isCollectionSuccess ?: false
                // The row is found again by `indexOf` in the adapter's current data, since the
                // list may have changed while the request ran.
                val pos = adapter.data.indexOf(data)
                adapter.notifyItemChanged(pos)
            }.onFailure { ToastHelper.show(it.message.orEmpty()) }
            progressController.dismissLoading()
        }
    }

    /** 刷新单个条目的收藏与标签状态，source 大于 0 时一并传入 */
    private fun refreshItem(data: LibraryContentData?) {
        data ?: return
        lifecycleScope.launch {
            viewModel.getLibraryItem(
                mutableMapOf<String, Any>("id" to data.id.orEmpty(), "tabType" to "0").also {
                    // `source` is added only when it is positive.
                    if (data.source > 0) it["source"] = data.source
                }
            ).onSuccess { d ->
                data.isCollect = d.isCollect
                data.labelStatus = d.labelStatus
                // Tags are rebuilt from the new `labelStatus` before the row is redrawn.
                LibraryTagBuilder.applyTags(data)
                val pos = adapter.data.indexOf(data)
                adapter.notifyItemChanged(pos)
            }
        }
    }

    /**
     * [核心数据拉取]
     * 分页拉取文库内容，source 由"自有文库/共享文库"决定
     */
    private fun loadLibrary(refresh: Boolean, isShowLoading: Boolean) {
        val params = HashMap<String, Any>()
        // Refresh asks for page 1 and re-enables load-more. Otherwise, with currentPage 3 and
        // totalPages 3, the list is marked as having no more data and the method returns with no
        // request or dialog. With currentPage 2 and totalPages 5, it asks for page 3.
        val current = when {
            refresh -> { binding.refreshLayout.setEnableLoadMore(true); binding.refreshLayout.resetNoMoreData(); 1 }
            currentPage >= totalPages -> { binding.refreshLayout.finishLoadMoreWithNoMoreData(); return }
            else -> 1 + currentPage
        }
        params["current"] = current
        params["tabType"] = "0"
        selectedId?.let { params["directoryId"] = it }
        // 自有/共享文库分别传递对应的 source 值
        params["source"] = sourceType

        if (isShowLoading) progressController.showLoading()

        lifecycleScope.launch {
            viewModel.getLibraryContent(params).onSuccess { d ->
                if (refresh) {
                    // 刷新时移除 itemType 为 2、3、5 的列表条目
                    val temp = items.filter { it.itemType != 2 && it.itemType != 3 && it.itemType != 5 }
                    items.clear()
                    items.addAll(temp)
                }
                totalPages = d.pages
                // The page number is clamped to the page count, for example current 5 with pages 3
                // gives 3. This makes the next load-more stop at the guard above.
                currentPage = if (d.current > d.pages) d.pages else d.current

                // An empty first page shows only the empty row and turns load-more off. No title
                // is added.
                if (refresh && d.records.isNullOrEmpty()) {
                    items.add(LibraryEmptyData())
                    binding.refreshLayout.setEnableLoadMore(false)
                } else {
                    if (refresh) {
                        // The title row is added only on refresh, so appended pages continue under
                        // the same title.
                        items.add(LibraryCategoryTitleData("所有文章"))
                    }
                    items.addAll(LibraryTagBuilder.filterContents(d.records.orEmpty()))
                    // Reaching the last page marks no more data while the list has rows. Earlier
                    // pages just end the load-more state.
                    when (currentPage) {
                        totalPages -> {
                            if (items.isNotEmpty()) binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            else binding.refreshLayout.finishLoadMore()
                        }
                        else -> binding.refreshLayout.finishLoadMore()
                    }
                }
                adapter.setList(items)
            }.onFailure { ToastHelper.show(it.message.orEmpty()) }
            // Runs after success or failure, and ends whichever refresh or load-more gesture
            // started this call.
            progressController.dismissLoading()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    companion object {
        /**
         * [统一导航入口]
         * @param isSharedLibrary 传 true 代表进入"共享文库"(去后端取 source=1)，传 false 代表进入"自有文库"(去后端取 source=2)
         */
        fun start(activity: Activity, mainMenu: LibraryMenuData?, currentMenu: LibraryMenuData?, isSharedLibrary: Boolean) {
            // The extra keys must match those read by `mainMenu`, `isSharedLibrary` and
            // `initViews`. Both menus go through `putExtra` as `Serializable`, matching the
            // `getSerializableExtra` reads.
            activity.startActivity(Intent(activity, LibraryActivity::class.java).also {
                it.putExtra("mainMenu", mainMenu)
                it.putExtra("isSharedLibrary", isSharedLibrary)
                it.putExtra("currentMenu", currentMenu)
            })
        }
    }
}
