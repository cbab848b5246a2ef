package com.soldalin.inventory.bean

/**
 * 单据结果
 */
data class TransferResultData(

    val appPageUrl: String?

    )
