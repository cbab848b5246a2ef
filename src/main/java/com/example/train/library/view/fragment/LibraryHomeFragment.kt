/*
 * Shows the library as tabs, one page per library menu, inside a ViewPager2 with a synced
 * TabLayout and a popup for jumping between tabs. The first time the fragment is both resumed and
 * visible, it sets up the filter helper. Once the filters have loaded, the helper calls
 * loadLibrary. That method fetches the menus through the view model, rebuilds one LibraryFragment
 * per menu and resets the pager. Filter parameter changes are written into the view model's
 * extraParams, and submitting a filter reloads only the current page.
 */
package com.example.train.library.view.fragment

import library.home.ui.LibraryPagerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ColorUtils
import com.ch999.soldalin.base.vew.fragment.BaseLazyAACFragment
import com.google.android.material.tabs.TabLayout
import com.soldalin.library.home.model.data.LibraryMenuData
import com.soldalin.library.home.view.LibraryHomeActivity
import com.soldalin.library.home.view.fragment.LibraryFragment
import app.binding10.TabPagerBinding
import app.library.tags.SearchFilterHelper
import kotlinx.coroutines.launch
import app.loading.ProgressDialogController
import log.Logger
import app.popup.FilterMenuPopup
import res.LibraryColorResources
import app.ui4.TabSyncMediator
import toast.showToast
import library.viewmodel.LibraryHomeViewModel

/**
 * 类库 tab
 * 展示 类库 tab
 */
class LibraryHomeFragment : BaseLazyAACFragment<LibraryHomeViewModel>() {

    /**
     * A missing bundle or missing key yields false. The value chooses the span count (1 when
     * shared, 2 otherwise) and which of the activity's filter drawers is used.
     */
    private val isSharedLibrary: Boolean by lazy {
        arguments?.getBoolean("isSharedLibrary", false) == true
    }
    // ---------- View ----------
    private var _binding: TabPagerBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    /**
     * Updated by the page callback. It preselects the popup item and picks the page that onSubmit
     * reloads.
     */
    private var currentPosition = 0

    /**
     * Stays true once the first onResume has run. setUserVisibleHint refreshes only after that
     * point.
     */
    private var resumed = false

    // ---------- 数据 ----------
    private val menus = ArrayList<LibraryMenuData>()
    /**
     * Holds one page per menu in the same order. The list is passed to pagerAdapter, and
     * loadLibrary clears and refills it before setupViewPager updates the pager.
     */
    private val fragments = ArrayList<LibraryFragment>()

    // 加载中弹窗
    private val loadingDialog by lazy {
        ProgressDialogController(requireActivity())
    }


    // 数据源
    private val tabMenus = ArrayList<LibraryMenuData>()

    // 菜单弹窗
    private val tabHelper by lazy {
        // tabMenus is the same list that loadLibrary refills, so the popup shows the latest menus.
        // Choosing an item jumps to that page without animation.
        FilterMenuPopup(requireActivity(), tabMenus).apply {
            setOnSelectListener { position, _ ->
                binding.viewPager.setCurrentItem(position, false)
            }
        }
    }

    private fun getSpanCount(): Int {
        return if (isSharedLibrary) 1 else 2
    }

    private fun onFilterClick(v: View) {
        tabHelper.showWithSelection(binding.tabLayout, currentPosition)
    }

    // ---------- Adapter ----------
    private val pagerAdapter by lazy {
        LibraryPagerAdapter(requireActivity(), fragments)
    }

    /**
     * Cleared by the first refresh. While menus is still empty, a later refresh runs the filter
     * setup again.
     */
    private var pendingInitialLoad = true

    // ViewPager that already has the tab mediator and page callback attached
    private var syncedPager: ViewPager2? = null

    // ---------- 筛选 ----------

