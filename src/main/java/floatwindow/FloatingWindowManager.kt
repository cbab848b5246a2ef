/*
 * A process-wide singleton that implements FloatingHandler by forwarding each handler call to
 * whatever handler the FloatingConfig currently holds, and skipping the call when none is set.
 * buildData adds a gate in front of that forwarding: only activities accepted by FloatingFilter
 * reach the handler. Data and listener operations go to the FloatingActivityManager store,
 * position and layout to the button controller, and state to the delegate. The plain getters
 * return config values unchanged.
 */
package floatwindow

import android.app.Activity
import android.view.WindowManager
import app.floating.task.FloatingActivityManager
import app.floating.task.FloatingConfig
import app.floating.task.FloatingDataListener
import app.floating.task.FloatingHandler
import app.floating.view.FloatingActivityButtonController
import app.floating.view.FloatingActivityDelegate
import com.ch999.lib.view.activity.FloatingActivityData
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 一个悬浮窗口管理器，所有操作都源自于此处
 */
object FloatingWindowManager : FloatingHandler {

    private val initialized: AtomicBoolean = AtomicBoolean(false)

    /**
     * 这是一个标签
     */
    private val flag: FloatingFlag = FloatingFlag()

    /**
     * 存储了之前配置的所有数据
     */
    private val floatingData: FloatingActivityManager = FloatingActivityManager()

    /**
     * 一个管理窗口的帮助类
     */
    private val windowHelper: FloatingActivityButtonController = FloatingActivityButtonController()

    /**
     * 操作委托类，显示 / 隐藏
     */
    private val stateHelper: FloatingActivityDelegate = FloatingActivityDelegate()

    /**
     * 配置数据
     */
    private val settings: FloatingConfig = FloatingConfig()

    /**
     * Read on every call rather than cached, so a handler assigned to settings later is picked up
     * by the next call.
     */
    private fun obtainHandler(): FloatingHandler? {
        return settings.handler
    }

    /**
     * 开始运行
     */
    override fun launchConfigured() {
        obtainHandler()?.launchConfigured()
    }

    /**
     * 检查界面是否可以被销毁，如果可以，构建数据
     */
    override fun buildData(activity: Activity): FloatingActivityData? {
        // An activity that is not Dismissible, or whose canDismiss() is false, yields null without
        // the handler being consulted.
        return if (FloatingFilter.checker.matches(activity)) {
            obtainHandler()?.buildData(activity)
        } else {
            null
        }
    }

    /**
     * 推送一个数据 —— 通过 handler 处理
     */
    override fun push(data: FloatingActivityData) {
        obtainHandler()?.push(data)
    }

    /**
     * addData, addListener, removeListener and removeData all pass straight through to the shared
     * floatingData store.
     */
    fun addData(data: FloatingActivityData) {
        floatingData.addOrUpdate(data)
    }

    fun addListener(listener: FloatingDataListener) {
        floatingData.addListener(listener)
    }

    fun removeListener(listener: FloatingDataListener) {
        floatingData.removeListener(listener)
    }

    fun removeData(data: FloatingActivityData) {
        floatingData.remove(data)
    }

    val isEnabled: Boolean
        get() = settings.isEnabled

    fun resetPosition() {
        windowHelper.refresh()
    }

    /**
     * Showing works through the data store by adding the current activity, not by touching a view
     * directly.
     */
    fun show() {
        floatingData.addCurrentActivity()
    }

    /**
     * Hiding clears every stored entry, so anything added earlier through addData is dropped as
     * well.
     */
    fun hide() {
        floatingData.clear()
    }

    fun reset() {
        stateHelper.reset()
    }

    /**
     * Returns the store's list as exposed by floatingData.list.
     */
    fun getDataList(): List<FloatingActivityData> {
        return floatingData.list
    }

    fun isVisible(): Boolean {
        return settings.isPersistent
    }

    fun getTitle(): String? {
        return settings.launchClassName
    }

    /**
     * Returns settings.maxVisibleCount unchanged.
     */
    fun getType(): Int {
        return settings.maxVisibleCount
    }

    fun getAlpha(): Float {
        return settings.threshold
    }

    fun getStartTime(): Long {
        return settings.expireMillis
    }

    fun getDuration(): Long {
        return settings.debounceMillis
    }

    fun getPriority(): Int {
        return settings.maxStackSize
    }

    fun isDraggable(): Boolean {
        return settings.isAutoClose
    }

    /**
     * Null when the button controller has no layout params to give.
     */
    val layoutParams: WindowManager.LayoutParams?
        get() = windowHelper.getButtonLayoutParams()

    /**
     * Reports stateHelper.isShowing() unchanged.
     */
    val isDragging: Boolean
        get() = stateHelper.isShowing()
}
