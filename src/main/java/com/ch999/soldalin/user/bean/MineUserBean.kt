/*
 * Nullable profile fields for the user header, including the link for changing the avatar.
 */
package com.ch999.soldalin.user.bean

data class MineUserBean(
    var avatar: String? = null,
    var backgroundImg: String? = null,
    var signature: String? = null,
    var userName: String? = null,
    var updateAvatarLink: String? = null,
)
