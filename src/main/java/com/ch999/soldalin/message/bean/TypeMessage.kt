/*
 * Holds a message type summary; every field is nullable, including the counts, type and timestamp.
 */
package com.ch999.soldalin.message.bean

data class TypeMessage(
    val image: String?,
    val msgCount: Int?,
    val title: String?,
    val type: Int?,
    val subtitle: String?,
    val time: String?,
    val noReadNumber: Int?,
    val timestamp: String?
)
