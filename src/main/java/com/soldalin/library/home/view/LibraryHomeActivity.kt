/*
 * Shows a tabbed screen whose pages depend on two permission flags fetched at startup. onCreate
 * hides the tabs and pager and locks the drawer, then a coroutine asks the view model for both
 * permissions. applyLibraryPermission then builds the pager, either with only the always-present
 * last page or with one page per granted flag plus that last page. Checking a tab sets the pager
 * index and shows one of three filter panels in the drawer. The fragments list is shared state:
 * tab handling reads its size, so it must be filled before any tab is checked.
 */
package com.soldalin.library.home.view

import adapter2.TabFragmentAdapter
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.base.mvp.BaseViewModelActivity
import com.blankj.utilcode.util.BarUtils
import com.example.train.library.view.fragment.LibraryHomeFragment
import com.soldalin.library.home.model.data.LibraryPermissionData
import com.soldalin.library.home.view.fragment.LibraryMyFragment
import databinding.LibraryHomeBinding
import app.binding10.TwoButtonRecyclerBinding
import kotlinx.coroutines.launch
import res.R
import app.permission.FullScreenAdapter
import app.ui2.NightModeUtils
import library.viewmodel.LibraryHomeViewModel

/** 书库首页。底部Tab: 【书库】【共享】【我的】 */
class LibraryHomeActivity : BaseViewModelActivity<LibraryHomeViewModel>() {

    /**
     * Assigned in onCreate; every getter and handler reads it, so none of them may run before
     * onCreate.
     */
    private lateinit var binding: LibraryHomeBinding
    /**
     * Pager pages in fixed order (own, shared, last); cleared and refilled on each permission
     * apply so pages never stack up.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    val drawerLayout: DrawerLayout
        get() = binding.drawerLayout

    /**
     * The three filter panels sit in the same drawer, and onLibraryTabChecked keeps exactly one of
     * them visible per tab.
     */
    val filterLayout: TwoButtonRecyclerBinding
        get() = binding.layoutDrawerLayoutFilter

    val filterMyLayout: TwoButtonRecyclerBinding
        get() = binding.layoutDrawerLayoutFilterMy

    val filterShareLayout: TwoButtonRecyclerBinding
        get() = binding.layoutDrawerLayoutFilterShare

    /** 返回键 — 结束当前Activity */
    fun onBackButtonClick(view: View) {
        finish()
    }

