package app.chat.model

import com.ch999.imoa.chat.common.model.data.user.IMUserData

/**
 * Read-only access to a list of IMUserData.
 */
interface UserListSource {
    fun getUserList(): List<IMUserData>
}
