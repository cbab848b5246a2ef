package app.contacts.source

import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.select.SelectArgs
import com.ch999.imoa.chat.select.UserSelection
import selection.ReasonDialog

/**
 * The selection state the IM contact picker's rows are bound with: the picker's own selection
 * (UserSelection) under the arguments it was opened with. Rows show their check mark when the
 * arguments ask for a multiple selection (as ModuleSelectUserHelperImpl does); call actions stay off.
 */
class ContactSelectSource(
    private val selection: UserSelection,
    private val args: SelectArgs,
) : ReasonDialog {
    override fun isSelected(): Boolean = args.getMultipleSelectType() != 0

    override fun isDisabled(): Boolean = false

    override fun isLocked(): Boolean = true

    override fun getSelectedUsers(): List<IMUserData> = selection.getSelectedUsers()

    override fun getDefaultSelectedUsers(): List<IMUserData> = selection.getDefaultSelectedUsers()

    override fun setUsersSelected(users: List<IMUserData>, selected: Boolean) =
        selection.setUsersSelected(users, selected)
}