    /**
     * 底部Tab切换回调 — 根据选中Tab切换 ViewPager 页签并显示对应筛选面板。
     */
    fun onLibraryTabChecked(group: RadioGroup, checkedId: Int) {
        // Button visibility, set in applyLibraryPermission, mirrors the permission flags, so the
        // page index is derived here without storing the flags.
        val hasOwn = binding.rbLibraryHome.visibility == View.VISIBLE
        val hasShared = binding.rbLibraryShare.visibility == View.VISIBLE
        // If the checked button's page is absent, the pager and panels stay as they were.
        when (checkedId) {
            R.id.rbLibraryHome -> {
                if (hasOwn) {
                    binding.viewPager.setCurrentItem(0, false)
                    binding.layoutDrawerLayoutFilter.root.visibility = View.VISIBLE
                    binding.layoutDrawerLayoutFilterShare.root.visibility = View.GONE
                    binding.layoutDrawerLayoutFilterMy.root.visibility = View.GONE
                }
            }
            R.id.rbLibraryShare -> {
                if (hasShared) {
                    // The shared page follows the own page: both granted gives index 1, shared
                    // only gives index 0.
                    binding.viewPager.setCurrentItem(if (hasOwn) 1 else 0, false)
                    binding.layoutDrawerLayoutFilter.root.visibility = View.GONE
                    binding.layoutDrawerLayoutFilterShare.root.visibility = View.VISIBLE
                    binding.layoutDrawerLayoutFilterMy.root.visibility = View.GONE
                }
            }
            R.id.rbLibraryMy -> {
                // The last page is always last, e.g. with both flags granted there are 3 pages, so
                // the index is 2.
                binding.viewPager.setCurrentItem(fragments.size - 1, false)
                binding.layoutDrawerLayoutFilter.root.visibility = View.GONE
                binding.layoutDrawerLayoutFilterShare.root.visibility = View.GONE
                binding.layoutDrawerLayoutFilterMy.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 监听器绑定 — 返回按钮 + 底部Tab切换。
     */
    private fun setupListeners() {
        binding.backButton.setOnClickListener { onBackButtonClick(it) }
        binding.rgLibrary.setOnCheckedChangeListener { group, checkedId ->
            onLibraryTabChecked(group, checkedId)
        }
    }

    override fun getViewModelClass(): Class<LibraryHomeViewModel> =
        LibraryHomeViewModel::class.java

    override val isActivityScoped: Boolean get() = true

    override fun onPause() {
        super.onPause()
        // viewModel is nullable; if it is null this does nothing.
        viewModel?.editable = true
    }

    /**
     * 仅我的页面模式 — 书库与共享权限都为false时, 只加载【我的】页签。
     */
    private fun setupMyOnlyPager() {
        fragments.clear()
        fragments.add(LibraryMyFragment().apply {
            setCallback { }
        })
        binding.viewPager.adapter = TabFragmentAdapter(supportFragmentManager, fragments, null)
        binding.viewPager.setCurrentItem(0, false)
    }

    /**
     * 应用权限数据 — 按 self/share 权限动态显示页签，至少有一个为true时才显示页签区域。
     * 两个皆为false → 仅我的页面模式。
     */
    private fun applyLibraryPermission(data: LibraryPermissionData) {
        val hasOwnLibrary = data.hasOwnLibrary
        val hasSharedLibrary = data.hasSharedLibrary

        // The pager was hidden by initLockedLayout; both branches below need it shown.
        binding.viewPager.setVisibility(View.VISIBLE)

        // With both flags false the tab bar is hidden, so no tab change can fire and only the
        // single page remains.
        if (!hasOwnLibrary && !hasSharedLibrary) {
            // 两个皆为false → 仅我的页面模式, 隐藏Tab栏和分割线
            binding.rgLibrary.visibility = View.GONE
            binding.lineDivider.visibility = View.GONE
            setupMyOnlyPager()
            return
        }

        binding.rgLibrary.setVisibility(View.VISIBLE)
        binding.lineDivider.setVisibility(View.VISIBLE)
        binding.rbLibraryHome.setVisibility(if (hasOwnLibrary) View.VISIBLE else View.GONE)
        binding.rbLibraryShare.setVisibility(if (hasSharedLibrary) View.VISIBLE else View.GONE)
        binding.rbLibraryMy.setVisibility(View.VISIBLE) // 始终显示

        // Pages must exist before selectDefaultTab, because checking a button fires
        // onLibraryTabChecked, which reads fragments.size and the visibilities set just above.
        setupPagerFragments(hasOwnLibrary, hasSharedLibrary)
        selectDefaultTab(hasOwnLibrary, hasSharedLibrary)
    }

    /**
     * 初始化权限校验前的布局 — 锁定侧滑抽屉, 隐藏Tab栏、分割线、ViewPager。
     */
    private fun initLockedLayout() {
        val params = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        // The title bar is pushed down by the status bar height.
        params.topMargin = BarUtils.getStatusBarHeight()
        binding.titleBar.layoutParams = params

        // The drawer stays closed and cannot be swiped open; this class never unlocks it.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.viewPager.visibility = View.GONE
        binding.rgLibrary.visibility = View.GONE
        binding.lineDivider.visibility = View.GONE
    }

    private fun setupPagerFragments(hasOwnLibrary: Boolean, hasSharedLibrary: Boolean) {
        fragments.clear()
        if (hasOwnLibrary) {
            val fragment = LibraryHomeFragment()
            fragments.add(fragment)
        }
        if (hasSharedLibrary) {
            // The shared page reuses the same fragment class and is told apart only by the
            // "isSharedLibrary" argument.
            val fragment: Fragment = LibraryHomeFragment()
            val args = Bundle()
            args.putBoolean("isSharedLibrary", true)
            fragment.arguments = args
            fragments.add(fragment)
        }
        // 【我的】固定添加
        fragments.add(LibraryMyFragment().apply {
            setCallback { }
        })
        binding.viewPager.adapter = TabFragmentAdapter(supportFragmentManager, fragments, null)
        // 预加载所有页签Fragment
        binding.viewPager.setOffscreenPageLimit(fragments.size - 1)
    }

    /**
     * 请求库权限并初始化页面
     */
    private fun requestPermissionAndInit() {
        lifecycleScope.launch {
            val modulePermissions = listOf(
                "button:library:self",
                "button:library:share"
            )
            // If viewModel is null the coroutine ends and the screen keeps its hidden, locked
            // layout.
            val result = viewModel?.getLibraryPermission(modulePermissions) ?: return@launch
            result.onSuccess { results ->
                val data = LibraryPermissionData(results[0], results[1])
                applyLibraryPermission(data)
            }.onFailure {
                // 请求失败时使用默认权限数据
                applyLibraryPermission(LibraryPermissionData())
            }
        }
    }

    /**
     * 选中默认Tab — 优先级: 书库 > 共享 > 我的。
     */
    private fun selectDefaultTab(hasOwnLibrary: Boolean, hasSharedLibrary: Boolean) {
        // In the first two branches the checked tab's page is first in the list, hence index 0.
        // The else branch is not reached from applyLibraryPermission, which returns early when
        // both flags are false.
        if (hasOwnLibrary) {
            binding.rbLibraryHome.isChecked = true
            binding.viewPager.setCurrentItem(0, false)
        } else if (hasSharedLibrary) {
            binding.rbLibraryShare.isChecked = true
            binding.viewPager.setCurrentItem(0, false)
        } else {
            // 两个皆为false → 展示我的页面
            binding.rbLibraryMy.isChecked = true
            binding.viewPager.setCurrentItem(0, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LibraryHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FullScreenAdapter.adjustViewForFullScreen(this, null, !NightModeUtils.isNightModeActive(this))

        // 初始化锁定布局
        initLockedLayout()
        // Listeners are set before the request so the default tab check in selectDefaultTab goes
        // through onLibraryTabChecked and picks the filter panel.
        setupListeners()
        requestPermissionAndInit()
    }

}
