/*
 * Holds one member's identity, phone and avatar, with position and type each given as a key plus
 * its display value.
 */
package com.ch999.soldalin.user.bean

data class Member(
    val avatar: String?,
    val companyId: Int?,
    val id: Int?,
    val name: String?,
    val phone: String?,
    val positionKey: String?,
    val positionValue: String?,
    val typeKey: String?,
    val typeValue: String?,
    val userId: Int?,
    val workKey: String?
)
