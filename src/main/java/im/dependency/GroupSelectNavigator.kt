/*
 * Supplies the group-chat selection behaviour. Group lookups delegate to helpers on
 * GroupChatDependency, passing this instance. Choosing a group and removing members both open the
 * department contact picker, each with its own SelectParams. Confirming a selection opens the
 * create-group fragment with the chosen users and the super-group flag. The user-select list is an
 * IMContactSelectAdapter fed by a ContactSelectSource, and selection changes reach it only when
 * the adapter is of that type.
 */
package im.dependency

import com.chad.library.adapter.base.BaseQuickAdapter

import android.content.Intent
import android.os.Bundle
import app.chat.GroupChatDependency
import app.chat.GroupChatDependencyProxy
import app.contacts.select.IMContactSelectAdapter
import app.contacts.source.ContactSelectSource
import app.fragment.helper.FragmentHelper2
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.select.GroupSelectContactCreateGroupFragment
import com.ch999.imoa.chat.select.GroupSelectContactHelper
import com.ch999.imoa.chat.select.SelectArgs
import com.ch999.imoa.chat.select.SelectParams
import com.ch999.imoa.chat.select.UserSelection
import com.ch999.soldalin.contacts.department.view.ContactsDepartmentActivity
import com.ch999.lib.common.provider.JiujiContextProvider

class GroupSelectNavigator : GroupChatDependency {

    override fun getGroupFromBundle(bundle: Bundle?): IMGroupData? =
        GroupChatDependency.getGroupFromBundle(this, bundle)

    override fun getGroupFromIntent(intent: Intent?): IMGroupData? =
        GroupChatDependency.getGroupFromIntent(this, intent)

    override fun onGroupSelected(
        users: List<IMUserData>?,
        data: IMGroupData?
    ) {
        // The first two arguments are fixed at 2 and true; the chosen group and the preselected
        // users pass through unchanged.
        launchContactPicker(
            SelectParams(
                2,
                true,
                data,
                users,
                null
            )
        )
    }

    override fun createUserSelectView(
        selectUserHelper: UserSelection,
        args: Bundle?,
        onItemUserClick: (IMUserData) -> Unit
    ): BaseQuickAdapter<*, *> {
        // Taps are reported through onItemUserClick, while the source reads selection state from
        // selectUserHelper and options parsed from args.
        return IMContactSelectAdapter(
            onItemUserClick,
            ContactSelectSource(
                selectUserHelper,
                SelectArgs.parse(args)
            )
        )
    }

    override fun onUsersSelected(
        users: List<IMUserData>?,
        isSuperGroup: Boolean
    ) {
        FragmentHelper2.startActivity(
            FragmentHelper2.createIntent(GroupSelectContactCreateGroupFragment::class.java.name, null) {
                // The selected users go into the fragment intent through
                // GroupSelectContactHelper's extension, and the super-group flag is added after
                // them.
                with(GroupSelectContactHelper) { it.putSelectedUsers(users) }
                GroupChatDependencyProxy.putSuperGroupFlag(it, isSuperGroup)
            }
        )
    }

    override fun onSelectionChanged(
        adapter: BaseQuickAdapter<*, *>?,
        newSelection: List<IMUserData>?
    ) {
        // For any other adapter type the new selection is not applied.
        if (adapter is IMContactSelectAdapter) {
            adapter.setList(newSelection)
        }
    }

    override fun onUsersRemoved(
        users: List<IMUserData>?,
        isSuperGroup: Boolean
    ) {
        // Opens the same picker as onGroupSelected, but with 1 as the first argument, no group,
        // and the caller's super-group flag.
        launchContactPicker(
            SelectParams(
                1,
                isSuperGroup,
                null, users,
                null
            )
        )
    }

    fun launchContactPicker(
        args: SelectArgs
    ) {
        // Needs a running activity to start the department picker from
        val context = JiujiContextProvider.getCurrentActivity() ?: return
        val intent = Intent(context, ContactsDepartmentActivity::class.java)
        // The picker arguments travel to ContactsDepartmentActivity as intent extras.
        args.writeToIntent(intent)
        context.startActivity(intent)
    }
}
