/*
 * Base activity that gives its subclasses a shared loading dialog, a portrait lock, status bar
 * styling, a watermark, a no-network banner and touch debouncing. onCreate builds the dialog,
 * configures BarHelper and registers a connectivity receiver. onDestroy undoes this: it dismisses
 * the dialog, detaches BarHelper, cancels OkHttp requests tagged with this activity and
 * unregisters the receiver. onResume and onPause toggle the resumed flag that dispatchTouchEvent
 * reads, and each resume checks the watermark and network state again. Both onResume and the
 * receiver feed updateNetworkStatus, which adds or removes one banner view and uses
 * emptyViewEnabled as its guard.
 */
package com.ch999.soldalin.base.vew.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import bar.BarHelper
import com.ch999.soldalin.base.vew.widget.WaterMarkView
import common.StringUtils
import app.ui4.LoadingDialog
import app.loading.DialogController
import app.cache.prefs.CacheFacade
import com.gardevex.baselib.http.OkHttpUtils
import app.ColorRes
import app.IncludeLayoutIds
import app.ViewIds
import app.permission.FullScreenAdapter
import app.ui2.NightModeUtils
import app.util5.DialogUtils

/**
 * 全局 Activity 基类
 * 功能：
 * 1. 统一处理加载框
 * 2. 网络状态监听变化
 * 3. 状态栏样式设置
 * 4. 防快速连点
 * 5. 安卓8.0系统上透明窗口的Activity不设置方向
 * 6. 字体禁止缩放
 */
