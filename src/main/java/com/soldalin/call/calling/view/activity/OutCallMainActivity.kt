/*
 * Hosts a two-page call screen (task list and call records), shows the cached area in the toolbar,
 * and manages whether the agent is online to receive customer callbacks. onCreate inflates the
 * binding, then wires the pager and tabs, then fetches the server's online status. The online flag
 * and the bottomVisible flag are shared state: the tab listener sets bottomVisible, the network
 * calls set online, and updateStatusUi renders both. Each online or offline request runs in
 * lifecycleScope, so it is cancelled when the activity is destroyed.
 */
package com.soldalin.call.calling.view.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import app.binding.DrawerTabsBinding
import app.binding.DualPanelBinding
import app.call.list.CallPagerAdapter
import app.calling.ui.CallRecordPlayer
import app.loading.ProgressDialogController
import app.ui4.TabSyncMediator

import call.viewmodel.OutCallMainViewModel

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.soldalin.call.calling.view.fragment.OutCallRecordFragment
import com.soldalin.call.calling.view.fragment.OutCallTaskFragment
import com.js.custom.widget.DrawableTextView

import dialog.DefaultDialogHelper

import kotlinx.coroutines.launch

import theme.ColorRes

import statistics.albedor.PageTracker

import router.Router

import storage.SpHelper

/**
 * 外呼主 Activity：「我的任务 / 通话记录」两个子页，以及上线/下线状态的切换与显示。
 */
class OutCallMainActivity : SoldalinBaseActivity() {

    /**
     * Assigned first in onCreate; every other member, including drawerBinding, reads it and would
     * throw if used before then.
     */
    private lateinit var binding: DrawerTabsBinding

    /**
     * Indexed by pager position, so its order must match the fragments list.
     */
    private val tabTitles: List<String> = listOf("我的任务", "通话记录")
    private val fragments: List<Fragment> by lazy {
        listOf(OutCallTaskFragment(), OutCallRecordFragment())
    }
    private val pagerAdapter: CallPagerAdapter by lazy { CallPagerAdapter(this, fragments) }

    /**
     * Scoped to this activity, so the same instance survives configuration changes.
     */
    private val viewModel by viewModels<OutCallMainViewModel>()

    /**
     * Local copy of the server state. It changes only when a request succeeds, and it decides
     * which request the action button sends.
     */
    private var online: Boolean = false

    private val callDialog by lazy { ProgressDialogController(this) }

    // 当前是否在「我的任务」页；控制底部栏 clBottom 的显隐。
    private var bottomVisible: Boolean = true