    /**
     * 筛选
     */
    private val filterController by lazy {
        // The cast throws if the host is not a LibraryHomeActivity. This block also reads binding,
        // so it may only run after onCreateView.
        val activity = activity as LibraryHomeActivity
        val filterBar = binding.tabBar
        val filterDrawer = if (isSharedLibrary) {
            activity.filterShareLayout
        } else {
            activity.filterLayout
        }
        SearchFilterHelper(
            activity,
            filterBar,
            filterDrawer,
            (this.activity as LibraryHomeActivity).drawerLayout,
            true,
            ColorUtils.getColor(LibraryColorResources.themeColor)
        ).apply {
            listener = object : SearchFilterHelper.FilterListener {

                // Finishing the filter setup triggers the menu load.
                override fun onFilterLoaded() = loadLibrary()

                override fun onParamsChanged(params: Map<String, Any?>) {
                    // A null value removes the key and any other value stores it. For example,
                    // {a=1, b=null} sets a and drops b. If viewModel is null, nothing is recorded.
                    for ((key, value) in params) {
                        viewModel?.extraParams?.let { if (value != null) it[key] = value else it.remove(key) }
                    }
                }

                override fun onSubmit() {
                    // getOrNull skips the reload when no pages exist yet.
                    fragments.getOrNull(currentPosition)?.loadLibrary(refresh = true, showLoading = true)
                }
            }
        }
    }

    // ---------- 绑定 Binding ----------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TabPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getViewModelClass(): Class<LibraryHomeViewModel>
        = LibraryHomeViewModel::class.java

    /**
     * The view model instance is shared with the host activity.
     */
    override val usesActivityViewModel: Boolean
        get() = true

    override fun onFirstVisible() {
        bindListeners()
    }

    // ---------- TabLayout Mediator ----------
    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = menus[position].name
    }

    // ---------- 监听 & 初始化 ----------
    private fun setupViewPager() {
        binding.viewPager.apply {
            isUserInputEnabled = false
            // Keeps every page alive, so four menus give a limit of 4. With no menus it falls back
            // to 1, because ViewPager2 rejects 0.
            offscreenPageLimit = if (menus.size > 0) menus.size else 1
            adapter = pagerAdapter
        }

        // The mediator and page callback are attached once per ViewPager instance. Later loads on
        // the same pager only notify the adapter.
        if (syncedPager === binding.viewPager) {
            pagerAdapter.notifyDataSetChanged()
            return
        }
        syncedPager = binding.viewPager

        TabSyncMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            bindTabTitle(tab, position)
        }.attach()

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
            }
        })
    }

    override fun onResume() {
        super.onResume()
        Logger.log("$this onResume $userVisibleHint $resumed")
        resumed = true
        // A refresh here happens only while the fragment is marked visible.
        if (userVisibleHint) refreshIfVisible()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger.log("$this setUserVisibleHint $isVisibleToUser $resumed")
        if (resumed && isVisibleToUser) refreshIfVisible()
    }

    private fun refreshIfVisible() {
            // Runs on the first visible refresh, or again while no menus have loaded. The setup
            // leads to loadLibrary through onFilterLoaded.
            if (pendingInitialLoad || menus.isEmpty()) {
                pendingInitialLoad = false
                filterController.setup(getSpanCount())
            }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadLibrary() {
        loadingDialog.showLoading()
        lifecycleScope.launch {

            // 获取当前的 ViewModel 实例
            val vm = viewModel
            if (vm == null) {
                loadingDialog.dismissLoading()
                return@launch
            }

            // A null children list is treated as empty, which leaves the pager with no pages.
            vm.getLibraryMenu(getSpanCount())
                .onSuccess { rootData ->
                    menus.clear()
                    menus.addAll(rootData.children ?: arrayListOf())

                    tabMenus.clear()
                    tabMenus.addAll(menus)

                    // 每次重新加载菜单，都会重新创建 LibraryFragment
                    fragments.clear()
                    menus.forEach { menu ->
                        fragments.add(LibraryFragment.newInstance(tabHome = true, menuData = menu, isSharedLibrary = isSharedLibrary))
                    }

                    // 重置 ViewPager
                    setupViewPager()
                }
                .onFailure {
                    it.message.showToast()
                }

            // The dialog is dismissed after either success or failure.
            loadingDialog.dismissLoading()
        }
    }

    private fun bindListeners() {
        binding.bottomBar.setOnClickListener {
            onFilterClick(it)
        }
    }
}
