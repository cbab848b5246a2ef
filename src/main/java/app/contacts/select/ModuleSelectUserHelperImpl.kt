/*
 * Backs the contact list's multi-select mode, which is on whenever the SelectArgs multiple-select
 * type is nonzero. clear() builds a UserSelectController that owns the selection. The list, result
 * and item-change callbacks pass clicks to that controller, copy its state back onto contact rows
 * and rebind changed rows. Tapping the count view hands the selected users to dispatchSelection,
 * which acts according to the type. Until clear() has run, selection queries return empty lists
 * and updates are dropped.
 */
package app.contacts.select

import app.contacts.adapter.ContactsListAdapter
import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding8.FrameToolbarBinding
import app.chat.GroupChatDependencyProxy
import app.chat.di.ChatServiceLocator
import app.common.showErrorIfFailed
import app.contacts2.ContactsListCallback
import app.contacts2.SelectableDepartment
import app.loading.DialogController
import app.res3.ToastHelper
import app.util4.LogHelper
import app.contacts.config.ContactCacheConfig
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.select.GroupSelectContactHelper
import com.ch999.imoa.chat.select.SelectArgs
import com.ch999.imoa.chat.select.UserSelectController
import com.ch999.imoa.chat.select.UserSelection
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import com.ch999.soldalin.contacts.list.model.data.ContactsDepartmentInfoData
import com.ch999.soldalin.contacts.list.model.data.ContactsSubDepartmentItemData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserItemData
import im.dependency.UserDataMapper
import kotlinx.coroutines.launch
import picker.OnItemsChangedListener
import selection.ReasonDialog

