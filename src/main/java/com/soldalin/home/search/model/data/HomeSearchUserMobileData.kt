package com.soldalin.home.search.model.data

/**
 * 搜索用户页手机信息数据
 */
data class HomeSearchUserMobileData(
    val attribution: String?,
    val planLink: String?,
    val tips: String?,
    val link: String?,
    val sendMsgLink: String?
)
