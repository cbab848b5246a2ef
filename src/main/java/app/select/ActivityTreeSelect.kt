/*
 * Hosts a tree selector in an Activity, reading parameters from the launching intent and drawing
 * into the window decor view. onActivityCreated applies the enter animation and layout. It then
 * fills mutableData, which the base holds as its data, from cached items or else from an async
 * load. confirm returns the selection in a result intent; closeSelector rolls back checks and
 * finishes with the exit animation.
 */
package app.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import tree.selection.TreeSelectConfig2
import treeselect2.TreeSelectHelper
import treestyle.TreeSelectOption
import treestyle.TreeSelectStyle
import ui.treeselect.TreeNode

/**
 * 树选择页面，兼容 Activity 启动方式，Activity onCreate 被调用后，可通过单例对象 TreeSelectHelper 获取参数和初始数据。
 * @param activity Activity 实例
 * @param treeSelectType 字段类型
 * @param registryKey 业务自定义键，用于缓存对应场景的初始数据，并提供给对应业务方法加载初始数据
 */
open class ActivityTreeSelect<T : TreeNode<T>>(
    protected val activity: Activity,
    private val registryKey: String? = null,
    protected open val classOfT: Class<T>,
    treeSelectType: Int,
    private val mutableData: MutableList<T> = mutableListOf()
) : TreeSelectHost<T>(
    treeSelectType, TreeSelectHelper.instance.getParams(activity.intent),
    activity.window!!.decorView,
    mutableData
), ActivityTreeSelectHook<T> {

    /**
     * Runs after the base applies params, so these activity-mode values for the enter and exit
     * animations and the page layout (contentLayoutId, which onActivityCreated sets as content view) replace whatever
     * the base set.
     */
    override fun onParamsApplied(params: TreeSelectConfig2) {
        super.onParamsApplied(params)
        params.enterAnimResId = TreeSelectStyle.ACTIVITY
        params.exitAnimResId = TreeSelectOption.EXIT_ANIM
        params.contentLayoutId = TreeSelectOption.CONTENT_LAYOUT
    }

    /**
     * 当用户点击某个确认按钮时，回调相应的数据模型和用户选中的数据项列表，并退出。
     */
    override fun confirm() {
        super.confirm()
        val intent = Intent()
        fillIntent(intent)
        // The result intent is filled first so the caller receives type, data and selected items
        // under registryKey.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.onBackPressed()
    }

    open fun fillIntent(intent: Intent) {
        TreeSelectHelper.instance.putData(
            intent,
            registryKey,
            treeSelectType,
            null,
            data,
            items
        )
    }

    override fun closeSelector(): Boolean {
        /* 数据回滚 */
        restoreCheckedStates()
        // overridePendingTransition must follow finish to affect this closing transition; true
        // reports the close as handled.
        activity.finish()
        params?.exitAnimResId?.also {
            // 退出动画
            activity.overridePendingTransition(0, it)
        }
        return true
    }

    /**
     * 点击取消按钮时调用，默认实现是退出页面。
     */
    override fun cancel() {
        super.cancel()
        activity.onBackPressed()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super<ActivityTreeSelectHook>.onActivityCreated(activity, savedInstanceState)
        params?.enterAnimResId?.also {
            // 打开动画
            activity.overridePendingTransition(it, 0)
        }
        // A zero layout id means none, so the current content view stays.
        params?.contentLayoutId?.takeIf { it != 0 }?.also {
            activity.setContentView(it)
        }

        initializeOnce()

        // Non-empty cached items skip the async load; the hook's default loadItemsAsync never
        // calls back, leaving the list empty.
        val oldItems = loadItems(activity, classOfT, registryKey)
        if (!oldItems.isNullOrEmpty()) {
            setItems(oldItems)
            return
        }

        // 没有缓存数据，异步加载初始数据
        loadItemsAsync(activity, registryKey) { newItems ->
            if (params?.defaultExpandAll == true) {
                // Expansion is set on the new items before they are copied in.
                model.setAllExpanded(newItems, true)
            }
            setItems(newItems)
        }
    }

    // 加载初始数据
    open fun loadItems(
        activity: Activity,
        classOfT: Class<T>,
        registryKey: String?
    ): List<T>? = TreeSelectHelper.instance.getAllData(activity.intent, classOfT, registryKey)

    open fun setItems(items: List<T>?) {
        mutableData.run {
            // Clearing and refilling keeps the same list instance the base reads; null or empty
            // items leave it empty before refresh redraws.
            clear()
            if (!items.isNullOrEmpty()) addAll(items)
        }
        refresh()
    }
}
