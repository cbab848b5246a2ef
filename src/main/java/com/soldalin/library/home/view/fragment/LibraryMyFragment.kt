/*
 * Shows the user's own library as a set of tab pages, with a search and filter bar on top, using
 * the view model it gets from `getViewModelClass`. The first visible load sets up the filter
 * helper. Once the filter reports it has loaded, the category tabs are fetched, one
 * `LibraryFragment` is built per tab, and the pager and tab bar are wired up. Filter changes are
 * written into the view model's `defaultParams`. A submit reloads only the page that is currently
 * shown. Loading starts only when the fragment is both resumed and visible, whichever of the two
 * happens last.
 */
package com.soldalin.library.home.view.fragment

import library.home.ui.LibraryPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.util5.ColorUtils
import com.ch999.soldalin.base.vew.fragment.BaseLazyAACFragment
import com.google.android.material.tabs.TabLayout
import com.soldalin.library.home.model.data.LibraryMenuData
import com.soldalin.library.home.view.LibraryHomeActivity
import app.binding10.TabPagerSimpleBinding
import app.library.tags.SearchFilterHelper
import kotlinx.coroutines.launch
import log.Logger
import app.ui4.TabSyncMediator
import res.LibraryColorResources
import app.res3.ToastHelper
import library.viewmodel.LibraryHomeViewModel

class LibraryMyFragment : BaseLazyAACFragment<LibraryHomeViewModel>() {

    override fun getViewModelClass(): Class<LibraryHomeViewModel> = LibraryHomeViewModel::class.java
    override val usesActivityViewModel: Boolean get() = true

    private var _binding: TabPagerSimpleBinding? = null
    /**
     * Kept up to date by the page change callback registered in `setupViewPager`, so that
     * `onSubmit` reloads the right page.
     */
    private var currentPage: Int = 0

    private val menus = arrayListOf<LibraryMenuData>()
    private val fragments = arrayListOf<LibraryFragment>()

    /**
     * Lazy, so it is first built in `loadDataIfNeeded`. It reads `binding` and casts the activity
     * to `LibraryHomeActivity`, so it needs the view to exist and that host activity.
     */
    val filterView by lazy {
        SearchFilterHelper(
            activity = activity as AppCompatActivity,
            searchBinding = binding.tabBar,
            filterBinding = (activity as LibraryHomeActivity).filterMyLayout,
            drawerLayout = (activity as LibraryHomeActivity).drawerLayout,
            useTopMargin = true,
            bgColor = ColorUtils.getColor(LibraryColorResources.searchBackground),
        ).apply {
            listener = object : SearchFilterHelper.FilterListener {
                override fun onFilterLoaded() {
                    // Categories are requested only after the filter has loaded, so the tab pages
                    // are always built after the filter.
                    getCategory()
                }

                override fun onParamsChanged(params: Map<String, Any?>) {
                    // A null value removes the key and any other value sets it. For example, {"a":
                    // 1, "b": null} sets a and drops b. Nothing is written while `viewModel` or
                    // `defaultParams` is null.
                    for ((key, value) in params) {
                        viewModel?.defaultParams?.let { if (value != null) it[key] = value else it.remove(key) }
                    }
                }

                override fun onSubmit() {
                    // `getOrNull` makes a submit before any tabs exist do nothing.
                    fragments.getOrNull(currentPage)?.apply {
                        loadLibrary(refresh = true, showLoading = true)
                    }
                }
            }
        }
    }


    /**
     * The adapter holds the same `fragments` list that `getCategory` clears and refills in place.
     */
    val pagerAdapter by lazy { LibraryPagerAdapter(requireActivity(), fragments) }// 创建适配器

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TabPagerSimpleBinding.inflate(inflater, container, false)
        return binding.root
    }

    private var resumed = false
    /**
     * `resumed` and `setUserVisibleHint` work together, so whichever of resume or visibility comes
     * second triggers the load.
     */
    override fun onResume() {
        super.onResume()
        Logger.log("$this onResume $userVisibleHint $resumed $firstLoad")
        resumed = true
        if (userVisibleHint) {
            loadDataIfNeeded()
        }
    }

    private var firstLoad = true

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger.log("$this setUserVisibleHint $isVisibleToUser $resumed")
        if (resumed && isVisibleToUser) {
            loadDataIfNeeded()
        }
    }

    fun loadDataIfNeeded() {
        // Only the first visible load, or a load without any category, sets the filter up
        if (firstLoad || menus.isEmpty()) {
            firstLoad = false
            filterView.setup(3)
        }
    }

    private var callback: (() -> Unit)? = null

    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    /**
     * Throws if it is read before `onCreateView` has set `_binding`.
     */
    private val binding: TabPagerSimpleBinding
        get() = _binding!!

    private fun getCategory() {
        lifecycleScope.launch {
            // On success, `menus` is replaced only when `tabs` is non-null. `fragments` is rebuilt
            // from `menus` either way, so a null `tabs` rebuilds the pages from the previous
            // menus. On failure, the error message is shown as a toast, or an empty string when
            // there is none.
            viewModel?.getMyLibraryCategory()?.onSuccess { data ->
                data.tabs?.let {
                    menus.clear()
                    menus.addAll(it.map { tab ->
                        LibraryMenuData(
                            id = tab.value,
                            name = tab.name,
                            select = tab.selected
                        )
                    })
                }
                fragments.clear()
                menus.forEach { fragment ->
                    fragments.add(
                        LibraryFragment.newInstance(
                            tabHome = false,
                            menuData = fragment
                        )
                    )
                }

                setupViewPager()
            }?.onFailure {
                ToastHelper.show(it.message.orEmpty())
            }

        }
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        // `menus` and `fragments` share indexes, because one fragment is built per menu in the
        // same order.
        tab.text = menus[position].name
    }

    private fun setupViewPager() {

        // Five or more tabs scroll. For example, 5 tabs give `MODE_SCROLLABLE` and 4 give
        // `MODE_FIXED`.
        if (menus.size > 4) {
            binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        }

        // Swiping is turned off, so the user cannot change pages by dragging the pager.
        binding.viewPager.isUserInputEnabled = false
        // Every page is kept alive off screen. With no menus the limit falls back to 1, because
        // ViewPager2 rejects 0.
        binding.viewPager.offscreenPageLimit = if (menus.size > 0) menus.size else 1
        binding.viewPager.adapter = pagerAdapter

        val mediator = TabSyncMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            setTabTitle(tab, position)
        }
        mediator.attach()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPage = position
            }

        })
        // `indexOfFirst` gives -1 when no tab is marked selected. ViewPager2 clamps that to 0, so
        // the first page is shown.
        binding.viewPager.currentItem = menus.indexOfFirst {
            it.select
        }
    }

}