abstract class SoldalinBaseActivity : AppCompatActivity(), DialogController {
    // 加载框
    private var loadingDialog: LoadingDialog? = null
    // 获取上下文对象
    private lateinit var hostContext: Context
    // 是否开启状态栏控制
    var statusBarEnabled = true
    // 是否启用防连点处理
    var clickDebounceEnabled = true
    // 是否允许显示无网络提示
    open var emptyViewEnabled = true
    // 无网络提示界面
    private var noNetworkView: View? = null
    // 上次点击的时间
    private var lastClickTime: Long = 0
    // 水印是否已添加
    open var waterMarkAdded = false
    // 水印视图
    private var waterMarkView: View? = null
    // Activity 是否处于可交互状态（onResume 后为 true，onPause 后为 false）
    private var resumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // 安卓8.0系统上透明窗口的Activity，将方向重置为默认方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            // The reset happens before super.onCreate so that the platform's onCreate already sees
            // an unspecified orientation for this translucent window. The Boolean result is
            // ignored.
            resetActivityOrientation()
        }
        // The portrait lock set after this call goes through the overridden
        // setRequestedOrientation, so on API 26 it is skipped for translucent windows.
        super.onCreate(savedInstanceState)
        //强制竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // 初始化上下文
        hostContext = this
        // 初始化加载框
        loadingDialog = LoadingDialog(this)
        // FLAG_ALT_FOCUSABLE_IM is set on the focusable dialog window so it does not take the
        // input method, and showing the loader does not pull the soft keyboard to it. One dialog
        // is created per activity and reused by showLoading and hideLoading.
        loadingDialog?.getWindow()?.setFlags(
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        );

        // attach here is paired with BarHelper.detach in onDestroy, and onPostCreate also forwards
        // to BarHelper.
        BarHelper.attach(this)
        BarHelper.with(this)
            .darkFont(true)
            .alpha(0.5f)
            .fitWindows(true)
            .keyboardMode(100)
            .duration(500)
        // statusBarEnabled is read only here, once, so a subclass must set it to false before
        // super.onCreate runs, for example in a property initializer. Dark status bar icons are
        // requested only when night mode is off.
        if (statusBarEnabled) {
            FullScreenAdapter.applyStatusBarStyle(
                this,
                resources.getColor(ColorRes.statusBarColor),
                !NightModeUtils.isNightModeActive(this)
            )
        }
        // Registered once in onCreate and unregistered in onDestroy. The receiver can call
        // updateNetworkStatus at any time in between, even while the activity is paused.
        registerReceiver(networkReceiver, networkFilter)
    }

    // 水印检测、网络状态检测
    override fun onResume() {
        super.onResume()
        // Set after super.onResume, so touches are accepted only from here until onPause clears
        // the flag.
        resumed = true
        addWaterMark()
        refreshNetworkState()
    }

    // 添加水印
    open fun addWaterMark() {
        // Once a watermark exists this does nothing, so later resumes do not stack views. When the
        // cached flag is true, no view is created and waterMarkAdded stays false, so the check
        // runs again on each resume.
        if (waterMarkAdded) {
            return
        }
        if (!CacheFacade.getBoolean("sp_key_have_water_mark", false)) {
            waterMarkAdded = true
            waterMarkView = WaterMarkView.createWaterMarkView(this)
        }
    }

    // 防快速点击
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, so a gesture is accepted or rejected as a whole at its
        // start.
        if (event.action == MotionEvent.ACTION_DOWN) {
            // 逻辑点：Activity不在前台，或匹配到连点行为时拦截事件，否则正常下发执行
            if (!resumed || isRapidClick()) {
                // Returning true consumes the down event without dispatching it to any view.
                return true
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onDestroy() {
        // The loading dialog is dismissed first. unregisterReceiver pairs with the
        // registerReceiver call in onCreate, and cancelTag drops requests tagged with this
        // activity.
        hideLoading()
        super.onDestroy()
        BarHelper.detach(this)
        OkHttpUtils().cancelTag(this)
        unregisterReceiver(networkReceiver)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // applyOverrideConfiguration is only accepted before the activity's resources are first
        // read, which is why the font scale is fixed here and not in onCreate.
        adjustFontScale(newBase)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        BarHelper.onPostCreate(this)
    }

    override fun dismissLoading() {
        hideLoading()
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        //安卓8.0系统上透明窗口的Activity不允许再设置方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    // 更新水印
    fun updateWaterMark() {
        // refreshWaterMark may return null, and in that case the previous view reference is kept.
        val view = WaterMarkView.refreshWaterMark(this, waterMarkView)
        if (view !== null) {
            waterMarkView = view
        }
    }

    // 加载中
    override fun showLoading() = DialogUtils.show(loadingDialog)

    // 设置加载框不可取消
    fun setLoadingDialogNotCancelable() {
        // 禁止返回键关闭弹窗
        loadingDialog?.setCancelable(false)
        // 禁止点击弹窗外的区域关闭弹窗
        loadingDialog?.setCanceledOnTouchOutside(false)
    }

    // 关闭加载中
    fun hideLoading() = DialogUtils.dismiss(loadingDialog)

    // 防快速点击
    private fun isRapidClick(): Boolean {
        // With debouncing off, the timestamp is not touched. Example: taps at 1000 ms and 1250 ms
        // are 250 ms apart, so the second is rapid. The first tap is compared against 0 and always
        // passes. lastClickTime is also updated for a rejected tap, so a run of taps each under
        // 300 ms apart keeps being rejected.
        if (!clickDebounceEnabled) return false
        val currentTime = System.currentTimeMillis()
        val timeDiff = currentTime - lastClickTime
        lastClickTime = currentTime
        return timeDiff <= 300
    }

    private fun isTranslucentActivity(): Boolean {
        var result = false
        // Reads the internal Window styleable array by reflection and asks
        // ActivityInfo.isTranslucentOrFloating about this theme. Any reflection failure is printed
        // and treated as not translucent.
        try {
            val rStyleableClass = Class.forName("com.android.internal.R\$styleable")
            val windowField = rStyleableClass.getField("Window")
            val windowArray = windowField[null] as IntArray
            val ta = obtainStyledAttributes(windowArray)
            val m = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            m.isAccessible = true
            // The method is static, so the receiver passed to invoke is null.
            result = m.invoke(null, ta) as Boolean
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    private fun resetActivityOrientation(): Boolean {
        try {
            // Writes SCREEN_ORIENTATION_UNSPECIFIED straight into the Activity's private
            // mActivityInfo, bypassing setRequestedOrientation. Returns false if the field cannot
            // be reached.
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field[this] as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    // 字体不随系统设置缩放
    fun adjustFontScale(context: Context?) {
        // Returns early on a null context or configuration. A fontScale of exactly 1.0 also
        // returns early, so the override is applied only when the system font size differs. For
        // example, 1.3 is reset to 1.0 so sp text lays out as at the default size.
        val res = context?.resources ?: return
        val configuration = res.configuration ?: return

        if (configuration.fontScale == 1.0f) {
            return
        }
        configuration.fontScale = 1.0f
        applyOverrideConfiguration(configuration)
    }

    /**
     * 根据网络状态显示或移除无网络提示
     */
    open fun updateNetworkStatus(isNetworkAvailable: Boolean) {
        // emptyViewEnabled doubles as a "banner not shown" guard. It is cleared when the banner is
        // added, so repeated offline signals add only one view, and it is set again only after a
        // removal.
        if (!isNetworkAvailable) {
            if (emptyViewEnabled) {
                emptyViewEnabled = false
                noNetworkView =
                    LayoutInflater.from(hostContext).inflate(IncludeLayoutIds.noNetworkLayout, null)
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The settings row opens the system settings screen. addContentView lays the
                // banner over the existing content at full width and wrapped height.
                noNetworkView?.let {
                    it.findViewById<LinearLayout>(ViewIds.noNetworkSettings).setOnClickListener { view ->
                        openSettings(
                            this@SoldalinBaseActivity,
                            view
                        )
                    }
                    this@SoldalinBaseActivity.addContentView(it, params)
                }
            }
        } else {
            noNetworkView?.let {
                // Removal happens only while the banner is attached. Clearing the reference and
                // re-enabling the guard lets the next offline event inflate a fresh banner.
                if (it.parent != null) {
                    (it.parent as ViewGroup).removeView(noNetworkView)
                    emptyViewEnabled = true
                    noNetworkView = null
                }
            }
        }
    }

    private fun refreshNetworkState() {
        // Called from onResume to resync the banner with the current connectivity.
        updateNetworkStatus(StringUtils.isNetworkAvailable(hostContext))
    }

    /**
     * Returns the activity itself, assigned in onCreate. Reading it earlier throws, because
     * hostContext is lateinit.
     */
    val context: Context
        get() = hostContext


    companion object {
        fun openSettings(soldalinBaseActivity: SoldalinBaseActivity, view: View?) {
            val intent =
                Intent(Settings.ACTION_SETTINGS)
            // Starts the system settings screen from the given activity's context.
            soldalinBaseActivity.hostContext.startActivity(intent)
        }
    }

    /**
     * Initialized during construction, so it is ready when onCreate registers the receiver.
     */
    private val networkFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")

    private val networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // No active network, or one that is not available, counts as offline and shows the
            // banner.
            val isAvailable = activeNetworkInfo != null && activeNetworkInfo.isAvailable
            updateNetworkStatus(isAvailable)
        }
    }
}
