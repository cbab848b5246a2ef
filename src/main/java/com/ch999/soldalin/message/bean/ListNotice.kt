/*
 * Holds one notice entry. Only viewStatus is a var, so it can be reassigned after creation while
 * the other fields stay fixed.
 */
package com.ch999.soldalin.message.bean

data class ListNotice(
    val createTime: String?,
    val createUserName: String?,
    val detailLink: String?,
    val id: String?,
    val isTop: Boolean?,
    val status: Int?,
    val statusName: String?,
    val title: String?,
    var viewStatus: Boolean?,
    val labels: List<String>?
)
