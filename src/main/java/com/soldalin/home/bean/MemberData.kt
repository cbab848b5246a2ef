/*
 * Holds a member's phone number and user id, both non-null strings.
 */
package com.soldalin.home.bean

data class MemberData(
    val phoneNumber: String,
    val userId: String
)
