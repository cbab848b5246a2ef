/*
 * Nullable window texts and link, plus a flag saying whether a password change is forced.
 */
package com.soldalin.home.bean

data class HomeResetPwdWindowData(
    val title: String?,
    val content: String?,
    val okText: String?,
    val link: String?,
    val cancelText: String?,
    val forceChangePwd: Boolean
)
