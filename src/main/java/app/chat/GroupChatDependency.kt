/*
 * Defines the callbacks a group-chat host supplies, plus companion helpers that read and write
 * group, user and super-group extras on Intents and Bundles and run group creation. The put and
 * get helpers share the keys "groupData", "isSuperGroup" and "userData", so an extra written by
 * one is read back by its counterpart. Intent reads go through the dependency's own
 * getGroupFromBundle, so an implementation's override of it is honoured.
 */
package app.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.common.showErrorIfFailed
import app.chat.common.report as reportError
import app.chat.di.ChatServiceLocator
import app.loading.DialogController
import app.res3.ToastHelper.show as showToast
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.select.UserSelection
import com.ch999.lib.common.provider.JiujiContextProvider
import im.bridge.ImBridge
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.BaseQuickAdapter

interface GroupChatDependency {
    fun getGroupFromBundle(bundle: Bundle?): IMGroupData?
    fun getGroupFromIntent(intent: Intent?): IMGroupData?
    fun createUserSelectView(
        selectUserHelper: UserSelection,
        bundle: Bundle?,
        onItemUserClick: (IMUserData) -> Unit
    ): BaseQuickAdapter<*, *>?

    fun onUsersSelected(selected: List<IMUserData>?, isGroup: Boolean)
    fun onUsersRemoved(removed: List<IMUserData>?, isGroup: Boolean)
    fun onSelectionChanged(adapter: BaseQuickAdapter<*, *>?, selected: List<IMUserData>?)
    fun onGroupSelected(groups: List<IMUserData>?, bundle: IMGroupData?)

    companion object GroupChatDefaults {
        // A null activity returns null quietly; an activity with no group extra shows a toast and
        // is finished before null is returned, so callers should stop their setup on null.
        fun getGroupFromActivity(dependency: GroupChatDependency, activity: Activity?): IMGroupData? {
            return (activity ?: return null).let {
                dependency.getGroupFromIntent(it.intent) ?: run {
                    showToast("参数异常")
                    it.finish()
                    null
                }
            }
        }

        fun getGroupFromBundle(dependency: GroupChatDependency, bundle: Bundle?): IMGroupData? {
            return bundle?.getSerializable("groupData") as? IMGroupData
        }

        fun getGroupFromIntent(dependency: GroupChatDependency, intent: Intent?): IMGroupData? {
            return dependency.getGroupFromBundle(intent?.extras)
        }

        fun isSuperGroupFromBundle(dependency: GroupChatDependency, bundle: Bundle?): Boolean {
            // A missing bundle and a missing key both read as false.
            return bundle?.getBoolean("isSuperGroup") ?: false
        }

        fun getUserFromBundle(dependency: GroupChatDependency, bundle: Bundle?): IMUserData? {
            return bundle?.getSerializable("userData") as? IMUserData
        }

        fun putGroupData(dependency: GroupChatDependency, intent: Intent?, groupData: IMGroupData?) {
            intent?.putExtra("groupData", groupData)
        }

        fun putSuperGroupFlag(dependency: GroupChatDependency, intent: Intent?, isSuperGroup: Boolean) {
            intent?.putExtra("isSuperGroup", isSuperGroup)
        }

        fun putUserData(dependency: GroupChatDependency, intent: Intent?, userData: IMUserData) {
            intent?.putExtra("userData", userData)
        }

        fun createGroup(
            dependency: GroupChatDependency,
            selected: List<IMUserData>,
            isSuperGroup: Boolean,
            forwardList: List<Int>?
        ) {
            // Three outcomes by selection size: 0 shows a toast, 1 opens a single chat, 2 or more
            // create a group.
            if (selected.isEmpty()) {
                showToast("所员人员为空")
                return
            }
            if (selected.size == 1) {
                reportError("只选择了一个人，跳转单聊")
                // With exactly one user, that user's id opens a direct chat, skipped if the id is
                // null, and the current activity is finished either way.
                val userData = selected.firstOrNull()
                userData?.id?.let { ImBridge.startChatByTargetName(it) }
                JiujiContextProvider.getCurrentActivity()?.finish()
                return
            }
            val activity = JiujiContextProvider.getCurrentActivity() as? AppCompatActivity ?: return
            // Runs in the activity's lifecycleScope, so a destroyed activity cancels the request;
            // the loading dialog is shown only when the activity implements DialogController.
            activity.lifecycleScope.launch {
                val loader = activity as? DialogController
                loader?.showLoading()
                val result = ChatServiceLocator.groupRepository.createGroupChat(
                    selected,
                    isSuperGroup,
                    forwardList.orEmpty()
                )
                // Loading is dismissed before the result is inspected, so it closes for a failed
                // result as well as a successful one; after showErrorIfFailed, a failure leads to
                // nothing more.
                loader?.dismissLoading()
                result.showErrorIfFailed().onSuccess { group ->
                    showToast("创建成功")
                    ImBridge.startGroupChat(
                        group.groupId.orEmpty(),
                        group.groupName.orEmpty()
                    )
                    // On success the new group chat was opened with empty strings in place of a
                    // null id or name; the creating activity is then finished and event 30001 is
                    // posted.
                    activity.finish()
                    ImBridge.postEvent(30001)
                }
            }
        }
    }
}
