/*
 * Immutable record of one client entry; every field is non-null.
 */
package com.soldalin.home.bean

/**
 * Equality compares all eleven fields.
 */
data class ClientListBean(
    val classImage: String,
    val follow: Boolean,
    val headImg: String,
    val mobile: String,
    val nickName: String,
    val staffId: Int,
    val updateTime: String,
    val userId: Int,
    val userName: String,
    val userclass: Int,
    val userclassName: String
)
