/*
 * Carries a tenant login result: the token, user identity, departments, current area and
 * image-verification state. showBook defaults to true when omitted.
 */
package com.ch999.soldalin.user.bean

import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.LoginBean

data class TenantLoginBean(
    val depart: MutableList<LoginBean.UserInfo.Depart>,
    val errorTime: Int,
    val headerImg: String,
    val level: String,
    val name: String,
    val needImageVerify: Boolean,
    val token: String,
    val userId: String,
    val currentArea: AreaBean.AreaData,
    val showBook: Boolean = true//是否显示预约单
)
