/*
 * Holds nullable confirmation and payment details: confirming user and time, a flag with its text,
 * and payment amounts and time.
 */
package com.ch999.soldalin.user.bean

data class ContractProcesses(
    val confirmTime: String?,
    val confirmUserId: Int?,
    val confirmUserName: String?,
    val confirmedFlag: Int?,
    val confirmedFlagText: String?,
    val payAmount: String?,
    val payAmountNum: String?,
    val payTime: String?
)
