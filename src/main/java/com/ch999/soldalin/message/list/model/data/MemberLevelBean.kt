/*
 * An immutable member level record with a non-null icon, level name and remarks.
 */
package com.ch999.soldalin.message.list.model.data

data class MemberLevelBean(
    val icon: String,
    val levelName: String,
    val remarks: String
)
