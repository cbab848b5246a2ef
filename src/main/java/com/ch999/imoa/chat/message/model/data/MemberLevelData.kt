/*
 * Holds one member level's icon, name and remarks, all nullable.
 */
package com.ch999.imoa.chat.message.model.data

data class MemberLevelData(
    val icon: String?,
    val levelName: String?,
    val remarks: String?

)
