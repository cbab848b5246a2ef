package selection

import com.ch999.imoa.chat.common.model.data.user.IMUserData

/**
 * The selection state a contacts row is bound with (its extra or payload) while users are picked:
 * whether selection marks show, whether the row's actions are off, and the chosen users.
 */
interface ReasonDialog {
    fun isSelected(): Boolean

    fun isDisabled(): Boolean

    fun isLocked(): Boolean

    fun getSelectedUsers(): List<IMUserData>

    fun getDefaultSelectedUsers(): List<IMUserData>

    fun setUsersSelected(users: List<IMUserData>, selected: Boolean)
}
