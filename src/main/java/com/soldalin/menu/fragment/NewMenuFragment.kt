/*
 * Shows a menu as a vertical ViewPager2 of category pages, with a side tab list that stays in step
 * with it. An optional front page holds recently used items. onCreateView reads the arguments,
 * loads the saved recents and registers on the bus. onResume asks the view model for data until a
 * load succeeds. A successful result is filtered into menuTree, stale recents are pruned against
 * it, and rebuildDisplayMenus feeds both adapters. In edit mode the header is hidden, recents are
 * never loaded or saved, and item clicks go to the listener instead of the router.
 */
package com.soldalin.menu.fragment

import app.menu.MenuCategoryAdapter
import app.menu.MenuTabAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.bus.MainThreadBus
import app.bus.Message2
import app.menu2.MenuListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.ch999.soldalin.base.vew.fragment.BaseAACFragment
import com.soldalin.menu.activity.NewMenuSearchActivity
import com.soldalin.menu.bean.MenuData
import com.ch999.soldalin.menu.databinding.FragmentNewMenuBinding
import com.squareup.otto.Subscribe
import app.util6.parseList
import app.resources.ids.ResColor
import res.TodoFloorHelper
import router.Router
import app.statistics2.StatisticsManager
import app.permission.StatusBarHelper
import app.menu3.RecentMenuStore
import app.dialog5.DialogUtils
import app.util4.AppUtils
import app.util5.DialogUtils as DialogHelper
import app.ordersystem.NewMenuPresenter
import app.ui4.LoadingDialog

