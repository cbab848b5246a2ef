/*
 * Basic member profile fields, all nullable, as returned by member search.
 */
package com.soldalin.home.helper.scan.model.data

data class SearchMemberData(
    val id: String?,
    val userLevelName: String?,
    val realName: String?,
    val nickName: String?,
    val userName: String?,
)
