/*
 * Holds one payment-process entry: amounts as strings, a confirmed flag with its display text, the
 * confirming user, and times.
 */
package com.ch999.soldalin.user.bean

data class MaintainPaymentProcess(
    val confirmTime: String?,
    val confirmUserId: Int?,
    val confirmUserName: String?,
    val confirmedFlag: Int?,
    val confirmedFlagText: String?,
    val payAmount: String?,
    val payAmountNum: String?,
    val remark: String?,
    val time: String?
)
