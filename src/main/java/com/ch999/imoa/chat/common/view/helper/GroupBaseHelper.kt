/*
 * Base fragment helper for group chat pages that holds the current group and its detail. When the
 * fragment is ready, it reads the group from the host activity and then calls onGroupLoaded.
 * Subclasses ask for detail through getOrReloadGroupDetailData, which uses the cached copy or
 * fetches it through the repository; by default the result goes to onGroupDetailLoaded. It also
 * sets up the toolbar title and back button, and it registers group event handling at
 * construction.
 */
package com.ch999.imoa.chat.common.view.helper

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import chatmenu.GroupEventListener
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.common.model.repository.IMGroupRepositoryImpl
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.common.showErrorIfFailed
import app.chat.GroupChatDependencyProxy
import app.base.triggerHostClose
import app.base.triggerHostRefresh
import kotlinx.coroutines.launch
import app.chat.common.ErrorReporter
import res.ViewIds

/**
 * 群聊辅助处理类
 */
open class GroupBaseHelper<VB : ViewBinding>(
    fragment: FragmentHelperFragment<VB>,
    override val pageTitle: CharSequence
) : FragmentHelper<VB>(fragment), PageTitleProvider {
    var groupData: IMGroupData? = null

    init {
        // This runs in the constructor, before repository and any subclass property are
        // initialized, so createEventListener overrides must not depend on them.
        registerEvents()
    }

    val repository = IMGroupRepositoryImpl()

    /**
     * 获取群聊详情数据
     */
    fun getCachedGroupDetail(): GroupDetailData? {
        return GroupChatDependencyProxy.getGroupDetail(groupData?.groupId)
    }

    override fun onBindingReady(binding: VB) {
        super.onBindingReady(binding)
        setupToolbar(binding.root.findViewById<View>(ViewIds.toolbar) as? CustomToolBar)
    }

    override fun onReady() {
        super.onReady()
        loadGroup()
    }

    /**
     * 载入群聊数据
     */
    open fun loadGroup() {
        loadGroupFromActivity()
    }

    open fun loadGroupFromActivity() {
        val activity = activity
        // When the activity carries no group, this returns without setting groupData or calling
        // onGroupLoaded.
        val group = GroupChatDependencyProxy.getGroupFromActivity(activity) ?: return
        group.clearFlags()
        groupData = group
        onGroupLoaded(group)
    }

    fun setupToolbar(toolbar: CustomToolBar?) {
        if (toolbar == null) return
        bindTitle(toolbar.centerTextView)
        toolbar.leftImageButton?.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    fun Intent.putGroupExtra() {
        GroupChatDependencyProxy.putGroupData(this, groupData)
    }

    /**
     * 加载群聊详情数据
     */
    fun reloadGroupDetailData(
        showLoading: Boolean = true,
        callback: (GroupDetailData) -> Unit = { onGroupDetailLoaded(it) }
    ) {
        ErrorReporter.report("重新加载群聊详情")

        // This uses the view lifecycle scope, so it must be called while the fragment has a view,
        // and the request is cancelled when that view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            if (showLoading) {
                fragment.triggerHostClose()
            }

            // A null group id is sent as an empty string.
            val response = repository.getGroupDetailData(groupData?.groupId.orEmpty())

            // This is called whether or not the request succeeded, while the callback runs only on
            // success.
            fragment.triggerHostRefresh()

            response.showErrorIfFailed().onSuccess {
                callback(it)
            }
        }
    }

    fun getOrReloadGroupDetailData(
        callback: (GroupDetailData) -> Unit = { onGroupDetailLoaded(it) }
    ) {
        // apply returns the non-null detail, so the reload with showLoading set happens only when
        // no cached detail exists.
        getCachedGroupDetail()?.apply {
            ErrorReporter.report("回调缓存的群聊详情")
            members?.forEach {
                it.clearFlags()
            }
            callback(this)
        } ?: reloadGroupDetailData(true, callback)
    }

    open fun onGroupDetailLoaded(data: GroupDetailData) = Unit

    open fun createEventListener(): GroupEventListener? = null

    open fun registerEvents() {
        GroupEventHelper(fragment, createEventListener()).onFinish()
    }

    open fun onGroupLoaded(groupData: IMGroupData) = Unit
}
