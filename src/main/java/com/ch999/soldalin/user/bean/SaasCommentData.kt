/*
 * Holds title, message, and confirm and cancel texts and links, all nullable.
 */
package com.ch999.soldalin.user.bean

data class SaasCommentData(

    val title: String?,

    val message: String?,

    val confirmBtnText: String?,

    val cancelBtnText: String?,

    val cancelLink:String?,

    val confirmLink: String?
)
