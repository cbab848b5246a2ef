package com.ch999.soldalin.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.base.mvp.BaseViewModelActivity
import app.calnono.FloorRefreshListener
import app.common.AppConfig
import app.common.mvvm.Resource
import app.tabs.TabPagerAdapter
import app.viewmodel.MainViewModel
import base.AttendanceConfig
import com.ch999.soldalin.R
import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.bean.UnReadConfigBean
import com.ch999.soldalin.base.reciver.CustomPushReceiver
import com.ch999.soldalin.contacts.list.view.fragment.ContactsFragment
import com.ch999.soldalin.databinding.ActivityMainBinding
import com.ch999.soldalin.message.list.view.MessageFragment
import com.ch999.soldalin.user.view.fragment.MyFragment
import com.soldalin.home.fragment.HomeFragment
import com.soldalin.home.helper.TemporaryHelper
import com.soldalin.menu.fragment.NewMenuFragment
import com.ch999.soldalin.view.activity.helper.HomeActivityLifecycleHelper
import com.ch999.imoa.helper.IMGlobalHelper
import app.core.JiujiIMHelper
import json.JsonUtils
import router.Router
import storage.SpHelper
import java.net.URLDecoder

/**
 * The main screen (route "mainPage"): five tabs (home, messages, workbench, contacts, me) over a
 * view pager, the tab badges, and the refresh of the tenant config, watermark, unread counts,
 * MQTT config, system-ready state and attendance mode that [MainViewModel] fetches.
 * HomeActivityLifecycleHelper recovers order recordings at launch and starts the contact cache; the
 * temporary-leave shortcut clocks through TemporaryHelper, and a push opened on a cold start opens here.
 */
class MainActivity : BaseViewModelActivity<MainViewModel>(), FloorRefreshListener,
    HomeFragment.OnHomeResumeListener {

    lateinit var binding: ActivityMainBinding
        private set

    /** Tab buttons in page order. */
    private val tabIds = intArrayOf(R.id.rb_home, R.id.rb_message, R.id.rb_menu, R.id.rb_contacts, R.id.rb_me)

    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Launch-time record recovery and the contact cache follow this screen's lifecycle.
        HomeActivityLifecycleHelper(this)
        // Received IM messages update their conversations in the store and tell the messages tab (20005).
        IMGlobalHelper(this).onFinish()
        // Signed in: the IM client fetches its signature and connects.
        JiujiIMHelper.getInstance()?.initIM()
        binding.viewmodel = viewModel
        setupTabs()
        if (savedInstanceState == null) {
            openShortcutTab(intent)
            openColdStartPush(intent)
        }

        viewModel?.apply {
            attachContext(this@MainActivity)
            systemReadyLiveData.observe(this@MainActivity) { result ->
                result.onSuccess { data ->
                    // The gate reopens mainPage once the tenant system is ready.
                    if (!data.systemReady) {
                        Router.RouteBuilder().path("app/native/systemReady").from(this@MainActivity).navigate()
                        finish()
                    }
                }
            }
            attendanceStatusLiveData.observe(this@MainActivity) { result ->
                result.onSuccess { AttendanceConfig.setNewAttendance(it.isNewAttendance) }
            }
            requestLogin(SpHelper.getBoolean("sp_key_is_test_url", false))
        }
    }

    private fun setupTabs() {
        val fragments: List<Fragment> = listOf(HomeFragment(), MessageFragment(), NewMenuFragment(), ContactsFragment(), MyFragment())
        val titles = tabIds.map { findViewById<android.widget.RadioButton>(it).text.toString() }
        binding.homeViewPagerVp.adapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
        binding.homeViewPagerVp.offscreenPageLimit = fragments.size - 1
        binding.rgMain.setOnCheckedChangeListener { _, checkedId ->
            val index = tabIds.indexOf(checkedId)
            if (index >= 0 && binding.homeViewPagerVp.currentItem != index) {
                binding.homeViewPagerVp.setCurrentItem(index, false)
            }
        }
        binding.homeViewPagerVp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.rgMain.check(tabIds[position])
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openShortcutTab(intent)
    }

    /**
     * A launcher shortcut names its tab by index in "url" (ShortcutHelper: the contacts shortcut gives "3");
     * the 门店暂离 shortcut sets "temporary" and clocks the leave (or the return) from here.
     */
    private fun openShortcutTab(intent: Intent) {
        if (intent.getBooleanExtra("temporary", false)) TemporaryHelper(this).start(autoFinish = false)
        val index = intent.getStringExtra("url")?.toIntOrNull() ?: return
        if (index in tabIds.indices) binding.homeViewPagerVp.setCurrentItem(index, false)
    }

    /** LoadingActivity hands on the extra of a push opened on a cold start (URL-encoded); it opens as a warm click does. */
    private fun openColdStartPush(intent: Intent) {
        val extra = URLDecoder.decode(intent.getStringExtra("pushExtraMsg") ?: return, "utf-8")
        if (extra.isNotBlank()) CustomPushReceiver().dealNotificationEvent(this, extra)
    }

    /** The refreshed tenant config replaces the saved one; then the user's data loads. */
    fun onLoginResult(result: Resource<LoginBean>) {
        val data = result.data
        if (result.isSuccess && data != null) {
            SpHelper.putString("sp_key_domain", JsonUtils.toJson(data))
            AppConfig.applyLoginBean(data)
        }
        viewModel?.loadWaterMarkConfig()
    }

    /** Runs once the watermark config is loaded. */
    fun loadUserData() {
        updateWaterMark()
        viewModel?.apply {
            requestUnReadConfig()
            requestMqtt()
            loadSystemReady()
            fetchAttendanceStatus()
            requestDefaultArea()
            requestDeviceRegistration()
        }
    }

    /** Unread count on the messages tab; a new app version marks the me tab. */
    fun onUnreadConfigResult(result: Resource<UnReadConfigBean>) {
        val data = result.data ?: return
        binding.tvMessageCount.visibility = if (data.unreadCount > 0) View.VISIBLE else View.GONE
        binding.tvMessageCount.text = if (data.unreadCount > 99) "99+" else data.unreadCount.toString()
        binding.tvMyCount.visibility = if (data.haveNewVersion) View.VISIBLE else View.GONE
        binding.tvMyCount.text = "1"
    }

    override fun onFloorRefresh() {
        viewModel?.requestUnReadConfig()
    }

    override fun onHomeResume() {
        viewModel?.requestUnReadConfig()
    }
}