class NewMenuFragment : BaseAACFragment<NewMenuPresenter>(), MenuCategoryAdapter.OnMenuItemClickListener {
    /**
     * Created lazily on first access in initViews, which runs after readArguments, so editMode
     * already holds the argument value when it is captured here.
     */
    private val presenter: MenuCategoryAdapter by lazy {MenuCategoryAdapter(hostActivity, this@NewMenuFragment, editMode)}
    private var binding: FragmentNewMenuBinding? = null
    private val menuAdapter: MenuTabAdapter by lazy { MenuTabAdapter() }
    private var editMode = false
    private var commonMenuList: List<MenuData>? = null
    private val homeHelper: LoadingDialog by lazy {
        LoadingDialog(hostActivity)
    }
    /**
     * Falls back to the top activity when the fragment is not attached to one.
     */
    private val hostActivity: Activity by lazy { activity ?: ActivityUtils.getTopActivity() }
    private var listener: MenuListener? = null
    /**
     * Top-level entries kept by fillMenuTree, each holding at least one category with items.
     */
    private var menuTree: MutableList<MenuData> = mutableListOf()
    private var commonMenus: MutableList<MenuData> = mutableListOf()
    /**
     * Rebuilt on every rebuildDisplayMenus call: the optional recents entry followed by menuTree.
     */
    private var displayMenus: MutableList<MenuData> = mutableListOf()
    /**
     * Set only after a successful load; onResume requests data while this is false, and
     * refreshMenu clears it to force a reload.
     */
    private var dataLoaded = false
    private var needsRefresh = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewMenuBinding.inflate(inflater, container, false)
        // Must run before initViews and loadCommonMenus, because both depend on editMode.
        readArguments()
        initViews()
        loadCommonMenus()
        bindListeners()
        // Paired with the unregister in onDestroy.
        MainThreadBus.getInstance().register(this)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
    }



    private fun observeViewModel() {
        // true shows the loading dialog and false dismisses it.
        viewModel?.flagLiveData?.observe(viewLifecycleOwner) {
            if (it) {
                DialogHelper.show(homeHelper)
            } else {
                DialogHelper.dismiss(homeHelper)
            }
        }

        viewModel?.menuDataResult?.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // 成功时在这里处理 data
                val data = result.getOrNull()
                dataLoaded = true
                listener?.onMenuListLoaded(data)
                // fillMenuTree must come before syncCommonMenus, because the sync matches recents
                // against the fresh tree, and rebuildDisplayMenus then uses both results.
                fillMenuTree(data)
                syncCommonMenus()
                rebuildDisplayMenus()
                // Marks the items passed in through arguments as selected; does nothing when that
                // argument was absent or failed to parse.
                setAdapterData(commonMenuList)
            } else {
                // 请求失败
                result.exceptionOrNull()?.let { error ->
                    listener?.onMenuListLoaded(null)
                    // A failed load shows the empty layout and sends null to the listener.
                    updateEmptyState(null)
                    DialogUtils.showWarningMessage(getActivity(), error.message ?: "请求失败")
                }
            }
        }

    }

    override fun getViewModelClass(): Class<NewMenuPresenter> {
        return NewMenuPresenter::class.java
    }

    /**
     * Reaching a page's top edge moves to the previous page and its bottom edge to the next,
     * clamped to the page range; e.g. with 3 pages on page 2, a bottom edge does nothing.
     */
    override fun onScrollEdgeChanged(isTop: Boolean) {
        val currentItem = binding!!.recyclerViewCommon.currentItem
        if (isTop && currentItem > 0) {
            binding!!.recyclerViewCommon.setCurrentItem(currentItem - 1, true)
        } else if (!isTop && currentItem < presenter.itemCount - 1) {
            binding!!.recyclerViewCommon.setCurrentItem(currentItem + 1, true)
        }
    }

    @Subscribe
    fun busEvent(event: Message2) {
        // Bus events are ignored in edit mode; code 10023 adds its payload to recents only when it
        // is a MenuData.
        if (editMode) {
            return
        }
        if (event.code == 10023) {
            addCommonMenu(event.payload as? MenuData ?: return)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        MainThreadBus.getInstance().unregister(this)
    }

    private fun readArguments() {
        val bundle = arguments
        editMode = bundle?.getBoolean("editMenu") ?: false
        bundle?.getString("commonMenuList")?.let {
            // If parsing returns null, commonMenuList keeps its previous value.
            commonMenuList = parseList<MenuData>(it, MenuData::class.java) ?: return@let
        }
    }

    private fun syncCommonMenus() {
        if (editMode) {
            return
        }
        // Flattens the three-level tree (top entry, category, item) into a single list of items.
        val latestMenus = ArrayList<MenuData>()
        for (mainMenu in menuTree) {
            val categoryList = mainMenu.children ?: continue
            for (category in categoryList) {
                val menuItems = category.children ?: continue
                for (menuItem in menuItems) {
                    latestMenus.add(menuItem)
                }
            }
        }
        // Iterates backwards so that removals do not disturb entries still to be visited. Saved
        // items whose id is gone or whose name changed are dropped, and the rest take the latest
        // url; e.g. saved [A, B], with A's url changed and B renamed, leaves [A] holding the new
        // url.
        for (savedIndex in commonMenus.indices.reversed()) {
            val savedMenu = commonMenus[savedIndex]
            val latestMenu = latestMenus.firstOrNull { it.id == savedMenu.id }
            if (latestMenu == null || latestMenu.name != savedMenu.name) {
                commonMenus.remove(savedMenu)
                continue
            }
            savedMenu.url = latestMenu.url
        }
        // Persists the pruned list.
        RecentMenuStore.saveRecentMenus(commonMenus)
        needsRefresh = true
    }

    private fun fillMenuTree(data: List<MenuData>?) {
        // A null or empty result leaves the previous tree in place.
        if (data.isNullOrEmpty()) {
            return
        }
        menuTree.clear()
        // Keeps only entries with at least one child that has its own children; an entry whose
        // categories are all empty gets neither a tab nor a page.
        menuTree.addAll(data.filter { it.children?.any { child -> !child.children.isNullOrEmpty() } == true })
    }

    private fun loadCommonMenus() {
        if (editMode) {
            return
        }
        // Skipped in edit mode, so commonMenus stays empty there and no recents page is built.
        commonMenus.clear()
        commonMenus.addAll(RecentMenuStore.recentMenus)
    }

    private fun configureHeader() {
        if (editMode) {
            binding!!.ivHeadBg.visibility = View.GONE
            binding!!.layoutToolBarNew.root.visibility = View.GONE
            binding!!.layoutContent.setPadding(0, 0, 0, 0)
        } else {
            binding!!.ivHeadBg.visibility = View.VISIBLE
            binding!!.layoutToolBarNew.root.visibility = View.VISIBLE
            // Pushes the toolbar below the status bar, but only when its layout params support
            // margins.
            val statusBarHeight = StatusBarHelper.getStatusBarHeight(context)
            val statusBarParams = binding!!.layoutToolBarNew.root.layoutParams
            if (statusBarParams is ViewGroup.MarginLayoutParams) {
                statusBarParams.topMargin = statusBarHeight
            }
            binding!!.layoutToolBarNew.tvHomeSelectArea.visibility = View.GONE
            binding!!.layoutToolBarNew.ivLeft.setImageResource(TodoFloorHelper.scanIcon)
            binding!!.layoutToolBarNew.ivLeft.setOnClickListener {
                //扫码
                AppUtils.requestScanPermissionFromHome(hostActivity, true, true)
            }
            binding!!.layoutToolBarNew.tvHomeSearch.visibility = View.VISIBLE
            binding!!.layoutToolBarNew.tvHomeSearch.text = "请输入应用名称或拼音"
            binding!!.layoutToolBarNew.tvHomeSearch.setOnClickListener { v: View? ->
                val intent = Intent(
                    this.activity,
                    NewMenuSearchActivity::class.java
                )
                // The search screen receives the whole filtered tree as JSON.
                intent.putExtra("menu", GsonUtils.toJson(menuTree))
                startActivity(intent)
                // Zero resources turn off the activity transition animation.
                activity?.overridePendingTransition(0, 0)
            }
        }
    }

    override fun onMenuItemClick(item: MenuData) {
        if (item == null) {
            return
        }
        // Edit mode only reports the item. Otherwise the app navigates and records the item as
        // recent only when its url is non-empty, and the click statistic is recorded either way.
        if (editMode) {
            listener?.onMenuSelected(item)
        } else {
            val url = item.url
            if (url != null && url.length > 0) {
                Router.RouteBuilder()
                    .withUrl(url)
                    .withContext(getContext())
                    .navigate()
                addCommonMenu(item)
            }
            StatisticsManager.recordEvent("menu-click", "", "菜单-" + (item.name ?: ""))
        }
    }

    private fun initViews() {
        configureHeader()
        binding!!.recyclerViewCommon.setOrientation(ViewPager2.ORIENTATION_VERTICAL)
        // With swiping disabled, pages change only through tab clicks or onScrollEdgeChanged.
        binding!!.recyclerViewCommon.setUserInputEnabled(false)
        binding!!.recyclerViewCommon.setOverScrollMode(View.OVER_SCROLL_NEVER)
        binding!!.recyclerViewCommon.adapter = presenter
        binding!!.recyclerViewTab.adapter = menuAdapter
        binding!!.recyclerViewTab.setBackgroundResource(ResColor.menuTabBackground)
    }

    private fun bindListeners() {
        menuAdapter.setOnItemClickListener { _, _, position ->
            menuAdapter.setSelectedPosition(position)
            // Tab clicks jump straight to the matching page with no animation.
            binding!!.recyclerViewCommon.setCurrentItem(position, false)
        }

        binding!!.recyclerViewCommon.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page 0 has its own background; selecting a page also selects and scrolls to the
                // matching tab.
                binding!!.recyclerViewCommon.setBackgroundResource(if (position == 0) TodoFloorHelper.menuFirstPageBackground else TodoFloorHelper.menuPageBackground)
                menuAdapter.setSelectedPosition(position)
                //主动滚动RecyclerView到item位置
                binding!!.recyclerViewTab.scrollToPosition(position)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        StatisticsManager.trackFragmentEvent(this)
        if (!dataLoaded) {
            refreshMenus()
        }
        // Runs on every resume so that recents added elsewhere appear on the first page.
        rebuildDisplayMenus()
    }

    private fun refreshMenus() {
        viewModel?.loadMenuData()
    }

    /**
     * 外部调用刷新菜单数据
     */
    fun refreshMenu() {
        // Reloads recents right away; the network fetch waits for the next onResume.
        loadCommonMenus()
        dataLoaded = false
    }

    private fun addCommonMenu(item: MenuData) {
        if (editMode) {
            return
        }
        // Passes the in-memory list; RecentMenuStore decides how the item is inserted.
        RecentMenuStore.addRecentMenu(commonMenus, item)
    }

    /**
     * 选择菜单
     * @param menu MenuData
     * @param notify Boolean
     */
    fun selectMenu(menu: MenuData?, notify: Boolean) {
        if (menu == null) {
            return
        }
        // Forwards to the category adapter; a null menu is ignored.
        presenter.setItemSelected(menu, notify)
    }

    private fun setAdapterData(menus: List<MenuData>?) {
        if (menus == null) {
            return
        }
        presenter.setItemsSelected(menus)
    }

    private fun updateEmptyState(menus: List<MenuData>?) {
        if (menus.isNullOrEmpty()) {
            binding!!.layoutEmpty.root.visibility = View.VISIBLE
            binding!!.layoutContent.visibility = View.GONE
        } else {
            binding!!.layoutEmpty.root.visibility = View.GONE
            binding!!.layoutContent.visibility = View.VISIBLE
        }
    }

    /**
     * 刷新整体菜单数据
     */
    private fun rebuildDisplayMenus() {
        displayMenus.clear()
        if (!commonMenus.isEmpty()) {
            // Wraps the recents in one unnamed category inside a top entry, matching the depth of
            // the real tree; e.g. 2 recents plus 3 tree entries give 4 pages.
            displayMenus.add(
                MenuData(
                    mutableListOf(MenuData(commonMenus, name = "", itemType = 0)),
                    name = "常用功能",
                    itemType = 0
                )
            )
        }
        displayMenus.addAll(menuTree)
        // Both adapters get the same ordering, so tab i and page i always refer to the same entry.
        presenter.setNewData(displayMenus)
        menuAdapter.setList(displayMenus)
        // The empty layout shows when there are neither recents nor tree entries.
        updateEmptyState(displayMenus)
    }

    fun setMenuListener(listener: MenuListener) {
        this.listener = listener
    }

    companion object
}