    // 抽屉内面板的绑定。
    val drawerBinding: DualPanelBinding
        get() = binding.dualPanel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupViewPager and getOnlineStatus both touch binding, so inflation must come before
        // them.
        binding = DrawerTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViewPager()
        CallRecordPlayer.init(this)
        getOnlineStatus()
    }

    /**
     * The player is released before super, while the activity is still valid.
     */
    override fun onDestroy() {
        CallRecordPlayer.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // If the right view is not a DrawableTextView, the area label is left untouched.
        val areaView = binding.toolbar.getRightCustomView() as? DrawableTextView
        if (areaView != null) {
            // With no saved area or unreadable JSON, the label shows "请选择".
            areaView.text = loadSavedArea()?.area ?: "请选择"
        }
        PageTracker.trackActivity(this)
    }

    // 区域显示：读取本地缓存的 area。
    private fun loadSavedArea(): AreaBean.AreaData? {
        return try {
            // A missing key returns null directly. A parse error from Gson is caught below, so
            // callers only ever see data or null.
            val jsonText = SpHelper.getString("sp_key_area", null) ?: return null
            Gson().fromJson(jsonText, AreaBean.AreaData::class.java)
        } catch (_: Throwable) {
            null
        }
    }

    private fun setupViewPager() {
        // Swiping is disabled, so the page changes only through tab selection or setCurrentItem.
        binding.viewPager.setUserInputEnabled(false)
        // With two pages, a limit of 2 keeps both fragments alive while switching.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = pagerAdapter

        // TabLayout 与 ViewPager2 联动，并为每个 tab 设置标题视图（第一页为选中样式）。
        TabSyncMediator(binding.tabLayout, binding.viewPager, TabSyncMediator.TabConfigurator { tab, position ->
            val titleTv = TextView(this).apply {
                gravity = Gravity.CENTER
                // The initial style assumes page 0 is selected. The listener below restyles the
                // tabs after that.
                val isSelected = position == 0
                textSize = if (isSelected) 16f else 14f
                setTextColor(ColorUtils.getColor(if (isSelected) ColorRes.white else ColorRes.tabUnselectedText))
                paint.isFakeBoldText = true
                text = tabTitles[position]
            }

            tab.customView = titleTv
        }).attach()

        // Uses the same 16f/white selected style and 14f/unselected style as the initial setup, so
        // the tabs stay consistent.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tv = tab?.customView as? TextView
                tv?.textSize = 16f
                tv?.setTextColor(ColorUtils.getColor(ColorRes.white))
                KeyboardUtils.hideSoftInput(this@OutCallMainActivity)
                LogUtils.dTag("OutCall", "tab选中")
                // Example: selecting position 1 gives false and hides drawerContent. A null tab
                // also compares unequal to 0, which hides it too.
                bottomVisible = tab?.position == 0
                // 只有在「我的任务」页才显示底部栏。
                binding.drawerContent.setVisibility(if (bottomVisible) View.VISIBLE else View.GONE)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tv = tab?.customView as? TextView
                tv?.textSize = 14f
                tv?.setTextColor(ColorUtils.getColor(ColorRes.tabUnselectedText))
                LogUtils.dTag("OutCall", "tab不选中")
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.viewPager.setCurrentItem(0) // 初始选中为“我的任务”（默认第一页）。

        // 设置右侧区域入口
        binding.toolbar.getRightCustomView().setOnClickListener {
            // The area chosen on that screen is not returned here. onResume re-reads the cached
            // value, so the label refreshes only if that screen updates the cache.
            val bundle = Bundle().apply {
                putBoolean("changeAll", true)
            }
            Router.RouteBuilder()
                .bundle(bundle)
                .url("app/changeArea")
                .context(this)
                .go()
        }


        // 上线按钮点击：切换上/下线状态
        binding.actionButton.setOnClickListener {
            // The choice depends only on the local flag, not on a fresh server query.
            if (online) {
                offLine(true)
            } else {
                onLine(true)
            }
        }
    }

    /**
     * When show is true (a user click), it shows a loading dialog, refreshes the UI and shows any
     * error message. When show is false, the call is silent.
     */
    private fun offLine(show:Boolean) {
        lifecycleScope.launch {
            if (show){
                callDialog.showLoading()
            }
            val result = viewModel.offline()
            // A failed request leaves online unchanged, so the UI keeps showing the previous
            // state.
            if (result.isSuccess){
                online = false
                if (show){
                    updateStatusUi()
                }
            }
            result.exceptionOrNull()?.let {
                if (show){
                    DefaultDialogHelper.instance.showMessage(this@OutCallMainActivity, it.message)
                }
            }
            // Runs after both success and failure, even when no loading dialog was shown.
            callDialog.dismissLoading()

        }
    }

    /**
     * Mirrors offLine, but sets online to true on success.
     */
    private fun onLine(show:Boolean) {
        lifecycleScope.launch {
            if (show){
                callDialog.showLoading()
            }
            val result = viewModel.online()
            if (result.isSuccess){
                online = true
                if (show){
                    updateStatusUi()
                }
            }
            result.exceptionOrNull()?.let {
                if (show){
                    DefaultDialogHelper.instance.showMessage(this@OutCallMainActivity, it.message)
                }
            }
            callDialog.dismissLoading()

        }
    }
    /**
     * Renders the current online and bottomVisible values. Call it after either one changes.
     */
    private fun updateStatusUi() {
        binding.drawerContent.setVisibility(if (bottomVisible) View.VISIBLE else View.GONE)
        binding.drawerButton.text = if (online) {
            "在线"
        } else {
            "离线"
        }
        binding.drawerButton.setTextColor(ColorUtils.getColor(if (online) ColorRes.onlineText else ColorRes.offlineText))
        binding.drawerButton.setBackgroundColor(ColorUtils.getColor(if (online) ColorRes.onlineBackground else ColorRes.offlineBackground))
        binding.drawerFirstText.text = if (online) "可以接听客户回电" else "当前不会接到客户回电"

        binding.actionButton.text = if (online) "下线" else "上线"
        binding.actionButton.setTextColor(ColorUtils.getColor(if (online) ColorRes.white else ColorRes.goOnlineButtonText))
        binding.actionButton.setBackgroundColor(ColorUtils.getColor(if (online) ColorRes.goOfflineButtonBackground else ColorRes.white))



    }

    /**
     * 切换侧边抽屉的打开/关闭状态。
     */
    fun toggleDrawer() {
        val drawer = binding.drawerView
        // The drawer is attached to the right edge, so every check and toggle uses Gravity.RIGHT.
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT)
        } else {
            drawer.openDrawer(Gravity.RIGHT)
        }
    }
    /**
     * Reads the server status, then resends the matching online or offline request silently.
     */
    private fun getOnlineStatus(){
        lifecycleScope.launch {
            val result = viewModel.onlineStatus()
            if (result.isSuccess){
                val data = result.getOrThrow()
                // Example: an onlineStatus of 0, or null data, gives false, so the screen shows
                // offline.
                online = (data?.onlineStatus == 1)
                if (online) {
                    // This launches its own coroutine, so the updateStatusUi below runs with the
                    // fetched value without waiting for this request to finish.
                    onLine(false)
                } else {
                    offLine(false)
                }
                updateStatusUi()
            }else{
                val exception = result.exceptionOrNull()
                if (exception != null){
                    // If the status lookup fails, offline is shown, but no offline request is
                    // sent.
                    online = false
                    updateStatusUi()
                }
            }
        }
    }
}
