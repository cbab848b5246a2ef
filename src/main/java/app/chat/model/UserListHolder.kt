package app.chat.model

import com.ch999.imoa.chat.common.model.data.user.IMUserData

/**
 * Hands back the same list reference it was constructed with.
 */
class UserListHolder(
    private val userList: List<IMUserData>
) : UserListSource {
    override fun getUserList(): List<IMUserData> = userList
}
