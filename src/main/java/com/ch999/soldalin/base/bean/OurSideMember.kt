/*
 * Describes one member record; every field is nullable with a default, so partial data still
 * constructs.
 */
package com.ch999.soldalin.base.bean

data class OurSideMember(
    val ch999Id: String? = "",
    val ch999Name: String? = "",
    val createTime: String? = "",
    var day: String? = "",
    val deleteFlag: Boolean? = false,
    val headImg: String? = "",
    val id: Int? = -1,
    val type: Int? = 0,
    val visitLogId: Int? = 0,
    val xtenant: String? = ""
)
