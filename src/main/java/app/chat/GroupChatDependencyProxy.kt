/*
 * Singleton GroupChatDependency that forwards host callbacks to a replaceable delegate, while its
 * Intent and Bundle helpers run through the companion defaults with this object as the dependency.
 * When no delegate is set, the forwarded callbacks do nothing and createUserSelectView returns
 * null. It also holds one GroupDetailCache for group details and exposes createGroupChat, which
 * runs the companion's create flow.
 */
package app.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import chatres.ChatConfig
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.select.UserSelection
import com.chad.library.adapter.base.BaseQuickAdapter

object GroupChatDependencyProxy : GroupChatDependency {

    @JvmField
    var delegate: GroupChatDependency? = null

    fun setDelegate(dependency: GroupChatDependency?) {
        delegate = dependency
    }

    fun createGroupChat(
        selectedUserList: List<IMUserData>,
        isSuperGroup: Boolean,
        forwardList: List<Int>?
    ) {
        GroupChatDependency.createGroup(
            this,
            selectedUserList,
            isSuperGroup,
            forwardList
        )
    }

    /**
     * Details stored by saveGroupDetail are looked up by getGroupDetail through this single shared
     * cache instance.
     */
    private val helper = GroupDetailCache()

    fun getGroupDetail(gid: String?): GroupDetailData? {
        return helper.getDetail(gid)
    }

    /**
     * Always reports true; no condition is checked.
     */
    fun isEnabled(): Boolean {
        return true
    }

    override fun onGroupSelected(groups: List<IMUserData>?, bundle: IMGroupData?) {
        delegate?.onGroupSelected(groups, bundle)
    }

    fun readSuperGroupFlag(bundle: Bundle?): Boolean {
        return GroupChatDependency.isSuperGroupFromBundle(this, bundle)
    }

    fun getUserFromBundle(bundle: Bundle?): IMUserData? {
        return GroupChatDependency.getUserFromBundle(this, bundle)
    }

    fun getGroupFromActivity(activity: Activity?): IMGroupData? {
        return GroupChatDependency.getGroupFromActivity(this, activity)
    }

    fun saveGroupDetail(detail: GroupDetailData) {
        helper.cacheDetail(detail)
    }

    override fun onUsersSelected(selected: List<IMUserData>?, isGroup: Boolean) {
        delegate?.onUsersSelected(selected, isGroup)
    }

    override fun onSelectionChanged(adapter: BaseQuickAdapter<*, *>?, selected: List<IMUserData>?) {
        delegate?.onSelectionChanged(adapter, selected)
    }

    override fun onUsersRemoved(removed: List<IMUserData>?, isGroup: Boolean) {
        delegate?.onUsersRemoved(removed, isGroup)
    }

    /**
     * Read from ChatConfig on each call, so a change there shows up on the next call.
     */
    fun getRecentLimit(): Int {
        return ChatConfig.recentLimit
    }

    fun putGroupData(intent: Intent?, groupData: IMGroupData?) {
        GroupChatDependency.putGroupData(this, intent, groupData)
    }

    fun putSuperGroupFlag(intent: Intent?, isSuperGroup: Boolean) {
        GroupChatDependency.putSuperGroupFlag(this, intent, isSuperGroup)
    }

    fun putUserData(intent: Intent?, userData: IMUserData) {
        GroupChatDependency.putUserData(this, intent, userData)
    }

    override fun createUserSelectView(
        selectUserHelper: UserSelection,
        bundle: Bundle?,
        onItemUserClick: (IMUserData) -> Unit
    ): BaseQuickAdapter<*, *>? {
        return delegate?.createUserSelectView(selectUserHelper, bundle, onItemUserClick)
    }

    override fun getGroupFromBundle(bundle: Bundle?): IMGroupData? {
        return GroupChatDependency.getGroupFromBundle(this, bundle)
    }

    /**
     * Appends a full-width colon: "Team" becomes "Team：", while null or empty text gives an empty
     * string rather than a lone colon.
     */
    fun withColonSuffix(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return "$text："
    }

    /**
     * Delegates to the companion, which calls this object's getGroupFromBundle, so Intent and
     * Bundle reads both use the "groupData" key.
     */
    override fun getGroupFromIntent(intent: Intent?): IMGroupData? {
        return GroupChatDependency.getGroupFromIntent(this, intent)
    }
}