class ModuleSelectUserHelperImpl(
    private val activity: AppCompatActivity,
    private val binding: FrameToolbarBinding,
    private val intentData: SelectArgs
) : ContactsListCallback, ReasonDialog, OnItemsChangedListener {

    /**
     * Stays null until clear() runs in multi-select mode, and every method that delegates to it
     * tolerates null.
     */
    private var selectHelper: UserSelection? = null
    val canSelect: Boolean
        get() = hasMore()
    /**
     * Read from the activity's intent on each access, defaulting to false when the extra is
     * absent.
     */
    val isSelectMode: Boolean
        get() = activity.intent.getBooleanExtra("isSelect", false)

    /** The rows' selection state: this helper (ContactSelectBinder reads it as a ReasonDialog). */
    override fun getCurrent(): Any = this

    /**
     * isSelected() and isLocked() both just mirror multi-select mode.
     */
    override fun isSelected(): Boolean = canSelect

    override fun isDisabled(): Boolean = isSelectMode

    override fun isLocked(): Boolean = canSelect

    /**
     * Outside multi-select mode this leaves selectHelper unchanged. Otherwise each call replaces
     * any earlier controller with a new one. Its lambdas look the views up only when they are
     * used, and the controller is then seeded from the intent extras.
     */
    override fun clear() {
        if (!hasMore()) return
        val controller = UserSelectController(
            confirmButton = { binding.toolbar.getRightTextView() },
            recyclerView = { binding.footer.footer.list },
            sectionProvider = { listOf(this@ModuleSelectUserHelperImpl) },
            onClickCountTextView = { users -> dispatchSelection(users.filterNotNull()) }
        )
        controller.restoreState(activity.intent?.extras)
        selectHelper = controller
    }

    override fun getDefaultSelectedUsers(): List<IMUserData> {
        return selectHelper?.getDefaultSelectedUsers() ?: emptyList()
    }

    override fun getSelectedUsers(): List<IMUserData> {
        return selectHelper?.getSelectedUsers() ?: emptyList()
    }

    override fun setUsersSelected(users: List<IMUserData>, selected: Boolean) {
        selectHelper?.setUsersSelected(users, selected)
    }

    override fun hasMore(): Boolean {
        // Example: type 2 gives true; type 0 turns every selection hook in this class off.
        return intentData.getMultipleSelectType() != 0
    }

    override fun onUserSelected(user: ContactsUserData) {
        if (!hasMore()) return
        val imUserData = UserDataMapper.toIMUserData(user)
        selectHelper?.onUserClick(imUserData)
        // copyTag runs after onUserClick, so it works with the IM user as the controller left it
        // after this click.
        UserDataMapper.copyTag(imUserData, user)
    }

    override fun onResult(
        result: Result<*>?,
        default: () -> Unit
    ) {
        // A null result, type 0 or a failed result each fall straight through to default.
        val data = result ?: run { default(); return }
        if (!hasMore()) { default(); return }

        if (data.isSuccess.not()) { default(); return }

        (data.getOrNull() as? ContactsDepartmentInfoData)?.let { departmentInfo ->
            // Load the user lists of the sub departments that are not cached yet
            activity.lifecycleScope.launch {
                val departments = departmentInfo.departInfo?.children ?: emptyList()
                departments.forEach {
                    // Only missing lists are fetched, so a child that already holds a list keeps
                    // it.
                    if (it.departUserListData == null) {
                        it.departUserListData =
                            ContactCacheConfig.getDepartUserList(
                                SelectableDepartment(it.departId, null, false, null)
                            )
                    }
                }
                // default runs only after every child has a user list, so whatever it renders sees
                // the filled lists, which onItemsChanged later reads. If the lifecycle scope is
                // already cancelled, the block never starts and default is not called.
                default.invoke()
            }
        } ?: default()
    }

    /**
     * In multi-select mode this toggles the user in the controller and returns true, telling a
     * caller such as ContactsListPresenter.onUserItemClick that the click is consumed. It returns
     * false only when the type is 0.
     */
    override fun isSelected(selectable: ContactsUserData): Boolean {
        if (hasMore().not()) return false
        val imData = UserDataMapper.toIMUserData(selectable)
        selectHelper?.toggleUser(imData)
        UserDataMapper.copyTag(imData, selectable)
        return true
    }

    /**
     * Returns at once without group data. The loading dialog appears only when the activity is a
     * DialogController, and it is dismissed before the result is checked, so it also closes on
     * failure.
     */
    fun addGroupMember(users: List<IMUserData>) {
        val groupData = intentData.getGroupData() ?: return
        activity.lifecycleScope.launch {
            (activity as? DialogController)?.showLoading()
            val repository = ChatServiceLocator.groupRepository
            val result = repository.addGroupMember(
                groupData = groupData,
                members = users
            )
            (activity as? DialogController)?.dismissLoading()
            result.showErrorIfFailed().onSuccess {
                LogHelper.log(30002)
                activity.finish()
            }
        }
    }

    /**
     * Rebinds rows of the header list's adapter in place. A user row is rebound when its staffId
     * matches a changed id. A department row is rebound only when exactly one user changed and
     * that user is in the department's cached list. Example: a change of three users rebinds the
     * matching user rows but no department rows.
     */
    override fun onItemsChanged(changedItems: List<IMUserData>) {
        (binding.header.list.adapter as? ContactsListAdapter)?.let {
            it.data.forEachIndexed { index, entity ->
                when (entity) {
                    is ContactsUserItemData -> {
                        val changedUser =
                            changedItems.find { changedItem -> changedItem.id == entity.user.staffId }
                        changedUser ?: return@forEachIndexed

                        UserDataMapper.copyTag(changedUser, entity.user)
                        it.setData(index, entity)
                    }

                    is ContactsSubDepartmentItemData -> {

                        if (changedItems.count() != 1) return@forEachIndexed

                        val changedUser = changedItems.firstOrNull() ?: return@forEachIndexed
                        val departUsers =
                            entity.department.departUserListData?.userList ?: emptyList()
                        val isBelongToCurrent = departUsers.any { it.staffId == changedUser.id }
                        if (isBelongToCurrent.not()) return@forEachIndexed

                        //如果包含，则刷新当前item
                        it.setData(index, entity)
                    }

                    else -> {
                        // no-op
                    }
                }
            }
        }
    }

    /**
     * Type 1 starts a group chat with the super-group flag, type 2 adds members to the group in
     * the args, and type 4 returns the users to the caller. Type 3 or any other value only shows a
     * toast.
     */
    private fun dispatchSelection(selectedUsers: List<IMUserData>) {
        val type = intentData.getMultipleSelectType()
        when (type) {
            1 -> GroupChatDependencyProxy.createGroupChat(
                selectedUsers,
                intentData.isSuperGroup(),
                null
            )
            2 -> addGroupMember(users = selectedUsers)
            4 -> finishWithResult(selectedUsers)
            else -> ToastHelper.show("不支持的类型 $type")
        }
    }

    /**
     * The caller receives RESULT_OK, with the users packed into the Intent by
     * GroupSelectContactHelper.putSelectedUsers.
     */
    private fun finishWithResult(selectedUsers: List<IMUserData>) {
        val data = Intent()
        with(GroupSelectContactHelper) { data.putSelectedUsers(selectedUsers) }
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }
}
